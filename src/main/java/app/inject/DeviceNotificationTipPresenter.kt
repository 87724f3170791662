/*
 * Gathers a title, four tips and two call-to-action labels for the untrusted-device tips screen
 * and hands them to the view as one bundle. Most texts come from the error dictionary by key, with
 * a string resource as fallback. The fourth tip is then run through the markdown formatter. The
 * first call-to-action label is read straight from resources. The two track methods only forward
 * to analytics events and share no state with the text-building path.
 */
package app.inject

import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.twostep.TwoStepVerificationAnalytics
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R

class DeviceNotificationTipPresenter(
    private val errorDictionaryMapper: ErrorDictionary,
    private val priviTorAnalytics: TwoStepVerificationAnalytics,
    private val stringResourceProvider: ResourceStringProvider,
    private val markdownProcessor: HtmlTextFormatter
) : ViewPresenter<DeviceNotificationTipView>() {

    fun showUntrustedDeviceTips() {
        val title = errorDictionaryMapper.getContentWithFallback(
            key = "2SV.push.untrustedDevice.tips.title",
            fallback = R.string.two_step_untrusted_device_tips_title
        )
        val tip1 = errorDictionaryMapper.getContentWithFallback(
            key = "2SV.push.untrustedDevice.tips.body1",
            fallback = R.string.two_step_untrusted_device_tip_1_text
        )
        val tip2 = errorDictionaryMapper.getContentWithFallback(
            key = "2SV.push.untrustedDevice.tips.body2",
            fallback = R.string.two_step_untrusted_device_tip_2_text
        )
        val tip3 = errorDictionaryMapper.getContentWithFallback(
            key = "2SV.push.untrustedDevice.tips.body3",
            fallback = R.string.two_step_untrusted_device_tip_3_text
        )
        // Only this tip is formatted, which is why tip4Text is a CharSequence while every other
        // text stays a plain String.
        val tip4 = errorDictionaryMapper.getContentWithFallback(
            key = "2SV.push.untrustedDevice.tips.body4",
            fallback = R.string.two_step_untrusted_device_tip_4_text
        ).let(markdownProcessor::formatMarkdown)
        // No dictionary key is used here, so this label comes only from the string resource.
        val cta1 = stringResourceProvider.getString(R.string.two_step_untrusted_device_buddy_tip_description)
        val cta2 = errorDictionaryMapper.getContentWithFallback(
            key = "2SV.push.untrustedDevice.tips.CTA2",
            fallback = R.string.two_step_untrusted_device_tips_cta2
        )
        
        val texts = DeviceNotificationTipTexts(
            titleText = title,
            tip1Text = tip1,
            tip2Text = tip2,
            tip3Text = tip3,
            tip4Text = tip4,
            cta1Text = cta1,
            cta2Text = cta2
        )
        
        // All texts are built eagerly, before this line. Only the hand-off to the view goes
        // through runOnView.
        runOnView { view.showTipTexts(texts) }
    }

    fun trackFirstCta(){
        priviTorAnalytics.trackStillNeedHelp()
    }

    fun trackSecondCta(){
        priviTorAnalytics.trackNotificationTips()
    }
}
