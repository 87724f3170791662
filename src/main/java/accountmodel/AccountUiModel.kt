/*
 * Adapts account data for the UI as a Parcelable data class that also fills the AccountProfile and
 * Account contracts, mapping their properties onto its own fields or fixed values. writeToParcel
 * flattens every field into one sequence, marking each nullable field with a leading 0 for absent
 * or 1 for present, and AccountUiModelCreator reads the same sequence back in the same order. Any
 * field added, removed or reordered must change in both places. Nested balance, child and feature
 * models are written inline between the other fields.
 */
package accountmodel

import android.os.Parcel
import android.os.Parcelable
import app.account.AccountProfile
import app.alsanex.Account
import budget.ui.FeatureUiModel
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.payment.Amount
import kotlinx.parcelize.parcelableCreator

data class AccountUiModel (
        override val key: String,
        override val shortAccountNumber: String?,
        override val displayType: String?,
        val ownershipType: String?,
        override val resource: String?,
        override val displayName: String?,
        val type: String?,
        val subtype: String?,
        override val category: AccountCategory?,
        val balances: List<Amount>?,
        val enrolled: Boolean?,
        val rewardType: String?,
        val childAccounts: List<ChildAccountUiModel>?,
        val featureList: List<FeatureUiModel> = emptyList()
) : AccountProfile(), Parcelable, Account {
    override val accountKey: String?
        get() = key
    /**
     * A new empty list on each read; this model carries no business functions.
     */
    override val details: List<BusinessFunction>?
        get() = listOf()
    override val accountName: String?
        get() = displayName

    override val accountNumber: String?
        get() = ownershipType

    /**
     * productCode, status and currency have no backing field and are always null.
     */
    override val productCode: String?
        get() = null

    override val productName: String?
        get() = shortAccountNumber

    override val status: String?
        get() = null

    override val currency: String?
        get() = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.key);
        out.writeString(this.shortAccountNumber);
        out.writeString(this.displayType);
        out.writeString(this.ownershipType);
        out.writeString(this.resource);
        out.writeString(this.displayName);
        out.writeString(this.type);
        out.writeString(this.subtype);
        // Category is written by enum constant name and read back with valueOf, so renaming a
        // constant breaks restoring a parcel written under the old name.
        if (category == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(category.name);
        }
        // Example: two balances write 1, 2, then the two Amount parcelables; a null list writes
        // only 0, and an empty one writes 1, 0.
        if (balances == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(balances.size)
            for (balance in balances) {
                out.writeParcelable(balance, flags)
            }
        }
        if (enrolled == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // When present, enrolled takes two ints: the presence flag, then 1 for true or 0 for
            // false.
            out.writeInt(if(enrolled) 1 else 0);
        }
        out.writeString(this.rewardType);
        if (childAccounts == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(childAccounts.size)
            for (childAccount in childAccounts) {
                childAccount.writeToParcel(out, flags);
            }
        }
        // featureList is non-null, so it gets a count but no presence flag.
        out.writeInt(featureList.size)
        for (feature in featureList) {
            feature.writeToParcel(out, flags)
        }
    }

    @Override
    override fun describeContents() : Int {
        return 0;
    }

    class AccountUiModelCreator : Parcelable.Creator<AccountUiModel> {
        @Override
        override fun createFromParcel(parcel : Parcel) : AccountUiModel{
            // key is non-null and always written, so the !! read fails only on a parcel laid out
            // differently.
            return AccountUiModel(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else AccountCategory.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else mutableListOf<Amount>().apply {
                        // The count is read once, when the range is built, before any element,
                        // matching the size written just ahead of the elements.
                        for (i in 0 until  parcel.readInt()) {
                            add(parcel.readParcelable<Amount>(AccountUiModel::class.java.classLoader))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else mutableListOf<ChildAccountUiModel>().apply {
                        for (i in 0 until  parcel.readInt()) {
                            // Children are read through the parcelize creator but written by
                            // calling writeToParcel directly, so both must produce the same
                            // layout.
                            add(parcelableCreator<ChildAccountUiModel>().createFromParcel(parcel))
                        }
                    },
                    mutableListOf<FeatureUiModel>().apply {
                        for (i in 0 until  parcel.readInt()) {
                            add(FeatureUiModel.CREATOR.createFromParcel(parcel))
                        }
                    }
            );
        }

        @Override
        override fun newArray(size : Int) : Array<AccountUiModel?> {
            return arrayOfNulls<AccountUiModel>(size);
        }
    }

    companion object {//Name of object cannot be changed
        @JvmField val CREATOR : Parcelable.Creator<AccountUiModel> = AccountUiModelCreator();
    }
}
