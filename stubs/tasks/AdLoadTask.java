// Stand-in for Google Mobile Ads' background ad-load task.
package tasks;

import android.os.RemoteException;

import adloader.AdLoader;
import adsclient.AdRequest;
import adsclient.AdRequestFactory;

public final class AdLoadTask implements Runnable {
    private final AdLoader loader;
    private final AdRequest request;

    public AdLoadTask(AdLoader loader, AdRequest request, int kind, boolean flag) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.loader.loadAd(AdRequestFactory.create(loader.context, request));
        } catch (RemoteException e) {
            adutil.AdLogger.error("Failed to load ad.", e);
        }
    }
}
