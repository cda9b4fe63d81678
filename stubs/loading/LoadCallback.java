// Stands in for the Google Mobile Ads SDK's ad-load callback.
package loading;

public abstract class LoadCallback {
}
