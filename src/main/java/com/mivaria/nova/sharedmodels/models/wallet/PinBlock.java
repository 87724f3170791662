/*
 * Holds an encrypted PIN block with its length, wrapped encryption key and unique data, for
 * sending as JSON and passing through Android parcels. Instances come from the four-argument
 * constructor or from PinBlockBuilder, which collects the same four values fluently. The parcel
 * layout is an int, a string, then the two nested Parcelables, and the parcel constructor reads
 * that sequence back.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PinBlock implements Parcelable {
    @SerializedName("encrypted_pin_block_length")
    private int encryptedPinBlockLength;
    @SerializedName("encrypted_pin_block")
    private String encryptedPinBlock;
    @SerializedName("wrapped_pin_encryption_key")
    private WrappedPinKey wrappedPinEncryptionKey;
    @SerializedName("unique_data")
    private UniqueData uniqueData;

    public PinBlock(int encryptedPinBlockLength, String encryptedPinBlock, WrappedPinKey wrappedPinEncryptionKey, UniqueData uniqueData) {
        this.encryptedPinBlockLength = encryptedPinBlockLength;
        this.encryptedPinBlock = encryptedPinBlock;
        this.wrappedPinEncryptionKey = wrappedPinEncryptionKey;
        this.uniqueData = uniqueData;
    }

    /**
     * This write order is the contract with PinBlock(Parcel). A null nested object is written as a
     * null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(encryptedPinBlockLength);
        dest.writeString(encryptedPinBlock);
        dest.writeParcelable(wrappedPinEncryptionKey, flags);
        dest.writeParcelable(uniqueData, flags);
    }

    protected PinBlock(Parcel in) {
        encryptedPinBlockLength = in.readInt();
        encryptedPinBlock = in.readString();
        // Each nested read uses the loader of the expected type so Parcel can resolve that class's
        // CREATOR. The order must match the two writeParcelable calls.
        wrappedPinEncryptionKey = in.readParcelable(WrappedPinKey.class.getClassLoader());
        uniqueData = in.readParcelable(UniqueData.class.getClassLoader());
    }

    public static final Creator<PinBlock> CREATOR = new Creator<PinBlock>() {
        @Override
        public PinBlock createFromParcel(Parcel in) {
            return new PinBlock(in);
        }

        @Override
        public PinBlock[] newArray(int size) {
            return new PinBlock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields left unset keep Java defaults, which are length 0 and null references, and these go
     * unchanged to the constructor.
     */
    public static class PinBlockBuilder {
        private int encryptedPinBlockLength;
        private String encryptedPinBlock;
        private WrappedPinKey wrappedPinEncryptionKey;
        private UniqueData uniqueData;

        public PinBlockBuilder setEncryptedPinBlockLength(int encryptedPinBlockLength) {
            this.encryptedPinBlockLength = encryptedPinBlockLength;
            return this;
        }

        public PinBlockBuilder setEncryptedPinBlock(String encryptedPinBlock) {
            this.encryptedPinBlock = encryptedPinBlock;
            return this;
        }

        public PinBlockBuilder setWrappedPinEncryptionKey(WrappedPinKey wrappedPinEncryptionKey) {
            this.wrappedPinEncryptionKey = wrappedPinEncryptionKey;
            return this;
        }

        public PinBlockBuilder setUniqueData(UniqueData uniqueData) {
            this.uniqueData = uniqueData;
            return this;
        }

        /**
         * No checks run here. For example, setting only the block string builds a PinBlock with
         * length 0 and no key or unique data.
         */
        public PinBlock build(){
            return new PinBlock(encryptedPinBlockLength, encryptedPinBlock, wrappedPinEncryptionKey, uniqueData);
        }
    }
}
