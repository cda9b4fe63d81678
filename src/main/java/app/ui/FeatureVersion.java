/*
 * Parcelable name-and-version pair whose effective version is longVersion, or intVersion widened
 * to long when longVersion is -1. Equality, hashing and toString all use that effective version,
 * so FeatureVersion(5, -1, n) equals FeatureVersion(0, 5, n). writeToParcel emits a headed record
 * of three numbered fields: the name, the raw int and the effective long.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.PreferencesHolder;

import java.util.Arrays;

import parcel.BaseParcelable;

public final class FeatureVersion extends BaseParcelable {
    public static final Parcelable.Creator<FeatureVersion> CREATOR = new ParcelCreator(1);
    public final String name;
    public final int intVersion;
    public final long longVersion;

    public FeatureVersion(int i, long j, String str) {
        this.name = str;
        this.intVersion = i;
        this.longVersion = j;
    }

    /**
     * Gives longVersion 1 and intVersion -1, so getVersion returns 1.
     */
    public FeatureVersion(String str) {
        this.name = str;
        this.longVersion = 1L;
        this.intVersion = -1;
    }

    public final long getVersion() {
        long j = this.longVersion;
        return j == -1 ? this.intVersion : j;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof FeatureVersion)) {
            return false;
        }
        FeatureVersion featureVersion = (FeatureVersion) obj;
        String str = this.name;
        // Names match when equal or both null; the raw int and long are not compared directly.
        return ((str != null && str.equals(featureVersion.name)) || (this.name == null && featureVersion.name == null)) && getVersion() == featureVersion.getVersion();
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    public final String toString() {
        PreferencesHolder helper = new PreferencesHolder(this);
        helper.add(this.name, "name");
        helper.add(Long.valueOf(getVersion()), "version");
        return helper.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // The offset beginHeader returns goes to finishHeader, so every field write must sit
        // between the two calls.
        int header = serial.ParcelWriter.beginHeader(parcel, 20293);
        serial.ParcelWriter.writeString(parcel, 1, this.name);
        serial.ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.intVersion);
        // Field 3 carries the effective version, so a longVersion of -1 is written as the int
        // value.
        long version = getVersion();
        serial.ParcelWriter.writeFieldHeader(parcel, 3, 8);
        parcel.writeLong(version);
        serial.ParcelWriter.finishHeader(parcel, header);
    }
}
