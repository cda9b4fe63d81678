// Stands in for the inlined ConstraintLayout solver's LinearSystem (GoalRow only names the type).
package solver;

public class SolverSystem {
}
