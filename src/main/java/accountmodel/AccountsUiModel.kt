/*
 * Parcels two groups of account models, personal and business. Each group is written as a presence
 * flag, then a count, then each AccountUiModel's own fields inline. The creator reads them back in
 * that same order by calling AccountUiModel.CREATOR directly, since no per-item header is written.
 */
package accountmodel

import android.os.Parcel
import android.os.Parcelable

data class AccountsUiModel (
        val personal: List<AccountUiModel>?,
        val business: List<AccountUiModel>?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes a single 0; a list of three writes 1, 3, then the three accounts.
        if (personal == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(personal.size)
            for (account in personal) {
                account.writeToParcel(out, flags);
            }
        }
        if (business == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(business.size)
            for (account in business) {
                account.writeToParcel(out, flags);
            }
        }
    }

    @Override
    override fun describeContents() : Int {
        return 0;
    }

    class AccountsUiModelCreator : Parcelable.Creator<AccountsUiModel> {
        @Override
        override fun createFromParcel(parcel : Parcel) : AccountsUiModel{
            return AccountsUiModel(
                    if (parcel.readInt() == 0) null else mutableListOf<AccountUiModel>().apply {
                        for (i in 0 until  parcel.readInt()) {
                            add(AccountUiModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else mutableListOf<AccountUiModel>().apply {
                        for (i in 0 until  parcel.readInt()) {
                            add(AccountUiModel.CREATOR.createFromParcel(parcel))
                        }
                    }
            );
        }

        @Override
        override fun newArray(size : Int) : Array<AccountsUiModel?> {
            return arrayOfNulls<AccountsUiModel>(size);
        }
    }

    companion object {//Name of object cannot be changed
        @JvmField val CREATOR : Parcelable.Creator<AccountsUiModel> = AccountsUiModelCreator();
    }
}
