/*
 * Carries the details of a rejected installment plan, including its reason code, as a Parcelable
 * value. writeToParcel and RejectedPlanCreator.createFromParcel share one fixed field sequence,
 * with the same 0/1 presence flag before each nullable non-string field and the enum stored by its
 * constant name. The sequence differs from the pending plan model, so parcels of one cannot be
 * read as the other.
 */
package app.slice.plan

import android.os.Parcel
import android.os.Parcelable

import app.installment.InstallmentPlanStatus
import app.payments.model.DoubleAmount
import app.slice.ui.CreditAccountDetailsUiModel

/**
 * Only enrollmentStatus is non-nullable, and it is written last and read last.
 */
data class SliceRejectedPlanUiModel(
    val merchantName: String?,
    val installmentPaymentAmount: DoubleAmount?,
    val numberOfPayments: Int?,
    val enrollmentDate: String?,
    val originalTransactionAmount: DoubleAmount?,
    val totalInstallmentFee: DoubleAmount?,
    val totalPlanCost: DoubleAmount?,
    val accountDetails: CreditAccountDetailsUiModel?,
    val referenceNumber: String?,
    val reasonCode: String?,
    val enrollmentStatus: InstallmentPlanStatus,
) : Parcelable {

    /**
     * Zero means the flattened form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write sequence here is the contract with createFromParcel below, so any change has to be
     * made in both places.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        with(out) {
            writeString(merchantName)
            // A null amount writes only 0, while a present one writes 1 and then its own fields.
            if (installmentPaymentAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                installmentPaymentAmount.writeToParcel(out, flags)
            }
            if (numberOfPayments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(numberOfPayments)
            }
            // Written without a flag because Parcel.writeString carries null itself.
            writeString(enrollmentDate)
            if (originalTransactionAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                originalTransactionAmount.writeToParcel(out, flags)
            }
            if (totalInstallmentFee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                totalInstallmentFee.writeToParcel(out, flags)
            }
            if (totalPlanCost == null) {
                writeInt(0)
            } else {
                writeInt(1)
                totalPlanCost.writeToParcel(out, flags)
            }
            if (accountDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accountDetails.writeToParcel(out, flags)
            }
            writeString(referenceNumber)
            writeString(reasonCode)
            // Status goes last as its constant name, and it is dereferenced unconditionally
            // because the property is non-nullable.
            writeString(enrollmentStatus.name)
        }
    }

    companion object {
        /**
         * Static CREATOR field that the Android framework looks up to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SliceRejectedPlanUiModel> = RejectedPlanCreator()
    }

    @Suppress("Detekt")
    class RejectedPlanCreator : Parcelable.Creator<SliceRejectedPlanUiModel> {
        override fun createFromParcel(parcel: Parcel): SliceRejectedPlanUiModel {
            // Named arguments run in written order, so these reads follow writeToParcel field by
            // field, and a null or unknown status name throws at the !! or valueOf.
            return SliceRejectedPlanUiModel(
                merchantName = parcel.readString(),
                installmentPaymentAmount =
                    if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                numberOfPayments = if (parcel.readInt() == 0) null else parcel.readInt(),
                enrollmentDate = parcel.readString(),
                originalTransactionAmount =
                    if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                totalInstallmentFee =
                    if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                totalPlanCost = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                accountDetails =
                    if (parcel.readInt() == 0) null else CreditAccountDetailsUiModel.CREATOR.createFromParcel(parcel),
                referenceNumber = parcel.readString(),
                reasonCode = parcel.readString(),
                enrollmentStatus = InstallmentPlanStatus.valueOf(parcel.readString()!!),
            )
        }

        /**
         * Returns a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SliceRejectedPlanUiModel?> = arrayOfNulls(size)
    }
}
