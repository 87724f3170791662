/*
 * Drives the akyce hard stop screen for retail and small business users by choosing the prompt
 * texts and action for each variant, opening the verification web flow with a URL built from an
 * opaque token, and dismissing the flow on sign out. Each view call runs inside runOnView, and any
 * matching analytics event is sent after that block. The URLs are read once from EnvironmentUrls
 * at construction and reused by every later call.
 */
package app.hardstop

import app.contacts.support.HtmlTextFormatter
import app.environment.EnvironmentUrls
import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter
import app.hardstop.VerifyProfileAction as HardStopAction
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.LoginRecoveryType
import java.util.Locale

class AkyceHardStopPresenter(
    environmentUrls: EnvironmentUrls,
    private val errorDictionaryMapper: ErrorDictionary,
    private val analytics: AkyceHardStopAnalytics,
    private val stringResourceProvider: ResourceStringProvider,
    private val markDownProcessor: HtmlTextFormatter,
) : ViewPresenter<RecoveryView>() {
    /**
     * The first two are the base URL argument to showRecoveryOptions on the retail and small
     * business paths; environmentUrl is used only inside the URL builders.
     */
    private val akyceBaseUrl: String = environmentUrls.akyceUrl
    private val smallBusinessAkyceUrl: String = environmentUrls.smallBusinessAkyceUrl()
    private val environmentUrl: String = environmentUrls.environmentUrl()

    /**
     * Passes the given URL, post data and type straight to showRecoveryPrompt and tracks nothing.
     */
    fun openAkyceWebFragment(akyceUrl: String, postData: String, webFragmentType: LoginRecoveryType) {
        runOnView {
            view.showRecoveryPrompt(akyceUrl, postData, webFragmentType)
        }
    }

    /**
     * Opens the retail web flow with the AKYCE_HARD_STOP type; the second argument is the text of
     * buildAkyceUrl's result for this token.
     */
    fun onAkyceVerifyProfile(opaqueToken: String?) {
        runOnView {
            view.showRecoveryOptions(akyceBaseUrl, buildAkyceUrl(opaqueToken).toString(), LoginRecoveryType.AKYCE_HARD_STOP)
        }
        analytics.trackVerifyHardStop()
    }

    /**
     * Closes the recovery screen and tags the sign out with the error code.
     */
    fun onSignOutClicked(errorCode: String?) {
        runOnView {
            view.dismissRecovery()
        }
        analytics.trackSignOutIntercept(errorCode)
    }

    /**
     * Same shape as onAkyceVerifyProfile, but with the small business base URL, the business token
     * URL and the AKYCE_SMALL_BUSINESS_HARD_STOP type, tracked as a verify profile intercept.
     */
    fun onSmallBusinessClicked(errorCode: String?, opaqueToken: String?) {
        runOnView {
            view.showRecoveryOptions(
                smallBusinessAkyceUrl,
                buildSmallBusinessUrl(opaqueToken).toString(),
                LoginRecoveryType.AKYCE_SMALL_BUSINESS_HARD_STOP
            )
        }
        analytics.trackVerifyProfileIntercept(errorCode)
    }

    /**
     * Retail prompt: the three texts come from the dictionary as they are, without markdown
     * formatting, and the screen view is tracked.
     */
    fun showHardStop() {
        runOnView {
            view.showVerifyProfilePrompt(
                errorDictionaryMapper.getContent(HARDSTOP_TITLE),
                errorDictionaryMapper.getContent(HARDSTOP_DESCRIPTION),
                errorDictionaryMapper.getContent(HARDSTOP_VERIFYMYPROFILECTA),
                HardStopAction.RETAIL_VERIFY_YOUR_PROFILE
            )
        }
        analytics.trackHardStop()
    }

    /**
     * Pairs markdown-formatted dictionary texts, each looked up with a string resource passed
     * alongside its key, with a local sign out button label and the SMALL_BUSINESS_SIGN_OUT
     * action; this variant uses the bmsbmf keys.
     */
    fun showSmallBusinessBmsbmf() {
        runOnView {
            view.showVerifyProfilePrompt(
                title = markDownProcessor.formatMarkdown(
                    errorDictionaryMapper.getContentWithFallback(
                        HARDSTOP_TITLE_3,
                        R.string.akyce_smb_bmsbmf_hardstop_title
                    )
                ),
                description = markDownProcessor.formatMarkdown(
                    errorDictionaryMapper.getContentWithFallback(
                        HARDSTOP_TITLE_4,
                        R.string.akyce_smb_bmsbmf_hardstop_description
                    )
                ),
                positiveButton = stringResourceProvider.getString(R.string.sign_out_accept_button),
                action = HardStopAction.SMALL_BUSINESS_SIGN_OUT
            )
        }
    }

    /**
     * The only small business variant whose button text also comes from the dictionary and whose
     * action is verification rather than sign out.
     */
    fun showSmallBusinessVerify() {
        runOnView {
            view.showVerifyProfilePrompt(
                title = markDownProcessor.formatMarkdown(
                    errorDictionaryMapper.getContentWithFallback(
                        HARDSTOP_TITLE_5,
                        R.string.akyce_smb_buscmb_hardstop_title
                    )
                ),
                description = markDownProcessor.formatMarkdown(
                    errorDictionaryMapper.getContentWithFallback(
                        HARDSTOP_TITLE_6,
                        R.string.akyce_smb_buscmb_hardstop_description
                    )
                ),
                positiveButton = markDownProcessor.formatMarkdown(
                    errorDictionaryMapper.getContentWithFallback(
                        HARDSTOP_VERIFYMYPROFILECTA_1,
                        R.string.akyce_smb_buscmb_hardstop_verifymyprofilecta
                    )
                ),
                action = HardStopAction.SMALL_BUSINESS_VERIFY_YOUR_PROFILE
            )
        }
    }

    /**
     * Differs from showSmallBusinessBmsbmf only in using the bembdlbdf dictionary keys and string
     * resources.
     */
    fun showSmallBusinessSignOut() {
        runOnView {
            view.showVerifyProfilePrompt(
                title = markDownProcessor.formatMarkdown(
                    errorDictionaryMapper.getContentWithFallback(
                        HARDSTOP_TITLE_1,
                        R.string.akyce_smb_bembdlbdf_hardstop_title
                    )
                ),
                description = markDownProcessor.formatMarkdown(
                    errorDictionaryMapper.getContentWithFallback(
                        HARDSTOP_TITLE_2,
                        R.string.akyce_smb_bembdlbdf_hardstop_description
                    )
                ),
                positiveButton = stringResourceProvider.getString(R.string.sign_out_accept_button),
                action = HardStopAction.SMALL_BUSINESS_SIGN_OUT
            )
        }
    }

    //helpers
    private fun buildAkyceUrl(opaqueToken: String?): String? =
        opaqueToken?.let {
            // A null token yields null; otherwise the token is set as the retail token with fixed
            // source, channel and subchannel values, the device language such as "en", the app
            // close link and the environment URL.
            OpaqueUrlBuilder()
                .retailToken(opaqueToken)
                .sourceId("005")
                .language(Locale.getDefault().language)
                .closeUrl("examplebank://nova/close")
                .environmentUrl(environmentUrl)
                .channel("Mobile")
                .subChannel("N2")
                .build()
        }

    private fun buildSmallBusinessUrl(opaqueToken: String?): String? =
        opaqueToken?.let {
            // Sets the business token and leaves out the source, channel and subchannel values
            // that the retail builder adds.
            OpaqueUrlBuilder()
                .businessToken(opaqueToken)
                .language(Locale.getDefault().language)
                .closeUrl("examplebank://nova/close")
                .environmentUrl(environmentUrl)
                .build()
        }



    /**
     * Several TITLE-numbered names hold description keys, so go by the values, not the names.
     */
    companion object {
        private const val HARDSTOP_TITLE = "akyce.hardstop.title"
        private const val HARDSTOP_VERIFYMYPROFILECTA = "akyce.hardstop.verifymyprofilecta"
        private const val HARDSTOP_DESCRIPTION = "akyce.hardstop.description"
        private const val HARDSTOP_TITLE_1 = "akyce.smb.bembdlbdf.hardstop.title"
        private const val HARDSTOP_TITLE_2 = "akyce.smb.bembdlbdf.hardstop.description"
        private const val HARDSTOP_TITLE_3 = "akyce.smb.bmsbmf.hardstop.title"
        private const val HARDSTOP_TITLE_4 = "akyce.smb.bmsbmf.hardstop.description"
        private const val HARDSTOP_TITLE_5 = "akyce.smb.buscmb.hardstop.title"
        private const val HARDSTOP_TITLE_6 = "akyce.smb.buscmb.hardstop.description"
        private const val HARDSTOP_VERIFYMYPROFILECTA_1 = "akyce.smb.buscmb.hardstop.verifymyprofilecta"
    }
}
