/*
 * Carries a mortgage account's details between Android components as a Parcelable. writeToParcel
 * writes the fields in constructor order, and createFromParcel reads them back in that same order,
 * so the two must stay aligned field by field. The business function list is written as a presence
 * flag, then a count, then each element. CREATOR exposes the creator to the Parcelable framework.
 */
package account.details

import android.os.Parcel
import android.os.Parcelable
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.details.MortgageTerm

class MortgageAccountDetails(
    val accountId: String?,
    val accountDisplayName: String?,
    val accountProductName: String?,
    val accountNumber: String?,
    val interestRate: Double,
    val currentTerm: MortgageTerm?,
    val remainingTerm: MortgageTerm?,
    val maturityDate: String?,
    val remainingAmortization: MortgageTerm?,
    val mortgageRateInterestType: String?,
    val mortgageRateType: String?,
    val businessFunctions: List<BusinessFunction?>?
) : Parcelable {

    /**
     * Zero sets no content flags, such as CONTENTS_FILE_DESCRIPTOR, for this object.
     */
    override fun describeContents() = 0

    class MortgageAccountDetailsCreator : Parcelable.Creator<MortgageAccountDetails> {

        override fun createFromParcel(parcel: Parcel): MortgageAccountDetails {
            // Each read must match writeToParcel's order exactly; swapping two string reads would
            // silently move values into the wrong fields rather than fail.
            return MortgageAccountDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readParcelable(MortgageAccountDetails::class.java.classLoader),
                parcel.readParcelable(MortgageAccountDetails::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(MortgageAccountDetails::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else mutableListOf<BusinessFunction?>().apply {
                    // The count follows the presence flag, so an empty list is written as flag 1
                    // and count 0, and comes back as an empty list rather than null.
                    repeat(parcel.readInt()) {
                        // Null elements round-trip as null because writeParcelable records a null
                        // marker that readParcelable returns as null.
                        add(parcel.readParcelable(MortgageAccountDetails::class.java.classLoader))
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MortgageAccountDetails?>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountId)
        out.writeString(accountDisplayName)
        out.writeString(accountProductName)
        out.writeString(accountNumber)
        out.writeDouble(interestRate)
        // writeParcelable stores the value's class name along with it, so a null term is written
        // safely and read back as null.
        out.writeParcelable(currentTerm, flags)
        out.writeParcelable(remainingTerm, flags)
        out.writeString(maturityDate)
        out.writeParcelable(remainingAmortization, flags)
        out.writeString(mortgageRateInterestType)
        out.writeString(mortgageRateType)
        // A leading 0/1 flag marks whether the list is present
        if (businessFunctions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(businessFunctions.size)
            businessFunctions.forEach { out.writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = MortgageAccountDetailsCreator()
    }
}
