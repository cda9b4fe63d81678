// Stands in for androidx.privacysandbox.ads' Java measurement wrapper: the source the uri continuations call.
package app.uri.coroutines;

public class UriRepository {
    public final UriSource source;

    public UriRepository(UriSource source) {
        this.source = source;
    }
}
