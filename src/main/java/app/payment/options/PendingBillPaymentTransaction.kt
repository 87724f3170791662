/*
 * Represents a scheduled bill payment that has not yet been processed, parsed from JSON by Gson
 * and parcelable so it can pass between Android components. Its properties are mutable vars, so it
 * can be changed after parsing. writeToParcel and the creator keep one field order, with presence
 * flags before amount and fromAccount, and Payee is stored through writeParcelable.
 */
package app.payment.options

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import com.google.gson.annotations.SerializedName
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee

data class PendingBillPaymentTransaction(
    @SerializedName("transaction_key")
    var transactionKey: String?,
    @SerializedName("reference_number")
    var referenceNumber: String?,
    @SerializedName("amount")
    var amount: Amount?,
    @SerializedName("reversible")
    var isReversible: Boolean,
    @SerializedName("number_of_payments")
    var numberOfPayments: Int,
    @SerializedName("frequency")
    var frequency: String?,
    @SerializedName("processing_date")
    var processingDate: String?,
    @SerializedName("start_date")
    var startDate: String?,
    @SerializedName("from_account")
    var fromAccount: BillPaymentAccount?,
    @SerializedName("payee")
    var payee: Payee?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(transactionKey)
            writeString(referenceNumber)
            if (amount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because amount is a mutable property, and Kotlin will not
                // smart-cast it after the null check.
                amount!!.writeToParcel(parcel, flags)
            }
            // Booleans are stored as 1 or 0 and read back as readInt() != 0.
            writeInt(if (isReversible) 1 else 0)
            // numberOfPayments is non-null, so it is written with no flag.
            writeInt(numberOfPayments)

            writeString(frequency)
            writeString(processingDate)
            writeString(startDate)

            if (fromAccount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                fromAccount!!.writeToParcel(parcel, flags)
            }
            // writeParcelable records the class name along with the contents and handles a null
            // payee itself, so no flag is written here.
            writeParcelable(payee, flags)

        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PendingBillPaymentTransaction> =
            PendingBillPaymentTransactionCreator()
    }

    class PendingBillPaymentTransactionCreator : Parcelable.Creator<PendingBillPaymentTransaction> {
        override fun createFromParcel(parcel: Parcel) : PendingBillPaymentTransaction {
            with(parcel) {
                return PendingBillPaymentTransaction(
                    readString(),
                    readString(),
                    if (readInt() == 0) {
                        null
                    } else {
                        Amount.CREATOR.createFromParcel(this)
                    },
                    readInt() != 0,
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) {
                        null
                    } else {
                        BillPaymentAccount.CREATOR.createFromParcel(this)
                    },
                    readParcelable(PendingBillPaymentTransaction::class.java.classLoader)
                )
            }
        }

        override fun newArray(size: Int): Array<PendingBillPaymentTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
