/*
 * Describes one account, filled in by Gson from the JSON keys on its constructor properties, and
 * lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel are a matched pair: the reader must consume values in exactly the order
 * and shape the writer produced. Strings go in directly, while the nullable enum, list and Boolean
 * each sit behind an int presence flag. equals and hashCode cover all twelve properties, so
 * instances behave consistently as set members or map keys.
 */
package app.accounts7

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import com.google.gson.annotations.SerializedName

class ChildAccount(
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
    val balances: List<Amount>?,

    @SerializedName("enrolled")
    val enrolled: Boolean?,

    @SerializedName("resource")
    val resource: String?,

    @SerializedName("reward_type")
    val rewardType: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildAccount) return false
        if (key != other.key) return false
        if (type != other.type) return false
        if (subtype != other.subtype) return false
        if (shortAccountNumber != other.shortAccountNumber) return false
        if (displayName != other.displayName) return false
        if (displayType != other.displayType) return false
        if (ownershipType != other.ownershipType) return false
        if (category != other.category) return false
        if (balances != other.balances) return false
        if (enrolled != other.enrolled) return false
        if (resource != other.resource) return false
        if (rewardType != other.rewardType) return false
        return true
    }

    /**
     * Fields are folded in declaration order with multiplier 31 and null counted as 0. Any
     * overflow wraps silently in Int arithmetic, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (subtype?.hashCode() ?: 0)
        result = 31 * result + (shortAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (displayType?.hashCode() ?: 0)
        result = 31 * result + (ownershipType?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (balances?.hashCode() ?: 0)
        result = 31 * result + (enrolled?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (rewardType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChildAccount(key=$key, type=$type, subtype=$subtype, shortAccountNumber=$shortAccountNumber, " +
                "displayName=$displayName, displayType=$displayType, ownershipType=$ownershipType, " +
                "category=$category, balances=$balances, enrolled=$enrolled, resource=$resource, " +
                "rewardType=$rewardType)"
    }

    /**
     * The seven leading strings need no presence flag because Parcel.writeString accepts null and
     * readString returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(type)
        dest.writeString(subtype)
        dest.writeString(shortAccountNumber)
        dest.writeString(displayName)
        dest.writeString(displayType)
        dest.writeString(ownershipType)
        // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present)
        if (category == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The enum is stored as its constant name and rebuilt with valueOf, so renaming an
            // AccountCategory constant makes reading data written under the old name throw.
            dest.writeString(category.name)
        }
        if (balances == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The layout is flag 1, then the count, then each Amount through its own
            // writeToParcel; two balances give 1, 2, Amount, Amount. An empty list still writes 1
            // and 0, so it comes back empty rather than null.
            dest.writeInt(balances.size)
            balances.forEach { it.writeToParcel(dest, flags) }
        }
        if (enrolled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // A Boolean takes two ints: null writes 0; false writes 1, 0; true writes 1, 1.
            dest.writeInt(if (enrolled) 1 else 0)
        }
        dest.writeString(resource)
        dest.writeString(rewardType)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildAccount> {
        override fun createFromParcel(source: Parcel): ChildAccount {
            val key = source.readString()
            val type = source.readString()
            val subtype = source.readString()
            val shortAccountNumber = source.readString()
            val displayName = source.readString()
            val displayType = source.readString()
            val ownershipType = source.readString()
            // The flag is read before the name; if the parcel is out of step with writeToParcel,
            // the !! or valueOf throws here.
            val category: AccountCategory? = if (source.readInt() == 0) null else
                AccountCategory.valueOf(source.readString()!!)
            // The flag is read first and the count second, as the size argument. Array then runs
            // its initializer for indices 0 up to count minus 1 in order, so each Amount is read
            // in the sequence it was written.
            val balances: List<Amount>? = if (source.readInt() == 0) null else Array(source.readInt()) {
                Amount.CREATOR.createFromParcel(source)
            }.toList()
            // Any non-zero int after the flag reads as true, which matches the 1 the writer
            // stores.
            val enrolled: Boolean? = if (source.readInt() == 0) null else source.readInt() != 0
            val resource = source.readString()
            val rewardType = source.readString()
            return ChildAccount(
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
                rewardType
            )
        }

        /**
         * Returns a null-filled array of the requested size, which Parcel uses when reading typed
         * arrays of this class.
         */
        override fun newArray(size: Int): Array<ChildAccount?> {
            return arrayOfNulls(size)
        }
    }
}
