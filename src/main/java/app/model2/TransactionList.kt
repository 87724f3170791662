/*
 * Holds one listed transaction (id, account number, date string, merchant name and an optional
 * Amount) parsed from JSON by Gson and sent between components as a Parcelable. The four strings
 * are written first, followed by a presence flag and, if that flag is set, the Amount's own
 * fields. TransactionListCreator reads them in the same order and delegates the amount to
 * Amount.CREATOR.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import com.google.gson.annotations.SerializedName

data class TransactionList(
        @SerializedName("id")
        val id: String?,
        @SerializedName("account_number")
        val accountNumber: String?,
        @SerializedName("date")
        val date: String?,
        @SerializedName("merchant_name")
        val merchantName: String?,
        @SerializedName("amount")
        val amount: Amount?
):Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionList> = TransactionListCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(accountNumber)
            writeString(date)
            writeString(merchantName)

            // 1 marks a present value, 0 a null one
            if(amount!=null){
                writeInt(1)
                amount.writeToParcel(dest,flags)
            }else{
                writeInt(0)
            }
        }
    }

    class TransactionListCreator : Parcelable.Creator<TransactionList>{
        override fun newArray(size: Int): Array<TransactionList?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): TransactionList {
            return TransactionList(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt()==0) null else Amount.CREATOR.createFromParcel(source))
        }


    }

}
