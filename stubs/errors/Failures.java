// Stands in for the inlined SDK's failure for leftover plugin bindings.
package errors;

import java.util.Iterator;

public final class Failures {
    private Failures() {
    }

    public static IllegalStateException fromIterator(Iterator iterator) {
        StringBuilder names = new StringBuilder();
        while (iterator.hasNext()) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(iterator.next());
        }
        return new IllegalStateException("Unused bindings: " + names);
    }
}
