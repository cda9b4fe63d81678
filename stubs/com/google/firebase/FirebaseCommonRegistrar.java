// Stands in for firebase-common's FirebaseCommonRegistrar (a = safeValue: a user-agent-safe installer name).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
