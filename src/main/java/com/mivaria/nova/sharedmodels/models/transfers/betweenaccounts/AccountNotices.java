/*
 * Gson reads the notices attached to an account into these types: one notice for when the account
 * is the transfer source, one for when it is the destination, one with an account list for
 * "as_risk_of_borrowing", and two action lists. Notice and NoticeWithAccounts also implement
 * Parcelable. Each one writes its fields in a fixed order and reads them back in that same order,
 * and the subclass adds its list after the fields of its parent.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountNotices {
    @SerializedName("as_from")            private Notice               asFrom;
    @SerializedName("as_to")              private Notice               asTo;
    /**
     * The declared type is NoticeWithAccounts, so Gson fills "to_accounts" for this entry in
     * addition to the short and extended text.
     */
    @SerializedName("as_risk_of_borrowing") private NoticeWithAccounts asRiskOfBorrowing;

    /**
     * Any of these fields, lists included, is null when its key is absent, because no getter in
     * this class puts a default in its place.
     */
    @SerializedName("as_from_actions") private List<AccountAction> asFromActions;
    @SerializedName("as_to_actions") private List<AccountAction> asToActions;

    public List<AccountAction> getAsFromActions() {
        return asFromActions;
    }

    public Notice getAsFrom() {
        return asFrom;
    }

    public NoticeWithAccounts getAsRiskOfBorrowing() {
        return asRiskOfBorrowing;
    }

    public List<AccountAction> getAsToActions() {
        return asToActions;
    }

    public Notice getAsTo() {
        return asTo;
    }

    /**
     * A short text plus an optional extended text. Its only constructor takes a Parcel, so Gson
     * builds JSON instances without calling a constructor that sets the fields.
     */
    public static class Notice implements Parcelable {
        /**
         * Parcelable requires this static CREATOR. createFromParcel rebuilds the object through
         * the Parcel constructor, and newArray only allocates an array of the requested size.
         */
        public static final Creator<Notice> CREATOR = new Creator<Notice>() {
            @Override
            public Notice createFromParcel(Parcel in) {
                return new Notice(in);
            }

            @Override
            public Notice[] newArray(int size) {
                return new Notice[size];
            }
        };

        @SerializedName("short")    @NonNull  private String shortText;
        @SerializedName("extended") @Nullable private String extendedText;

        /**
         * The strings must be read in the same order writeToParcel writes them, short text first
         * and then extended text, or the two values end up swapped.
         */
        protected Notice(Parcel in) {
            shortText = in.readString();
            extendedText = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Nullable public String getExtendedText() {
            return extendedText;
        }

        @NonNull public String getShortText() {
            return shortText;
        }

        /**
         * The order here must match the Parcel constructor. NoticeWithAccounts adds its own data
         * after these two strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(shortText);
            dest.writeString(extendedText);
        }
    }

    /**
     * A Notice that also carries a list of "to_accounts" strings.
     */
    public static class NoticeWithAccounts extends Notice {
        /**
         * This CREATOR hides the one in Notice, so reading the object back with it produces a
         * NoticeWithAccounts and reads the trailing list as well.
         */
        public static final Creator<NoticeWithAccounts> CREATOR = new Creator<NoticeWithAccounts>() {
            @Override
            public NoticeWithAccounts createFromParcel(Parcel in) {
                return new NoticeWithAccounts(in);
            }

            @Override
            public NoticeWithAccounts[] newArray(int size) {
                return new NoticeWithAccounts[size];
            }
        };

        @SerializedName("to_accounts") @NonNull private List<String> toAccounts;

        /**
         * The parent constructor reads both strings first, and only then is the list read, which
         * matches the order in writeToParcel.
         */
        private NoticeWithAccounts(Parcel in) {
            super(in);
            toAccounts = new ArrayList<>();
            // readList adds entries to the list passed in, which is why a fresh ArrayList is
            // created just before this call. The String class loader is used to resolve the
            // values.
            in.readList(toAccounts, String.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @NonNull public List<String> getToAccounts() {
            return toAccounts;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent writes the two strings first and the list goes after them. Reordering
            // these steps would break the read order in the Parcel constructor.
            super.writeToParcel(dest, flags);
            dest.writeList(toAccounts);
        }
    }
}
