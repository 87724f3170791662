/*
 * Drives a single-choice category list in a RecyclerView and records which category code is
 * chosen. Each row gets three callbacks through bind: resetRadioButtons, applySelection and
 * updateApplyOptions. They loop over item positions and change the laid-out row views directly
 * through the layout manager, not through items. The chosen code is kept in
 * currentlySelectedCategory, and callers read the result through findSelectedCategory and
 * isApplyToAllChecked. onAttachedToRecyclerView must run first, or every view lookup yields null
 * and the callbacks change nothing.
 */
package accountdetails2

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.CanvasCheckBox
import com.mivaria.canvascore.selectors.CanvasRadioButton
import com.mivaria.canvascore.views.CanvasTextView
import app.ui.binding.ChangeCategoryItemBinding

@StabilityInferred(parameters = 0)
class CategoryListAdapter(
    private var items:MutableList<Category>,
    private var currentlySelectedCategory: String?,
    private val enableUpdate: Function0<Unit>,
) : RecyclerView.Adapter<CategoryViewHolder>() {


    /**
     * Set in onAttachedToRecyclerView; while null, the safe-call chains in every helper
     * short-circuit to null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Passed to every bind call; it becomes false only in applySelection, once the user picks a
     * code different from the stored one.
     */
    private var firstBind = true

    @StabilityInferred(parameters = 0)
    data class Category(
        val categoryImage: Int,
        val categoryName: String,
        private val categorySelected: Boolean,
        val categoryCode: String,
        private val isApplyToAllTransactions: Boolean,
    ) : Parcelable {

        /**
         * categorySelected is private, so this getter is its only reader; isApplyToAllTransactions
         * has no reader and is only parcelled.
         */
        fun isSelected(): Boolean {
            return categorySelected
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the read order in createFromParcel; booleans travel as ints 1
         * or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(categoryImage)
            out.writeString(categoryName)
            out.writeInt(if (categorySelected) 1 else 0)
            out.writeString(categoryCode)
            out.writeInt(if (isApplyToAllTransactions) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            /**
             * The two non-null assertions throw if the parcel holds a null string where a name or
             * code is expected.
             */
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        // A row counts as selected only when its code equals currentlySelectedCategory, so a null
        // selection marks no row; with 5 items, only position 4 gets true for the last-row flag.
        holder.bind(
            items[position].categoryImage,
            items[position].categoryName,
            items[position].categoryCode == currentlySelectedCategory,
            { resetRadioButtons() },
            position == itemCount - 1,
            { applySelection() },
            firstBind,
            { updateApplyOptions() }
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Shows the "apply to similar transactions" option of the checked row and
    // lets every check box enable the update.
    private fun updateApplyOptions() {
        // findViewByPosition returns null for rows not laid out, so those indices are skipped.
        // Every call assigns a new click listener, replacing the old one.
        items.forEachIndexed { index, _ ->
            val radioButton =
                recyclerView?.layoutManager?.findViewByPosition(index)
                    ?.findViewById<CanvasRadioButton>(
                        R.ViewIds.change_category_radio_button
                    )
            val checkBox =
                recyclerView?.layoutManager?.findViewByPosition(index)
                    ?.findViewById<CanvasCheckBox>(
                        R.ViewIds.apply_category_similar_transactions_check_box
                    )

            // This only shows a checked row's container; hiding the others is left to
            // resetRadioButtons.
            if ((radioButton != null) && radioButton.isChecked) {
                val container =
                    recyclerView?.layoutManager?.findViewByPosition(index)
                        ?.findViewById<LinearLayout>(R.ViewIds.apply_category_similar_transactions_container)
                container?.isVisible = true
            }
            checkBox?.getCheckBox()?.setOnClickListener {
                enableUpdate.invoke()
            }

        }
    }

    private fun resetRadioButtons() {
        // Clears the radio, label and apply option of every laid-out row; items and
        // currentlySelectedCategory are left unchanged.
        items.forEachIndexed { index, _ ->
            val radioButton =
                recyclerView?.layoutManager?.findViewByPosition(index)
                    ?.findViewById<CanvasRadioButton>(
                        R.ViewIds.change_category_radio_button
                    )
            val textView =
                recyclerView?.layoutManager?.findViewByPosition(index)
                    ?.findViewById<CanvasTextView>(R.ViewIds.change_category_selected_text)
            val applyOption =
                recyclerView?.layoutManager?.findViewByPosition(index)
                    ?.findViewById<LinearLayout>(R.ViewIds.apply_category_similar_transactions_container)
            radioButton?.isChecked = false
            textView?.isVisible = false
            applyOption?.isVisible = false
        }
    }

    private fun applySelection() {
        items.forEachIndexed { index, category ->
            val radioButton =
                recyclerView?.layoutManager?.findViewByPosition(index)
                    ?.findViewById<CanvasRadioButton>(
                        R.ViewIds.change_category_radio_button
                    )
            // Only the first checked laid-out row counts; the return stops the loop even when its
            // code already matches, so reselecting the same category does nothing.
            if (radioButton != null && radioButton.isChecked) {
                if (category.categoryCode != currentlySelectedCategory) {
                    currentlySelectedCategory = category.categoryCode
                    updateApplyOptions()
                    firstBind = false
                    enableUpdate.invoke()
                }
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ChangeCategoryItemBinding.inflate(layoutInflater, parent, false)
        return CategoryViewHolder(binding)
    }

    /**
     * Reads the check box from the first checked laid-out row; it returns false if no such row
     * exists or its check box is not found.
     */
    fun isApplyToAllChecked(): Boolean {
        items.forEachIndexed { index, _ ->
            val radioButton =
                recyclerView?.layoutManager?.findViewByPosition(index)
                    ?.findViewById<CanvasRadioButton>(
                        R.ViewIds.change_category_radio_button
                    )
            val checkBox =
                recyclerView?.layoutManager?.findViewByPosition(index)
                    ?.findViewById<CanvasCheckBox>(
                        R.ViewIds.apply_category_similar_transactions_check_box
                    )
            if (radioButton != null && radioButton.isChecked) {
                return checkBox?.getCheckBox()?.isChecked ?: false
            }
        }
        return false
    }

    /**
     * Uses the stored code, not the view state; it returns null when the code is null or absent
     * from items, and the first match when codes repeat.
     */
    fun findSelectedCategory(): Category? {
        return items.find { category ->
            category.categoryCode == currentlySelectedCategory
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
