/*
 * Carries account details into the lock screen as a hand-written Parcelable, where writeToParcel
 * and CREATOR must read and write the same five fields in the same order.
 */
package app.cardlock2

import android.os.Parcel
import android.os.Parcelable
import com.mivaria.nova.sharedmodels.models.product.AccountCategory

data class CardLockUnlockFragmentUiModel(
  val accountKey: String?,
  private val displayName: String?,
  val accountNumber: String?,
  val category: AccountCategory?,
  val displayType: String?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CardLockUnlockFragmentUiModel> {
      override fun createFromParcel(parcel: Parcel) = CardLockUnlockFragmentUiModel(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else AccountCategory.valueOf(parcel.readString()!!),
          parcel.readString())

      override fun newArray(size: Int) = arrayOfNulls<CardLockUnlockFragmentUiModel>(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeString(accountKey)
    writeString(displayName)
    writeString(accountNumber)
    if (category == null) writeInt(0) else {
      writeInt(1)
      writeString(category.name)
    }
    writeString(displayType)
  }
}
