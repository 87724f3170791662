/*
 * UI model for pre-authorized debit details, made Parcelable by hand. writeToParcel writes seven
 * nullable strings and then a nested Amount parcelable. PadDetailsCreator reads them back in the
 * same order to rebuild the model. The CREATOR field exposes that creator where the Android
 * framework looks for it.
 */
package pad

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount

data class PadDetailsUiModel(
    val accountKey: String?,
    val transactionKey: String?,
    val padName: String?,
    val padFromDisplayType: String?,
    val padFromDisplayName:String?,
    val padFromAccountShortNumber:String?,
    val padLastPaymentDate:String?,
    val padLastPaymentAmount:Amount?
    ) : Parcelable {
    /**
     * Returns 0 because the model holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Write order must match the read order in createFromParcel exactly; swapping two writeString
     * calls would silently swap those fields on restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountKey)
        out.writeString(transactionKey)
        out.writeString(padName)
        out.writeString(padFromDisplayType)
        out.writeString(padFromDisplayName)
        out.writeString(padFromAccountShortNumber)
        out.writeString(padLastPaymentDate)
        // The amount goes in as a nested parcelable, written last, and the creator reads it with
        // this class's class loader.
        out.writeParcelable(padLastPaymentAmount, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PadDetailsUiModel> = PadDetailsCreator()
    }


    class PadDetailsCreator : Parcelable.Creator<PadDetailsUiModel> {
        override fun createFromParcel(parcel: Parcel): PadDetailsUiModel {
            return PadDetailsUiModel(
                accountKey = parcel.readString(),
                transactionKey = parcel.readString(),
                padName = parcel.readString(),
                padFromDisplayType = parcel.readString(),
                padFromDisplayName = parcel.readString(),
                padFromAccountShortNumber = parcel.readString(),
                padLastPaymentDate = parcel.readString(),
                padLastPaymentAmount = parcel.readParcelable(PadDetailsUiModel::class.java.classLoader)
            )
        }

        /**
         * The array slots are left null for the framework to fill.
         */
        override fun newArray(size: Int): Array<PadDetailsUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
