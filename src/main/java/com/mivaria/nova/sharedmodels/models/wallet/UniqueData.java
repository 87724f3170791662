/*
 * Holds a length and a data string, sent as unique_data inside a PIN block. It can be built
 * fluently and is parcelled as an int followed by a string.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UniqueData implements Parcelable {
    @SerializedName("length")
    private int length;
    @SerializedName("data")
    private String data;

    /**
     * Stores length and data independently, exactly as given.
     */
    public UniqueData(int length, String data) {
        this.length = length;
        this.data = data;
    }

    /**
     * Writes the int first, then the string. The parcel constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(length);
        dest.writeString(data);
    }

    /**
     * Reads the int, then the string, matching writeToParcel. Swapping these reads would misread
     * the parcel.
     */
    protected UniqueData(Parcel in) {
        length = in.readInt();
        data = in.readString();
    }

    public static final Creator<UniqueData> CREATOR = new Creator<UniqueData>() {
        @Override
        public UniqueData createFromParcel(Parcel in) {
            return new UniqueData(in);
        }

        @Override
        public UniqueData[] newArray(int size) {
            return new UniqueData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An unset length stays 0 and unset data stays null when build() runs. For example, setData
     * alone builds a UniqueData with length 0.
     */
    public static class UniqueDataBuilder {
        private int length;
        private String data;

        public UniqueDataBuilder setLength(int length) {
            this.length = length;
            return this;
        }

        public UniqueDataBuilder setData(String data) {
            this.data = data;
            return this;
        }

        public UniqueData build(){
            return new UniqueData(length, data);
        }
    }
}
