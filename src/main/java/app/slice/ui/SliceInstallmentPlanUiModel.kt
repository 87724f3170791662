/*
 * Carries one installment plan's terms between Android components by flattening it into a Parcel
 * and rebuilding it. writeToParcel emits the thirteen properties in declaration order, and
 * ParcelCreator.createFromParcel reads them back in that same order. The layout is purely
 * positional, so adding, removing or reordering a property needs the same change in both methods.
 * Strings go straight through writeString, which accepts null, and every other nullable property
 * is preceded by an int flag of 0 for absent or 1 for present.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.installment.PaymentFrequency
import app.payments.model.DoubleAmount

data class SliceInstallmentPlanUiModel(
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
  val originalTransactionAmount: DoubleAmount?
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The reader reads each flag first and tests only for 0, so any nonzero flag counts as present.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(planId)
    parcel.writeString(planDescription)
    // For example, numberOfPayments = 6 writes the ints 1 then 6, while null writes only 0, and
    // the reader then moves straight on to the payment frequency flag.
    if (numberOfPayments == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(numberOfPayments)
    }
    if (paymentFrequency == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The enum is stored by constant name and restored with valueOf, so the name must match a
      // PaymentFrequency constant or reading throws IllegalArgumentException.
      parcel.writeString(paymentFrequency.name)
    }
    if (installmentPaymentAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The amount is written inline with no class name, so the reader rebuilds it through
      // DoubleAmount.CREATOR directly.
      installmentPaymentAmount.writeToParcel(parcel, flags)
    }
    if (installmentInterestAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      installmentInterestAmount.writeToParcel(parcel, flags)
    }
    if (totalInstallmentFee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      totalInstallmentFee.writeToParcel(parcel, flags)
    }
    if (totalPlanCost == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      totalPlanCost.writeToParcel(parcel, flags)
    }
    if (installmentVariableFee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      installmentVariableFee.writeToParcel(parcel, flags)
    }
    if (installmentFixedFee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      installmentFixedFee.writeToParcel(parcel, flags)
    }
    if (installmentFeeRate == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(installmentFeeRate)
    }
    if (installmentInterestRate == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(installmentInterestRate)
    }
    if (originalTransactionAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      originalTransactionAmount.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SliceInstallmentPlanUiModel> = ParcelCreator()
  }

  class ParcelCreator: Parcelable.Creator<SliceInstallmentPlanUiModel> {
    /**
     * Kotlin evaluates arguments left to right, which keeps each read matched to the property
     * written at the same position.
     */
    override fun createFromParcel(source: Parcel): SliceInstallmentPlanUiModel {
      return SliceInstallmentPlanUiModel(
        source.readString(),
        source.readString(),
        when(source.readInt()) { 0 -> null else -> source.readInt() },
        when(source.readInt()) { 0 -> null else -> PaymentFrequency.valueOf(source.readString()!!) },
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> source.readDouble() },
        when(source.readInt()) { 0 -> null else -> source.readDouble() },
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
      )
    }

    /**
     * Fills an array of the requested size with nulls, as the framework needs when unparcelling
     * arrays of this type.
     */
    override fun newArray(size: Int): Array<SliceInstallmentPlanUiModel?> {
      return arrayOfNulls(size)
    }
  }
}
