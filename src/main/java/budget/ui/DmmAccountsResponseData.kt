/*
 * Carries the included and excluded account lists of an accounts response and parcels them by
 * hand. Each list is written as a presence int, then, if present, its count and each Account
 * through writeParcelable. createFromParcel reads the included list first and the excluded list
 * second, so both methods must keep this order or every later value is misread. A null list and an
 * empty list stay distinct: null writes only 0, while empty writes 1 followed by a count of 0.
 */
package budget.ui

import android.os.Parcel
import android.os.Parcelable
import app.accounts7.Account
import com.google.gson.annotations.SerializedName

data class DmmAccountsResponseData(
    @SerializedName("included_accounts") val includedAccountsList: List<Account>?,
    @SerializedName("excluded_accounts") val excludedAccountsList: List<Account>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Each list is written as a 0/1 presence marker, then its size and items
        if (includedAccountsList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count lets the reader know how many Parcelable entries follow before the
            // excluded list's marker.
            out.writeInt(includedAccountsList.size)
            for (i in includedAccountsList.indices) {
                out.writeParcelable(includedAccountsList[i], flags)
            }
        }
        if (excludedAccountsList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(excludedAccountsList.size)
            for (i in excludedAccountsList.indices) {
                out.writeParcelable(excludedAccountsList[i], flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DmmAccountsResponseData> {
        override fun createFromParcel(parcel: Parcel): DmmAccountsResponseData {
            // readParcelable uses this loader to load the Account class named in the parcel.
            val classLoader: ClassLoader? = DmmAccountsResponseData::class.java.classLoader

            val includedAccounts = if (parcel.readInt() == 0) {
                null
            } else {
                // This count must be the one written just after the presence marker; for example,
                // 1 then 2 means two Account entries follow.
                val includedAccountsCount = parcel.readInt()
                val includedAccounts = ArrayList<Account>(includedAccountsCount)
                for (i in 0 until includedAccountsCount) {
                    // readParcelable returns null where a null was written, and the !! turns that
                    // into an exception instead of adding a null item.
                    includedAccounts.add(parcel.readParcelable<Account>(classLoader)!!)
                }
                includedAccounts
            }
            // This read only lines up because the loop above consumed exactly the counted included
            // entries.
            val excludedAccounts = if (parcel.readInt() == 0) {
                null
            } else {
                val excludedAccountCount = parcel.readInt()
                val excludedAccounts = ArrayList<Account>(excludedAccountCount)
                for (i in 0 until excludedAccountCount) {
                    excludedAccounts.add(parcel.readParcelable<Account>(classLoader)!!)
                }
                excludedAccounts
            }
            return DmmAccountsResponseData(
                includedAccounts,
                excludedAccounts
            )
        }

        override fun newArray(size: Int): Array<DmmAccountsResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
