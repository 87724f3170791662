/*
 * A row layout that inflates an account name and a show-account checkbox into itself. A tap on the
 * row flips the checkbox and notifies the registered callback. A tap on the checkbox only
 * notifies, because the checkbox flips its own state.
 */
package app.accounts6

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.text.SpannableBuilder
import app.ui.binding.CustomizeAccountItemBinding
import app.ui2.applyBottomPadding

class AccountRowView(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated and attached to this row on first access, which happens in init.
     */
    private val binding: CustomizeAccountItemBinding by lazy {
        CustomizeAccountItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var buttonClickedCallback: (() -> Unit)? = null

    /**
     * The row toggles the box by hand because the row is outside the checkbox. If checkBox is
     * null, only the callback runs.
     */
    init {
        setOnClickListener {
            binding.showAccountCheckBox.checkBox?.let {
                it.isChecked = !it.isChecked
            }
            buttonClickedCallback?.invoke()
        }

        binding.showAccountCheckBox.applyBottomPadding(binding.showAccountCheckBox.resources)
        val chk: CompoundButton? = binding.showAccountCheckBox.checkBox
        chk?.setOnClickListener {
            buttonClickedCallback?.invoke()
        }
    }


    fun setAccountName(accountName: SpannableBuilder) {
        binding.accountName.text = accountName
    }


    /**
     * Passing null removes any earlier callback.
     */
    fun setButtonClickedCallback(callback: (() -> Unit)?) {
        this.buttonClickedCallback = callback
    }

    /**
     * Null when the binding has no checkbox.
     */
    fun getCheckedState(): Boolean? = binding.showAccountCheckBox.checkBox?.isChecked

    /**
     * Only true is applied; passing false leaves the current state unchanged.
     */
    fun setBoxChecked(value: Boolean) {
        if (value) {
            binding.showAccountCheckBox.checkBox?.isChecked = value
        }
    }

    /**
     * False hides the checkbox container entirely (GONE), so the row can no longer be toggled
     * through it.
     */
    fun setAccountChangeable(value: Boolean) {
        binding.showAccountCheckBox.isVisible = value
    }

}
