/*
 * Prepares the untrusted-device reasons screen and reports user choices to analytics.
 * showUntrustedDeviceReasons records an analytics event, then looks up each text by content key,
 * falling back to a string resource. It runs body2 through markdown formatting and passes all five
 * texts to the view in one DeviceNotificationReasonsTexts. The two click handlers only log
 * analytics events.
 */
package app.summary

import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.twostep.TwoStepVerificationAnalytics
import app.ui2.ViewPresenter
import com.mivaria.banking.R

class UntrustedDeviceReasonsPresenter(private val errorDictionaryMapper: ErrorDictionary,
                                      private val markdownProcessor: HtmlTextFormatter,
                                      private val analytics: TwoStepVerificationAnalytics) : ViewPresenter<UntrustedDeviceReasonsView>() {

    fun showUntrustedDeviceReasons() {
        // The event is tracked before any text lookup happens.
        analytics.trackNotificationReasons()

        val titleText = errorDictionaryMapper.getContentWithFallback("2SV.push.untrustedDevice.reasons.header",
            R.string.two_step_untrusted_device_reasons_header)
        val headerText = errorDictionaryMapper.getContentWithFallback("2SV.push.untrustedDevice.reasons.title",
            R.string.two_step_untrusted_device_reasons_title)
        val body1Text = errorDictionaryMapper.getContentWithFallback("2SV.push.untrustedDevice.reasons.body1",
            R.string.two_step_untrusted_device_reasons_body1)
        // Only body2 goes through formatMarkdown, which is why DeviceNotificationReasonsTexts
        // types it as CharSequence rather than String.
        val body2Text = markdownProcessor.formatMarkdown(errorDictionaryMapper.getContentWithFallback("2SV.push.untrustedDevice.reasons.body2",
            R.string.two_step_untrusted_device_reasons_body2))
        val buttonText = errorDictionaryMapper.getContentWithFallback("2SV.push.untrustedDevice.reasons.CTA1",
            R.string.two_step_untrusted_device_reasons_cta1)

        val texts = DeviceNotificationReasonsTexts(titleText, headerText, body1Text, body2Text, buttonText)
        withView { view.renderReasons(texts) }
    }

    fun onDismissClicked() {
        analytics.trackReasonsDontApply()
    }

    fun onPrimaryButtonClicked() {
        analytics.trackRemoveAndReenroll()
    }
}
