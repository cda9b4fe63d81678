// Stands in for Firebase's CustomThreadFactory: the thread priority and StrictMode thread policy it applies.
package com.google.firebase.concurrent;

import android.os.StrictMode;

public class CustomThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy policy;
}
