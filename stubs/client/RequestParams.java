// Stands in for the Google Mobile Ads SDK's AdRequest builder parcel (test devices and network extras).
package client;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class RequestParams {
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle extras = new Bundle();
}
