/*
 * Holds the details of an e-mail money transfer, from the source account and recipient to the
 * amount, date, security question and message, and copies them through a Parcel by hand. It is a
 * plain class rather than a data class, so two instances are equal only if they are the same
 * object. torviDexDetails and contactMethod can be reassigned after creation. writeToParcel and
 * the creator must keep the same field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import app.payment.Amount
import app.transactions2.TorviDexDetails

import java.util.Date

@StabilityInferred(parameters = 0)
class EmtTransferData(
    val referenceNumber: String,
    val fromAccountName: String,
    val fromAccountLastFourDigits: String,
    val fromAccountBalance: Amount,
    val fromAccountKey: String,
    val recipientName: String,
    val recipientEmail: String?,
    val recipientPhoneNumber: String?,
    var torviDexDetails: TorviDexDetails?,
    val emtTransferAmount: Amount,
    val emtTransferDate: Date,
    val securityQuestion: String?,
    val securityAnswer: String?,
    val message: String?,
    val currencyValue:Double?,
    var contactMethod: String?,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(referenceNumber)
        out.writeString(fromAccountName)
        out.writeString(fromAccountLastFourDigits)
        out.writeParcelable(fromAccountBalance, flags)
        out.writeString(fromAccountKey)
        out.writeString(recipientName)
        out.writeString(recipientEmail)
        out.writeString(recipientPhoneNumber)
        out.writeParcelable(torviDexDetails, flags)
        out.writeParcelable(emtTransferAmount, flags)
        // The date goes through Java serialization, and the reader casts the result straight to a
        // non-null Date.
        out.writeSerializable(emtTransferDate)
        out.writeString(securityQuestion)
        out.writeString(securityAnswer)
        out.writeString(message)
        // The nullable Double is preceded by a marker: null writes only 0, otherwise 1 and then
        // the value, so 12.5 writes 1 followed by 12.5.
        if (currencyValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(currencyValue)
        }
        out.writeString(contactMethod)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmtTransferData> = EmtTransferDataCreator()
    }

    class EmtTransferDataCreator : Parcelable.Creator<EmtTransferData> {
        /**
         * Fields declared non-null are read with !!, so a parcel holding null for any of them
         * makes creation throw a NullPointerException instead of building a partial object.
         */
        override fun createFromParcel(inParcel: Parcel) = EmtTransferData(
            referenceNumber = inParcel.readString()!!,
            fromAccountName = inParcel.readString()!!,
            fromAccountLastFourDigits = inParcel.readString()!!,
            fromAccountBalance = inParcel.readParcelable<Amount>(EmtTransferData::class.java.classLoader)!!,
            fromAccountKey= inParcel.readString()!!,
            recipientName = inParcel.readString()!!,
            recipientEmail = inParcel.readString(),
            recipientPhoneNumber = inParcel.readString(),
            torviDexDetails = inParcel.readParcelable(EmtTransferData::class.java.classLoader),
            emtTransferAmount = inParcel.readParcelable<Amount>(EmtTransferData::class.java.classLoader)!!,
            emtTransferDate = inParcel.readSerializable() as Date,
            securityQuestion = inParcel.readString(),
            securityAnswer = inParcel.readString(),
            message = inParcel.readString(),
            currencyValue = if (inParcel.readInt() == 0) null else inParcel.readDouble(),
            contactMethod=inParcel.readString()
        )

        override fun newArray(size: Int): Array<EmtTransferData?> = arrayOfNulls(size)
    }
}
