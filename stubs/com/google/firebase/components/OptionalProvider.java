// Stands in for Firebase components' OptionalProvider: the pending handler, the delegate, and the empty provider.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class OptionalProvider {
    public static final Provider EMPTY_PROVIDER = () -> null;
    public Deferred.DeferredHandler handler;
    public Provider delegate = EMPTY_PROVIDER;
}
