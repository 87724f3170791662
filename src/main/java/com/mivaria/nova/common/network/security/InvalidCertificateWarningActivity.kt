/*
 * Full-screen notice on the shared notification layout with a title, a message, an icon and one
 * button. The button passes the launching intent's extras to the presenter, which may be null if
 * none were set. onCreate assigns the presenter, then inflates the binding. showContent and the
 * spinner methods need that binding, so they must run after onCreate. An error closes only this
 * screen, while back closes the whole affinity stack.
 */
package com.mivaria.nova.common.network.security

import android.os.Bundle
import app.inject.client.InvalidCertificateWarningScreen
import app.notification.ui.FullScreenNotificationActivity
import app.notification.ui.FullScreenNotificationPresenter
import app.ui.binding.FullScreenNotificationBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication

class InvalidCertificateWarningActivity : FullScreenNotificationActivity<InvalidCertificateWarningScreen>() {

    private lateinit var binding: FullScreenNotificationBinding

    override fun showContent() {
        with(binding) {
            notificationTitle.text = getString(R.string.certificate_error_title)

            notificationMessage.apply {
                text = getString(R.string.certificate_error_message)

            }

            notificationButton.text = getString(R.string.certificate_error_button_title)
            // The intent extras are read when the button is pressed, not when the screen is
            // created.
            notificationButton.setOnClickListener { presenter.handleExtras(intent.extras) }
            notificationLogo.setImageResource(R.drawable.ic_unsupported_app_icon)
        }
    }

    override fun showError() {
        // Unlike back, this finishes only this activity and leaves the ones below it in place.
        finish()
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    override fun navigateBack() {
        // Shows the blocking spinner instead of leaving the screen; hideProgress hides it again.
        binding.contentBlockingSpinner.show()
    }

    override fun onBackPressed() = finishAffinity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is resolved from the application's extensions by screen class, before
        // inflation.
        presenter = BankingApplication.from(this).extensions.getPresenter(InvalidCertificateWarningScreen::class.java)

        binding = FullScreenNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object
}
