/*
 * Binds one category row of a recycler list: icon, name, selection state, divider, and a radio
 * button whose click reports back through caller-supplied callbacks. bind writes every view it
 * touches in both branches, so a recycled holder carries no state from the row it showed before.
 * The caller owns selection: on click, this row asks it to clear all rows, then marks itself and
 * reports the new selection.
 */
package accountdetails2

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChangeCategoryItemBinding
import com.zenrivik.R

class CategoryViewHolder(
    private val binding: ChangeCategoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * All click behaviour comes from the three lambdas; the holder keeps them only inside the
     * listener set below, which is replaced on each bind.
     */
    fun bind(
        imageResource: Int, categoryName: String, selected: Boolean,
        unselectAllCheckboxes: () -> Unit, hideDivider: Boolean,
        updateCurrentSelectedCategory: () -> Unit, hideApplySimilar: Boolean,
        showApplyToOtherTransactions: () -> Unit
    ) {

        binding.changeCategoryItemImage.setImageResource(imageResource)
        binding.changeCategoryName.text = categoryName

        // Only the selected row gets the extra name margins; the else branch sets them back to the
        // layout's zero, so a recycled holder drops them.
        if (selected) {
            val params = binding.changeCategoryName.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                binding.root.resources.getDimensionPixelOffset(
                    R.dimen.margin_24
                ),
                binding.root.resources.getDimensionPixelOffset(
                    R.dimen.margin_20
                ), 0, 0
            )
            binding.changeCategoryName.layoutParams = params
            binding.changeCategorySelectedText.visibility = View.VISIBLE
            // The apply-to-similar container is shown only when the row is selected and
            // hideApplySimilar is false; any other combination hides it.
            if (!hideApplySimilar) {
                binding.applySimilarTransactionsContainer.visibility = View.VISIBLE
            } else {
                binding.applySimilarTransactionsContainer.visibility = View.GONE
            }
        } else {
            val params = binding.changeCategoryName.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            binding.changeCategoryName.layoutParams = params
            binding.changeCategorySelectedText.visibility = View.GONE
            binding.applySimilarTransactionsContainer.visibility = View.GONE
        }

        binding.changeCategoryRadioButton.isChecked = selected
        // A new listener is set on every bind, so it always captures the current row's callbacks
        // rather than those of an earlier row.
        binding.changeCategoryRadioButton.setOnClickListener {
            handleCheckClick(
                binding,
                unselectAllCheckboxes,
                updateCurrentSelectedCategory,
                showApplyToOtherTransactions,
                it
            )
        }

        if (hideDivider) {
            binding.changeCategoryDivider.visibility = View.GONE
        } else {
            binding.changeCategoryDivider.visibility = View.VISIBLE
        }
    }

    private fun handleCheckClick(
        binding: ChangeCategoryItemBinding, unselectAllCheckboxes: () -> Unit,
        updateCurrentSelectedCategory: () -> Unit, showApplyToOtherTransactions: () -> Unit,
        view: View
    ) {
        // Acts only when the button reads as checked at click time; otherwise nothing happens.
        if (binding.changeCategoryRadioButton.isChecked) {
            unselectAllCheckboxes.invoke()
            // Set back to checked after unselectAllCheckboxes, so this row stays selected even if
            // that callback cleared it too.
            binding.changeCategoryRadioButton.isChecked = true
            binding.changeCategorySelectedText.visibility = View.VISIBLE
            updateCurrentSelectedCategory.invoke()
            showApplyToOtherTransactions.invoke()
        }
    }
}
