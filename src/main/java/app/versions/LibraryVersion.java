/*
 * Holds one library name and version pair with value semantics. equals and hashCode both use the
 * same two fields, so instances can serve as set or map keys, and toString renders both fields.
 */
package app.versions;

import com.google.android.gms.internal.measurement.AppHelpers;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * A null version throws NullPointerException here, while libraryName is stored as given
     * without any check.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else {
            compare: {
                if (other instanceof LibraryVersion) {
                    LibraryVersion that = (LibraryVersion) other;
                    // Two instances are equal only when both names and both versions match by
                    // String.equals.
                    if (this.libraryName.equals(that.libraryName) && this.version.equals(that.version)) {
                        result = true;
                        break compare;
                    }
                }

                result = false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int nameHash = this.libraryName.hashCode();
        // Multiplication binds tighter than XOR, so this computes ((nameHash ^ 1000003) * 1000003)
        // ^ versionHash, with int overflow wrapping silently.
        return (nameHash ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        String currentVersion = this.version;
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
        builder.append(name);
        builder.append(", version=");
        return AppHelpers.appendBoth(builder, currentVersion, "}");
    }

}
