/*
 * Goal row of a linear solver. It keeps its own array of member variables, each carrying nine goal
 * strengths, and compares those strengths from slot 8 down to slot 0, so higher slots take
 * priority. pickPivot selects an entering variable from those strengths. mergeRow substitutes
 * another row's variables, scaled by their coefficients, into the goal. addVariable and
 * removeVariable keep the array, size and each variable's inGoal flag in step. cursor is shared
 * scratch state that points at the variable being processed. The constructor leaves variables,
 * sortBuffer and cursor unset, so they must be assigned before any other method runs.
 */
package solver;

import accessors.VariableCursor;

import caches.SolverCache;

import java.util.Arrays;

import sorting.FieldComparator;

public final class GoalRow extends SolverRow {
    /**
     * Number of live entries at the front of variables; slots at or beyond it are ignored.
     */
    public int size;
    public SolverVariable[] variables;
    public SolverVariable[] sortBuffer;
    public VariableCursor cursor;

    public GoalRow(SolverCache cache) {
        super(cache);
    }

    // Among the variables not excluded, picks the one whose goal strengths,
    // compared from the last slot downwards, are the smallest.
    @Override
    public final SolverVariable pickPivot(boolean[] excluded) {
        int bestIndex = -1;
        out:
        for (int i = 0; i < size; i++) {
            SolverVariable candidate = variables[i];
            if (!excluded[candidate.id]) {
                cursor.variable = candidate;

                // With no best yet, a candidate qualifies only if its first non-zero strength from
                // slot 8 down is negative; a positive one, or all zeros, skips it.
                if (bestIndex == -1) {
                    for (int j = 8; j >= 0; j--) {
                        if (!(((SolverVariable) cursor.variable).goalStrengths[j] > 0)) {
                            if (((SolverVariable) cursor.variable).goalStrengths[j] < 0) {
                                bestIndex = i;
                                continue out;
                            }
                        } else {
                            continue out;
                        }
                    }
                } else {
                    SolverVariable best = variables[bestIndex];

                    // Later candidates replace the best when, at the highest slot where they
                    // differ, their strength is smaller; for example, slot 7 at -2 beats slot 7 at
                    // -1 when slot 8 is equal.
                    for (int j = 8; j >= 0; j--) {
                        float effectiveGoal = best.goalStrengths[j];
                        float value = ((SolverVariable) cursor.variable).goalStrengths[j];
                        if (value != effectiveGoal) {
                            if (value < effectiveGoal) {
                                bestIndex = i;
                            }
                            continue out;
                        }
                    }
                }
            }
        }
        // Null means no variable qualified, including when the row is empty.
        if (bestIndex == -1) return null;
        return variables[bestIndex];
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    @Override
    public final void mergeRow(SolverSystem system, SolverRow row, boolean removeFromUsage) {
        // A row without a defining variable contributes nothing.
        SolverVariable pivotVariable = row.variable;
        if (pivotVariable == null) return;
        RowVariables entries = row.entries;
        int current = entries.getCurrentSize();
        for (int i = 0; i < current; i++) {
            SolverVariable variable = entries.getVariable(i);
            float amount = entries.getVariableValue(i);
            cursor.variable = variable;
            // A variable already in the goal has the pivot's strengths times amount added to its
            // own; a new one gets them assigned before it joins.
            boolean inBasis = variable.inGoal;
            if (inBasis) {
                boolean additionEmpty = true;
                for (int j = 0; j < 9; j++) {
                    ((SolverVariable) cursor.variable).goalStrengths[j] += pivotVariable.goalStrengths[j] * amount;
                    // Values under 0.0001 in magnitude snap to zero; for example, -1 plus 2 × 0.5
                    // becomes 0 here.
                    if (Math.abs(((SolverVariable) cursor.variable).goalStrengths[j]) < 0.0001f) {
                        ((SolverVariable) cursor.variable).goalStrengths[j] = 0f;
                    } else {
                        additionEmpty = false;
                    }
                }
                // A variable whose nine strengths all became zero leaves the goal through the row
                // held by the cursor.
                if (additionEmpty) {
                    ((GoalRow) cursor.row).removeVariable((SolverVariable) cursor.variable);
                }
            } else {
                for (int j = 0; j < 9; j++) {
                    if (pivotVariable.goalStrengths[j] != 0) {
                        float value = pivotVariable.goalStrengths[j] * amount;
                        if (Math.abs(value) < 0.0001f) {
                            value = 0;
                        }
                        ((SolverVariable) cursor.variable).goalStrengths[j] = value;
                    } else {
                        ((SolverVariable) cursor.variable).goalStrengths[j] = 0f;
                    }
                }
                addVariable(variable);
            }
            // The constant grows by row.constant × amount once for each entry of the merged row.
            constant += row.constant * amount;
        }
        // The substituted variable itself is taken out of the goal last.
        removeVariable(pivotVariable);
    }

    public final void addVariable(SolverVariable variable) {
        if (size + 1 > variables.length) {
            // Capacity doubles; sortBuffer is then copied at twice the new variables length.
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }
        variables[size] = variable;
        size++;
        if (size > 1 && variables[size - 1].id > variable.id) {
            for (int i = 0; i < size; i++) {
                sortBuffer[i] = variables[i];
            }

            // Sorts only the first size entries, using comparator mode 3, and copies them back.
            Arrays.sort(sortBuffer, 0, size, new FieldComparator(3));

            for (int i = 0; i < size; i++)
                variables[i] = sortBuffer[i];
        }
        // The flag is what mergeRow reads to decide between adding to and assigning strengths.
        variable.inGoal = true;
        variable.addToRow(this);
    }

    public final void removeVariable(SolverVariable variable) {
        for (int i = 0; i < size; i++) {
            if (variables[i] == variable) {
                // Shifts later entries left by one; the last old slot still holds a reference but
                // lies past size.
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size--;
                variable.inGoal = false;
                // Only the first match is removed; an absent variable leaves the row unchanged.
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String result = " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable value = variables[i];
            cursor.variable = value;
            // Each variable is printed through the cursor's string form.
            result += cursor + " ";
        }
        return result;
    }
}
