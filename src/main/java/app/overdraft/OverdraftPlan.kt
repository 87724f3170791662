/*
 * Gson-mapped overdraft plan that can also be passed in an Android Parcel. The plan type is
 * written as a presence flag plus its enum name, followed by both descriptions.
 * OverdraftPlanCreator reads the values back in that same order.
 */
package app.overdraft

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OverdraftPlan(
        @SerializedName("odp_plan_type_code")
        val planTypeCode: PlanType?,
        @SerializedName("long_description")
        val longDescription: String?,
        @SerializedName("short_description")
        val shortDescription: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * A null plan type writes only 0, while MONTHLY writes 1 and then "MONTHLY".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val typeCode = this.planTypeCode
        if (typeCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(typeCode.name)
        }
        parcel.writeString(this.longDescription)
        parcel.writeString(this.shortDescription)
    }

    enum class PlanType {
        MONTHLY,
        PAY_AS_YOU_GO,
        MODIFIED_MONTHLY
    }

    class OverdraftPlanCreator : Parcelable.Creator<OverdraftPlan> {
        /**
         * The arguments are evaluated in order, which matches the write order. The stored name
         * must match a PlanType constant, or valueOf throws.
         */
        override fun createFromParcel(parcel: Parcel) = OverdraftPlan(
                if (parcel.readInt() == 0) null else PlanType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<OverdraftPlan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = OverdraftPlanCreator()
    }
}
