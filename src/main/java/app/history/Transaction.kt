/*
 * Models one history transaction read from a JSON response through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. Several raw text fields stay private and are
 * reached only through getters that turn null into an empty string or empty list, while the debit,
 * credit and selectable flags are derived from raw values. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order and with the same
 * presence-flag layout, because a Parcel carries no field names and each read consumes the next
 * value written.
 */
package app.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.payment.Amount
import java.util.Date

/**
 * Every constructor parameter is nullable, so a JSON object that lacks any key still builds; the
 * private ones hold raw response values that callers reach only through the derived properties
 * below.
 */
data class Transaction(@SerializedName("key") private val keyFromResponse: String?,
                       @SerializedName("transaction_type") val transactionType: String?,
                       @SerializedName("date") val date: Date?,
                       @SerializedName("description") private val descriptionFromResponse: String?,
                       @SerializedName("description_lines") private val descriptionLinesFromResponse: List<String>?,
                       @SerializedName("clean_description") private val cleanDescriptionFromResponse: String?,
                       @SerializedName("amount") val amount: Amount?,
                       @SerializedName("transaction_category") private val transactionCategoryFromResponse: String?,
                       @SerializedName("posted_date") val postedDate: Date?,
                       @SerializedName("merchant") val merchant: Merchant?,
                       @SerializedName("merchant_name") private val merchantNameFromResponse: String?,
                       @SerializedName("associated_card_number") private val associatedCardNumberFromResponse: String?,
                       @SerializedName("transaction_code") val transactionCode: String?,
                       @SerializedName("transaction_reason_code") val transactionReasonCode: String?,
                       @SerializedName("transaction_type_description") val transactionTypeDescription: String?,
                       @SerializedName("from_account") val fromAccount: String?,
                       @SerializedName("to_account") val toAccount: String?,
                       @SerializedName("recurring_payment_indicator") val recurringPaymentIndicator: String?,
                       @SerializedName("original_transaction_amount") val originalTransactionAmount: Amount?,
                       @SerializedName("rewards_category") private val rewardsCategory: String?,
                       @SerializedName("category") val category: StatusCode?,
                       @SerializedName("remittance_type") val remittanceType: RemittanceType?,
                       @SerializedName("reference_number") val referenceNumber: String?,
                       @SerializedName("cheque_image") val chequeImage: ChequeImage?,
                       @SerializedName("offer_expiry_date") val offerExpiryDate: Date?,
                       @SerializedName("selectable") private val selectable: Boolean?,
                       @SerializedName("current_month_transaction") val currentMonthTransaction: Boolean?,
                       @SerializedName("notes") val notes: String?,
                       @SerializedName("rewards_description") val rewardsDescription: String?) : Parcelable, TypedItem {
    // Returns the constant 1 for every transaction through TypedItem, whatever its field values
    // are.
    override fun getType() = 1

    // Written to and read from the parcel by constant name, so renaming or removing a constant
    // breaks reading any parcel that still holds the old name.
    enum class RemittanceType {
        ANR,
        EMT
    }

    // Missing text values from the response are exposed as empty strings.
    val key: String
        get() = keyFromResponse ?: ""
    val description: String
        get() = descriptionFromResponse ?: ""
    // A null list becomes an empty list, so callers can iterate it without a null check.
    val descriptionLines: List<String>
        get() = descriptionLinesFromResponse ?: emptyList()
    val cleanDescription: String
        get() = cleanDescriptionFromResponse ?: ""
    val transactionCategory: String
        get() = transactionCategoryFromResponse ?: ""
    val merchantName: String
        get() = merchantNameFromResponse ?: ""
    val associatedCardNumber: String
        get() = associatedCardNumberFromResponse ?: ""

    // Case-sensitive exact match: a transactionType of "debit" or null gives false here and in
    // isCredit, and any value other than the two upper-case words makes a transaction neither
    // debit nor credit.
    val isDebit: Boolean
        get() = "DEBIT" == transactionType
    val isCredit: Boolean
        get() = "CREDIT" == transactionType
    // A missing selectable value counts as not selectable.
    val isSelectable: Boolean
        get() = selectable ?: false

    // Returns 0 because no field is written as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every constructor property, including the private raw ones, so the rebuilt copy keeps
    // nulls distinct from the empty-string defaults the getters return.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable objects are preceded by a presence flag (0 = null).
        out.writeString(keyFromResponse)
        out.writeString(transactionType)
        // Dates go through writeSerializable, which handles null itself, so they need no presence
        // flag; the read side casts readSerializable back to Date?.
        out.writeSerializable(date)
        out.writeString(descriptionFromResponse)
        // Paired with createStringArrayList in CREATOR, which gives back null when a null list was
        // written.
        out.writeStringList(descriptionLinesFromResponse)
        out.writeString(cleanDescriptionFromResponse)
        // Amount writes its own fields at this point, and Amount.CREATOR reads them back from the
        // same position.
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            amount.writeToParcel(out, flags)
        }
        out.writeString(transactionCategoryFromResponse)
        out.writeSerializable(postedDate)
        if (merchant == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            merchant.writeToParcel(out, flags)
        }
        out.writeString(merchantNameFromResponse)
        out.writeString(associatedCardNumberFromResponse)
        out.writeString(transactionCode)
        out.writeString(transactionReasonCode)
        out.writeString(transactionTypeDescription)
        out.writeString(fromAccount)
        out.writeString(toAccount)
        out.writeString(recurringPaymentIndicator)
        if (originalTransactionAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            originalTransactionAmount.writeToParcel(out, flags)
        }
        out.writeString(rewardsCategory)
        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            category.writeToParcel(out, flags)
        }
        // Only the enum's name string follows the flag; reading it back uses
        // RemittanceType.valueOf, which throws IllegalArgumentException for a name that is not one
        // of the constants.
        if (remittanceType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(remittanceType.name)
        }
        out.writeString(referenceNumber)
        if (chequeImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            chequeImage.writeToParcel(out, flags)
        }
        out.writeSerializable(offerExpiryDate)
        // A Boolean? takes the presence flag and then 1 for true or 0 for false; for example,
        // false writes 1 then 0 and reads back as 0 != 0, which is false, while null writes only
        // the single 0.
        if (selectable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (selectable) 1 else 0)
        }
        if (currentMonthTransaction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (currentMonthTransaction) 1 else 0)
        }
        // notes and rewardsDescription close the layout; any field added to the class must be
        // written and read at the same place in both methods.
        out.writeString(notes)
        out.writeString(rewardsDescription)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by that name to rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = object : Parcelable.Creator<Transaction> {
            override fun createFromParcel(parcel: Parcel): Transaction {
                // Named arguments are evaluated in the order they are written, so this list must
                // follow writeToParcel's order exactly; each readInt().let reads the presence flag
                // and reads the nested value only when the flag is non-zero, so any non-zero flag
                // counts as present.
                return Transaction(
                        keyFromResponse = parcel.readString(),
                        transactionType = parcel.readString(),
                        date = parcel.readSerializable() as Date?,
                        descriptionFromResponse = parcel.readString(),
                        descriptionLinesFromResponse = parcel.createStringArrayList(),
                        cleanDescriptionFromResponse = parcel.readString(),
                        amount = parcel.readInt().let { if (it == 0) null else Amount.CREATOR.createFromParcel(parcel) },
                        transactionCategoryFromResponse = parcel.readString(),
                        postedDate = parcel.readSerializable() as Date?,
                        merchant = parcel.readInt().let { if (it == 0) null else Merchant.CREATOR.createFromParcel(parcel) },
                        merchantNameFromResponse = parcel.readString(),
                        associatedCardNumberFromResponse = parcel.readString(),
                        transactionCode = parcel.readString(),
                        transactionReasonCode = parcel.readString(),
                        transactionTypeDescription = parcel.readString(),
                        fromAccount = parcel.readString(),
                        toAccount = parcel.readString(),
                        recurringPaymentIndicator = parcel.readString(),
                        originalTransactionAmount = parcel.readInt().let { if (it == 0) null else Amount.CREATOR.createFromParcel(parcel) },
                        rewardsCategory = parcel.readString(),
                        category = parcel.readInt().let { if (it == 0) null else StatusCode.CREATOR.createFromParcel(parcel) },
                        remittanceType = parcel.readInt().let { if (it == 0) null else RemittanceType.valueOf(parcel.readString()!!) },
                        referenceNumber = parcel.readString(),
                        chequeImage = parcel.readInt().let { if (it == 0) null else ChequeImage.CREATOR.createFromParcel(parcel) },
                        offerExpiryDate = parcel.readSerializable() as Date?,
                        selectable = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                        currentMonthTransaction = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                        notes = parcel.readString(),
                        rewardsDescription = parcel.readString()
                )
            }

            // Gives an array of the requested size with every slot null, as Parcelable.Creator
            // expects for typed arrays.
            override fun newArray(size: Int): Array<Transaction?> {
                return arrayOfNulls<Transaction>(size)
            }
        }
    }
}
