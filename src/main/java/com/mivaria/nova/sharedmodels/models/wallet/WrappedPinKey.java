/*
 * Holds a wrapped PIN encryption key with its length, encrypted data and filler string. It is sent
 * in JSON and carried through Android parcels as an int followed by two strings. It can be built
 * directly or through WrappedPinKeyBuilder, which holds the same three values.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WrappedPinKey implements Parcelable {
    @SerializedName("length")
    private int length;
    @SerializedName("encrypted_data")
    private String encryptedData;
    @SerializedName("filler")
    private String filler;

    public WrappedPinKey(int length, String encryptedData, String filler) {
        this.length = length;
        this.encryptedData = encryptedData;
        this.filler = filler;
    }

    /**
     * The order of int, encryptedData, then filler must match WrappedPinKey(Parcel). Swapping the
     * two strings would raise no error but would exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(length);
        dest.writeString(encryptedData);
        dest.writeString(filler);
    }

    /**
     * Reads back in the order of writeToParcel, first the length and then the two strings.
     */
    protected WrappedPinKey(Parcel in) {
        length = in.readInt();
        encryptedData = in.readString();
        filler = in.readString();
    }

    public static final Creator<WrappedPinKey> CREATOR = new Creator<WrappedPinKey>() {
        @Override
        public WrappedPinKey createFromParcel(Parcel in) {
            return new WrappedPinKey(in);
        }

        @Override
        public WrappedPinKey[] newArray(int size) {
            return new WrappedPinKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * If unset, length stays 0 and encryptedData and filler stay null.
     */
    public static class WrappedPinKeyBuilder {
        private int length;
        private String encryptedData;
        private String filler;

        public WrappedPinKeyBuilder setLength(int length) {
            this.length = length;
            return this;
        }

        public WrappedPinKeyBuilder setEncryptedData(String encryptedData) {
            this.encryptedData = encryptedData;
            return this;
        }

        public WrappedPinKeyBuilder setFiller(String filler) {
            this.filler = filler;
            return this;
        }

        /**
         * Runs no validation. For example, setLength(16) with nothing else set builds a key with
         * length 16 and two null strings.
         */
        public WrappedPinKey build(){
            return new WrappedPinKey(length, encryptedData, filler);
        }
    }
}
