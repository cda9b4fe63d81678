// Stand-in for Google Mobile Ads' AdRequest, built from its builder.
package app.callback;

/**
 * Ignores builder; the real AdRequest takes its settings from it.
 */
public final class CallbackWrapper {
    public CallbackWrapper(Object builder) {
    }
}
