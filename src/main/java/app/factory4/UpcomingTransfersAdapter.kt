/*
 * Renders a flat list of ListItem entries as a section title or as upcoming-transfer rows. Each
 * item's enum ordinal is its view type, and onCreateViewHolder maps it back to build either a
 * styled CanvasTextView or a PendingTransferView. Transfer rows bind the ShowDetails model, which
 * aliases app.factory4.PendingTransferUiModel. A click hands the other model,
 * app.transfer.model.PendingTransferUiModel, to the callback.
 */
package app.factory4

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.fonts.AppFonts
import app.transfer.model.PendingTransferUiModel
import app.factory4.PendingTransferUiModel as ShowDetails
import com.mivaria.canvascore.views.CanvasTextView
import com.zenrivik.R

@StabilityInferred(parameters = 0)
class UpcomingTransfersAdapter(
    private val listOfViews: List<ListItem>,
    private val pendingDetailsClickCallback: (transaction: PendingTransferUiModel) -> Unit
) : RecyclerView.Adapter<UpcomingTransfersAdapter.BaseViewHolder>() {

	open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

	/**
	 * Holder for transfer rows; onBindViewHolder casts to it for every UpcomingTransferItem.
	 */
	inner class UpcomingTransferViewHolder(private val component: PendingTransferView) :
		BaseViewHolder(component) {
		fun bind(
			transactionUiModel: ShowDetails,
			transactionInfo: PendingTransferUiModel,
			isNotLast: Boolean
		) {
			// The listener is replaced on each bind, so a recycled row reports the item it
			// currently shows.
			component.setOnClickListener { pendingDetailsClickCallback.invoke(transactionInfo) }
			component.bind(transactionUiModel, isNotLast)
		}
	}

	/**
	 * Each subclass fixes its view type, so the adapter never has to inspect item contents to pick
	 * a layout.
	 */
	sealed class ListItem(val viewType: ItemType) {
		class SectionTitleItem : ListItem(ItemType.SECTION_TITLE)
		class UpcomingTransferItem(
			val transactionUiModel: ShowDetails,
			val transactionInfo: PendingTransferUiModel
		) : ListItem(ItemType.UPCOMING_TRANSFER)

		enum class ItemType {
			SECTION_TITLE,
			UPCOMING_TRANSFER
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		val context = parent.getContext()
		// The view type is an ordinal index into values(), so reordering ItemType is consistent as
		// long as getItemViewType also uses ordinal.
		return when (ListItem.ItemType.values()[viewType]) {
			ListItem.ItemType.UPCOMING_TRANSFER -> {
				val transferView = PendingTransferView(context).apply {
					layoutParams =
						ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT
						)
					// Only a start padding is set, which indents rows relative to the parent.
					setPadding(resources.getDimensionPixelOffset(R.dimen.margin_24), 0, 0, 0)
				}
				UpcomingTransferViewHolder(transferView)
			}

			ListItem.ItemType.SECTION_TITLE -> {
				val textView: CanvasTextView = CanvasTextView(context).apply {
					text = context.getString(com.mivaria.banking.R.string.manage_transfers_tab_upcoming_title)
					setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						resources.getDimension(R.dimen.font_16)
					)
					setTextColor(
						resources.getColor(com.mivaria.banking.R.color.HighEmphasis)
					)
					this.setPadding(
						resources.getDimensionPixelOffset(R.dimen.margin_24),
						this.resources.getDimensionPixelOffset(R.dimen.margin_24),
						0,
						0
					)
					setTypeface(AppFonts.getTypeface(context))
				}

				// Title rows need no binding, so the plain base holder is enough.
				BaseViewHolder(textView)
			}
		}
	}

	override fun getItemCount() = listOfViews.size

	override fun getItemViewType(position: Int): Int = listOfViews[position].viewType.ordinal

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		with(listOfViews[position]) {
			// isNotLast is false only for the final position in the list.
			if (this is ListItem.UpcomingTransferItem) (holder as UpcomingTransferViewHolder).bind(
				transactionUiModel,
				transactionInfo,
				position != listOfViews.lastIndex
			)
		}
	}
}
