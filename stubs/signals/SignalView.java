// Stands in for the Google Mobile Ads SDK's signal webview.
package signals;

public class SignalView {
}
