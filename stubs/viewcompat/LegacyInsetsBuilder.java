// Stands in for androidx.core's WindowInsetsCompat builder implementation for older APIs.
package viewcompat;

public class LegacyInsetsBuilder extends InsetsBuilder {
    public LegacyInsetsBuilder(CompatInsets insets) {
        // Unlike androidx's pre-29 builder, this still builds on WindowInsets.Builder, which
        // exists only from API 29.
        super(insets);
    }
}
