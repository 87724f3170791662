/*
 * Wraps one function name read from JSON under function_name and makes it Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must keep the same
 * field order, here a single string.
 */
package com.mivaria.nova.sharedmodels.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BusinessFunction implements Parcelable {

    @SerializedName("function_name")
    private String functionName;

    public BusinessFunction(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.functionName);
    }

    protected BusinessFunction(Parcel in) {
        this.functionName = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<BusinessFunction> CREATOR = new Creator<BusinessFunction>() {
        @Override
        public BusinessFunction createFromParcel(Parcel source) {
            return new BusinessFunction(source);
        }

        @Override
        public BusinessFunction[] newArray(int size) {
            return new BusinessFunction[size];
        }
    };
}
