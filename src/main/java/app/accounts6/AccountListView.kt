/*
 * A constraint-layout container that shows one account name and collects child row views added by
 * the caller.
 */
package app.accounts6

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MpsaChildAccountBinding
import app.text.SpannableBuilder

class AccountListView(
        context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated lazily with attachToParent set to true, so the first call to either method builds
     * the layout and attaches it to this view.
     */
    private val binding by lazy { MpsaChildAccountBinding.inflate(LayoutInflater.from(context), this, true) }

    fun setAccountName(accountName: SpannableBuilder) {
        binding.accountName.setText(accountName)
    }

    fun addAccountView(accountView: AccountRowView) {
        binding.mpsaChildAccountList.addView(accountView)
    }
}
