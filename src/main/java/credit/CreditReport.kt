/*
 * Holds a credit report's inquiries and accounts, parsed by Gson from snake_case JSON keys, and
 * carries it through Android Parcels. writeToParcel and CREATOR.createFromParcel must agree on one
 * layout. For each list it writes a presence flag, then the size, then each element's own parcel
 * form. Inquiries come before accounts.
 */
package credit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreditReport(
    @SerializedName("inquiries")
    val inquiries: List<Inquiry>?,
    @SerializedName("credit_accounts")
    val creditAccounts: List<CreditAccount>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two inquiries and null accounts write 1, 2, the two inquiry records, then 0. The
     * reader turns this back into a two-item inquiry list and a null account list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.inquiries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.inquiries.size)
            for (it in this.inquiries) {
                it.writeToParcel(dest, flags)
            }
        }
        if (this.creditAccounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.creditAccounts.size)
            for (it in this.creditAccounts) {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditReport> {
        override fun createFromParcel(parcel: Parcel): CreditReport {
            // Reads values in the exact order writeToParcel wrote them. A flag of 0 gives null.
            // Any other flag is followed by a count that sizes the ArrayList and sets how many
            // elements are read.
            return CreditReport(
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Inquiry>(size).apply {
                        repeat(size) {
                            add(Inquiry.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<CreditAccount>(size).apply {
                        repeat(size) {
                            add(CreditAccount.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<CreditReport?> {
            return arrayOfNulls(size)
        }
    }
}
