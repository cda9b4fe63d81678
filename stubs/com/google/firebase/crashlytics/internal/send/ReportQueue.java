// Stands in for Crashlytics' ReportQueue (only its transport).
package com.google.firebase.crashlytics.internal.send;

import com.google.android.datatransport.runtime.TransportImpl;

public class ReportQueue {
    public TransportImpl transport;
}
