// Stand-in for a Google Mobile Ads internal parameter holder (config = its settings).
package app.params;

public class AdParams {
    public Object config;
}
