// Stands in for androidx.core's WindowInsetsCompat builder implementation for API 29.
package viewcompat;

public class Api29InsetsBuilder extends InsetsBuilder {
    public Api29InsetsBuilder(CompatInsets insets) {
        super(insets);
    }
}
