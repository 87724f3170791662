/*
 * Shows the optional-upgrade screen, which shares its layout binding with
 * AppUpgradeInterceptFragment. When the view is created it reveals the later button, sets the
 * soft-upgrade message and wires both buttons. Continue notifies the presenter through
 * onSoftUpgradeUpdateLater and then opens the store link. Later asks the host PreAuthActivity to
 * clear its presenter state.
 */
package com.mivaria.nova.login.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.profile.AppUpgradePresenter
import app.ui.binding.AppUpgradeInterceptBinding
import app.ui2.BaseMvpFragment
import com.mivaria.banking.R
import com.mivaria.nova.loginV2.PreAuthActivity

class AppSoftUpgradeInterceptFragment : BaseMvpFragment<AppUpgradePresenter, AppUpgradeInterceptBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AppUpgradeInterceptBinding =
        AppUpgradeInterceptBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // AppUpgradeInterceptFragment uses the same binding and never touches laterButton, so only
        // this screen makes it visible.
        binding.laterButton.visibility = View.VISIBLE
        binding.message.text = getString(R.string.soft_upgrade_message)
        binding.continueButton.setOnClickListener { onUpdateClick(it) }
        binding.laterButton.setOnClickListener { onCloseClick(it) }
    }

    override val presenterClass: Class<AppUpgradePresenter>
        get() = AppUpgradePresenter::class.java

    private fun onUpdateClick(v: View) {
        openPlayStore()
    }

    private fun onCloseClick(v: View) {
        (activity as PreAuthActivity).clearPresenterState()
    }

    private fun openPlayStore() {
        // The presenter is told before the store activity is started.
        presenter.onSoftUpgradeUpdateLater()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.uri_playstore_link))
        // Setting the package limits the view intent to the Play Store app, so a browser or
        // chooser does not handle the link.
        intent.setPackage("com.android.vending")
        startActivity(intent)
    }

    companion object

}
