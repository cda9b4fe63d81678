/*
 * Flattens a set of library versions into one space-separated string at construction and keeps it
 * alongside a listener.
 */
package app.versions;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String joinedVersions;
    public final WrappedDelegate listener;

    public LibraryVersionList(Set<LibraryVersion> versions, WrappedDelegate listener) {
        this.joinedVersions = join(versions);
        this.listener = listener;
    }

    public static String join(Set<LibraryVersion> versions) {
        StringBuilder builder = new StringBuilder();

        LibraryVersion version;
        // The append sits in the update clause, so it runs after the body; the separator goes
        // before every entry but the first, e.g. two entries give "a/1 b/2", and an empty set
        // gives "".
        for (Iterator<LibraryVersion> versionIterator = versions.iterator(); versionIterator.hasNext(); builder.append(version.libraryName).append('/').append(version.version)) {
            version = versionIterator.next();
            if (builder.length() > 0) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }
}
