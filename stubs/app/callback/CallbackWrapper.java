// Stand-in for Google Mobile Ads' AdRequest, built from its builder.
package app.callback;

public final class CallbackWrapper {
    public final Object builder;

    public CallbackWrapper(Object builder) {
        this.builder = builder;
    }
}
