/*
 * Holds one RESP beneficiary's name and optional year-to-date contribution, filled by Gson and
 * Parcelable for passing between Android components. writeToParcel writes the name, then the
 * contribution, and the Parcel constructor reads them in that same order. Changing one side
 * without the other breaks the read.
 */
package com.mivaria.nova.sharedmodels.models.details.investment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class RespBeneficiary implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("year_to_date_contribution")
    @Nullable
    private Amount yearToDateContribution;

    protected RespBeneficiary(Parcel in) {
        this.name = in.readString();
        // readValue reads back the type tag that writeValue stored and rebuilds the value with
        // Amount's class loader. A null contribution is written as a null tag and comes back as
        // null.
        this.yearToDateContribution = (Amount) in.readValue(Amount.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    @Nullable
    public Amount getYearToDateContribution() {
        return yearToDateContribution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeValue(this.yearToDateContribution);
    }

    public static final Creator<RespBeneficiary> CREATOR = new Creator<RespBeneficiary>() {
        @Override
        public RespBeneficiary createFromParcel(Parcel source) {
            return new RespBeneficiary(source);
        }

        @Override
        public RespBeneficiary[] newArray(int size) {
            return new RespBeneficiary[size];
        }
    };
}
