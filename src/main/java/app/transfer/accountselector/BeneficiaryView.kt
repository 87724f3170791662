/*
 * A selectable list row for a transfer beneficiary that lazily inflates its layout, shows the
 * beneficiary's name, and implements AccountAvatarView so an AccountAvatarPresenter taken from the
 * application's extensions can drive the avatar. bindBeneficiary wires the presenter and resets
 * the radio button to unselected; setSelected later toggles the radio button and its talkback text
 * together.
 */
package app.transfer.accountselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.RespBeneficiaryItemBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.views.Avatar
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo

@StabilityInferred(parameters = 0)
class BeneficiaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), AccountAvatarView {
    /**
     * Inflated into this layout on first access, so the child views exist only once a member
     * touches binding.
     */
    private val binding: RespBeneficiaryItemBinding by lazy {
        RespBeneficiaryItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Attaches this view to the presenter before handing it the account and requesting the avatar,
     * sets the name directly, then clears the check so every bind starts unselected until
     * setSelected(true) is called.
     */
    fun bindBeneficiary(beneficiary: BeneficiaryInfo) {
        val presenterProvider = BankingApplication.fromContext(context).extensions
        presenterProvider.getPresenter(AccountAvatarPresenter::class.java).apply {
            attachView(this@BeneficiaryView)
            setAccount(beneficiary)
            this@BeneficiaryView.setBeneficiaryName(beneficiary.name)
            requestAvatar()
        }
        binding.radioButton.isChecked = false
        binding.radioButton.contentDescription = context.getString(R.string.account_selector_talkback_unselected)
    }

    fun setBeneficiaryName(beneficiaryName: String) {
        binding.name.text = beneficiaryName
    }


    /**
     * Keeps the checked state and the spoken description in step; both must change together or
     * talkback would announce a state the radio button does not show.
     */
    override fun setSelected(selected: Boolean) {
            if (selected){
                binding.radioButton.isChecked = true
                binding.radioButton.contentDescription = context.getString(R.string.account_selector_talkback_selected)
            } else {
                binding.radioButton.isChecked = false
                binding.radioButton.contentDescription = context.getString(R.string.account_selector_talkback_unselected)
            }
    }

    /**
     * AccountAvatarView callback that draws a small avatar from the given name.
     */
    override fun setupAvatar(beneficiaryName: String) {
        binding.icon.setAvatar(beneficiaryName, Avatar.Companion.Size.TYPE_SMALL)
    }
}
