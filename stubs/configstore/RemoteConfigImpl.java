// Stand-in for Firebase Remote Config's ConfigFetchHandler constants.
package configstore;

public final class RemoteConfigImpl {
    /** 12 hours, Firebase's default minimum fetch interval in seconds. */
    public static final long defaultFetchInterval = 43200L;

    private RemoteConfigImpl() {}
}
