package app.errors6

import android.content.Context
import androidx.annotation.StringRes
import app.log.Logger2
import app.scene.ErrorDictionaryResponse
import app.scene.TransactionCategory
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.ErrorDictionaryMessageNotFoundException
import modalerror.ErrorEntry
import app.scene.ErrorDictionary as DictionaryContent

/**
 * Looks up the error entries and content strings of the error dictionary the app last fetched
 * (see [updateDictionary]). Until one is fetched, or for a key it lacks, entries are null and
 * content falls back to the caller's string resource or to empty text.
 */
class ErrorDictionary(private val context: Context) {

    @Volatile
    @get:JvmName("contentRootValue")
    var contentRoot: DictionaryContent? = null
        private set

    fun getContentRoot() = contentRoot

    /** The transaction categories the dictionary lists. */
    val itemList: List<TransactionCategory>
        get() = contentRoot?.transactionCategories.orEmpty()

    /** Takes the dictionary of a fetched response; a response without one keeps the current. */
    fun updateDictionary(response: ErrorDictionaryResponse?) {
        response?.data?.dictionary?.let { contentRoot = it }
    }

    fun getErrorEntry(code: String?): ErrorEntry? {
        val entry = code?.let { contentRoot?.errors?.get(it) }
        if (entry == null) {
            Logger2.e(ErrorDictionaryMessageNotFoundException(code.orEmpty()))
        }
        return entry
    }

    fun findEntry(code: String?) = getErrorEntry(code)

    fun lookup(code: String?) = getErrorEntry(code)

    /** The message of the entry for [code], or empty text. */
    fun getErrorMessage(code: String?) = getErrorEntry(code)?.message.orEmpty()

    fun getString(code: String?) = getErrorMessage(code)

    fun getContent(key: String): String? = contentRoot?.getContentString(key)

    fun getText(key: String) = getContent(key)

    fun getContentOrEmpty(key: String) = getContent(key).orEmpty()

    /** A pilot flag enabled by deep link has onboarding pages under "<flag>.pilot.onboarding.screen". */
    fun hasPilotOnboardingScreen(pilotFlag: String) = contentRoot?.getFeatureOnboardingPages(pilotFlag)?.isNotEmpty() == true

    /** What to tell a customer whose app does not support the pilot (empty: say nothing). */
    fun getPilotNotSupportedMessage(pilotFlag: String) = getContentOrEmpty("$pilotFlag.pilot.not.supported")

    fun getContentWithFallback(key: String, @StringRes fallback: Int): String =
        getContent(key) ?: context.getString(fallback)

    // Content strings the account details screens read by name (key: the name in snake case).
    val odpPlansMonthlyBuddyTip: String? get() = getContent("odp_plans_monthly_buddy_tip")
    val odpPlansPayPerUseBuddyTip: String? get() = getContent("odp_plans_pay_per_use_buddy_tip")
    val chequingWireTransferLegalHeader: String get() = getContentOrEmpty("chequing_wire_transfer_legal_header")
    val chequingWireTransferLegalBody: String get() = getContentOrEmpty("chequing_wire_transfer_legal_body")
    val chequingWireTransferLegalUrl: String get() = getContentOrEmpty("chequing_wire_transfer_legal_url")
    val rewardsScenePlusPointsBalanceDescription: String get() = getContentOrEmpty("rewards_scene_plus_points_balance_description")
    val rewardsTermsAndConditions: String? get() = getContent("rewards_terms_and_conditions")

    // Content strings the insights, money management and credit score screens read by name (key: the
    // name in snake case).
    val meldeDorInquiriesTip: String? get() = getContent("melde_dor_inquiries_tip")
    val dmmZalbetiaFeedbackTitle: String? get() = getContent("dmm_zalbetia_feedback_title")
    val dmmZalbetiaFeedbackMessage: String? get() = getContent("dmm_zalbetia_feedback_message")
    val dmmZalbetiaFeedbackLink: String? get() = getContent("dmm_zalbetia_feedback_link")
    val dmmOptedOutMessageTitle: String? get() = getContent("dmm_opted_out_message_title")
    val dmmOptedOutMessage: String? get() = getContent("dmm_opted_out_message")
    val dmmNoInsightCardMessage: String? get() = getContent("dmm_no_insight_card_message")
    val dmmNoInsightCardLink: String? get() = getContent("dmm_no_insight_card_link")
    val dmmManageOptoutMessageTitle: String? get() = getContent("dmm_manage_optout_message_title")
    val dmmManageOptoutMessage: String? get() = getContent("dmm_manage_optout_message")
    val dmmIneligibleTitle: String? get() = getContent("dmm_ineligible_title")
    val dmmIneligibleMessage: String? get() = getContent("dmm_ineligible_message")
    val dmmIneligibleLink: String? get() = getContent("dmm_ineligible_link")
    val dmmConsentText: String? get() = getContent("dmm_consent_text")
    val dmmConsentMessage: String? get() = getContent("dmm_consent_message")
    val dmmConsentDescriptionTwo: String? get() = getContent("dmm_consent_description_two")
    val dmmConsentDescriptionOne: String? get() = getContent("dmm_consent_description_one")
    val creditScoreInquiriesModalHeader: String? get() = getContent("credit_score_inquiries_modal_header")
    val creditScoreInquiriesModalBody: String? get() = getContent("credit_score_inquiries_modal_body")
    val creditScoreAccountsModalHeader: String? get() = getContent("credit_score_accounts_modal_header")
    val creditScoreAccountsModalBody: String? get() = getContent("credit_score_accounts_modal_body")
    // Cheque deposit (RDC) content.
    val rdcTisAccessibilityHelpButton: String? get() = getContent("rdc_tis_accessibility_help_button")
    val rdcFirstTimeInstructionTitleBuddyTip: String? get() = getContent("rdc_first_time_instruction_title_buddy_tip")
    val rdcFirstTimeInstructionContentBuddyTip: String? get() = getContent("rdc_first_time_instruction_content_buddy_tip")
    val rdcConfirmationChequeHoldPolicyBuddyTip: String? get() = getContent("rdc_confirmation_cheque_hold_policy_buddy_tip")
    val rdcConfirmationCashBackLimitBuddyTip: String? get() = getContent("rdc_confirmation_cash_back_limit_buddy_tip")
    fun getMeldeDorLatePaymentTip(): String? = getContent("melde_dor_late_payment_tip")
    fun getSliceTabContent(): String? = getContent("slice_tab_content")
    val cashbackRewardsTimingsTooltip: String? get() = getContent("cashback_rewards_timings_tooltip")
    fun getMeldeDorCreditUtilizationTip(): String? = getContent("melde_dor_credit_utilization_tip")
    fun getDmmInsightExternalLinkTitle(): String? = getContent("dmm_insight_external_link_title")
    fun getDmmInsightExternalLinkDesc(): String? = getContent("dmm_insight_external_link_desc")
}
