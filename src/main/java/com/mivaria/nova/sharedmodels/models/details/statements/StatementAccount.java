/*
 * Represents an account from the statements account list, read from JSON and passed between
 * Android components as a Parcelable. Its five strings go out through writeToParcel and come back
 * through the Parcel constructor in the same fixed order. CREATOR is the entry point Android uses
 * to rebuild instances.
 */
package com.mivaria.nova.sharedmodels.models.details.statements;

import android.os.Parcel;
import android.os.Parcelable;

import app.alsanex.Account;

import com.google.gson.annotations.SerializedName;

public class StatementAccount implements Parcelable, Account {

    @SerializedName("key")
    private String key;

    @SerializedName("short_account_number")
    private String shortAccountNumber;

    @SerializedName("display_type")
    private String displayType;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("category")
    private String category;

    /**
     * Reads the strings in the order writeToParcel writes them; changing one side alone shifts
     * every later field.
     */
    protected StatementAccount(Parcel in) {
        key = in.readString();
        shortAccountNumber = in.readString();
        displayType = in.readString();
        displayName = in.readString();
        category = in.readString();
    }

    /**
     * Calls equals on the argument, so a null category yields false instead of throwing; the match
     * is exact and case-sensitive.
     */
    private boolean matchesCategory(String match) {
        return match.equals(getCategory());
    }

    public String getCategory() {
        return category;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getKey() {
        return key;
    }

    public String getShortAccountNumber() {
        return shortAccountNumber;
    }

    public boolean isInvestments() {
        return matchesCategory("investments");
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(shortAccountNumber);
        dest.writeString(displayType);
        dest.writeString(displayName);
        dest.writeString(category);
    }

    public static final Creator<StatementAccount> CREATOR = new Creator<StatementAccount>() {
        @Override
        public StatementAccount createFromParcel(Parcel in) {
            return new StatementAccount(in);
        }

        @Override
        public StatementAccount[] newArray(int size) {
            return new StatementAccount[size];
        }
    };
}
