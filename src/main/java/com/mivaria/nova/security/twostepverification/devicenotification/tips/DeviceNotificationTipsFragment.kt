/*
 * Shows the tips screen for a flagged device. When the view is created, it asks the presenter for
 * texts, which come back through `showTipTexts`. That call sets up the title bar and the recovery
 * tap, reports `trackSecondCta`, and fills four tips plus two call-to-action texts. Tapping the
 * "still need help" text opens two-step recovery and then reports `trackFirstCta`.
 */
package com.mivaria.nova.security.twostepverification.devicenotification.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.FragmentSvDeviceNotificationTipsBinding as Fragment2svDeviceNotificationTipsBinding
import app.navigator.destination.PriviTorFlowRoute
import app.ui2.BaseMvpFragment
import navigation.navigateTo
import app.inject.DeviceNotificationTipPresenter
import app.inject.DeviceNotificationTipTexts
import app.inject.DeviceNotificationTipView

@StabilityInferred(parameters = 0)
class DeviceNotificationTipsFragment : BaseMvpFragment<DeviceNotificationTipPresenter, Fragment2svDeviceNotificationTipsBinding>(),
    DeviceNotificationTipView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Fragment2svDeviceNotificationTipsBinding
        get() = Fragment2svDeviceNotificationTipsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.showUntrustedDeviceTips()
    }

    override val presenterClass: Class<DeviceNotificationTipPresenter>
        get() = DeviceNotificationTipPresenter::class.java

    override fun showTipTexts(tipTexts: DeviceNotificationTipTexts) {
        setupTitleBar()
        setupRecoveryClick()
        // This tracking call fires on every render, not on a tap, so it counts each time the texts
        // are shown.
        presenter.trackSecondCta()
        binding.title.setText(tipTexts.titleText)
        binding.tip1Text.setText(tipTexts.tip1Text)
        binding.tip2Text.setText(tipTexts.tip2Text)
        binding.tip3Text.setText(tipTexts.tip3Text)
        binding.tip4Text.setText(tipTexts.tip4Text)
        // The info block is made visible only here, so until texts arrive it keeps the visibility
        // the layout declares.
        with(binding.tipsInfoLayout) {
            text.text = tipTexts.cta1Text
            layout.visibility = View.VISIBLE
        }
        // `stillNeedHelp` shows the second call-to-action text and is also the recovery tap target
        // wired above.
        binding.stillNeedHelp.setText(tipTexts.cta2Text)
    }

    private fun setupTitleBar() {
        binding.titleHeader.setupBackNavigation { navController.navigateUp() }
        binding.titleHeader.setRightIconVisibility(false)
    }

    private fun setupRecoveryClick() {
        binding.stillNeedHelp.setOnClickListener(::onRecoveryClick)
    }

    /**
     * Navigation happens first and the tracking call comes after it. The unused `view` parameter
     * matches the click-listener signature.
     */
    private fun onRecoveryClick(view: View) {
        navigateTo(PriviTorFlowRoute.TWO_SV_RECOVERY)
        presenter.trackFirstCta()
    }

}
