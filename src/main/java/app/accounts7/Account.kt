/*
 * Holds one account as Gson maps it from JSON and lets it be passed in an Android Parcel.
 * writeToParcel flattens the fields in a fixed order, and AccountCreator.createFromParcel reads
 * them back in that same order, so the two must always change together. Nullable non-string fields
 * are preceded by an int flag: 0 for null and 1 for present. Lists are preceded by their size, and
 * each element is written and read by its own type's parcel code (Amount, ChildAccount, Feature).
 */
package app.accounts7

import android.os.Parcel
import android.os.Parcelable
import app.model2.Feature
import app.payment.Amount
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("key")
    val key: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("subtype")
    val subtype: String?,
    @SerializedName("short_account_number")
    val shortAccountNumber: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("display_type")
    val displayType: String?,
    @SerializedName("ownership_type")
    val ownershipType: String?,
    @SerializedName("category")
    val category: AccountCategory?,
    @SerializedName("balances")
    val balances: List<Amount>,
    @SerializedName("enrolled")
    val enrolled: Boolean?,
    @SerializedName("resource")
    val resource: String?,
    @SerializedName("reward_type")
    val rewardType: String?,
    @SerializedName("child_accounts")
    val childAccounts: List<ChildAccount>?,
    @SerializedName("features")
    val featuresList: List<Feature>?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Strings go straight to writeString, which can carry null itself, so only the enum, Boolean
     * and list fields need the extra presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.key)
        parcel.writeString(this.type)
        parcel.writeString(this.subtype)
        parcel.writeString(this.shortAccountNumber)
        parcel.writeString(this.displayName)
        parcel.writeString(this.displayType)
        parcel.writeString(this.ownershipType)
        // The category is stored by its enum name, so on read that name must still match an
        // AccountCategory constant or valueOf throws.
        val category = this.category
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(category.name)
        }
        // balances is non-nullable, so it gets no presence flag: only its size, then each Amount
        // in order.
        val notNullBalances = this.balances
        parcel.writeInt(notNullBalances.size)
        for (balance in notNullBalances) {
            balance.writeToParcel(parcel, flags)
        }
        // enrolled takes one or two ints: null writes 0; true writes 1, 1; false writes 1, 0.
        val boolEnrolled = this.enrolled
        if (boolEnrolled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (boolEnrolled) 1 else 0)
        }
        parcel.writeString(this.resource)
        parcel.writeString(this.rewardType)
        // The flag comes before the size so that null and empty stay distinct: null writes 0,
        // while an empty list writes 1, 0.
        val notNullChildAccounts = this.childAccounts
        if (notNullChildAccounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notNullChildAccounts.size)
            for (childAccount in notNullChildAccounts) {
                childAccount.writeToParcel(parcel, flags)
            }
        }
        val notNullFeatures = this.featuresList
        if (notNullFeatures == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notNullFeatures.size)
            for (feature in notNullFeatures) {
                feature.writeToParcel(parcel, flags)
            }
        }
    }

    class AccountCreator : Parcelable.Creator<Account> {
        /**
         * Each read must consume exactly what writeToParcel wrote at that position; one skipped or
         * extra read shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): Account {
            val key = parcel.readString()
            val type = parcel.readString()
            val subtype = parcel.readString()
            val shortAccountNumber = parcel.readString()
            val displayName = parcel.readString()
            val displayType = parcel.readString()
            val ownershipType = parcel.readString()
            // The name is read only when the flag is nonzero, and the !! assumes a non-null name
            // followed a flag of 1.
            val category = if (parcel.readInt() == 0) null else AccountCategory.valueOf(parcel.readString()!!)

            val balances = mutableListOf<Amount>()
            // A count of 0 or less leaves balances empty.
            var count = parcel.readInt()
            while (count > 0) {
                balances.add(Amount.CREATOR.createFromParcel(parcel))
                count--
            }

            // For the ints 1, 0 this yields false; for a leading 0 it yields null without reading
            // a second int.
            val enrolled = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val resource = parcel.readString()
            val rewardType = parcel.readString()

            // This mirrors the write side: a 0 flag gives null, while 1 followed by 0 gives an
            // empty list.
            val childAccounts = if (parcel.readInt() == 0) null else {
                val childAccounts = mutableListOf<ChildAccount>()
                var count = parcel.readInt()
                while (count > 0) {
                    childAccounts.add(ChildAccount.CREATOR.createFromParcel(parcel))
                    count--
                }
                childAccounts
            }

            val features = if (parcel.readInt() == 0) null else {
                val features = mutableListOf<Feature>()
                var count = parcel.readInt()
                while (count > 0) {
                    features.add(Feature.CREATOR.createFromParcel(parcel))
                    count--
                }
                features
            }

            return Account(
                key,
                type,
                subtype,
                shortAccountNumber,
                displayName,
                displayType,
                ownershipType,
                category,
                balances,
                enrolled,
                resource,
                rewardType,
                childAccounts,
                features
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AccountCreator()
    }
}
