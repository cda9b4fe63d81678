// Stands in for Firebase's Deferred (only its DeferredHandler).
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
