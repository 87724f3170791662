/*
 * Carries the details of a pending installment plan as a Parcelable value so it can be put in a
 * Bundle or Intent and rebuilt on the other side. writeToParcel flattens the fields into the
 * Parcel in a fixed sequence, and PendingPlanCreator.createFromParcel reads them back in that same
 * sequence, so the two methods form one wire format that has to change together. Nullable strings
 * go straight through Parcel's own null handling. Every other nullable field is preceded by an int
 * flag of 0 for absent or 1 for present, and enum fields travel as their constant names.
 */
package app.slice.plan

import android.os.Parcel
import android.os.Parcelable

import app.installment.InstallmentPlanStatus
import app.installment.PaymentFrequency
import app.payments.model.DoubleAmount
import app.slice.ui.CreditAccountDetailsUiModel

/**
 * Every property is nullable except enrollmentStatus, which both directions of the parcel code
 * treat as always present.
 */
data class SlicePendingPlanUiModel(
    val planId: String?,
    val merchantName: String?,
    val planDescription: String?,
    val enrollmentStatus: InstallmentPlanStatus,
    val installmentPaymentAmount: DoubleAmount?,
    val originalTransactionAmount: DoubleAmount?,
    val totalInstallmentFee: DoubleAmount?,
    val numberOfPayments: Int?,
    val installmentFeeRate: Double?,
    val paymentFrequency: PaymentFrequency?,
    val totalPlanCost: DoubleAmount?,
    val creditAccountDetails: CreditAccountDetailsUiModel?,
    val enrollmentDate: String?,
    val referenceNumber: String?,
    val cancelable: Boolean?,
    val transactionId: String?,
    val acceptanceId: String?,
    val remainingFee: DoubleAmount?,
    val remainingPrincipal: DoubleAmount?,
    val remainingBalance: DoubleAmount?,
) : Parcelable {

    /**
     * Zero marks that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any added, removed or reordered write here has to be mirrored at the matching spot in
     * PendingPlanCreator.createFromParcel, or every later field is read from the wrong offset.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        with(out) {
            writeString(planId)
            writeString(merchantName)
            writeString(planDescription)
            // Stored by constant name, so renaming an InstallmentPlanStatus constant stops parcels
            // written under the old name from being read back.
            writeString(enrollmentStatus.name)

            // Presence flag: 0 means null and nothing else follows, while 1 means the DoubleAmount
            // writes its own fields right after.
            if (installmentPaymentAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                installmentPaymentAmount.writeToParcel(out, flags)
            }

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

            // For example, 6 payments writes the ints 1 then 6, while null writes the single int
            // 0.
            if (numberOfPayments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(numberOfPayments)
            }

            if (installmentFeeRate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(installmentFeeRate)
            }

            // The flag comes first, then the enum constant name, which is read back through
            // PaymentFrequency.valueOf.
            if (paymentFrequency == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(paymentFrequency.name)
            }

            if (totalPlanCost == null) {
                writeInt(0)
            } else {
                writeInt(1)
                totalPlanCost.writeToParcel(out, flags)
            }

            if (creditAccountDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                creditAccountDetails.writeToParcel(out, flags)
            }

            // Strings need no flag because Parcel.writeString accepts null and readString returns
            // it.
            writeString(enrollmentDate)

            writeString(referenceNumber)

            // The Boolean is encoded as ints: true gives 1,1, false gives 1,0 and null gives just
            // 0.
            if (cancelable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (cancelable) 1 else 0)
            }

            writeString(transactionId)
            writeString(acceptanceId)

            if (remainingFee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                remainingFee.writeToParcel(out, flags)
            }

            if (remainingPrincipal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                remainingPrincipal.writeToParcel(out, flags)
            }

            if (remainingBalance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                remainingBalance.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SlicePendingPlanUiModel> = PendingPlanCreator()
    }

    @Suppress("Detekt")
    class PendingPlanCreator : Parcelable.Creator<SlicePendingPlanUiModel> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so the order of these
         * reads is the order of the writes in writeToParcel, and rearranging the arguments would
         * change the wire format.
         */
        override fun createFromParcel(parcel: Parcel): SlicePendingPlanUiModel {
            // If the stored status name is null the !! throws, and if it matches no constant
            // valueOf throws IllegalArgumentException.
            return SlicePendingPlanUiModel(
                planId = parcel.readString(),
                merchantName = parcel.readString(),
                planDescription = parcel.readString(),
                enrollmentStatus = InstallmentPlanStatus.valueOf(parcel.readString()!!),
                installmentPaymentAmount =
                    if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                originalTransactionAmount =
                    if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                totalInstallmentFee =
                    if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                numberOfPayments = if (parcel.readInt() == 0) null else parcel.readInt(),
                installmentFeeRate = if (parcel.readInt() == 0) null else parcel.readDouble(),
                paymentFrequency =
                    if (parcel.readInt() == 0) null else PaymentFrequency.valueOf(
                        parcel.readString()!!,
                    ),
                totalPlanCost = if (parcel.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(parcel),
                creditAccountDetails =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        CreditAccountDetailsUiModel.CREATOR.createFromParcel(
                            parcel,
                        )
                    },
                enrollmentDate = parcel.readString(),
                referenceNumber = parcel.readString(),

                cancelable =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Any nonzero stored value reads as true, matching the 1 that
                        // writeToParcel writes for true.
                        parcel.readInt() != 0
                    },

                transactionId = parcel.readString(),
                acceptanceId = parcel.readString(),
                remainingFee =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        DoubleAmount.CREATOR.createFromParcel(
                            parcel,
                        )
                    },
                remainingPrincipal =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        DoubleAmount.CREATOR.createFromParcel(
                            parcel,
                        )
                    },
                remainingBalance =
                    if (parcel.readInt() ==
                        0
                    ) {
                        null
                    } else {
                        DoubleAmount.CREATOR.createFromParcel(
                            parcel,
                        )
                    },
            )
        }

        /**
         * Supplies the typed array the framework needs for parcelling arrays of this class, with
         * every slot starting as null.
         */
        override fun newArray(size: Int): Array<SlicePendingPlanUiModel?> = arrayOfNulls(size)
    }
}
