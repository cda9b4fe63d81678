// Stand-in for Google Mobile Ads' AdLoader (context and its remote loader).
package adloader;

import android.content.Context;

import adsclient.AdLoaderService;

public final class AdLoader {
    public final Context context;
    public final AdLoaderService loader;

    public AdLoader(Context context, AdLoaderService loader) {
        this.context = context;
        this.loader = loader;
    }
}
