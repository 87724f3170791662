/*
 * A Gson model for one payee that can also travel as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: seven strings, then the Amount, then one
 * byte for the deleted flag.
 */
package com.mivaria.nova.sharedmodels.models.bills.managepayee;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import app.payment.Amount;

public class Payee implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("merchant_name")
    private String merchantName;

    @Nullable
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("full_account_number")
    private String fullAccountNumber;

    @SerializedName("short_account_number")
    private String shortAccountNumber;

    @Nullable
    @SerializedName("last_payment_date")
    private String lastPaymentDate;

    @Nullable
    @SerializedName("last_payment_amount")
    private Amount lastPaymentAmount;

    /**
     * Boxed so that a missing JSON key stays null, which is distinct from false.
     */
    @SerializedName("is_deleted")
    private Boolean deleted;

    public String getDisplayName() {
        return displayName;
    }

    public String getFullAccountNumber() {
        return fullAccountNumber;
    }

    public String getKey() {
        return key;
    }

    @Nullable
    public Amount getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    @Nullable
    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public String getMerchantName() {
        return merchantName;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    public String getShortAccountNumber() {
        return shortAccountNumber;
    }

    /**
     * Treats a missing flag as not deleted, so callers never have to unbox null.
     */
    public Boolean isDeleted() {
        return deleted == null ? false : deleted;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field in only one of the two methods shifts every later read.
     */
    protected Payee(Parcel in) {
        key = in.readString();
        displayName = in.readString();
        merchantName = in.readString();
        nickname = in.readString();
        fullAccountNumber = in.readString();
        shortAccountNumber = in.readString();
        lastPaymentDate = in.readString();
        // Uses Amount's own class loader, so the Parcelable can be recreated outside this class's
        // loader context.
        lastPaymentAmount = in.readParcelable(Amount.class.getClassLoader());
        byte tmpDeleted = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and 2 gives false.
        deleted = tmpDeleted == 0 ? null : tmpDeleted == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(displayName);
        dest.writeString(merchantName);
        dest.writeString(nickname);
        dest.writeString(fullAccountNumber);
        dest.writeString(shortAccountNumber);
        dest.writeString(lastPaymentDate);
        dest.writeParcelable(lastPaymentAmount, flags);
        // Encodes the boxed flag in one byte. For example, deleted == false writes 2 and deleted
        // == null writes 0, and the constructor reverses this mapping.
        if (deleted == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (deleted ? 1 : 2));
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Used by Android to rebuild Payee objects and arrays from a Parcel.
     */
    public static final Creator<Payee> CREATOR = new Creator<Payee>() {
        @Override
        public Payee createFromParcel(Parcel in) {
            return new Payee(in);
        }

        @Override
        public Payee[] newArray(int size) {
            return new Payee[size];
        }
    };
}
