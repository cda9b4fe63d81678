// Stands in for the inlined ConstraintLayout solver's Cache (GoalRow only passes it on).
package caches;

public class SolverCache {
}
