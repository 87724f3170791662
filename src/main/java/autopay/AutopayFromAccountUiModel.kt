/*
 * Describes one source account for autopay and implements Account, so it can be used wherever an
 * Account is expected. It flattens itself into a Parcel by hand. writeToParcel emits the ten
 * fields in declaration order, and AutopayFromAccountUiModelCreator reads them back in exactly
 * that order, so reordering either side shifts every later value. The other autopay ui models also
 * embed these fields inline through this writer and CREATOR.
 */
package autopay

import android.os.Parcel
import android.os.Parcelable
import app.alsanex.Account
import app.payment.Amount

data class AutopayFromAccountUiModel(
    override val displayName: String?,
    override val shortAccountNumber: String?,
    override val key: String?,
    override val balance: Amount?,
    val autopaySetup: Boolean?,
    val instituationNumber: String?,
    val transitNumber: String?,
    val ofi: Boolean?,
    override val displayType: String?,
    override val accountNumberOfi: String?
) : Parcelable, Account {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(this@AutopayFromAccountUiModel.displayName)
            writeString(this@AutopayFromAccountUiModel.shortAccountNumber)
            writeString(this@AutopayFromAccountUiModel.key)
            // writeParcelable records the class name along with the value, so a null balance is
            // allowed, and the reader restores it with this class's class loader.
            writeParcelable(this@AutopayFromAccountUiModel.balance, flags)
            // A nullable Boolean takes two ints: null is written as 0, true as 1, 1, and false as
            // 1, 0. The reader reads the second int only when the first is non-zero.
            if (this@AutopayFromAccountUiModel.autopaySetup == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (this@AutopayFromAccountUiModel.autopaySetup) 1 else 0)
            }
            // Strings need no presence flag because writeString and readString already carry null.
            writeString(this@AutopayFromAccountUiModel.instituationNumber)
            writeString(this@AutopayFromAccountUiModel.transitNumber)
            if (this@AutopayFromAccountUiModel.ofi == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (this@AutopayFromAccountUiModel.ofi) 1 else 0)
            }
            writeString(this@AutopayFromAccountUiModel.displayType)
            writeString(this@AutopayFromAccountUiModel.accountNumberOfi)
        }
    }

    class AutopayFromAccountUiModelCreator : Parcelable.Creator<AutopayFromAccountUiModel> {
        /**
         * Named arguments are evaluated top to bottom, so each read consumes the parcel in the
         * order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel) =
            AutopayFromAccountUiModel(
                displayName = parcel.readString(),
                shortAccountNumber = parcel.readString(),
                key = parcel.readString(),
                balance = parcel.readParcelable(AutopayFromAccountUiModel::class.java.classLoader),
                autopaySetup = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                instituationNumber = parcel.readString(),
                transitNumber = parcel.readString(),
                ofi = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                displayType = parcel.readString(),
                accountNumberOfi = parcel.readString()
            )

        override fun newArray(size: Int): Array<AutopayFromAccountUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AutopayFromAccountUiModel> = AutopayFromAccountUiModelCreator()
    }
}
