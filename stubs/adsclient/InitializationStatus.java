// Stand-in for Google Mobile Ads' InitializationStatus (no mediation adapters here).
package adsclient;

public final class InitializationStatus {
}
