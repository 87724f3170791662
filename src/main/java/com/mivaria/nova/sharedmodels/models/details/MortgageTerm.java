/*
 * Holds a length of years, months and days that Gson reads from JSON and that Android passes
 * between components as a Parcelable. writeToParcel writes the three ints in the order years,
 * months, days. The Parcel constructor reads them back in that same order and passes them through
 * the public constructor.
 */
package com.mivaria.nova.sharedmodels.models.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A length of time as the bank gives it for a term or an amortization: years, months and days.
 */
public class MortgageTerm implements Parcelable {

    @SerializedName("years")
    private int years;

    @SerializedName("months")
    private int months;

    @SerializedName("days")
    private int days;

    public MortgageTerm(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    protected MortgageTerm(Parcel in) {
        // Java evaluates arguments left to right, so the three reads take years, months and days
        // in the order writeToParcel wrote them. Reordering either side would shift the values
        // into the wrong fields.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getDays() {
        return days;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(years);
        dest.writeInt(months);
        dest.writeInt(days);
    }

    public static final Creator<MortgageTerm> CREATOR = new Creator<MortgageTerm>() {
        @Override
        public MortgageTerm createFromParcel(Parcel in) {
            return new MortgageTerm(in);
        }

        @Override
        public MortgageTerm[] newArray(int size) {
            return new MortgageTerm[size];
        }
    };
}
