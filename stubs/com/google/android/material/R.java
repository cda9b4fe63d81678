// Stands in for Material's R (only R.styleable.MaterialTextAppearance: letterSpacing, lineHeight, lineHeight).
package com.google.android.material;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] MaterialTextAppearance = {android.R.attr.letterSpacing, android.R.attr.lineHeight, android.R.attr.lineHeight};

        private styleable() {
        }
    }
}
