/*
 * Shows the screen for an expired CVV and lets the user call for help. When the presenter's error
 * dictionary has an entry for the expired-CVV key, its title, message and first action URI fill
 * the screen and the call button. Otherwise the layout text stays as is and the phone number comes
 * from a string resource. A tap on the call button goes through the presenter, which answers
 * through showDialer.
 */
package com.mivaria.nova.login.cvv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth4.BaseAuthenticatorFragment
import com.mivaria.banking.R
import app.ui.binding.NewCvvExpiredBinding as FragmentNewCvvExpiredBinding
import app.ui.util.dial
import app.mapping.ContactUsPresenter
import app.mapping.ContactUsView

internal class NewCvvExpiredFragment : BaseAuthenticatorFragment<ContactUsPresenter, FragmentNewCvvExpiredBinding>(), ContactUsView {

    override val screenTitle = "FUA-reissue"
    override val presenterClass: Class<ContactUsPresenter> = ContactUsPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNewCvvExpiredBinding =
        FragmentNewCvvExpiredBinding::inflate


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null entry means the dictionary has nothing for this key, so the else branch falls
        // back to the bundled contact number.
        val errorMessage = presenter.errorDictionaryMapper.getErrorEntry(AUT_CVV_EXPIRED)
        val phoneUri: String
        if (errorMessage != null) {
            binding.newCvvExpiredTitle.text = errorMessage.title
            binding.newCvvExpiredDescription.text = errorMessage.message
            // Only the first action's URI is used, and any further actions are ignored.
            phoneUri = errorMessage.actions?.firstOrNull()?.uri ?: ""
        } else {
            phoneUri = resources.getString(R.string.card_replacement_expired_contact_phone)
        }
        binding.newCvvExpiredCallUsButton.setOnClickListener {
            presenter.callPhone(phoneUri)
        }
    }

    /**
     * Called back by the presenter after callPhone and hands the same URI to the dialer helper.
     */
    override fun showDialer(phoneUri: String) {
        dial(context, phoneUri)
    }

    companion object {
        private const val AUT_CVV_EXPIRED = "AUT007"
    }
}
