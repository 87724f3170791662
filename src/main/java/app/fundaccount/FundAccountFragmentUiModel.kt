/*
 * A parcelable UI model that carries fund-account data into a fragment. Its fields are written by
 * hand and read back in exactly the same order. Nullable list and enum fields are preceded by an
 * int flag, 0 for null and 1 for present.
 */
package app.fundaccount

import android.os.Parcel
import android.os.Parcelable
import app.factory.context.SpringboardAction
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction

data class FundAccountFragmentUiModel(
    val accountKey: String,
    val accountResource: String?,
    val businessFunctions: List<BusinessFunction>?,
    val ownershipType: String?,
    val springBoardTypes : SpringboardAction?,
    val displayName : String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here must match a read in createFromParcel. Inserting or reordering a field
     * shifts all later reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountKey)
        parcel.writeString(accountResource)
        // For example, a list of two functions writes 1, 2 and then two parcelables, while a null
        // list writes only 0.
        if (businessFunctions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(businessFunctions.size)
            for (i in businessFunctions.indices) {
                parcel.writeParcelable(businessFunctions[i], flags)
            }
        }
        parcel.writeString(ownershipType)
        if (springBoardTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name, so renaming a constant breaks reading
            // parcels written before the rename.
            parcel.writeString(springBoardTypes.name)
        }
        parcel.writeString(displayName)
    }

    companion object CREATOR : Parcelable.Creator<FundAccountFragmentUiModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FundAccountFragmentUiModel {
            // accountKey is non-null and was written first, so this read asserts non-null.
            val format = parcel.readString()!!
            val accountResource = parcel.readString()
            val fundAccount: ArrayList<BusinessFunction?>?
            if (parcel.readInt() == 0) {
                fundAccount = null
            } else {
                val size = parcel.readInt()
                fundAccount = ArrayList(size)
                for (i in 0 until size) {
                    fundAccount.add(
                        parcel.readParcelable(
                            FundAccountFragmentUiModel::class.java.classLoader
                        )
                    )
                }
            }
            val format1 = parcel.readString()
            val filter: SpringboardAction?
            if (parcel.readInt() == 0) {
                filter = null
            } else {
                // valueOf throws IllegalArgumentException if the stored name matches no current
                // constant.
                filter = SpringboardAction.valueOf(parcel.readString()!!)
            }
            val name = parcel.readString()
            return FundAccountFragmentUiModel(
                format,
                accountResource,
                fundAccount as List<BusinessFunction>?,
                format1,
                filter,
                name
            )
        }

        override fun newArray(size: Int): Array<FundAccountFragmentUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
