// Stand-in for the cheque-capture vendor SDK's licence parameters (the vendor's SDK is served by no
// registry). The app holds no licence key, so nothing in the build creates one: CaptureIntent's own
// check ("Please init TISLicenseParameters Class") refuses every capture.
package com.zenrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TISLicenseParameters implements Parcelable {

    public final String licenseKey;

    public TISLicenseParameters(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licenseKey);
    }

    public static final Creator<TISLicenseParameters> CREATOR = new Creator<TISLicenseParameters>() {
        @Override
        public TISLicenseParameters createFromParcel(Parcel in) {
            return new TISLicenseParameters(in.readString());
        }

        @Override
        public TISLicenseParameters[] newArray(int size) {
            return new TISLicenseParameters[size];
        }
    };
}
