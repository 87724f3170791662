/*
 * RecyclerView adapter base that takes appended pages of slice models through submitPlans, called
 * from SlicePagerFragment.addItems.
 */
package app.accounts3

import androidx.recyclerview.widget.RecyclerView
import app.slice.ui.SliceUiModel

abstract class PlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun <T : SliceUiModel> submitPlans(morePlans: List<T>)
}
