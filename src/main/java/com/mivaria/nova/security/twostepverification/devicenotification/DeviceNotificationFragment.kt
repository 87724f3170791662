/*
 * Shows the untrusted-device notice screen. It is built on an MVP base fragment that creates the
 * view binding and the presenter from the two overridden properties. When the view is created, it
 * broadcasts the string from `presenter.getPriviTorStatus()` to a companion app and then asks the
 * presenter to render. The presenter calls back `showContent` and `showLinkCta`. Tapping the link
 * opens the reasons route and then tells the presenter about the dismissal.
 */
package com.mivaria.nova.security.twostepverification.devicenotification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.di4.BackPressHandler
import app.ui.binding.DeviceNotificationBinding as Fragment2svDeviceNotificationBinding
import app.config3.BuildFlavor
import app.navigator.destination.PriviTorFlowRoute
import app.log.Logger2 as Logger
import app.ui2.BaseMvpFragment
import navigation.navigateTo
import app.results.UntrustedDevicePresenter
import app.results.UntrustedDeviceView

@StabilityInferred(parameters = 0)
class DeviceNotificationFragment : BaseMvpFragment<UntrustedDevicePresenter, Fragment2svDeviceNotificationBinding>(),
    UntrustedDeviceView, BackPressHandler {

    companion object {}

    /**
     * Supplies the generated binding's `inflate` function, which fits the (inflater, parent,
     * attachToParent) signature that the base class property declares.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Fragment2svDeviceNotificationBinding
        get() = Fragment2svDeviceNotificationBinding::inflate

    override val presenterClass: Class<UntrustedDevicePresenter>
        get() = UntrustedDevicePresenter::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view sends the broadcast again before the
        // presenter renders.
        sendDeviceIdBroadcast(presenter.getPriviTorStatus())
        presenter.showUntrustedDevice()
    }

    /**
     * `step2Text` is a `CharSequence`, so it can carry styled spans; the other four texts are
     * plain strings.
     */
    override fun showContent(
        titleText: String,
        descriptionText: String,
        step1Text: String,
        step2Text: CharSequence,
        step3Text: String
    ) {
        binding.titleTextView.text = titleText
        binding.descriptionTextView.text = descriptionText
        binding.step1TextView.text = step1Text
        binding.step2TextView.text = step2Text
        binding.step3TextView.text = step3Text
    }

    override fun showLinkCta(noAccessText: String) {
        binding.helpCtaTextView.apply {
            text = noAccessText
            // `setOnClickListener` replaces any earlier listener, so repeated `showLinkCta` calls
            // do not stack handlers.
            setOnClickListener {
                onNoAccessClick()
            }
        }
    }

    override fun shouldShowTitleBar() = true

    /**
     * Navigation to the reasons route happens before the presenter is notified of the dismissal.
     */
    private fun onNoAccessClick() {
        navigateTo(PriviTorFlowRoute.DEVICE_NOTIFICATION_REASON)
        presenter.onDismiss()
    }

    /* Shares the device id with the trade app of the matching build flavor */
    private fun sendDeviceIdBroadcast(novaDeviceId: String) {
        Logger.log("Calling Context.sendBroadcast in ${DeviceNotificationFragment::class.java}")

        // The `context` getter can't be smart-cast, so it is copied into a local. When the
        // fragment is detached, the copy is null and nothing is broadcast.
        val context = context

        if (context != null) {
            val intent =
                Intent().apply {
                    action = "com.mivaria.trade.DEVICE_ID"

                    // Setting an explicit package limits delivery to that one app. Any flavor
                    // where `isProd()` is false targets the `.debug` package.
                    if (BuildFlavor.PROD.isProd()) {
                        `package` = "com.mivaria.trade"
                    } else {
                        `package` = "com.mivaria.trade.debug"
                    }

                    // Receivers read the value under the `NovaDeviceId` key, whatever
                    // `getPriviTorStatus` returned.
                    putExtra("NovaDeviceId", novaDeviceId)
                }
            context.sendBroadcast(intent)
        }
    }
}
