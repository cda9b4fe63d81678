// Stands in for datatransport's TransportImpl (only its transport context).
package com.google.android.datatransport.runtime;

public class TransportImpl {
    public TransportContext transportContext;
}
