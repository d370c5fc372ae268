// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: only
// what the app calls, under the library's names.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart view: draws each data set of its LineData as a line through its points, over the
 * axis labels and grid lines, and the legend under it. Nothing is drawn until data is set.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis can be configured but is never drawn, unlike the library, where the right
     * axis is enabled and drawn by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private boolean pinchZoom;
    private LineData data;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        textPaint.setTextSize(dp(10f));
        gridPaint.setColor(0x40808080);
        gridPaint.setStrokeWidth(dp(0.5f));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The description is stored but never drawn, unlike the library, which writes an enabled
     * description's text on the chart.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Kept for the caller; this chart has no touch zooming.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Label positions between min and max: round steps of about (max - min) / labelCount, never
     * closer than the axis granularity; forced labels are spread evenly instead.
     */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = Math.max(axis.getLabelCount(), 1);
        if (axis.isForceLabelsEnabled() && count > 1) {
            for (int i = 0; i < count; i++) {
                values.add(min + (max - min) * i / (count - 1));
            }
            return values;
        }
        double step = (max - min) / count;
        if (step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        if (step <= 0) {
            values.add(min);
            return values;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double scaled = step / magnitude;
        step = (scaled <= 1 ? 1 : scaled <= 2 ? 2 : scaled <= 5 ? 5 : 10) * magnitude;
        for (double v = Math.ceil(min / step) * step; v <= max + step / 1000; v += step) {
            values.add((float) v);
        }
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data the view is left blank here, unlike the library, which writes its no-data
        // text in the chart's place.
        if (data == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        if (xMin == xMax) {
            xMin -= 1;
            xMax += 1;
        }
        // Some room above and below the line keeps it off the chart's edges.
        float space = yMax > yMin ? (yMax - yMin) * 0.1f : 1f;
        yMin -= space;
        yMax += space;

        float textHeight = textPaint.getTextSize();
        float gap = dp(4f);
        List<Float> yLabels = labelValues(axisLeft, yMin, yMax);
        List<Float> xLabels = labelValues(xAxis, xMin, xMax);

        float left = getPaddingLeft() + gap;
        if (axisLeft.isEnabled()) {
            for (float v : yLabels) {
                left = Math.max(left, getPaddingLeft() + textPaint.measureText(axisLeft.getValueFormatter().getAxisLabel(v, axisLeft)) + 2 * gap);
            }
        }
        float right = getWidth() - getPaddingRight() - gap;
        if (xAxis.isEnabled()) {
            // Half of the widest x label fits inside each side edge.
            float half = 0;
            for (float v : xLabels) {
                half = Math.max(half, textPaint.measureText(xAxis.getValueFormatter().getAxisLabel(v, xAxis)) / 2);
            }
            left = Math.max(left, getPaddingLeft() + half);
            right -= half;
        }
        float top = getPaddingTop() + gap;
        float bottom = getHeight() - getPaddingBottom() - gap;
        if (legend.isEnabled()) {
            bottom -= textHeight + gap;
        }
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled()) {
            if (xAtBottom) {
                bottom -= textHeight + gap;
            } else {
                top += textHeight + gap;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }

        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        if (axisLeft.isEnabled()) {
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : yLabels) {
                float y = bottom - (v - yMin) * yScale;
                if (axisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(left, y, right, y, gridPaint);
                }
                canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(v, axisLeft), left - gap, y + textHeight / 3, textPaint);
            }
        }
        if (xAxis.isEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float labelY = xAtBottom ? bottom + gap + textHeight : top - gap;
            for (float v : xLabels) {
                float x = left + (v - xMin) * xScale;
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, top, x, bottom, gridPaint);
                }
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(v, xAxis), x, labelY, textPaint);
            }
        }

        float legendX = left;
        for (LineDataSet set : data.getDataSets()) {
            linePaint.setColor(set.getColor());
            linePaint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            List<Entry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                float x = left + (values.get(i).getX() - xMin) * xScale;
                float y = bottom - (values.get(i).getY() - yMin) * yScale;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : values) {
                float x = left + (e.getX() - xMin) * xScale;
                float y = bottom - (e.getY() - yMin) * yScale;
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, dp(4f), linePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.valueOf(e.getY()), x, y - dp(6f), textPaint);
                }
            }
            if (legend.isEnabled()) {
                float legendY = getHeight() - getPaddingBottom() - gap;
                canvas.drawRect(legendX, legendY - textHeight * 0.8f, legendX + textHeight * 0.8f, legendY, linePaint);
                textPaint.setColor(legend.getTextColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, legendX + textHeight, legendY, textPaint);
                legendX += textHeight * 2 + textPaint.measureText(label);
            }
        }
    }
}
