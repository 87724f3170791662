/*
 * Holds a labelled group of Account items together with a reference, a code and notes, and makes
 * the group Parcelable so it can be passed between Android components. writeToParcel and the
 * protected Parcel constructor use the same field order. The items are written as a typed list and
 * rebuilt through Account.CREATOR.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.transactions2.Account;

public class ItemGroup implements Parcelable {

    public ItemGroup(String reference, String label, String code, List<Account> items, String notes) {
        this.reference = reference;
        this.label = label;
        this.code = code;
        this.items = items;
        this.notes = notes;
    }

    private String reference;
    private String label;
    private String code;
    private List<Account> items;
    private String notes;

    public String getReference() {
        return code;
    }

    public List<Account> getItems() {
        return items;
    }

    public String getCode() {
        return reference;
    }

    public String getLabel() {
        return label;
    }

    public String getNotes() {
        return notes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reference);
        dest.writeString(this.label);
        dest.writeString(this.code);
        // writeTypedList writes a count followed by each Account. A null list is written as -1,
        // and createTypedArrayList then returns null. An empty list comes back as a new empty
        // list.
        dest.writeTypedList(this.items);
        dest.writeString(this.notes);
    }

    protected ItemGroup(Parcel in) {
        this.reference = in.readString();
        this.label = in.readString();
        this.code = in.readString();
        this.items = in.createTypedArrayList(Account.CREATOR);
        this.notes = in.readString();
    }

    public static final Creator<ItemGroup> CREATOR = new Creator<ItemGroup>() {
        @Override
        public ItemGroup createFromParcel(Parcel source) {
            return new ItemGroup(source);
        }

        @Override
        public ItemGroup[] newArray(int size) {
            return new ItemGroup[size];
        }
    };
}
