// Stands in for Play services' Preconditions (checkNotNull), as used by ErrorDialogFragment.
package common;

public final class Guard {
    private Guard() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
