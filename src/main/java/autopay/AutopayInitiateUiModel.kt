/*
 * Carries the data for starting autopay setup as a Parcelable: a key, the selectable source
 * accounts, one target account and receipts. writeToParcel writes key, fromAccounts, toAccount and
 * notification in that order, and the nested creator reads them back in the same order. Source
 * accounts are nested inline by calling their own writeToParcel, so they depend on that class's
 * field layout.
 */
package autopay

import android.os.Parcel
import android.os.Parcelable
import app.payment.Receipt
import kotlinx.parcelize.parcelableCreator

data class AutopayInitiateUiModel(
    val key: String?,
    val fromAccounts: List<AutopayFromAccountUiModel>?,
    val toAccount: AutopayToAccountUiModel?,
    val notification: List<Receipt>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The key has no presence flag because writeString carries null itself.
            writeString(this@AutopayInitiateUiModel.key)
        }
        dest.apply {
            // The list is written as a flag, the size, then each account's fields back to back
            // with no separator. Reading two accounts therefore relies on each one consuming
            // exactly its own ten fields.
            this@AutopayInitiateUiModel.fromAccounts.let {
                if (it != null) {
                    dest.writeInt(1)
                    writeInt(it.size)
                    it.forEach { fromAccountsItem ->
                        fromAccountsItem.writeToParcel(dest, flags)
                    }
                } else {
                    dest.writeInt(0)
                }
            }
        }
        // A present account gets 1 followed by its fields, and null gets a single 0.
        this@AutopayInitiateUiModel.toAccount?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.apply {
            // Receipts follow as a flag, the count, then writeParcelable for each one, and each
            // entry carries its class name.
            this@AutopayInitiateUiModel.notification.let {
                if (it != null) {
                    dest.writeInt(1)
                    writeInt(it.size)
                    it.forEach { notificationItem ->
                        writeParcelable(notificationItem, flags)
                    }
                } else {
                    dest.writeInt(0)
                }
            }
        }
    }

    class AutopayInitiateUiModelCreator : Parcelable.Creator<AutopayInitiateUiModel> {
        override fun createFromParcel(parcel: Parcel) = AutopayInitiateUiModel(
            key = parcel.readString(),
            fromAccounts = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                // Each slot calls the account creator, which reads one whole account before the
                // next slot starts.
                AutopayFromAccountUiModel.CREATOR.createFromParcel(parcel)
            },
            toAccount = if (parcel.readInt() == 0) null else parcelableCreator<AutopayToAccountUiModel>().createFromParcel(
                parcel
            ),
            notification = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                parcel.readParcelable<Receipt>(AutopayInitiateUiModel::class.java.classLoader)
            }
        )

        override fun newArray(size: Int): Array<AutopayInitiateUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AutopayInitiateUiModel> = AutopayInitiateUiModelCreator()
    }
}
