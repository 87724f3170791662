/*
 * Carries a source and a settings type string, reports whether the type is "campaign" and maps
 * both fields to the "source" and "type" parameters. The type also serves as the getBankName
 * value. Parcel writing and the creator keep the order source then type, and equals, hashCode and
 * toString cover both fields.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.alsanex.AlsaNexNamed
import app.deeplink2.TransferParameters

public class PriviTorSettingsParameters(
  override val deepLinkSource: String? = null,
  private val priviTorSettingsType: String? = null,
) : TransferParameters, AlsaNexNamed {

  override fun getBankName(): String? = priviTorSettingsType

  /**
   * Compares without regard to case, so "Campaign" or "CAMPAIGN" give true; a null type gives
   * false instead of throwing, because Kotlin's nullable equals extension accepts a null receiver.
   */
  public fun isCampaignType(): Boolean = priviTorSettingsType.equals("campaign", ignoreCase = true)

  override fun toParameterMap(): Map<String, String?> {
    return mutableMapOf(
      "source" to deepLinkSource,
      "type" to priviTorSettingsType,
    ).apply {
      // Null values are dropped, so a missing type produces no "type" key.
      values.removeAll { it == null }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(deepLinkSource)
    out.writeString(priviTorSettingsType)
  }

  public class PriviTorSettingsParametersCreator : Parcelable.Creator<PriviTorSettingsParameters> {
    override fun newArray(size: Int): Array<PriviTorSettingsParameters?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): PriviTorSettingsParameters {
      return PriviTorSettingsParameters(
        deepLinkSource = parcel.readString(),
        priviTorSettingsType = parcel.readString(),
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PriviTorSettingsParameters) return false

    if (deepLinkSource != other.deepLinkSource) return false
    if (priviTorSettingsType != other.priviTorSettingsType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = deepLinkSource.hashCode()
    result = 31 * result + priviTorSettingsType.hashCode()
    return result
  }

  override fun toString(): String =
    "PriviTorSettingsParameters(deepLinkSource=$deepLinkSource, priviTorSettingsType=$priviTorSettingsType)"

  companion object {
    /**
     * Exposes CREATOR as a static Java field, which is where Android's Parcelable machinery looks
     * for it when rebuilding instances.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<PriviTorSettingsParameters> = PriviTorSettingsParametersCreator()
  }
}
