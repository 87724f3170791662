/*
 * Holds an optional deep-link source and account key, turns them into a string map without null
 * entries, and carries them between Android components as a Parcelable. writeToParcel and the
 * nested creator must write and read the same two strings in the same order, and the static
 * CREATOR field hands that creator to the platform.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.deeplink2.TransferParameters

public class AccountLinkParameters(
  deepLinkSource: String? = null,
  accountKey: String? = null,
) : TransferParameters {
  override val deepLinkSource: String? = deepLinkSource
  private val accountKey: String? = accountKey
  public fun getAccountKey(): String? = accountKey
  override fun toParameterMap(): Map<String, String?> {
    return mutableMapOf(
      "source" to deepLinkSource,
      "account_key" to accountKey,
    ).apply {
      // Drops keys whose value is null, so a missing account key leaves only "source" in the map.
      values.removeAll { it == null }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(deepLinkSource)
    out.writeString(accountKey)
  }

  public class AccountLinkParametersCreator : Parcelable.Creator<AccountLinkParameters> {
    override fun newArray(size: Int): Array<AccountLinkParameters?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): AccountLinkParameters {
      return AccountLinkParameters(
        deepLinkSource = parcel.readString(),
        accountKey = parcel.readString(),
      )
    }
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<AccountLinkParameters> = AccountLinkParametersCreator()
  }
}
