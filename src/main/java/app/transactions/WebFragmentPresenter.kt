/*
 * Presents the login recovery web screen. It loads the akyce page, the secondary page or the
 * dialer into a WebFragmentView, and forwards screen and tap events to LoginRecoveryAnalytics. The
 * URLs are copied from EnvironmentUrls at construction, and outside production the akyce and
 * secondary URLs gain a preferred_environment query parameter. Call-us texts and numbers are read
 * from the ErrorDictionary under fixed akyce.cobdown keys. Each view call runs inside withView
 * from BasePresenter, and the methods that take a title set it before loading any content.
 */
package app.transactions

import android.net.Uri

import app.config3.BuildFlavor
import app.contacts.support.HtmlTextFormatter
import app.contacts.support.nullToEmpty
import app.errors6.ErrorDictionary
import app.format.PhoneNumberFormatter
import app.ui2.BasePresenter
import app.util.ResourceStringProvider
import app.webview.WebViewUtils

import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.LoginRecoveryType

import kotlin.Pair as Entry

import app.environment.EnvironmentUrls

class WebFragmentPresenter
constructor(
    private val environmentUrls: EnvironmentUrls,
    private val analytics: LoginRecoveryAnalytics,
    private val webViewUtils: WebViewUtils,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    private val phoneNumberFormat: PhoneNumberFormatter,
    private val stringResourceProvider: ResourceStringProvider,

    ) : BasePresenter<WebFragmentView>() {
    private val akyceUrl: String
    private val supportUrl: String
    private val secondaryUrl: String
    private val verificationCategory: String
    private val preferredEnvironment: String

    // Each URL string is read once here, so the presenter keeps the values that EnvironmentUrls
    // held at construction for its whole lifetime.
    init {
        this.akyceUrl = environmentUrls.akyceUrl
        this.supportUrl = environmentUrls.supportUrl
        this.secondaryUrl = environmentUrls.secondaryUrl
        this.verificationCategory = environmentUrls.verificationCategory
        this.preferredEnvironment = environmentUrls.preferredEnvironment
    }

    fun getCobdownDescription(): String {
        return errorDictionaryMapper.getContentOrEmpty("akyce.cobdown.description")
    }

    fun getCobdownTitle(): String {
        return errorDictionaryMapper.getContentOrEmpty("akyce.cobdown.title")
    }

    // The title argument only sets the title. The dialer always gets the support URL with an empty
    // prompt.
    fun openCobdownPage(title: String) {
        withView { view.setTitle(title) }
        withView { view.openDialer(supportUrl, "") }
    }

    fun showTitledLink(
        linkContent: String?, prompt: String?,
        title: String
    ) {

        withView { view.setTitle(title) }
        // The dialer opens only when both linkContent and prompt are non-null. If either is null,
        // only the title changes.
        withView {
            if (linkContent != null && prompt != null) {
                view.openDialer(linkContent, prompt)
            }
        }
    }

    fun openAkyceWebPage(title: String) {
        withView { view.setTitle(title) }
        // The recovery page view is tracked after the page request is handed to the view, without
        // waiting for any result from it.
        withView { view.openWebPage(buildPreferredUrl(akyceUrl), webViewUtils.buildHeaders()) }
        analytics.trackPasswordRecoveryView()
    }

    fun openVerificationHelpCentre() {
        // The help centre URL is a string resource formatted with verificationCategory. It does
        // not go through buildPreferredUrl, so no preferred_environment parameter is added. The
        // help dialog is shown before the page opens.
        val url =
            stringResourceProvider.getString(
                R.string.two_sv_help_centre_verification_category,
                verificationCategory
            )
        withView { view.showHelpDialog() }
        withView { view.openWebPage(url, webViewUtils.buildHeaders()) }
    }

    fun openSecondaryPage(title: String) {
        withView { view.setTitle(title) }
        withView { view.openWebPage(buildPreferredUrl(secondaryUrl), webViewUtils.buildHeaders()) }
    }

    fun trackNovaHardStopClose() {
        analytics.trackNovaHardStopClose()
    }

    fun trackSmallBusinessHardStopSorryClose() {
        analytics.trackSmallBusinessHardStopSorryClose()
    }

    fun trackNovaLeaveModalNo() {
        analytics.trackNovaLeaveModalNo()
    }

    fun trackSmallBusinessLeaveNo() {
        analytics.trackSmallBusinessLeaveNo()
    }

    fun trackNovaLeaveModalYes() {
        analytics.trackNovaLeaveModalYes()
    }

    fun trackSmallBusinessLeaveYes() {
        analytics.trackSmallBusinessLeaveYes()
    }

    fun showHardStopForType(pageType: LoginRecoveryType) {
        // Only the two akyce hard stop types send a view event. Any other LoginRecoveryType falls
        // through and sends nothing.
        if (pageType == LoginRecoveryType.AKYCE_HARD_STOP) {
            viewNovaHardStop()
        } else if (pageType == LoginRecoveryType.AKYCE_SMALL_BUSINESS_HARD_STOP) {
            viewSmallBusinessHardStop()
        }
    }

    fun viewNovaHardStop() {
        analytics.viewNovaHardStop404()
    }

    private fun viewSmallBusinessHardStop() {
        analytics.viewSmallBusinessHardStop()
    }

    fun viewNovaLeaveModal() {
        analytics.viewNovaLeaveModal()
    }

    fun viewSmallBusinessLeaveModal() {
        analytics.viewSmallBusinessLeaveModal()
    }

    fun updateLoadingState(isLoading: Boolean) {
        withView { view.setLoading(isLoading) }
    }

    fun showCallUsOptions() {
        withView { view.showCallUsOptions() }
    }

    fun trackActivateOnlineBanking() {
        analytics.trackActivateOnlineBanking()
    }

    // Computed on each read. The first value is the markdown-formatted callus1 text, with
    // nullToEmpty applied to the formatter result. The second is the canusnumber entry passed
    // through digitsOnly.
    val callUsContact: Entry<CharSequence, String>
        get() {
            return Entry(
                markdownProcessor.formatMarkdown(errorDictionaryMapper.getContentOrEmpty("akyce.cobdown.callus1")).nullToEmpty(),
                phoneNumberFormat.digitsOnly(errorDictionaryMapper.getContentOrEmpty("akyce.cobdown.canusnumber"))
            )
        }
    // Same shape as callUsContact, built from the callus2 text and the collectnumber entry.
    val collectCallContact: Entry<CharSequence, String>
        get() {
            return Entry(
                markdownProcessor.formatMarkdown(errorDictionaryMapper.getContentOrEmpty("akyce.cobdown.callus2")).nullToEmpty(),
                phoneNumberFormat.digitsOnly(errorDictionaryMapper.getContentOrEmpty("akyce.cobdown.collectnumber"))
            )
        }

    // Equality compares only the seven injected collaborators. It does not compare the copied URL
    // fields or any view state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebFragmentPresenter) return false

        if (environmentUrls != other.environmentUrls) return false
        if (analytics != other.analytics) return false
        if (webViewUtils != other.webViewUtils) return false
        if (errorDictionaryMapper != other.errorDictionaryMapper) return false
        if (markdownProcessor != other.markdownProcessor) return false
        if (phoneNumberFormat != other.phoneNumberFormat) return false
        if (stringResourceProvider != other.stringResourceProvider) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same seven collaborators, in the same order as equals, with the usual
        // multiply-by-31 step, so equal presenters share a hash code.
        var result = environmentUrls.hashCode()
        result = 31 * result + analytics.hashCode()
        result = 31 * result + webViewUtils.hashCode()
        result = 31 * result + errorDictionaryMapper.hashCode()
        result = 31 * result + markdownProcessor.hashCode()
        result = 31 * result + phoneNumberFormat.hashCode()
        result = 31 * result + stringResourceProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebFragmentPresenter(environmentUrls=$environmentUrls, " +
                "analytics=$analytics, webViewUtils=$webViewUtils, " +
                "errorDictionaryMapper=$errorDictionaryMapper, " +
                "markdownProcessor=$markdownProcessor, " +
                "phoneNumberFormat=$phoneNumberFormat, " +
                "stringResourceProvider=$stringResourceProvider)"
    }


    // Outside production builds the configured environment is passed along as a query parameter.
    private fun buildPreferredUrl(url: String): String {
        if (!BuildFlavor.PROD.isProd()) {
            // Uri.Builder keeps any query already in the URL and encodes the appended value, so a
            // URL ending in ?a=1 becomes ?a=1&preferred_environment= followed by the encoded
            // value.
            return Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(
                    "preferred_environment",
                    preferredEnvironment
                )
                .build()
                .toString()
        }
        return url
    }
}
