// Stands in for androidx.core's WindowInsetsCompat builder implementation for API 30+.
package viewcompat;

public class Api30InsetsBuilder extends InsetsBuilder {
    public Api30InsetsBuilder(CompatInsets insets) {
        super(insets);
    }
}
