/*
 * Holds one budget entry that Gson builds from JSON, using the @SerializedName keys such as
 * budget_id and budgeted_amount, and lets it pass between Android components as a Parcelable. A
 * Parcel stores no field names, so writeToParcel and the private Parcel constructor must handle
 * the same fields in the same order. Android calls the CREATOR companion to rebuild instances from
 * a Parcel.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActiveBudget(
    @SerializedName("budget_id")
    val budgetId: String?,

    @SerializedName("category_code")
    val categoryCode: String?,

    @SerializedName("label")
    val label: String?,

    @SerializedName("sub_label")
    val subLabel: String?,

    @SerializedName("budgeted_amount")
    val budgetedAmount: Double?,

    @SerializedName("budget_used")
    val budgetUsed: Double?
) : Parcelable {
    /**
     * Reads the four strings first, since writeToParcel writes them first. Each amount then comes
     * as an int flag, with a double read only when the flag is nonzero. For example, a null
     * budgetUsed is read back from the single int 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(budgetId)
        parcel.writeString(categoryCode)
        parcel.writeString(label)
        parcel.writeString(subLabel)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present).
        if (budgetedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(budgetedAmount)
        }
        if (budgetUsed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(budgetUsed)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActiveBudget> {
        override fun createFromParcel(parcel: Parcel): ActiveBudget {
            return ActiveBudget(parcel)
        }

        override fun newArray(size: Int): Array<ActiveBudget?> {
            return arrayOfNulls(size)
        }
    }
}
