// Stands in for androidx.core's WindowInsetsCompat.Builder (built on the platform WindowInsets.Builder).
package viewcompat;

import android.view.WindowInsets;

import graphics.InsetValues;

public abstract class InsetsBuilder {
    private final WindowInsets.Builder builder;

    protected InsetsBuilder(CompatInsets insets) {
        WindowInsets platform = insets.toWindowInsets();
        builder = platform == null ? new WindowInsets.Builder() : new WindowInsets.Builder(platform);
    }

    public void setSystemWindowInsets(InsetValues values) {
        builder.setSystemWindowInsets(values.toPlatform());
    }

    public CompatInsets build() {
        return new CompatInsets(builder.build());
    }
}
