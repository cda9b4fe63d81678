// Stand-in for ConstraintLayout core's BasicMeasure: its Measure and Measurer (behaviours are ints here).
package androidx.constraintlayout.core.widgets.analyzer;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public class BasicMeasure {
    public static class Measure {
        public int horizontalBehavior;
        public int verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        public int measureStrategy;
        public boolean measuredHasBaseline;
        public boolean measuredNeedsSolverPass;
    }

    /**
     * Unlike ConstraintLayout core's Measurer, it has no didMeasures() callback.
     */
    public interface Measurer {
        void measure(ConstraintWidget widget, Measure measure);
    }
}
