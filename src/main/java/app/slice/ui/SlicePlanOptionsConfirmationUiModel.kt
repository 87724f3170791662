/*
 * Bundles an installment plan enrollment result, including the chosen plan, credit account and
 * receipts, for passing between Android components in a Parcel. Both parcel methods share one
 * positional layout. The nested selectedPlan and account are written inline by their own
 * writeToParcel, so their layouts become part of this one.
 */
package app.slice.ui

import android.os.Parcel
import android.os.Parcelable
import app.installment.InstallmentPlanStatus
import app.payment.Receipt
import app.payments.model.DoubleAmount

data class SlicePlanOptionsConfirmationUiModel(
  val referenceNumber: String?,
  val enrollmentStatus: InstallmentPlanStatus,
  val enrollmentDate: String?,
  val merchantName: String?,
  val transactionDescription: String?,
  val originalTransactionAmount: DoubleAmount?,
  val selectedPlan: SliceInstallmentPlanUiModel?,
  val account: CreditAccountDetailsUiModel?,
  val notifications: List<Receipt>?,
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(referenceNumber)
    // enrollmentStatus is non-null, so its name is written with no presence flag; the reader
    // unwraps it with !! and valueOf, which needs a string naming an InstallmentPlanStatus
    // constant.
    parcel.writeString(enrollmentStatus.name)
    parcel.writeString(enrollmentDate)
    parcel.writeString(merchantName)
    parcel.writeString(transactionDescription)
    if (originalTransactionAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      originalTransactionAmount.writeToParcel(parcel, flags)
    }
    if (selectedPlan == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Inline nested writes carry no class name, which is why the reader calls
      // SliceInstallmentPlanUiModel.CREATOR and CreditAccountDetailsUiModel.CREATOR directly.
      selectedPlan.writeToParcel(parcel, flags)
    }
    if (account == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      account.writeToParcel(parcel, flags)
    }
    if (notifications == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Written as flag, count, then each entry via writeParcelable, which also records the
      // entry's class: two receipts give 1, 2, receipt, receipt, and an empty list gives 1, 0 and
      // reads back empty rather than null.
      parcel.writeInt(notifications.size)
      notifications.forEach { parcel.writeParcelable(it, flags) }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SlicePlanOptionsConfirmationUiModel> = ParcelCreator()
  }

  class ParcelCreator: Parcelable.Creator<SlicePlanOptionsConfirmationUiModel> {
    override fun createFromParcel(source: Parcel): SlicePlanOptionsConfirmationUiModel {
      return SlicePlanOptionsConfirmationUiModel(
        source.readString(),
        InstallmentPlanStatus.valueOf(source.readString()!!),
        source.readString(),
        source.readString(),
        source.readString(),
        when(source.readInt()) { 0 -> null else -> DoubleAmount.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> SliceInstallmentPlanUiModel.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> CreditAccountDetailsUiModel.CREATOR.createFromParcel(source) },
        when(source.readInt()) { 0 -> null else -> {
            val size = source.readInt()
            // Null entries read from the parcel are kept as they are
            val list = ArrayList<Receipt?>(size)
            // readParcelable resolves each recorded class with this class's class loader, and the
            // count read first fixes how many entries are consumed.
            repeat(size) { list.add(source.readParcelable(SlicePlanOptionsConfirmationUiModel::class.java.classLoader)) }
            @Suppress("UNCHECKED_CAST")
            list as List<Receipt>
          }
        },
      )
    }

    override fun newArray(size: Int): Array<SlicePlanOptionsConfirmationUiModel?> {
      return arrayOfNulls(size)
    }
  }
}
