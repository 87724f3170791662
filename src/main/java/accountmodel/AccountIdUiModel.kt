/*
 * Carries an account key and type between Android components as a Parcelable, writing both as
 * plain strings and rebuilding the model from them through the creator held in CREATOR.
 */
package accountmodel

import android.os.Parcel
import android.os.Parcelable

data class AccountIdUiModel (
        val key: String?,
        val type: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.key);
        out.writeString(this.type);
    }

    @Override
    override fun describeContents() : Int {
        return 0;
    }

    class AccountIdUiModelCreator : Parcelable.Creator<AccountIdUiModel> {
        @Override
        override fun createFromParcel(parcel : Parcel) : AccountIdUiModel{
            // Argument order must match writeToParcel: key first, then type; either may come back
            // null.
            return AccountIdUiModel(parcel.readString(), parcel.readString());
        }

        @Override
        override fun newArray(size : Int) : Array<AccountIdUiModel?> {
            return arrayOfNulls<AccountIdUiModel>(size);
        }
    }

    companion object {//Name of object cannot be changed
        @JvmField val CREATOR : Parcelable.Creator<AccountIdUiModel> = AccountIdUiModelCreator();
    }
}
