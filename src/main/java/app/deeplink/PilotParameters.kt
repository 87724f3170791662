/*
 * Holds a source and a pilot flag string, exposes the flag through both getPilotFlag and
 * getBankName, and turns them into a parameter map keyed "source" and "key". The two strings go
 * into and come out of the parcel in the same order, and equality, hashing and toString use both
 * fields.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.alsanex.AlsaNexNamed
import app.deeplink2.TransferParameters

public class PilotParameters(
  override val deepLinkSource: String? = null,
  private val pilotFlag: String? = null,
) : TransferParameters, AlsaNexNamed {

  override fun getBankName(): String? = pilotFlag

  public fun getPilotFlag(): String? = pilotFlag

  override fun toParameterMap(): Map<String, String?> {
    return mutableMapOf(
      "source" to deepLinkSource,
      "key" to pilotFlag,
    ).apply {
      // Removes null-valued entries, so a null flag leaves no "key" entry at all rather than one
      // with an empty value.
      values.removeAll { it == null }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(deepLinkSource)
    out.writeString(pilotFlag)
  }

  public class PilotParametersCreator : Parcelable.Creator<PilotParameters> {
    override fun newArray(size: Int): Array<PilotParameters?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): PilotParameters {
      return PilotParameters(
        deepLinkSource = parcel.readString(),
        pilotFlag = parcel.readString(),
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PilotParameters) return false

    if (deepLinkSource != other.deepLinkSource) return false
    if (pilotFlag != other.pilotFlag) return false

    return true
  }

  override fun hashCode(): Int {
    // A null field hashes to 0, keeping hashCode consistent with the null-aware comparisons in
    // equals.
    var result = deepLinkSource.hashCode()
    result = 31 * result + pilotFlag.hashCode()
    return result
  }

  override fun toString(): String =
    "PilotParameters(deepLinkSource=$deepLinkSource, pilotFlag=$pilotFlag)"

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<PilotParameters> = PilotParametersCreator()
  }
}
