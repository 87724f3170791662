/*
 * Holds card display data from JSON (key, description and image) that can travel through Android
 * parcels. The three strings are written and read in one fixed order.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardMetadata implements Parcelable{
    @SerializedName("key")
    private String key;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;

    /**
     * Reads key, description and image in the order writeToParcel writes them. Reordering only one
     * side silently swaps values; for example, the description would land in key.
     */
    protected CardMetadata(Parcel in) {
        key = in.readString();
        description = in.readString();
        image = in.readString();
    }

    public static final Creator<CardMetadata> CREATOR = new Creator<CardMetadata>() {
        @Override
        public CardMetadata createFromParcel(Parcel in) {
            return new CardMetadata(in);
        }

        @Override
        public CardMetadata[] newArray(int size) {
            return new CardMetadata[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these three writes is the contract with the parcel constructor above. Keep
        // both sides in step when adding a field.
        dest.writeString(key);
        dest.writeString(description);
        dest.writeString(image);
    }
}
