// Stands in for the inlined ConstraintLayout solver's SolverVariable (only what GoalRow uses).
package solver;

import java.util.ArrayList;
import java.util.List;

public class SolverVariable {
    public int id;
    public final float[] goalStrengths = new float[9];
    public boolean inGoal;
    public final List<SolverRow> rows = new ArrayList<>();

    public final void addToRow(SolverRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }
}
