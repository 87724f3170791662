/*
 * Holds a display snapshot of one account (title, subtitle, reference, two Amount values and an
 * active flag) that can pass between Android components as a Parcelable. Instances come either
 * from the Builder, whose build hands itself to the private constructor, or from CREATOR, which
 * rebuilds them from a Parcel that writeToParcel filled. No setters exist, so the fields are set
 * only by these two constructors.
 */
package app.accounts;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.Amount;

public class AccountInfo implements Parcelable {

    private String title;
    private String subtitle;
    private String reference;
    private Amount balance;
    private Amount available;
    private boolean active;

    /**
     * Copies each builder field at call time, so later setter calls on the same Builder do not
     * change an AccountInfo already built. The Amount objects themselves are shared by reference.
     */
    private AccountInfo(Builder builder) {
        title = builder.title;
        subtitle = builder.subtitle;
        reference = builder.reference;
        balance = builder.balance;
        available = builder.available;
        active = builder.active;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getReference() {
        return reference;
    }

    public Amount getBalance() {
        return balance;
    }

    public Amount getAvailable() {
        return available;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Fields left unset stay null, and active stays false.
     */
    public static final class Builder {
        private String title;
        private String subtitle;
        private String reference;
        private Amount balance;
        private Amount available;
        private boolean active;

        public Builder() {
        }

        public AccountInfo build() {
            return new AccountInfo(this);
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setSubtitle(String val) {
            subtitle = val;
            return this;
        }

        public Builder setReference(String val) {
            reference = val;
            return this;
        }

        public Builder setBalance(Amount val) {
            balance = val;
            return this;
        }

        public Builder setAvailable(Amount val) {
            available = val;
            return this;
        }

        public Builder setActive(boolean val) {
            active = val;
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in the same
     * order. Adding or reordering a field here without the matching change there shifts every
     * later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.reference);
        dest.writeParcelable(this.balance, flags);
        dest.writeParcelable(this.available, flags);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    protected AccountInfo(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.reference = in.readString();
        // Amount's class loader is passed so the nested Parcelable class can be resolved while
        // unmarshalling.
        this.balance = in.readParcelable(Amount.class.getClassLoader());
        this.available = in.readParcelable(Amount.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1 or 0 written for active.
        this.active = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
