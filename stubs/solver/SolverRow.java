// Stands in for the inlined ConstraintLayout solver's ArrayRow (only what GoalRow uses).
package solver;

import caches.SolverCache;

public abstract class SolverRow {
    public SolverVariable variable;
    public RowVariables entries;
    public float constant;

    public SolverRow(SolverCache cache) {
    }

    public abstract SolverVariable pickPivot(boolean[] excluded);

    public abstract boolean isEmpty();

    public abstract void mergeRow(SolverSystem system, SolverRow row, boolean removeFromUsage);
}
