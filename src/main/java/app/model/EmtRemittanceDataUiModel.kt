/*
 * Carries the remittance details for a transaction and copies them through a Parcel by hand.
 * writeToParcel and the nested creator must walk the fields in the same order. Each nullable
 * Boolean or list is written behind a leading Int marker, which the reader checks before reading
 * anything more. Amount, DetailSection, StatusCode and Merchant values go through writeParcelable
 * and are read back with this class's class loader.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import app.history.Merchant
import app.history.StatusCode
import app.history.Transaction
import app.payment.Amount
import app.transactions2.DetailSection

import java.util.Date

@StabilityInferred(parameters = 0)
data class EmtRemittanceDataUiModel(
    val dateReceived: Date?,
    val remittanceType: Transaction.RemittanceType,
    val isCreditTransaction: Boolean?,
    val descriptionLines: List<CharSequence>?,
    val amount: Amount?,
    val referenceNumber: String?,
    val accountDisplayType: String?,
    val accountDisplayName: String?,
    val accountShortAccNumber: String?,
    val message: String?,
    val senderName: String?,
    val senderData: DetailSection?,
    val documentsData: List<DetailSection>?,
    val downloadData: List<DetailSection>?,
    val category: StatusCode?,
    val notes: String?,
    val isNotesVisible: Boolean,
    private val cleanDescriptionFromResponse: String?,
    val merchant: Merchant?
) : Parcelable {

    /**
     * Exposes the stored description with null turned into an empty string. The raw value stays
     * private, and it is the raw value that gets parcelled.
     */
    val cleanDescription: String
        get() = cleanDescriptionFromResponse.orEmpty()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(dateReceived)
        // The enum is written by its constant name, and the reader rebuilds it with valueOf, which
        // throws if the name matches no constant.
        out.writeString(remittanceType.name)
        // A nullable Boolean needs two slots: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0. The reader takes the second Int only after seeing 1.
        if (isCreditTransaction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCreditTransaction) 1 else 0)
        }
        // Lists are written as a presence marker, then the size, then each element. A null list
        // gives 0 alone, while an empty list gives 1 then 0, so the two stay distinct after the
        // round trip.
        if (descriptionLines == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(descriptionLines.size)
            // TextUtils.writeToParcel is paired with TextUtils.CHAR_SEQUENCE_CREATOR on the read
            // side, so each line comes back as a CharSequence rather than a plain String.
            descriptionLines.forEach { line ->
                TextUtils.writeToParcel(line, out, flags)
            }
        }
        out.writeParcelable(amount, flags)
        out.writeString(referenceNumber)
        out.writeString(accountDisplayType)
        out.writeString(accountDisplayName)
        out.writeString(accountShortAccNumber)
        out.writeString(message)
        out.writeString(senderName)
        out.writeParcelable(senderData, flags)
        if (documentsData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(documentsData.size)
            documentsData.forEach { section ->
                out.writeParcelable(section, flags)
            }
        }
        if (downloadData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(downloadData.size)
            downloadData.forEach { section ->
                out.writeParcelable(section, flags)
            }
        }
        out.writeParcelable(category, flags)
        out.writeString(notes)
        // Written as 1 or 0; the reader treats any non-zero value as true.
        out.writeInt(if(isNotesVisible) 1 else 0)
        out.writeString(cleanDescriptionFromResponse)
        out.writeParcelable(merchant, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmtRemittanceDataUiModel> = EmtRemittanceDataUiModelCreator()
    }

    class EmtRemittanceDataUiModelCreator : Parcelable.Creator<EmtRemittanceDataUiModel> {
        override fun createFromParcel(inParcel: Parcel) = EmtRemittanceDataUiModel(
            dateReceived = inParcel.readSerializable() as Date?,
            remittanceType = Transaction.RemittanceType.valueOf(inParcel.readString()!!),
            isCreditTransaction = if (inParcel.readInt() == 0) {
                null
            } else {
                inParcel.readInt() != 0
            },
            descriptionLines = if (inParcel.readInt() == 0) {
                null
            } else {
                (0 until inParcel.readInt()).map { TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(inParcel) }
            },
            amount = inParcel.readParcelable<Amount>(EmtRemittanceDataUiModel::class.java.classLoader,),
            referenceNumber = inParcel.readString(),
            accountDisplayType = inParcel.readString(),
            accountDisplayName = inParcel.readString(),
            accountShortAccNumber = inParcel.readString(),
            message = inParcel.readString(),
            senderName = inParcel.readString(),
            senderData = inParcel.readParcelable(EmtRemittanceDataUiModel::class.java.classLoader,),
            documentsData = if (inParcel.readInt() == 0) {
                null
            } else {
                (0 until inParcel.readInt()).map { inParcel.readParcelable<DetailSection>(EmtRemittanceDataUiModel::class.java.classLoader) }
            },
            downloadData = if (inParcel.readInt() == 0) {
                null
            } else {
                (0 until inParcel.readInt()).map { inParcel.readParcelable<DetailSection>(EmtRemittanceDataUiModel::class.java.classLoader) }
            },
            category = inParcel.readParcelable<StatusCode>(EmtRemittanceDataUiModel::class.java.classLoader,),
            notes = inParcel.readString(),
            isNotesVisible = inParcel.readInt() != 0,
            cleanDescriptionFromResponse = inParcel.readString(),
            merchant = inParcel.readParcelable<Merchant>(EmtRemittanceDataUiModel::class.java.classLoader,),
        )

        override fun newArray(size: Int): Array<EmtRemittanceDataUiModel?> = arrayOfNulls(size)
    }
}
