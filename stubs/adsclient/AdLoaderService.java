// Stand-in for Google Mobile Ads' remote ad loader.
package adsclient;

import android.os.RemoteException;

public interface AdLoaderService {
    void loadAd(Object request) throws RemoteException;
}
