// Stand-in for Google Mobile Ads' OnInitializationCompleteListener.
package adsclient;

public interface InitializationListener {
    void onInitialized(InitializationStatus status);
}
