// Stands in for the Google Mobile Ads SDK's flag store under the name client.ClientFlags (same store as adsclient.AdSettings).
package client;

public final class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();
    public final Flags flags = new Flags();

    private ClientFlags() {
    }

    public static final class Flags {
        public Object get(Object key) {
            return adsclient.AdSettings.instance.flags.get(key);
        }
    }
}
