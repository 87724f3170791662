/*
 * Carries the result of an executed payment, parsed by Gson from a "data" object, and lets it
 * cross Android Parcels. The outer class only forwards getters to the nested Data, whose
 * writeToParcel and creator define the byte layout. A parcel holds an outer presence flag, then
 * Data's strings and flag-prefixed nested objects, each written and read by that object's own
 * writeToParcel or creator. Writer and reader must list fields in the same order, since a Parcel
 * carries no field names.
 */
package gardavo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.payment.Amount
import app.payment.DecimalAmount
import kotlinx.parcelize.parcelableCreator

data class TorbeTiaExecutePaymentResponse(
    @SerializedName("data")
    private val data: Data?
) : Parcelable {

    /**
     * These getters return null when the whole data object is missing as well as when its own
     * field is null.
     */
    val fromAccount: TorbeTiaAccount?
        get() = data?.fromAccount

    val contact: TorbeTiaContact?
        get() = data?.contact

    val youSendAmount: Amount?
        get() = data?.youSendAmount

    val receiveAmount: DecimalAmount?
        get() = data?.receiveAmount

    val transactionFee: Amount?
        get() = data?.transactionFee

    val totalSendAmount: Amount?
        get() = data?.totalSendAmount

    val promotion: TorbeTiaPromotion?
        get() = data?.promotion

    val exchangeRate: TorbeTiaExchangeRate?
        get() = data?.exchangeRate

    val referenceNumber: String?
        get() = data?.referenceNumber

    val mtcn: String?
        get() = data?.mtcn

    val effectiveDate: String?
        get() = data?.effectiveDate

    override fun describeContents(): Int = 0

    /**
     * Writes 1 followed by Data's fields, or a lone 0 when data is null; createFromParcel reads
     * this flag first to decide.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (data == null) out.writeInt(0) else {
            out.writeInt(1)
            data?.writeToParcel(out, flags)
        }
    }

    /**
     * newArray only sizes an array of nulls for the framework to fill.
     */
    class ExecutePaymentResponseCreator : Parcelable.Creator<TorbeTiaExecutePaymentResponse> {

        override fun createFromParcel(parcel: Parcel): TorbeTiaExecutePaymentResponse {
            // A 0 flag means nothing else was written for this response, so no further reads
            // happen.
            val data = if (parcel.readInt() == 0) null else {
                Data.CREATOR.createFromParcel(parcel)
            }

            return TorbeTiaExecutePaymentResponse(data = data)
        }

        override fun newArray(size: Int): Array<TorbeTiaExecutePaymentResponse?> = arrayOfNulls(size = size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorbeTiaExecutePaymentResponse> = ExecutePaymentResponseCreator()
    }

    /**
     * Constructor order doubles as Parcel order: writeToParcel and ExecutePaymentDataCreator both
     * walk the fields from top to bottom.
     */
    data class Data(
        @SerializedName("reference_number")
        val referenceNumber: String?,
        @SerializedName("mtcn")
        val mtcn: String?,
        @SerializedName("from_account")
        val fromAccount: TorbeTiaAccount?,
        @SerializedName("contact")
        val contact: TorbeTiaContact?,
        @SerializedName("total_send_amount")
        val totalSendAmount: Amount?,
        @SerializedName("transaction_fee")
        val transactionFee: Amount?,
        @SerializedName("promotion")
        val promotion: TorbeTiaPromotion?,
        @SerializedName("send_amount")
        val youSendAmount: Amount?,
        @SerializedName("receive_amount")
        val receiveAmount: DecimalAmount?,
        @SerializedName("exchange")
        val exchangeRate: TorbeTiaExchangeRate?,
        @SerializedName("effective_date")
        val effectiveDate: String?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(referenceNumber)
            out.writeString(mtcn)

            // Nullable objects use a presence flag: with fromAccount null and contact set, the
            // parcel holds 0, then 1 followed by contact's own fields.
            if (fromAccount == null) out.writeInt(0) else {
                out.writeInt(1)
                fromAccount.writeToParcel(out, flags)
            }

            if (contact == null) out.writeInt(0) else {
                out.writeInt(1)
                contact.writeToParcel(out, flags)
            }
            if (totalSendAmount == null) out.writeInt(0) else {
                out.writeInt(1)
                totalSendAmount.writeToParcel(out, flags)
            }
            if (transactionFee == null) out.writeInt(0) else {
                out.writeInt(1)
                transactionFee.writeToParcel(out, flags)
            }
            if (promotion == null) out.writeInt(0) else {
                out.writeInt(1)
                promotion.writeToParcel(out, flags)
            }
            if (youSendAmount == null) out.writeInt(0) else {
                out.writeInt(1)
                youSendAmount.writeToParcel(out, flags)
            }
            if (receiveAmount == null) out.writeInt(0) else {
                out.writeInt(1)
                receiveAmount.writeToParcel(out, flags)
            }
            if (exchangeRate == null) out.writeInt(0) else {
                out.writeInt(1)
                exchangeRate.writeToParcel(out, flags)
            }

            // effectiveDate, like the first two strings, needs no flag because writeString handles
            // null itself.
            out.writeString(effectiveDate)
        }

        class ExecutePaymentDataCreator : Parcelable.Creator<Data> {

            /**
             * Named arguments are evaluated in the order written, so these reads run top to bottom
             * and match the writes exactly; reordering them would misread every later field.
             */
            override fun createFromParcel(parcel: Parcel): Data = Data(
                referenceNumber = parcel.readString(),
                mtcn = parcel.readString(),
                fromAccount = if (parcel.readInt() == 0) null else {
                    TorbeTiaAccount.CREATOR.createFromParcel(parcel)
                },
                contact = if (parcel.readInt() == 0) null else {
                    TorbeTiaContact.CREATOR.createFromParcel(parcel)
                },
                totalSendAmount = if (parcel.readInt() == 0) null else {
                    Amount.CREATOR.createFromParcel(parcel)
                },
                transactionFee = if (parcel.readInt() == 0) null else {
                    Amount.CREATOR.createFromParcel(parcel)
                },
                promotion = if (parcel.readInt() == 0) null else {
                    // TorbeTiaPromotion's creator comes from kotlinx.parcelize's
                    // parcelableCreator, which finds it through the reified type instead of a
                    // direct CREATOR reference.
                    parcelableCreator<TorbeTiaPromotion>().createFromParcel(parcel)
                },
                youSendAmount = if (parcel.readInt() == 0) null else {
                    Amount.CREATOR.createFromParcel(parcel)
                },
                receiveAmount = if (parcel.readInt() == 0) null else {
                    // receiveAmount is read with DecimalAmount's creator, matching the type
                    // written; the other three amounts use Amount's creator.
                    DecimalAmount.CREATOR.createFromParcel(parcel)
                },
                exchangeRate = if (parcel.readInt() == 0) null else {
                    TorbeTiaExchangeRate.CREATOR.createFromParcel(parcel)
                },
                effectiveDate = parcel.readString()
            )

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size = size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = ExecutePaymentDataCreator()
        }
    }
}
