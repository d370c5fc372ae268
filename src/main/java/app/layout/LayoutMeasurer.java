/*
 * Measures single widgets for a helper layout. It passes measure specs and sizes to a measurer
 * taken from the parent container, then copies the measured size and baseline back onto the
 * widget. The one measureState object is reused for every call, so its results must be read before
 * the next measurement.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.measure.WidgetMeasure;

public class LayoutMeasurer extends WidgetHelper {
    public boolean needsLayout = false;
    public int leftOffset = 0;
    public int topOffset = 0;
    public int rightOffset = 0;
    public int bottomOffset = 0;
    public int widthMeasure = 0;
    public int heightMeasure = 0;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public WidgetMeasure.Measure measureState = new WidgetMeasure.Measure();
    public WidgetMeasure.Measurer measurer = null;

    @Override
    public void updateConstraints(RootContainer container) {
        // Marks every referenced widget as handled by this layout
        for (int i = 0; i < widgetsCount; i++) {
            Widget widget = widgets[i];
            if (widget != null) {
                widget.managedByLayout = true;
            }
        }
    }

    public void measureWidget(Widget widget, int horizontalMeasureSpec, int horizontalSize, int verticalMeasureSpec, int verticalSize) {
        // Resolves the measurer lazily from the parent, which must be a RootContainer for the cast
        // to hold. With no parent the loop exits and measurer stays null.
        while (measurer == null) {
            if (parent == null)
                break;

            RootContainer container = (RootContainer) parent;
            measurer = container.measurer;
        }

        WidgetMeasure.Measure measure = measureState;

        measure.horizontalSpec = horizontalMeasureSpec;
        measure.verticalSpec = verticalMeasureSpec;
        measure.horizontalSize = horizontalSize;
        measure.verticalSize = verticalSize;
        ((ConstraintLayout.b_2) measurer).b(widget, measure);
        // Copies back the width, height, baseline flag and baseline distance that the measurer
        // wrote into the shared measureState.
        widget.setWidth(measureState.measuredWidth);
        widget.setHeight(measureState.measuredHeight);
        widget.hasBaseline = measureState.hasBaseline;
        widget.setBaselineDistance(measureState.baseline);
    }

    public void measure(int widthMode, int widthSize, int heightMode, int heightSize) {}
}
