/*
 * Carries a deep-link source and an account key, also exposing the key through getBankName, and
 * gives the pair value equality, hashing and a readable toString. Parcel writes and creator reads
 * share one field order: source, then key.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.alsanex.AlsaNexNamed
import app.deeplink2.TransferParameters

public class AccountParameters(
  override val deepLinkSource: String? = null,
  private val accountKey: String? = null,
) : TransferParameters, AlsaNexNamed {
  /**
   * Returns the account key, the same value as getAccountKey.
   */
  override fun getBankName(): String? = accountKey
  public fun getAccountKey(): String? = accountKey
  override fun toParameterMap(): Map<String, String?> {
    return mutableMapOf(
      "source" to deepLinkSource,
      "account_key" to accountKey,
    ).apply {
      // Entries with null values are removed, so with both fields null the returned map is empty.
      values.removeAll { it == null }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(deepLinkSource)
    out.writeString(accountKey)
  }

  public class AccountParametersCreator : Parcelable.Creator<AccountParameters> {
    override fun newArray(size: Int): Array<AccountParameters?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): AccountParameters {
      return AccountParameters(
        deepLinkSource = parcel.readString(),
        accountKey = parcel.readString(),
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountParameters) return false

    if (deepLinkSource != other.deepLinkSource) return false
    if (accountKey != other.accountKey) return false

    return true
  }

  override fun hashCode(): Int {
    // Kotlin's hashCode on a nullable value gives 0 for null, so two all-null instances hash
    // alike, in line with equals.
    var result = deepLinkSource.hashCode()
    // The multiplier 31 makes field order matter, so swapping source and key values usually
    // changes the hash.
    result = 31 * result + accountKey.hashCode()
    return result
  }

  override fun toString(): String =
    "AccountParameters(deepLinkSource=$deepLinkSource, accountKey=$accountKey)"

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<AccountParameters> = AccountParametersCreator()
  }
}
