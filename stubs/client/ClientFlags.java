// Stands in for the Google Mobile Ads SDK's flag store under the name client.ClientFlags (a = get; same store as adsclient.AdSettings).
package client;

public final class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();
    public final Flags flags = new Flags();

    private ClientFlags() {
    }

    public static final class Flags {
        public Object a(Object key) {
            return adsclient.AdSettings.instance.flags.get(key);
        }
    }
}
