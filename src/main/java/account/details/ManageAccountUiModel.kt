/*
 * Holds an account's data for a manage-account screen and makes it Parcelable by hand.
 * writeToParcel and CREATOR must read and write the fields in the same order. The category is
 * stored by its enum name behind a presence flag. The autopay model is written inline behind its
 * own flag and rebuilt through its parcelize creator, and the boolean is stored as an int.
 */
package account.details

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import autopay.AutopayCacheUiModel
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import kotlinx.parcelize.parcelableCreator

data class ManageAccountUiModel(val accountId: String,
                                val accountName: String?,
                                val accountNumber: String?,
                                val category: AccountCategory?,
                                val displayType: String?,
                                val currentCreditLimit: Amount?,
                                val businessFunctions: List<BusinessFunction?>,
                                val ownershipType: String?,
                                val autopayCacheUiModel: AutopayCacheUiModel?,
                                val isCarded: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeString(accountName)
        dest.writeString(accountNumber)

        // The enum is written by name so the reader can use valueOf; renaming a constant stops
        // parcels written under the old name from being restored.
        if(category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(category.name)
        }

        dest.writeString(displayType)
        dest.writeParcelable(currentCreditLimit, flags)
        dest.writeInt(businessFunctions.size)
        businessFunctions.forEach { businessFunction ->
            dest.writeParcelable(businessFunction, flags)
        }
        dest.writeString(ownershipType)
        // The autopay model is written inline with its own writeToParcel rather than through
        // writeParcelable, so the reader must call its creator directly instead of readParcelable.
        if (autopayCacheUiModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            autopayCacheUiModel.writeToParcel(dest, flags)
        }

        // 1 stands for true and 0 for false.
        dest.writeInt(if(isCarded) 1 else 0)
    }

    /**
     * A companion object named CREATOR serves as the static creator field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<ManageAccountUiModel> {
        override fun createFromParcel(source: Parcel): ManageAccountUiModel {
            // accountId is non-null, so its slot is read with !! and throws if a null was stored.
            return ManageAccountUiModel(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    when (source.readInt()) {
                        // 0 means no category; otherwise the stored name goes to valueOf, which
                        // throws IllegalArgumentException if no constant has that name.
                        0 -> null
                        else -> AccountCategory.valueOf(source.readString()!!)
                    },
                    source.readString(),
                    source.readParcelable(ManageAccountUiModel::class.java.classLoader),
                    mutableListOf<BusinessFunction?>().apply {
                        // Reads the count written by writeToParcel, then that many elements,
                        // keeping their order and any nulls.
                        repeat(source.readInt()) {
                            this.add(source.readParcelable(ManageAccountUiModel::class.java.classLoader))
                        }
                    },
                    source.readString(),
                    when (source.readInt()) {
                        // parcelableCreator gets the generated creator for AutopayCacheUiModel,
                        // which matches the inline write done by writeToParcel.
                        0 -> null
                        else -> parcelableCreator<AutopayCacheUiModel>().createFromParcel(source)
                    },
                    when (source.readInt()) {
                        // Any nonzero value restores true.
                        0 -> false
                        else -> true
                    })
        }

        override fun newArray(size: Int): Array<ManageAccountUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
