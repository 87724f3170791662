/*
 * Builds the two-step verification screen for an untrusted device: it records an analytics event,
 * resolves each piece of copy by its content key, and pushes the finished text to the attached
 * view. Every string comes from the content dictionary when it has an entry and from a bundled
 * string resource otherwise. Only the third body paragraph goes through the markdown formatter,
 * which is why the view takes that one as a CharSequence. Dismissing the screen only records an
 * analytics event.
 */
package app.results

import androidx.annotation.StringRes
import app.contacts.support.HtmlTextFormatter
import app.errors6.ErrorDictionary
import app.twostep.TwoStepVerificationAnalytics
import app.twostep.TwoStepPushRepository as PriviTorUtils
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R

class UntrustedDevicePresenter(
    private val analytics: TwoStepVerificationAnalytics,
    private val priviTorUtils: PriviTorUtils,
    private val stringResourceProvider: ResourceStringProvider,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter
) : ViewPresenter<UntrustedDeviceView>() {

    /**
     * Returns the repository's device name as is, with no lookup or formatting.
     */
    fun getPriviTorStatus() = priviTorUtils.getDeviceName()

    fun showUntrustedDevice() {
        analytics.trackNewDeviceNew()
        val title = getString("2SV.push.untrustedDevice.title", R.string.two_step_untrusted_device_title)
        val body1 = getString("2SV.push.untrustedDevice.body1", R.string.two_step_untrusted_device_body1)
        val body2 = getString("2SV.push.untrustedDevice.body2", R.string.two_step_untrusted_device_body2)
        val body3 = buildBody3Spannable()
        val body4 = getString("2SV.push.untrustedDevice.body4", R.string.two_step_untrusted_device_body4)
        val cta = getString("2SV.push.untrustedDevice.CTA1", R.string.two_step_untrusted_device_cta1)
        // All strings are resolved before runOnView, so the view only receives finished text, and
        // the content is shown before the link CTA.
        runOnView {
            view.showContent(title, body1, body2, body3, body4)
            view.showLinkCta(cta)
        }
    }

    fun onDismiss() {
        analytics.trackDidNotGetNotification()
    }

    /**
     * Markdown is applied after the lookup, so both dictionary text and fallback resource text are
     * treated as markdown.
     */
    private fun buildBody3Spannable(): CharSequence = markdownProcessor.formatMarkdown(getString("2SV.push.untrustedDevice.body3", R.string.two_step_untrusted_device_body3))

    // Prefers the content dictionary text, falling back to the bundled string resource
    private fun getString(contentFulKey: String, @StringRes fallbackResource: Int): String {
        // A null from the dictionary selects the resource string.
        return errorDictionaryMapper.getContent(contentFulKey) ?: stringResourceProvider.getString(fallbackResource)
    }
}
