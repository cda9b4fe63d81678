// Stands in for the inlined ConstraintLayout solver's comparator of solver variables by id.
package sorting;

import java.util.Comparator;

import solver.SolverVariable;

public final class FieldComparator implements Comparator<SolverVariable> {
    public FieldComparator(int kind) {
    }

    @Override
    public int compare(SolverVariable first, SolverVariable second) {
        return Integer.compare(first.id, second.id);
    }
}
