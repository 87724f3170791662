/*
 * Carries the result of an autopay execute call between Android components as a Parcelable.
 * writeToParcel and the nested creator handle the fields in the same fixed order: code,
 * fromAccount, toAccount, then notification. A change on one side must be mirrored on the other.
 * Each nullable field is preceded by an int flag, 0 for null and 1 for present, which the reader
 * checks first.
 */
package autopay

import android.os.Parcel
import android.os.Parcelable
import app.payment.Receipt
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import kotlinx.parcelize.parcelableCreator

data class AutopayExecuteResponseUiModel(
    val code: CreditPaymentType?,
    val fromAccount: AutopayFromAccountUiModel?,
    val toAccount: AutopayToAccountUiModel?,
    val notification: List<Receipt>?
) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The enum is sent as its name string, and valueOf on the reading side throws if that
            // name no longer matches a CreditPaymentType constant.
            if (this@AutopayExecuteResponseUiModel.code == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(this@AutopayExecuteResponseUiModel.code.name)
            }
        }
        // The account is written inline with no class name, so the reader calls
        // AutopayFromAccountUiModel's creator directly instead of readParcelable.
        this@AutopayExecuteResponseUiModel.fromAccount?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        this@AutopayExecuteResponseUiModel.toAccount?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.apply {
            // A list is written as a flag, then its size, then each receipt. Two receipts give 1,
            // 2, receipt, receipt, an empty list gives 1, 0, and null gives 0.
            this@AutopayExecuteResponseUiModel.notification.let {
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

    class AutopayExecuteResponseUiModelCreator : Parcelable.Creator<AutopayExecuteResponseUiModel> {
        override fun createFromParcel(parcel: Parcel) = AutopayExecuteResponseUiModel(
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
                // MutableList runs this block once per slot in order, so each call takes the next
                // receipt from the parcel.
                parcel.readParcelable<Receipt>(AutopayExecuteResponseUiModel::class.java.classLoader)
            }
        )

        override fun newArray(size: Int): Array<AutopayExecuteResponseUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AutopayExecuteResponseUiModel> = AutopayExecuteResponseUiModelCreator()
    }
}
