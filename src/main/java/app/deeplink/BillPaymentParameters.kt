/*
 * Carries a source, a service name and an optional bill amount, flattens them into string
 * parameters and moves them through a Parcel. The nullable Double needs a presence flag in the
 * parcel, so writeToParcel and createFromParcel must agree on the order: source, service name,
 * flag, amount. Equality, hashing and toString cover all three fields.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.alsanex.AlsaNexNamed
import app.deeplink2.TransferParameters

public class BillPaymentParameters(
  override val deepLinkSource: String? = null,
  private val serviceName: String? = null,
  private val billAmount: Double? = null,
) : TransferParameters, AlsaNexNamed {
  /**
   * Returns the service name, the same value as getServiceName.
   */
  override fun getBankName(): String? = serviceName
  public fun getBillAmount(): Double? = billAmount
  public fun getServiceName(): String? = serviceName
  override fun toParameterMap(): Map<String, String?> {
    // The amount is turned into text with Double.toString, so 12.5 becomes "12.5" under
    // amountValue; a null amount gives a null value that the removal below drops.
    return mutableMapOf(
      "source" to deepLinkSource,
      "amountValue" to billAmount?.toString(),
      "serviceName" to serviceName,
    ).apply {
      values.removeAll { it == null }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(deepLinkSource)
    out.writeString(serviceName)

    // A Parcel cannot hold a null double, so an int flag of 0 marks absence and 1 comes before the
    // value; createFromParcel reads the flag first and only then the double.
    if (billAmount == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(billAmount)
    }
  }

  public class BillPaymentParametersCreator : Parcelable.Creator<BillPaymentParameters> {
    override fun newArray(size: Int): Array<BillPaymentParameters?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): BillPaymentParameters {
      return BillPaymentParameters(
        deepLinkSource = parcel.readString(),
        serviceName = parcel.readString(),
        billAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BillPaymentParameters) return false

    if (deepLinkSource != other.deepLinkSource) return false
    if (serviceName != other.serviceName) return false
    if (billAmount != other.billAmount) return false

    return true
  }

  override fun hashCode(): Int {
    var result = deepLinkSource.hashCode()
    result = 31 * result + serviceName.hashCode()
    result = 31 * result + billAmount.hashCode()
    return result
  }

  override fun toString(): String =
    "BillPaymentParameters(deepLinkSource=$deepLinkSource, " +
      "serviceName=$serviceName, billAmount=$billAmount)"

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BillPaymentParameters> = BillPaymentParametersCreator()
  }
}
