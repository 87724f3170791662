/*
 * Carries the data for a transfer review screen and flattens it into an Android Parcel so it can
 * be passed between components. writeToParcel writes the fields in a fixed order, and the nested
 * creator reads them back in exactly that order, so the two must always change together. Six
 * nested models are written inline, each behind a 0/1 presence flag. The three RecipientDetails
 * values go through writeParcelable instead, which also records their class name.
 */
package transfer2

import android.os.Parcel
import android.os.Parcelable
import app.payments.model.MoneyAmount
import app.remit.RecipientDetails
import ui.model.AccountUiModel
import ui.model.ContactUiModel
import ui.model.ExchangeRateUiModel
import ui.model.PurposeUiModel

data class ImmTransferReviewUiModel(
    val key: String?,
    val nonce: String?,
    val selectedPurpose: PurposeUiModel?,
    val selectedContact: ContactUiModel?,
    val selectedAccount: AccountUiModel?,
    val fees: MoneyAmount?,
    val exchangeRate: ExchangeRateUiModel?,
    val totalAmount: MoneyAmount?,
    val recipientBank: RecipientDetails?,
    val recipientBankTransactionCode: RecipientDetails?,
    val receiverBankAccountNumber: RecipientDetails?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(nonce)
        // A 0 flag by itself marks null. A 1 is followed by the model's own fields, which that
        // type's CREATOR reads back.
        if (selectedPurpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedPurpose.writeToParcel(parcel, flags)
        }
        if (selectedContact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedContact.writeToParcel(parcel, flags)
        }
        if (selectedAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedAccount.writeToParcel(parcel, flags)
        }
        if (fees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fees.writeToParcel(parcel, flags)
        }
        if (exchangeRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exchangeRate.writeToParcel(parcel, flags)
        }
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalAmount.writeToParcel(parcel, flags)
        }
        // writeParcelable handles null itself, so no flag is written here. readParcelable then
        // needs a class loader to find the stored class.
        parcel.writeParcelable(recipientBank, flags)
        parcel.writeParcelable(recipientBankTransactionCode, flags)
        parcel.writeParcelable(receiverBankAccountNumber, flags)
    }

    /**
     * Returns 0 to report that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = TransferReviewUiModelCreator()
    }

    class TransferReviewUiModelCreator : Parcelable.Creator<ImmTransferReviewUiModel> {
        /**
         * Each readInt consumes the presence flag written before its model. Kotlin evaluates named
         * arguments in the order they are written here, and that order matches writeToParcel.
         * Reordering either side would misalign every field that follows.
         */
        override fun createFromParcel(parcel: Parcel): ImmTransferReviewUiModel {
            return ImmTransferReviewUiModel(
                key = parcel.readString(),
                nonce = parcel.readString(),
                selectedPurpose = if (parcel.readInt() == 0) null else PurposeUiModel.CREATOR.createFromParcel(parcel),
                selectedContact = if (parcel.readInt() == 0) null else ContactUiModel.CREATOR.createFromParcel(parcel),
                selectedAccount = if (parcel.readInt() == 0) null else AccountUiModel.CREATOR.createFromParcel(parcel),
                fees = if (parcel.readInt() == 0) null else MoneyAmount.CREATOR.createFromParcel(parcel),
                exchangeRate = if (parcel.readInt() == 0) null else ExchangeRateUiModel.CREATOR.createFromParcel(parcel),
                totalAmount = if (parcel.readInt() == 0) null else MoneyAmount.CREATOR.createFromParcel(parcel),
                recipientBank = parcel.readParcelable(ImmTransferReviewUiModel::class.java.classLoader),
                recipientBankTransactionCode = parcel.readParcelable(ImmTransferReviewUiModel::class.java.classLoader),
                receiverBankAccountNumber = parcel.readParcelable(ImmTransferReviewUiModel::class.java.classLoader),
            )
        }

        /**
         * Supplies the empty array used when reading Parcelable arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ImmTransferReviewUiModel?> {
            return arrayOfNulls(size)
        }

    }

}
