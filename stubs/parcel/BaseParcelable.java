// Stands in for Play services' AbstractSafeParcelable (the Parcelable base of FeatureVersion).
package parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
