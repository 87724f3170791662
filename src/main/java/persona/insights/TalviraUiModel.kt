/*
 * Describes one insight widget and implements Parcelable by hand. writeToParcel writes six
 * strings, with enums written by constant name, and the creator reads them back in the same order.
 */
package persona.insights

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TalviraUiModel(
    val insightId: String,
    val headerTitle: String,
    val widgetType: WidgetType,
    val ctxId: ContextId,
    val categoryName: String?,
    val useCaseId: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(insightId)
        out.writeString(headerTitle)
        // Enums are written by constant name, and createFromParcel turns them back with valueOf,
        // which throws if the name matches no constant.
        out.writeString(widgetType.name)
        out.writeString(ctxId.name)
        out.writeString(categoryName)
        out.writeString(useCaseId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TalviraUiModel> = TalviraUiModelCreator()

        class TalviraUiModelCreator : Parcelable.Creator<TalviraUiModel> {
            // Parcel fields are positional, so this read order must match writeToParcel exactly.
            override fun createFromParcel(parcel: Parcel) = TalviraUiModel(
                insightId = parcel.readString()!!,
                headerTitle = parcel.readString()!!,
                widgetType = WidgetType.valueOf(parcel.readString()!!),
                ctxId = ContextId.valueOf(parcel.readString()!!),
                categoryName = parcel.readString(),
                useCaseId = parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<TalviraUiModel?>(size)
        }
    }
}
