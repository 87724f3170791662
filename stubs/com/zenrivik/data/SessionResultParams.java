// Stand-in for the cheque-capture vendor SDK's capture result (the vendor's SDK is served by no
// registry): what its capture screen hands back under CaptureIntent.CURRENT_SESSION_PARAMS, here the
// files of the captured sides.
package com.zenrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionResultParams implements Parcelable {

    public String frontImagePath;
    public String backImagePath;

    public SessionResultParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(frontImagePath);
        dest.writeString(backImagePath);
    }

    public static final Creator<SessionResultParams> CREATOR = new Creator<SessionResultParams>() {
        @Override
        public SessionResultParams createFromParcel(Parcel in) {
            SessionResultParams params = new SessionResultParams();
            params.frontImagePath = in.readString();
            params.backImagePath = in.readString();
            return params;
        }

        @Override
        public SessionResultParams[] newArray(int size) {
            return new SessionResultParams[size];
        }
    };
}
