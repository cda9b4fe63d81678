// Stand-in for androidx.core.content.res.ResourcesCompat (AndroidX core): only its FontCallback.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    /** Told when a requested font has been loaded. */
    public abstract static class FontCallback {
        /**
         * There is no onFontRetrievalFailed, unlike ResourcesCompat's FontCallback.
         */
        public abstract void onFontRetrieved(Typeface typeface);
    }
}
