// Stand-in for ConstraintLayout core's DependencyGraph (only its rebuild flag).
package androidx.constraintlayout.core.widgets.analyzer;

public class DependencyGraph {
    public boolean mNeedBuildGraph;
}
