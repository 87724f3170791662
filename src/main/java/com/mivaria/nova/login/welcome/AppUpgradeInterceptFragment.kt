/*
 * Shows the blocking upgrade screen and adjusts its content from navigation arguments in
 * onViewCreated. A hard upgrade swaps in the forced-upgrade message. Force-web replaces the image,
 * title and message and reveals a button that opens the online banking link. The flags are checked
 * separately, so when both are set the force-web message wins because it is assigned last.
 * Continue always opens the store, and notifies the presenter first only for a hard upgrade.
 */
package com.mivaria.nova.login.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.di.profile.AppUpgradeInterceptFragmentArgs
import app.di.profile.AppUpgradePresenter
import app.ui.binding.AppUpgradeInterceptBinding
import app.ui2.BaseMvpFragment
import com.mivaria.banking.R

class AppUpgradeInterceptFragment : BaseMvpFragment<AppUpgradePresenter, AppUpgradeInterceptBinding>() {

    /**
     * The navArgs delegate reads these lazily from the fragment's arguments on first access.
     */
    private val navArgs: AppUpgradeInterceptFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AppUpgradeInterceptBinding =
        AppUpgradeInterceptBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With neither flag set, the texts and image stay as the layout inflated them and only
        // continue is wired.
        if (navArgs.isHardUpgrade) {
            binding.message.text = getString(R.string.forced_upgrade_message)
        }
        if (navArgs.isForceWeb) {
            binding.image.setImageResource(R.drawable.ic_force_web)
            binding.title.text = getString(R.string.force_web_title)
            binding.message.text = getString(R.string.force_web_message)
            binding.gotoOnlineButton.visibility = View.VISIBLE
            binding.gotoOnlineButton.setOnClickListener { onOnlineBankingClick(it) }
        }
        binding.continueButton.setOnClickListener { onUpdateClick(it) }
    }

    override val presenterClass: Class<AppUpgradePresenter>
        get() = AppUpgradePresenter::class.java

    private fun openPlayStore() {
        if (navArgs.isHardUpgrade) presenter.onHardUpgradeUpdateNow()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.uri_playstore_link))
        intent.setPackage("com.android.vending")
        startActivity(intent)
    }

    private fun openOnlineBanking() {
        // No package is set, so any app able to view the online banking URI may handle it.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.uri_online_banking))
        startActivity(intent)
    }

    private fun onUpdateClick(v: View) {
        openPlayStore()
    }

    private fun onOnlineBankingClick(v: View) {
        openOnlineBanking()
    }

    companion object

}
