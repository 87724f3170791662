/*
 * Holds one activation code, read from JSON field activation_code, and carries it through Android
 * parcels as a single string.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivationDetails implements Parcelable {
    @SerializedName("activation_code")
    private String activationCode;

    /**
     * Called by CREATOR to rebuild an instance. It must read exactly what writeToParcel writes,
     * which here is one string.
     */
    protected ActivationDetails(Parcel in) {
        activationCode = in.readString();
    }

    /**
     * Android finds CREATOR by reflection to rebuild instances, so this field must stay public
     * static final and keep this name.
     */
    public static final Creator<ActivationDetails> CREATOR =
            new Creator<ActivationDetails>() {
                @Override
                public ActivationDetails createFromParcel(Parcel in) {
                    return new ActivationDetails(in);
                }

                @Override
                public ActivationDetails[] newArray(int size) {
                    return new ActivationDetails[size];
                }
            };

    public String getActivationCode() {
        return activationCode;
    }

    @Override
    public int describeContents() {
        // Returns zero because the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activationCode);
    }
}
