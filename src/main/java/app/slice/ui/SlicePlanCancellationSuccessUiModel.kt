/*
 * Holds the details shown after an installment plan is cancelled and carries them between Android
 * components as a Parcel. writeToParcel and ParcelCreator.createFromParcel walk the nine
 * properties in one fixed order, so a change to either must be mirrored in the other.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.payments.model.DoubleAmount

data class SlicePlanCancellationSuccessUiModel(
  val merchantName: String?,
  val installmentPaymentAmount: DoubleAmount?,
  val paymentFrequency: String?,
  val remainingBalance: DoubleAmount?,
  val remainingFee: DoubleAmount?,
  val remainingPrincipal: DoubleAmount?,
  val displayName: String?,
  val shortAccountNumber: String?,
  val referenceNumber: String?
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * String properties rely on writeString accepting null, so only the four DoubleAmount properties
   * get a leading 0/1 presence flag; paymentFrequency here is a plain String, not the enum used in
   * SliceInstallmentPlanUiModel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(merchantName)
    // A null installmentPaymentAmount writes a single 0, so the next item in the parcel is the
    // paymentFrequency string.
    if (installmentPaymentAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      installmentPaymentAmount.writeToParcel(parcel, flags)
    }
    parcel.writeString(paymentFrequency)
    if (remainingBalance == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      remainingBalance.writeToParcel(parcel, flags)
    }
    if (remainingFee == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      remainingFee.writeToParcel(parcel, flags)
    }
    if (remainingPrincipal == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      remainingPrincipal.writeToParcel(parcel, flags)
    }
    parcel.writeString(displayName)
    parcel.writeString(shortAccountNumber)
    parcel.writeString(referenceNumber)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SlicePlanCancellationSuccessUiModel> = ParcelCreator()
  }

  class ParcelCreator: Parcelable.Creator<SlicePlanCancellationSuccessUiModel> {
    override fun createFromParcel(source: Parcel): SlicePlanCancellationSuccessUiModel {
      // Reads mirror the write order: string, flagged amount, string, three flagged amounts, then
      // three strings.
      return SlicePlanCancellationSuccessUiModel(
        source.readString(),
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        source.readString(),
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        source.readString(),
        source.readString(),
        source.readString()
      )
    }

    override fun newArray(size: Int): Array<SlicePlanCancellationSuccessUiModel?> {
      return arrayOfNulls(size)
    }
  }
}
