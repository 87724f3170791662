/*
 * Carries overdraft protection details between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order: two strings, then a
 * presence flag followed by the plan type name, then the limit as a nested Parcelable. Any change
 * to one side must be mirrored on the other.
 */
package app.screens

import android.os.Parcel
import android.os.Parcelable
import app.overdraft.OverdraftPlan
import app.payment.Amount

data class OverdraftProtectionUiModel(
	val accountId: String?,
	val shortAccountNumber: String?,
	val planCodeType: OverdraftPlan.PlanType?,
	val overdraftLimit: Amount?
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OverdraftProtectionUiModel> = object : Parcelable.Creator<OverdraftProtectionUiModel> {
			override fun createFromParcel(parcel: Parcel): OverdraftProtectionUiModel =
					OverdraftProtectionUiModel(
						parcel.readString(),
						parcel.readString(),
						if (parcel.readInt() == 0) null else OverdraftPlan.PlanType.valueOf(parcel.readString()!!),
						parcel.readParcelable(OverdraftProtectionUiModel::class.java.classLoader)
				 )

			// Returns an array of the requested size with every slot null.
			override fun newArray(size: Int): Array<OverdraftProtectionUiModel?> = arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(accountId)
		out.writeString(shortAccountNumber)
		// A flag marks whether the plan type follows
		if (planCodeType == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// Writing the constant's name rather than its ordinal means reordering PlanType
			// constants keeps parcels readable, but renaming a constant does not.
			out.writeString(planCodeType.name)
		}
		out.writeParcelable(overdraftLimit, flags)
	}
}
