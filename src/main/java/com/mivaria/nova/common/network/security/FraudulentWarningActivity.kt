/*
 * Full-screen notice on the shared notification layout, showing a title, a message, an icon and a
 * button that starts a phone call to a number held in resources. onCreate fetches the presenter,
 * then inflates the binding. showContent and the spinner methods all read the lateinit binding, so
 * they must run only after onCreate, or the access throws. Back leaves the task rather than
 * returning to an earlier screen.
 */
package com.mivaria.nova.common.network.security

import android.os.Bundle
import app.inject.client.FraudulentWarningScreen
import app.notification.ui.FullScreenNotificationActivity
import app.notification.ui.FullScreenNotificationPresenter
import app.ui.binding.FullScreenNotificationBinding
import app.ui.util.dialResource
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication

class FraudulentWarningActivity : FullScreenNotificationActivity<FraudulentWarningScreen>() {

    private lateinit var binding: FullScreenNotificationBinding

    override fun showContent() {
        with(binding) {
            notificationTitle.text = getString(R.string.fraudulent_warning_title)
            notificationMessage.text = getString(R.string.fraudulent_warning_message)
            notificationButton.text = getString(R.string.fraudulent_warning_button_title)
            notificationLogo.setImageResource(R.drawable.icon_rooted)

            // The button reuses showError, so pressing it and an error report lead to the same
            // dial action.
            notificationButton.setOnClickListener {
                showError()
            }
        }
    }

    override fun showError() {
        // The string resource id is handed over, not the resolved number text.
        dialResource(this, R.string.fraudulent_warning_button_phone_number)
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Shows the blocking spinner instead of leaving the screen; hideProgress undoes it.
     */
    override fun navigateBack() {
        binding.contentBlockingSpinner.show()
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity.
     */
    override fun onBackPressed() = finishAffinity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is looked up by screen class before the layout exists, so it must not
        // touch the views yet.
        presenter = BankingApplication.from(this).extensions.getPresenter(FraudulentWarningScreen::class.java)

        binding = FullScreenNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
