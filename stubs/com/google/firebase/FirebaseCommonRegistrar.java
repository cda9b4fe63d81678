// Stands in for firebase-common's FirebaseCommonRegistrar: safeValue (a user-agent-safe installer name) and its
// library-version extractors, one class told apart by variant (0 target SDK, 1 min SDK, 2 device form factor, else installer).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }

    public static final class VersionExtractor {
        public final int variant;

        public VersionExtractor(int variant) {
            this.variant = variant;
        }
    }
}
