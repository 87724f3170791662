/*
 * Defines two screen-level models, one for a card transaction and one for an accepted installment
 * plan, that can be passed between Android components as Parcelables. Each model has a
 * writeToParcel that writes its fields in a fixed order, and a CREATOR that reads them back in
 * exactly that order. Most nullable fields are preceded by an int flag: 0 means the value is
 * absent, and 1 means the value follows. The plan model can also be built from an
 * AcceptedInstallmentPlan through a secondary constructor, which wraps raw amounts in DoubleAmount
 * before the model is parcelled or shown.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.installment.AcceptedInstallmentPlan
import app.installment.InstallmentPlanSchedule
import app.installment.InstallmentPlanStatus
import app.installment.PaymentFrequency
import app.payments.model.DoubleAmount
import java.util.Date

/**
 * The sealed base has no members of its own, so a `when` over SliceUiModel only needs the two
 * nested data classes as branches; both of them also implement Parcelable.
 */
sealed class SliceUiModel {
    /**
     * Every field except isSelectable is nullable, and the parcel format below keeps null distinct
     * from an empty value for each of them.
     */
    data class SliceTransactionUiModel(
        val key: String?,
        val merchantName: String?,
        val description: String?,
        val descriptionLines: List<String>?,
        val amount: DoubleAmount?,
        val transactionCategory: String?,
        val associatedCardNumber: String?,
        val offerExpiryDate: Date?,
        val isSelectable: Boolean
    ): SliceUiModel(), Parcelable {
        /**
         * Returns 0 because nothing written here is a file descriptor, which is the only special
         * content this bitmask reports.
         */
        override fun describeContents() = 0

        /**
         * Write order is key, merchantName, description, descriptionLines, amount (flag then
         * body), transactionCategory, associatedCardNumber, offerExpiryDate, isSelectable, and
         * createFromParcel must consume the fields in that same sequence.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(key)
            out.writeString(merchantName)
            out.writeString(description)
            // A null list is written as length -1, and createStringArrayList turns that back into
            // null, so no presence flag is needed here.
            out.writeStringList(descriptionLines)
            // The amount is written inline through its own writeToParcel, with no class name. The
            // reader therefore checks this flag before calling DoubleAmount.CREATOR: 0 is written
            // alone, and 1 is followed by the DoubleAmount body.
            if (amount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                amount.writeToParcel(out, flags)
            }
            out.writeString(transactionCategory)
            out.writeString(associatedCardNumber)
            // Date goes through Java serialization; a null Date is written as a null marker, and
            // readSerializable returns null for it.
            out.writeSerializable(offerExpiryDate)
            // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            out.writeInt(if (isSelectable) 1 else 0)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object: Parcelable.Creator<SliceTransactionUiModel> {
                // Kotlin evaluates named arguments in the order they appear in the call, not in
                // parameter order. The argument order here is therefore the read order, and it
                // must match writeToParcel.
                override fun createFromParcel(source: Parcel) =
                    SliceTransactionUiModel(
                        key = source.readString(),
                        merchantName = source.readString(),
                        description = source.readString(),
                        descriptionLines = source.createStringArrayList(),
                        amount = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source),
                        transactionCategory = source.readString(),
                        associatedCardNumber = source.readString(),
                        offerExpiryDate = source.readSerializable() as Date?,
                        isSelectable = source.readInt() != 0
                    )

                // Supplies the typed array that Parcel needs when reading arrays of this model.
                override fun newArray(size: Int) = arrayOfNulls<SliceTransactionUiModel>(size)
            }
        }
    }

    /**
     * Only installmentPlanSchedule is non-null; an absent schedule is represented as an empty
     * list, so callers can iterate without a null check.
     */
    data class SliceAcceptedPlanUiModel(
        val planId: String?,
        val planDescription: String?,
        val numberOfPayments: Int?,
        val paymentFrequency: PaymentFrequency?,
        val installmentPaymentAmount: DoubleAmount?,
        val installmentInterestAmount: DoubleAmount?,
        val totalInstallmentFee: DoubleAmount?,
        val totalPlanCost: DoubleAmount?,
        val installmentVariableFee: DoubleAmount?,
        val installmentFixedFee: DoubleAmount?,
        val installmentFeeRate: Double?,
        val installmentInterestRate: Double?,
        val cancelable: Boolean?,
        val associatedCardNumber: String?,
        val transactionId: String?,
        val creditAccountDetails: CreditAccountDetailsUiModel?,
        val originalTransactionAmount: DoubleAmount?,
        val merchantName: String?,
        val acceptanceId: String?,
        val acceptanceRefNumber: String?,
        val cancellationReferenceId: String?,
        val cancellationDate: String?,
        val enrolledDate: String?,
        val confirmedDate: String?,
        val installmentPlanStatus: InstallmentPlanStatus?,
        val remainingTerms: Int?,
        val remainingBalance: DoubleAmount?,
        val remainingFee: DoubleAmount?,
        val remainingInterest: DoubleAmount?,
        val remainingPrincipal: DoubleAmount?,
        val firstInstallmentDate: String?,
        val lastInstallmentDate: String?,
        val installmentPlanSchedule: List<InstallmentPlanSchedule>,
        val reasonCode: String?
    ) : SliceUiModel(), Parcelable {
        // Copies the plan field by field, renaming acceptanceReferenceNumber to
        // acceptanceRefNumber. Each amount and creditAccountDetails is passed through a
        // constructor call, so a model built here never has those fields null, even though the
        // properties allow it. A null schedule becomes emptyList().
        @Suppress("DEPRECATION")
        constructor(sliceAcceptedPlan: AcceptedInstallmentPlan): this(
            planId = sliceAcceptedPlan.planId,
            planDescription = sliceAcceptedPlan.planDescription,
            numberOfPayments = sliceAcceptedPlan.numberOfPayments,
            paymentFrequency = sliceAcceptedPlan.paymentFrequency,
            installmentPaymentAmount = DoubleAmount(sliceAcceptedPlan.installmentPaymentAmount),
            installmentInterestAmount = DoubleAmount(sliceAcceptedPlan.installmentInterestAmount),
            totalInstallmentFee = DoubleAmount(sliceAcceptedPlan.totalInstallmentFee),
            totalPlanCost = DoubleAmount(sliceAcceptedPlan.totalPlanCost),
            installmentVariableFee = DoubleAmount(sliceAcceptedPlan.installmentVariableFee),
            installmentFixedFee = DoubleAmount(sliceAcceptedPlan.installmentFixedFee),
            installmentFeeRate = sliceAcceptedPlan.installmentFeeRate,
            installmentInterestRate = sliceAcceptedPlan.installmentInterestRate,
            cancelable = sliceAcceptedPlan.cancelable,
            associatedCardNumber = sliceAcceptedPlan.associatedCardNumber,
            transactionId = sliceAcceptedPlan.transactionId,
            creditAccountDetails = CreditAccountDetailsUiModel(sliceAcceptedPlan.creditAccountDetails),
            originalTransactionAmount = DoubleAmount(sliceAcceptedPlan.originalTransactionAmount),
            merchantName = sliceAcceptedPlan.merchantName,
            acceptanceId = sliceAcceptedPlan.acceptanceId,
            acceptanceRefNumber = sliceAcceptedPlan.acceptanceReferenceNumber,
            cancellationReferenceId = sliceAcceptedPlan.cancellationReferenceId,
            cancellationDate = sliceAcceptedPlan.cancellationDate,
            enrolledDate = sliceAcceptedPlan.enrolledDate,
            confirmedDate = sliceAcceptedPlan.confirmedDate,
            installmentPlanStatus = sliceAcceptedPlan.installmentPlanStatus,
            remainingTerms = sliceAcceptedPlan.remainingTerms,
            remainingBalance = DoubleAmount(sliceAcceptedPlan.remainingBalance),
            remainingFee = DoubleAmount(sliceAcceptedPlan.remainingFee),
            remainingInterest = DoubleAmount(sliceAcceptedPlan.remainingInterest),
            remainingPrincipal = DoubleAmount(sliceAcceptedPlan.remainingPrincipal),
            firstInstallmentDate = sliceAcceptedPlan.firstInstallmentDate,
            lastInstallmentDate = sliceAcceptedPlan.lastInstallmentDate,
            installmentPlanSchedule = sliceAcceptedPlan.installmentPlanSchedule ?: emptyList(),
            reasonCode = sliceAcceptedPlan.reasonCode
        )

        // Returns 0 because no file descriptors are written by this model.
        override fun describeContents() = 0

        // Each nullable field costs one int when absent and that int plus its value when present.
        // For example, numberOfPayments = 6 writes 1 then 6, while null writes only 0. Adding,
        // removing or reordering a field here requires the same change in createFromParcel.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(planId)
            out.writeString(planDescription)
            if (numberOfPayments == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(numberOfPayments)
            }
            // Enums are stored by constant name, and the reader rebuilds them with valueOf.
            // Renaming a constant therefore makes parcels written with the old name throw
            // IllegalArgumentException on read.
            if (paymentFrequency == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(paymentFrequency.name)
            }
            // The same flag-then-inline-body pattern repeats for all six fee and cost amounts, in
            // this order, and the reader follows the same order.
            if (installmentPaymentAmount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                installmentPaymentAmount.writeToParcel(out, flags)
            }
            if (installmentInterestAmount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                installmentInterestAmount.writeToParcel(out, flags)
            }
            if (totalInstallmentFee == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                totalInstallmentFee.writeToParcel(out, flags)
            }
            if (totalPlanCost == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                totalPlanCost.writeToParcel(out, flags)
            }
            if (installmentVariableFee == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                installmentVariableFee.writeToParcel(out, flags)
            }
            if (installmentFixedFee == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                installmentFixedFee.writeToParcel(out, flags)
            }
            // Rates are raw doubles behind a presence flag; they are not wrapped in DoubleAmount.
            if (installmentFeeRate == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(installmentFeeRate)
            }
            if (installmentInterestRate == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(installmentInterestRate)
            }
            // cancelable is a three-state value written as two ints at most: 0 for null, or 1
            // followed by 1 for true or 0 for false.
            if (cancelable == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (cancelable) 1 else 0)
            }
            out.writeString(associatedCardNumber)
            out.writeString(transactionId)
            // The account details are written inline by their own writeToParcel and read back
            // through CreditAccountDetailsUiModel.CREATOR, so both classes must agree on that
            // nested layout.
            if (creditAccountDetails == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                creditAccountDetails.writeToParcel(out, flags)
            }
            if (originalTransactionAmount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                originalTransactionAmount.writeToParcel(out, flags)
            }
            // These seven strings go without flags, because writeString encodes null by itself.
            out.writeString(merchantName)
            out.writeString(acceptanceId)
            out.writeString(acceptanceRefNumber)
            out.writeString(cancellationReferenceId)
            out.writeString(cancellationDate)
            out.writeString(enrolledDate)
            out.writeString(confirmedDate)
            // The status enum uses the same name-based encoding as paymentFrequency.
            if (installmentPlanStatus == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(installmentPlanStatus.name)
            }
            // remainingTerms follows the same pattern as numberOfPayments: a flag, then the int
            // when present.
            if (remainingTerms == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(remainingTerms)
            }
            // The four remaining-amount fields use the same flag-then-inline pattern and are read
            // back in this order.
            if (remainingBalance == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                remainingBalance.writeToParcel(out, flags)
            }
            if (remainingFee == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                remainingFee.writeToParcel(out, flags)
            }
            if (remainingInterest == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                remainingInterest.writeToParcel(out, flags)
            }
            if (remainingPrincipal == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                remainingPrincipal.writeToParcel(out, flags)
            }
            out.writeString(firstInstallmentDate)
            out.writeString(lastInstallmentDate)
            // The count is written first so the reader knows how many entries follow. Each entry
            // goes through writeParcelable, which also records its class name, so reading it back
            // needs a class loader. For example, two schedules write 2 followed by two
            // parcelables, while an empty list writes just 0.
            out.writeInt(installmentPlanSchedule.size)
            installmentPlanSchedule.forEach { schedule -> out.writeParcelable(schedule, flags) }
            // reasonCode is the last field, so any new field appended to the layout goes after it
            // on both sides.
            out.writeString(reasonCode)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object: Parcelable.Creator<SliceAcceptedPlanUiModel> {
                // Reads each field into a local in the writer's order, then builds the model.
                // Reading one field out of step shifts every later read onto the wrong bytes.
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                override fun createFromParcel(source: Parcel): SliceAcceptedPlanUiModel {
                    val planId = source.readString()
                    val planDescription = source.readString()
                    // The first readInt is the presence flag. The stream 1, 6 yields 6. The stream
                    // 0 yields null, and the next readInt then belongs to paymentFrequency's flag.
                    val numberOfPayments = if (source.readInt() == 0) null else source.readInt()
                    // The name string is written only when the flag is 1, so it is non-null
                    // whenever this branch reads it.
                    val paymentFrequency = if (source.readInt() == 0) null else PaymentFrequency.valueOf(source.readString()!!)
                    val installmentPaymentAmount = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val installmentInterestAmount = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val totalInstallmentFee = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val totalPlanCost = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val installmentVariableFee = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val installmentFixedFee = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val installmentFeeRate = if (source.readInt() == 0) null else source.readDouble()
                    val installmentInterestRate = if (source.readInt() == 0) null else source.readDouble()
                    // The stream 1, 0 gives false, the stream 1, 1 gives true, and the stream 0
                    // gives null.
                    val cancelable = if (source.readInt() == 0) null else source.readInt() != 0
                    val associatedCardNumber = source.readString()
                    val transactionId = source.readString()
                    // The details are read inline through the nested CREATOR when the flag is 1,
                    // mirroring how they were written.
                    val creditAccountDetails = if (source.readInt() == 0) null else CreditAccountDetailsUiModel.CREATOR.createFromParcel(source)
                    val originalTransactionAmount = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val merchantName = source.readString()
                    val acceptanceId = source.readString()
                    val acceptanceRefNumber = source.readString()
                    val cancellationReferenceId = source.readString()
                    val cancellationDate = source.readString()
                    val enrolledDate = source.readString()
                    val confirmedDate = source.readString()
                    // The status is rebuilt by constant name, like paymentFrequency.
                    val installmentPlanStatus = if (source.readInt() == 0) null else InstallmentPlanStatus.valueOf(source.readString()!!)
                    val remainingTerms = if (source.readInt() == 0) null else source.readInt()
                    val remainingBalance = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val remainingFee = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val remainingInterest = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val remainingPrincipal = if (source.readInt() == 0) null else DoubleAmount.CREATOR.createFromParcel(source)
                    val firstInstallmentDate = source.readString()
                    val lastInstallmentDate = source.readString()
                    // The range end is read once before mapping, so exactly that many parcelables
                    // are consumed. This class's loader is passed so the recorded class names can
                    // be resolved. That loader-taking readParcelable overload is deprecated on
                    // newer Android versions, which is what the DEPRECATION suppression covers.
                    val installmentPlanSchedule =
                        (0 until source.readInt()).map { source.readParcelable<InstallmentPlanSchedule?>(SliceAcceptedPlanUiModel::class.java.classLoader) }
                    val reasonCode = source.readString()

                    // At this point all values have already been consumed, so the order of these
                    // named arguments no longer affects the parcel.
                    return SliceAcceptedPlanUiModel(
                        planId = planId,
                        planDescription = planDescription,
                        numberOfPayments = numberOfPayments,
                        paymentFrequency = paymentFrequency,
                        installmentPaymentAmount = installmentPaymentAmount,
                        installmentInterestAmount = installmentInterestAmount,
                        totalInstallmentFee = totalInstallmentFee,
                        totalPlanCost = totalPlanCost,
                        installmentVariableFee = installmentVariableFee,
                        installmentFixedFee = installmentFixedFee,
                        installmentFeeRate = installmentFeeRate,
                        installmentInterestRate = installmentInterestRate,
                        cancelable = cancelable,
                        associatedCardNumber = associatedCardNumber,
                        transactionId = transactionId,
                        creditAccountDetails = creditAccountDetails,
                        originalTransactionAmount = originalTransactionAmount,
                        merchantName = merchantName,
                        acceptanceId = acceptanceId,
                        acceptanceRefNumber = acceptanceRefNumber,
                        cancellationReferenceId = cancellationReferenceId,
                        cancellationDate = cancellationDate,
                        enrolledDate = enrolledDate,
                        confirmedDate = confirmedDate,
                        installmentPlanStatus = installmentPlanStatus,
                        remainingTerms = remainingTerms,
                        remainingBalance = remainingBalance,
                        remainingFee = remainingFee,
                        remainingInterest = remainingInterest,
                        remainingPrincipal = remainingPrincipal,
                        firstInstallmentDate = firstInstallmentDate,
                        lastInstallmentDate = lastInstallmentDate,
                        installmentPlanSchedule = installmentPlanSchedule,
                        reasonCode = reasonCode
                    )
                }

                // Supplies the typed array that Parcel needs when reading arrays of plan models.
                override fun newArray(size: Int) = arrayOfNulls<SliceAcceptedPlanUiModel>(size)
            }
        }
    }
}
