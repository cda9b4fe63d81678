// Stand-in for Google Mobile Ads' AdListener binder wrapper.
package adsclient;

import b2.c_2;

public final class AdListenerWrapper {
    public final c_2 listener;

    public AdListenerWrapper(c_2 listener) {
        this.listener = listener;
    }
}
