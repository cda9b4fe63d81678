// Stands in for the inlined ConstraintLayout solver's ArrayRow variables (only what GoalRow reads).
package solver;

public interface RowVariables {
    int getCurrentSize();

    SolverVariable getVariable(int index);

    float getVariableValue(int index);
}
