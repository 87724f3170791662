/*
 * Makes the transfer receipt fields Parcelable so they can travel between Android components.
 * writeToParcel and createFromParcel must use the same field order, because a Parcel holds no
 * field names. Nested nullable models are written after an int flag, 0 for absent and 1 for
 * present, and are read back through their CREATOR. The three recipient details use
 * writeParcelable and readParcelable, which handle null themselves. totalAmountUiModel is private
 * but is still written and restored.
 */
package transfer.receipt

import android.os.Parcel
import android.os.Parcelable
import app.payments.model.MoneyAmount
import app.remit.RecipientDetails
import ui.model.AccountUiModel
import ui.model.ContactUiModel
import ui.model.ExchangeRateUiModel

class TransferReceipt(
    val referenceNumber: String?,
    val account: AccountUiModel?,
    val purpose: String?,
    val date: String?,
    val fee: MoneyAmount?,
    private val totalAmountUiModel: MoneyAmount?,
    val fxRateUiModel: ExchangeRateUiModel?,
    var contact: ContactUiModel?,
    var recipientBankName: RecipientDetails?,
    var recipientBankCode: RecipientDetails?,
    var recipientAccountNumber: RecipientDetails?,
) : Parcelable {
    /**
     * A return of 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        // Nullable values are preceded by 0 when absent and 1 when present
        if (account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No class name is written here, so the reader must know the type and read it through
            // AccountUiModel.CREATOR.
            account.writeToParcel(parcel, flags)
        }
        parcel.writeString(purpose)
        parcel.writeString(date)
        if (fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fee.writeToParcel(parcel, flags)
        }
        if (totalAmountUiModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalAmountUiModel.writeToParcel(parcel, flags)
        }
        if (fxRateUiModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fxRateUiModel.writeToParcel(parcel, flags)
        }
        // contact is a var, so it is copied to a local first; Kotlin cannot smart-cast a mutable
        // property after a null check.
        val currentContact = contact
        if (currentContact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentContact.writeToParcel(parcel, flags)
        }

        // writeParcelable records the class name and writes a null marker by itself, so these
        // fields need no presence flag.
        parcel.writeParcelable(recipientBankName, flags)
        parcel.writeParcelable(recipientBankCode, flags)
        parcel.writeParcelable(recipientAccountNumber, flags)
    }

    class TransferReceiptCreator : Parcelable.Creator<TransferReceipt> {
        override fun createFromParcel(parcel: Parcel): TransferReceipt {
            // Arguments are read in exactly the write order. If one side changes without the
            // other, every later read is misaligned. The contact check uses != 0 with swapped
            // branches, which means the same thing. readParcelable resolves the recipient classes
            // through this class's loader.
            return TransferReceipt(
                parcel.readString(),
                if (parcel.readInt() == 0) null else AccountUiModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MoneyAmount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MoneyAmount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ExchangeRateUiModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ContactUiModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable(TransferReceipt::class.java.classLoader),
                parcel.readParcelable(TransferReceipt::class.java.classLoader),
                parcel.readParcelable(TransferReceipt::class.java.classLoader),
            )
        }

        /**
         * The array starts filled with nulls, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<TransferReceipt?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferReceipt> = TransferReceiptCreator()
    }
}
