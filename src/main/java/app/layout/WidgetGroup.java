/*
 * Widget that owns a list of child widgets. reset empties the list before resetting the widget
 * itself, and applySolver applies the solver to the group first and then to each child in list
 * order.
 */
package app.layout;

import app.core.SolverSystem;

import java.util.ArrayList;

public class WidgetGroup extends Widget {
    public ArrayList<Widget> children = new ArrayList<>();

    public void invalidateNested() {
        if (children == null) {
            return;
        }

        int count = children.size();
        for (int i = 0; i < count; i++) {
            Widget obj = children.get(i);
            if (obj instanceof WidgetGroup) {
                ((WidgetGroup) obj).invalidateNested();
            }
        }
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public void applySolver(SolverSystem system) {
        super.applySolver(system);
        // The size is read once before the loop, so children added during the loop are not
        // visited.
        int numWidgets = children.size();
        for (int i = 0; i < numWidgets; i++) {
            Widget widget = children.get(i);
            widget.applySolver(system);
        }
    }
}
