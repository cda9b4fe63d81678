// Stand-in for Play services' Status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final String statusMessage;

    /**
     * Only the message is kept here, while Play services' Status also keeps the status code,
     * pending intent and connection result.
     */
    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent, Object connectionResult) {
        this.statusMessage = statusMessage;
    }
}
