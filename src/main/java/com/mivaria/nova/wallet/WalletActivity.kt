/*
 * Handles a card-provisioning intent sent by a wallet app. onCreate passes the intent's text and
 * action, the package name and the provider to the presenter, which reports back through the
 * WalletPinView and loading callbacks. The show methods each reset the wallet navigation graph to
 * a PriviTorPinRoute start destination and, when metadata is given, put it in FlowRegistry before
 * navigating. showPinPrompt ends the flow by returning a result intent keyed by provider and
 * activation status. The presenter is attached and resumed in onResume and paused in onPause, so
 * attachment comes after init has already passed it the card data.
 */
package com.mivaria.nova.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import app.ui2.SessionActivity
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult.ActivationStatus
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData
import com.mivaria.nova.wallet.network.WalletApi.WalletProvider
import app.navigator.destination.PriviTorPinRoute
import app.mfa.FlowNavigator
import app.wallet.WalletPinView2 as LoadingView
import app.wallet.WalletAddCardPresenter
import app.wallet.WalletPinView
import app.navigation3.FlowRegistry
import app.ui.binding.ActivityWalletBinding

class WalletActivity : SessionActivity(), WalletPinView, LoadingView {

    companion object

    private val binding by lazy { ActivityWalletBinding.inflate(layoutInflater) }
    private val navController: NavController by FlowNavigator.navController(this)
    private val presenter: WalletAddCardPresenter by lazy {
        BankingApplication.from(this).mainComponent.getRepository()
    }

    /**
     * Worked out again on every read from the callingPackage extra: that exact package string maps
     * to samsung, and anything else, including a missing extra, maps to google.
     */
    val walletProvider: WalletProvider
        get() = if ("com.samsung.android.spay" == intent.getStringExtra("callingPackage")) {
            WalletProvider.samsung
        } else {
            WalletProvider.google
        }

    /**
     * Back cancels the flow and returns STEP_UP_RESPONSE set to failure in the result intent.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@WalletActivity.run {
                val intent = Intent().apply {
                    putExtra("STEP_UP_RESPONSE", "failure")
                }
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setContentView(binding.root)
        setupTitleBar()
        init()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    private fun setupTitleBar() {
        binding.walletTitleBar.setTitleBarTextRes(R.string.wallet_titlebar_text)
    }

    /**
     * Hands the action and text of the launching intent, together with the package name
     * and the calling wallet provider, to the presenter.
     */
    private fun init() {
        val action = intent.action
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
        val provider = walletProvider
        presenter.parseAndAddCard(text, action, applicationContext.packageName, provider)
    }

    /**
     * Each call inflates wallet_graph afresh and installs it with the intent extras as start
     * arguments, so the given route becomes the start destination and earlier back stack entries
     * are dropped.
     */
    private fun navigateToStep(destination: PriviTorPinRoute) {
        val navConfig = navController.navInflater.inflate(R.xml.wallet_graph).apply {
            setStartDestination(destination.getDestinationId())
        }
        navController.setGraph(navConfig, intent.extras)
    }

    /**
     * With null metaData only the graph is reset: nothing is put in FlowRegistry and no explicit
     * navigate call is made.
     */
    override fun showWalletCard(metaData: WalletFragmentMetaData?) {
        PriviTorPinRoute.PIN.also { route ->
            navigateToStep(route)
            metaData?.run {
                FlowRegistry.put(WalletFragmentMetaData::class.java, this)
                FlowNavigator.navigate(navController, route)
            }
        }
    }

    override fun showError(metaData: WalletFragmentMetaData?) {
        PriviTorPinRoute.DECLINE.also { route ->
            navigateToStep(route)
            metaData?.run {
                FlowRegistry.put(WalletFragmentMetaData::class.java, this)
                FlowNavigator.navigate(navController, route)
            }
        }
    }

    override fun showCardDetails(metaData: WalletFragmentMetaData?) {
        PriviTorPinRoute.SUCCESS.also { route ->
            navigateToStep(route)
            metaData?.run {
                FlowRegistry.put(WalletFragmentMetaData::class.java, this)
                FlowNavigator.navigate(navController, route)
            }
        }
    }

    override fun navigateToNext() {
        PriviTorPinRoute.DECLINE.also { route ->
            navigateToStep(route)
            // Unlike the show methods, this removes any metadata an earlier call stored before it
            // navigates.
            FlowRegistry.remove(WalletFragmentMetaData::class.java)
            FlowNavigator.navigate(navController, route)
        }
    }

    /**
     * Starts from RESULT_CANCELED and an empty Intent, and each branch adds its provider's own
     * keys. Example: google with ACTIVATING and code "A1" returns RESULT_OK with
     * BANKING_APP_ACTIVATION_RESPONSE approved and BANKING_APP_ACTIVATION_CODE A1. Samsung with
     * ACTIVATING_FAILED returns RESULT_CANCELED with STEP_UP_RESPONSE failure.
     */
    override fun showPinPrompt(
        status: ActivationStatus,
        activationCode: String?,
        walletProvider: WalletProvider
    ) {
        var resultCode = Activity.RESULT_CANCELED
        val data = Intent()
        when (walletProvider) {
            WalletProvider.google -> {
                when (status) {
                    ActivationStatus.ACTIVATED -> {
                        data.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "approved")
                        resultCode = RESULT_OK
                    }

                    ActivationStatus.ACTIVATING -> {
                        data.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "approved")
                        // A null or empty code is left out, but the activation is still approved
                        // with RESULT_OK.
                        if (!activationCode.isNullOrEmpty()) {
                            data.putExtra("BANKING_APP_ACTIVATION_CODE", activationCode)
                        }
                        resultCode = RESULT_OK
                    }

                    ActivationStatus.ACTIVATING_FAILED -> {
                        data.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "failure")
                    }

                    else -> {
                        data.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "failure")
                    }
                }
            }

            WalletProvider.samsung -> {
                when (status) {
                    // For this provider, ACTIVATED and ACTIVATING are handled alike: both are
                    // accepted, and the code is attached when present.
                    ActivationStatus.ACTIVATED,
                    ActivationStatus.ACTIVATING -> {
                        data.putExtra("STEP_UP_RESPONSE", "accepted")
                        if (!activationCode.isNullOrEmpty()) {
                            data.putExtra("ACTIVATION_CODE", activationCode)
                        }
                        resultCode = RESULT_OK
                    }

                    else -> data.putExtra("STEP_UP_RESPONSE", "failure")
                }
            }

            else -> {
                // Any other provider value gets both response keys set to failure, so whichever
                // key the caller reads reports failure.
                data.putExtra("STEP_UP_RESPONSE", "failure")
                data.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "failure")
            }
        }

        // The result is set before finish so that it reaches the caller, and the blocking spinner
        // is hidden first.
        setResult(resultCode, data)
        hideLoading()
        finish()
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }
}
