// Stands in for Material's R.styleable.MaterialTextAppearance (R8 name Y2.a_2; q = letterSpacing, lineHeight, lineHeight).
package Y2;

public final class a_2 {
    public static final int[] q = {android.R.attr.letterSpacing, android.R.attr.lineHeight, android.R.attr.lineHeight};

    private a_2() {
    }
}
