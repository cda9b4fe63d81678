// Stands in for the inlined ConstraintLayout solver's GoalVariableAccessor (the variable and row it points at).
package accessors;

public class VariableCursor {
    public Object variable;
    public Object row;

    @Override
    public String toString() {
        return String.valueOf(variable);
    }
}
