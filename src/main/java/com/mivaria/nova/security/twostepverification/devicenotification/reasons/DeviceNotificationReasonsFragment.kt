/*
 * Shows the screen that explains why a device was flagged. When the view is created, it asks the
 * presenter for content. The presenter answers through `renderReasons` with one texts object. That
 * call wires the title bar and the click handlers before filling the views, so taps only work once
 * content has arrived. The bottom button leads to the tips route and the second body text leads to
 * two-step recovery. Each tap notifies the presenter before navigating.
 */
package com.mivaria.nova.security.twostepverification.devicenotification.reasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.ReasonsBinding as Fragment2svDeviceNotificationReasonsBinding
import app.navigator.destination.PriviTorFlowRoute
import app.ui2.BaseMvpFragment
import navigation.navigateTo
import app.summary.DeviceNotificationReasonsTexts
import app.summary.UntrustedDeviceReasonsPresenter
import app.summary.UntrustedDeviceReasonsView

@StabilityInferred(parameters = 0)
class DeviceNotificationReasonsFragment : BaseMvpFragment<UntrustedDeviceReasonsPresenter, Fragment2svDeviceNotificationReasonsBinding>(),
    UntrustedDeviceReasonsView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Fragment2svDeviceNotificationReasonsBinding
        get() = Fragment2svDeviceNotificationReasonsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.showUntrustedDeviceReasons()
    }

    override val presenterClass: Class<UntrustedDeviceReasonsPresenter>
        get() = UntrustedDeviceReasonsPresenter::class.java

    /**
     * Calling this again resets the same handlers, because each setter replaces the previous
     * listener.
     */
    override fun renderReasons(reasonsTexts: DeviceNotificationReasonsTexts) {
        setupTitleBar()
        setupClickListeners()
        binding.titleBar.setTitleBarText(reasonsTexts.titleBarText)
        binding.title.setText(reasonsTexts.headerText)
        binding.reasonsBody1.text = reasonsTexts.body1Text
        binding.reasonsBody2.text = reasonsTexts.body2Text
        binding.button.text = reasonsTexts.buttonText
    }

    private fun setupTitleBar() {
        // The back arrow pops the navigation stack. The right icon is hidden because this screen
        // has no action for it.
        binding.titleBar.setupBackNavigation { navController.navigateUp() }
        binding.titleBar.setRightIconVisibility(false)
    }

    private fun setupClickListeners() {
        binding.button.setOnClickListener(::onTipsClick)
        // The second body paragraph itself is the tap target for recovery, not a separate button.
        binding.reasonsBody2.setOnClickListener(::onRecoveryClick)
    }

    /**
     * The presenter hears about the click before navigation starts. The `view` parameter exists
     * only to match the `View.OnClickListener` reference.
     */
    private fun onTipsClick(view: View) {
        presenter.onDismissClicked()
        navigateTo(PriviTorFlowRoute.DEVICE_NOTIFICATION_TIPS)
    }

    private fun onRecoveryClick(view: View) {
        presenter.onPrimaryButtonClicked()
        navigateTo(PriviTorFlowRoute.TWO_SV_RECOVERY)
    }
}
