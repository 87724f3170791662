/*
 * Shows the root warning screen of the wallet flow on top of BaseWarningFragment. populateContent
 * picks the title from the calling package and fills in the body text. It also turns the continue
 * button into a call action that dials a number taken from string resources.
 */
package com.mivaria.nova.wallet

import com.mivaria.banking.R
import com.mivaria.nova.login.welcome.BaseWarningFragment
import app.ui.binding.RootWarningBinding
import app.ui.util.dial

class WalletRootWarningFragment: BaseWarningFragment() {

    private fun showDeclineMessage() {
        dial(
            context = context,
            number = getString(R.string.wallet_decline_call_amex_visa)
        )
    }

    fun setTitleForProvider() {
        // A missing activity, intent or extra becomes an empty string, which falls through to the
        // google title.
        val callingPackage = activity?.intent?.getStringExtra("callingPackage") ?: ""
        with(binding) {
            rootDetectionTitle.text = getString(
                if ("com.samsung.android.spay" == callingPackage) {
                    R.string.wallet_root_warning_title_samsung
                } else {
                    R.string.wallet_root_warning_title_google
                }
            )
        }
    }

    override fun populateContent() {
        setTitleForProvider()
        with(binding) {
            rootDetectionMessage.text = getString(R.string.wallet_root_warning_body)
            with(rootDetectionContinueButton) {
                setOnClickListener {
                    showDeclineMessage()
                }
                text = getString(R.string.call_us_title)
            }
        }
    }
}
