/*
 * Shows the privacy and legal menu as a Compose screen built from the presenter's items. The
 * fragment acts on the presenter's callbacks by navigating to the agreement screens, opening the
 * privacy policy link or launching the open-source licenses activity. The presenter is attached to
 * this fragment only between onResume and onPause.
 */
package com.mivaria.nova.more.privacy.privacylegal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.navigation3.FlowFragment
import app.navigator.destination.NavigationTarget
import app.config4.PrivacyLegalView
import app.config4.PrivacyLegalViewModel
import app.ui.layout.NovaScreen
import app.ui.util.openUrl
import com.adobe.marketing.mobile.Identity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication

class PrivacyAndLegalFragment : FlowFragment(), PrivacyLegalView {

    /**
     * Deferred because requireActivity throws until the fragment is attached, so the presenter is
     * fetched from the application's extensions on first use.
     */
    private val presenterLazy = lazy {
        BankingApplication.fromContext(requireActivity()).extensions.getPresenter(PrivacyLegalViewModel::class.java)
    }
    private val presenter: PrivacyLegalViewModel by presenterLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Read inside setContent, so the screen is built from the presenter's items at
                // composition time.
                val items = presenter.items
                NovaScreen(
                    titleRes = R.string.privacy_and_legal,
                    onActionClick = { onBackClick() },
                    items = items
                )
            }
        }
    }

    fun onBackClick() {
        navController.navigateUp()
    }

    override fun showAccessAgreement() {
        this.navigateTo(NavigationTarget.ACCESS_AGREEMENT)
    }

    override fun showPrivacyAgreement() {
        this.navigateTo(NavigationTarget.PRIVACY_AGREEMENT_WEB)
    }

    override fun showPrivacyPolicy() {
        // The policy URL with visitor info appended is opened once the call returns.
        val policyUrl = getString(R.string.digital_privacy_policy_url)
        // If no decorated URL comes back, the plain policy URL is opened instead.
        Identity.appendVisitorInfoForURL(policyUrl
        ) { url ->
            openUrl(context, url ?: policyUrl)
        }
    }

    override fun showOpenSourceLibraries() {
        val intent = Intent(activity, OssLicensesMenuActivity::class.java)
        startActivity(intent)
        OssLicensesMenuActivity.setActivityTitle(getString(R.string.more_open_source_notice))
    }

    override fun onPause() {
        super.onPause()
        presenter.detach()
    }

    override fun onResume() {
        super.onResume()
        // Attach runs before resume so the presenter already has a view to call back into, and
        // onPause detaches it again.
        presenter.attach(this)
        presenter.resume()
    }
}
