/*
 * Models the top-level payload that Gson builds from a response with insights, carousel, always_on
 * and active_budgets keys, and this object is parcelled whole. Its writeToParcel drives the nested
 * types: each list is written as flag, size and elements through the element's own writeToParcel,
 * and each single object as a flag and its fields. The private constructor mirrors that sequence
 * through each CREATOR. Every field can be null, so callers must handle missing sections.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DmmResponseData(
	@SerializedName("insights")
	val insights: List<Insight>?,

	@SerializedName("carousel")
	val carousel: Carousel?,

	@SerializedName("always_on")
	val alwaysOn: AlwaysOn?,

	@SerializedName("active_budgets")
	val activeBudgets: List<ActiveBudget>?
) : Parcelable {
	/**
	 * Example: with two insights and every other field null, the parcel holds 1, 2, both insights,
	 * then 0, 0, 0, and reading follows the same steps.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else List(parcel.readInt()) { Insight.CREATOR.createFromParcel(parcel) },
		if (parcel.readInt() == 0) null else Carousel.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else AlwaysOn.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else List(parcel.readInt()) { ActiveBudget.CREATOR.createFromParcel(parcel) }
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable values are preceded by a presence flag (0 = null, 1 = present); lists then carry their size.
		if (insights == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(insights.size)
			for (insight in insights) {
				insight.writeToParcel(parcel, flags)
			}
		}
		if (carousel == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			carousel.writeToParcel(parcel, flags)
		}
		if (alwaysOn == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			alwaysOn.writeToParcel(parcel, flags)
		}
		if (activeBudgets == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(activeBudgets.size)
			for (activeBudget in activeBudgets) {
				activeBudget.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<DmmResponseData> {
		override fun createFromParcel(parcel: Parcel): DmmResponseData {
			return DmmResponseData(parcel)
		}

		override fun newArray(size: Int): Array<DmmResponseData?> {
			return arrayOfNulls(size)
		}
	}
}
