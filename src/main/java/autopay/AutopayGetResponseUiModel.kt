/*
 * Carries the autopay details returned by a get call as a Parcelable: whether the user is
 * enrolled, the payment code, source and target accounts, and receipts. writeToParcel writes
 * enrolled, code, fromAccount, toAccount and notification in that order. The nested creator reads
 * them back in the same order, so the two must change together. Every field is preceded by a 0 or
 * 1 presence flag.
 */
package autopay

import android.os.Parcel
import android.os.Parcelable
import app.payment.Receipt
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import kotlinx.parcelize.parcelableCreator

data class AutopayGetResponseUiModel(
    val enrolled: Boolean?,
    val code: CreditPaymentType?,
    val fromAccount: AutopayFromAccountUiModel?,
    val toAccount: AutopayToAccountUiModel?,
    val notification: List<Receipt>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // enrolled uses two ints, so null gives 0, true gives 1, 1, and false gives 1, 0. This
            // first flag is the first thing createFromParcel reads.
            if (this@AutopayGetResponseUiModel.enrolled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (this@AutopayGetResponseUiModel.enrolled) 1 else 0)
            }
        }
        dest.apply {
            if (this@AutopayGetResponseUiModel.code == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The code is sent by name, and CreditPaymentType.valueOf throws when reading a
                // name that no enum constant has.
                writeString(this@AutopayGetResponseUiModel.code.name)
            }
        }
        // Accounts are written inline with a leading 1, or a lone 0 when null, and carry no class
        // name for the reader to use.
        this@AutopayGetResponseUiModel.fromAccount?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        this@AutopayGetResponseUiModel.toAccount?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.apply {
            // Receipts are written as flag 1, the count, then each one through writeParcelable.
            // With three receipts the stream is 1, 3 and three parcelables, and null is a single
            // 0.
            this@AutopayGetResponseUiModel.notification.let {
                if (it != null) {
                    dest.writeInt(1)
                    writeInt(it.size)
                    it.forEach { notification ->
                        writeParcelable(notification, flags)
                    }
                } else {
                    dest.writeInt(0)
                }
            }
        }
    }

    class AutopayGetResponseUiModelCreator : Parcelable.Creator<AutopayGetResponseUiModel> {
        override fun createFromParcel(parcel: Parcel) = AutopayGetResponseUiModel(
            enrolled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            code = if (parcel.readInt() == 0) null else CreditPaymentType.valueOf(
                parcel.readString()!!
            ),
            fromAccount = if (parcel.readInt() == 0) null else AutopayFromAccountUiModel.CREATOR.createFromParcel(
                parcel
            ),
            toAccount = if (parcel.readInt() == 0) null else parcelableCreator<AutopayToAccountUiModel>().createFromParcel(
                parcel
            ),
            notification = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                // The block runs once per index in ascending order, each time reading the next
                // receipt, with this class's loader used to resolve its class.
                parcel.readParcelable<Receipt>(AutopayGetResponseUiModel::class.java.classLoader)
            }
        )

        override fun newArray(size: Int): Array<AutopayGetResponseUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AutopayGetResponseUiModel> = AutopayGetResponseUiModelCreator()
    }
}
