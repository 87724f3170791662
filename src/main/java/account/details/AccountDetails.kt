/*
 * Carries an account's identity, balances, routing numbers, business functions and overdraft plan
 * across Android Parcel boundaries. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must always be
 * changed together. The nullable interest rate is written as a presence flag followed by the
 * value, and the business function list is written as its size followed by its elements.
 */
package account.details

import android.os.Parcel
import android.os.Parcelable
import app.overdraft.OverdraftPlan
import app.payment.Amount
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction

/**
 * Represents basic Account details.
 */
class AccountDetails(
        val accountId: String?,
        val accountName: String?,
        val productName: String,
        val accountNumber: String?,
        val interestRate: Double?,
        val onHold: Amount?,
        val totalYtdInterest: Amount?,
        val availableBalance: Amount?,
        val overdraftLimit: Amount?,
        val shortAccountNumber: String?,
        val chequeAccountNumber: String?,
        val bankCode: String?,
        val transitNumber: String?,
        val directDepositType: String?,
        val businessFunctions: List<BusinessFunction?>,
        val overdraftLimitAction: String?,
        val ciProductCode: String?,
        val ciProductSubcode: String?,
        val overdraftPlan: OverdraftPlan?
) : Parcelable {
    /**
     * Returns 0 because no field is flagged as holding a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order below must match the constructor argument order used in createFromParcel, or
     * every later field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(accountId)
            writeString(accountName)
            writeString(productName)
            writeString(accountNumber)
            // Parcel has no nullable double, so 0 marks null and 1 is followed by the value; the
            // reader's when(readInt()) depends on this pairing.
            if(interestRate == null) {
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(interestRate)
            }
            writeParcelable(onHold, flags)
            writeParcelable(totalYtdInterest, flags)
            writeParcelable(availableBalance, flags)
            writeParcelable(overdraftLimit, flags)
            writeString(shortAccountNumber)
            writeString(chequeAccountNumber)
            writeString(bankCode)
            writeString(transitNumber)
            writeString(directDepositType)
            // The size goes first so the reader knows how many elements follow; null entries are
            // kept, because writeParcelable accepts null.
            writeInt(businessFunctions.size)
            businessFunctions.forEach { businessFunction ->
                writeParcelable(businessFunction, flags)
            }
            writeString(overdraftLimitAction)
            writeString(ciProductCode)
            writeString(ciProductSubcode)
            // Written last, so it must stay the last value read.
            writeParcelable(overdraftPlan, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountDetails> {
            // productName is non-null, so the third string slot is read with !! and throws if a
            // null was stored there.
            override fun createFromParcel(parcel: Parcel): AccountDetails = with(parcel) {
                AccountDetails(
                        readString(),
                        readString(),
                        readString()!!,
                        readString(),
                        let {
                            // Any nonzero flag is followed by a double, and 0 gives null, e.g. a
                            // parcel holding 1 then 2.5 restores interestRate 2.5.
                            when(readInt()) {
                                0 -> null
                                else -> readDouble()
                            }
                        },
                        readParcelable(AccountDetails::class.java.classLoader),
                        readParcelable(AccountDetails::class.java.classLoader),
                        readParcelable(AccountDetails::class.java.classLoader),
                        readParcelable(AccountDetails::class.java.classLoader),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        mutableListOf<BusinessFunction?>().apply {
                            // Reads the count written before the list, then that many parcelables,
                            // which keeps the element order and any null entries.
                            repeat(readInt()) {
                                this.add(readParcelable(AccountDetails::class.java.classLoader))
                            }
                        },
                        readString(),
                        readString(),
                        readString(),
                        readParcelable(AccountDetails::class.java.classLoader)
                )
            }

            // Parcelable.Creator requires this for typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<AccountDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
