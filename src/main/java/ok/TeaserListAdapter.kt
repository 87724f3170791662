/*
 * Keeps its own copy of the teasers, which submitTeasers replaces together with the two click
 * callbacks. Binding a row fills in its text and wires both buttons. Dismiss removes the row from
 * the adapter at once, then reports the teaser id with two nulls. Each bind also appends a
 * SeenInsight entry, which the owner reads from seenInsights and then empties with
 * clearSeenInsights.
 */
package ok

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExpandableTeasersListItemBinding
import budget.ui.SeenInsight
import chart.InsightTeaser

/**
 * The rows of the home teaser list (TeaserListComponent): each insight teaser with its title,
 * description, view-details and dismiss actions. A bound row counts as seen until the list reports
 * it and clears the seen ones.
 */
class TeaserListAdapter : RecyclerView.Adapter<TeaserListAdapter.TeaserViewHolder>() {

    private val teasers = mutableListOf<InsightTeaser>()
    /**
     * No-op defaults, so a click before submitTeasers has been called does nothing.
     */
    private var onViewDetails: (String, String, String, String, Int) -> Unit = { _, _, _, _, _ -> }
    private var onDismiss: (String, String?, String?) -> Unit = { _, _, _ -> }

    val seenInsights = ArrayList<SeenInsight>()

    fun submitTeasers(
        listOfTeasers: MutableList<InsightTeaser>,
        onViewDetails: (String, String, String, String, Int) -> Unit,
        onDismiss: (String, String?, String?) -> Unit
    ) {
        teasers.clear()
        teasers.addAll(listOfTeasers)
        this.onViewDetails = onViewDetails
        this.onDismiss = onDismiss
        // The whole list was replaced, so every row is redrawn rather than diffed.
        notifyDataSetChanged()
    }

    fun getItem(position: Int): InsightTeaser = teasers[position]

    fun clearSeenInsights() = seenInsights.clear()

    override fun getItemCount(): Int = teasers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserViewHolder =
        TeaserViewHolder(ExpandableTeasersListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int) {
        val teaser = teasers[position]
        with(holder.binding) {
            teaserTitle.text = teaser.title
            teaserDescription.text = teaser.description
            teaserViewDetails.setOnClickListener {
                // The position is read when the click happens, not when the row was bound, so it
                // reflects removals made since then.
                onViewDetails(teaser.teaserId.orEmpty(), teaser.insightContext.orEmpty(),
                    teaser.insightCategory.orEmpty(), teaser.useCaseId.orEmpty(), holder.bindingAdapterPosition)
            }
            teaserDismiss.setOnClickListener {
                // Earlier dismissals shift rows; for example, removing row 1 of 3 moves the last
                // row to index 1. NO_POSITION means the row is already leaving, so a second tap
                // removes nothing.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    teasers.removeAt(index)
                    notifyItemRemoved(index)
                    // The teaser was captured at bind time, so the id reported is this row's even
                    // after indexes shift.
                    onDismiss(teaser.teaserId.orEmpty(), null, null)
                }
            }
        }
        // Each bind appends an entry, so a row scrolled back into view is recorded again until the
        // list is cleared.
        seenInsights.add(SeenInsight(teaser.teaserId.orEmpty(), teaser.insightContext.orEmpty()))
    }

    class TeaserViewHolder(val binding: ExpandableTeasersListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
