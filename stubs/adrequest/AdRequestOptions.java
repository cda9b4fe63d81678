// Stand-in for a Google Mobile Ads search-ad request's options (query, publisher id, mapper version, extra params).
package adrequest;

import java.util.TreeMap;

public class AdRequestOptions {
    public Object query;
    public Object pubId;
    public Object mapperVersion;
    public Object params = new TreeMap<String, String>();
}
