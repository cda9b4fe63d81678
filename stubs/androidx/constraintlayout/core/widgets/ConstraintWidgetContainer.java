// Stand-in for ConstraintLayout core's ConstraintWidgetContainer.
package androidx.constraintlayout.core.widgets;

import androidx.constraintlayout.core.widgets.analyzer.DependencyGraph;

public class ConstraintWidgetContainer extends WidgetContainer {
    public int mPass;
    public final DependencyGraph mDependencyGraph = new DependencyGraph();

    /**
     * Does nothing, so no solver pass runs.
     */
    public void layout() {
    }
}
