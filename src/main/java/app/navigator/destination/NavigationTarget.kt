/*
 * Lists the screens a flow can move to, each with an optional destination id, a root flag and a
 * graph id that defaults to the destination id. actionId, getDestinationId and isRoot return these
 * three values. getDirections builds Kepler directions for the Kepler settings entries through
 * Directions, and gives null for every other entry. The companion holds the bottom tabs' start
 * screens, which is also the set viewRecreationDestinations returns.
 */
package app.navigator.destination

import androidx.navigation.NavDirections
import app.mfa.Directions
import com.mivaria.nova.navigator.params.KeplerState
import com.mivaria.banking.R

/**
 * The screens a flow can move to. View models post one (FlowNavigation pairs it with directions)
 * and their fragments navigate by it; the constant names are what the code refers to.
 */
enum class NavigationTarget(
    private val destinationId: Int = 0,
    private val root: Boolean = false,
    private val graphId: Int = destinationId,
) : PriviTorFlowAction {
    /**
     * An entry with no arguments, like this one, has destination id 0, graph id 0 and no root
     * flag, so its actionId and getDestinationId are both 0.
     */
    ACCESS_AGREEMENT,
    ACCOUNT_DISPLAY(R.id.dest_account_display),
    ACCOUNT_REWARDS,
    ADD_PAYEE(R.id.dest_add_payee),
    /**
     * This tab's actionId is its graph, advice_graph, while getDestinationId gives its start
     * screen, dest_calte_vio.
     */
    ADVICE(R.id.dest_calte_vio, true, R.id.advice_graph),
    AUTO_PAY_BNS(R.id.dest_autopay_bns),
    AUTO_PAY_DETAILS(R.id.dest_autopay_details),
    AUTO_PAY_EDIT(R.id.dest_autopay_edit),
    AUTO_PAY_ERROR(R.id.dest_autopay_error),
    AUTO_PAY_LANDING(R.id.dest_autopay_landing),
    AUTO_PAY_OFI(R.id.dest_autopay_ofi),
    AUTO_PAY_OFI_AMOUNT(R.id.dest_autopay_ofi_amount),
    AUTO_PAY_OFI_EDIT(R.id.dest_autopay_ofi_edit),
    AUTO_PAY_SELECT_ACCOUNT_TYPE(R.id.dest_autopay_select_account_type),
    AUTO_PAY_SETUP(R.id.dest_autopay_setup),
    AUTO_PAY_WEB(R.id.dest_autopay_web),
    BETWEEN_ACCOUNTS_TRANSFER(R.id.dest_bwa),
    /**
     * Bills has its own graph as actionId but is not marked root.
     */
    BILLS(R.id.dest_bills, false, R.id.bills_graph),
    CHANGE_CATEGORY,
    CHEQUE_IMAGE_DETAILS(R.id.dest_cheque_image_detail),
    CHEQUING(R.id.dest_chequing),
    COMPLETED_BILL_DETAILS(R.id.dest_completed_bill_details),
    CONTACT_US(R.id.dest_contact_us),
    CREDIT,
    CREDIT_CARD_UNLOCK(R.id.dest_card_lock_unlock),
    CREDIT_DETAILS,
    CREDIT_INSURANCE,
    CREDIT_SCORE(R.id.dest_credit_score),
    CUSTOMIZE_ACCOUNTS(R.id.dest_customize_accounts),
    DMM_CONSENT(R.id.dest_dmm_consent),
    EDIT_ACCOUNT_TRANSFER(R.id.dest_edit_pending_transfer),
    EDIT_BILL(R.id.dest_edit_bill),
    EMT(R.id.dest_emt),
    EMT_ADD_CONTACT_CONFIRM(R.id.dest_emt_add_contact_confirm),
    EMT_ADD_CONTACT_INFO(R.id.dest_emt_add_contact_info),
    EMT_CANCEL_PENDING(R.id.dest_emt_cancel_pending),
    EMT_CANCEL_PENDING_CONFIRMATION(R.id.dest_emt_cancel_pending_confirmation),
    EMT_CONTACT_DETAIL(R.id.dest_emt_contact_details),
    EMT_CONTACT_IMPORT(R.id.dest_emt_import_contact),
    EMT_DECLINE,
    EMT_DECLINE_CONFIRM,
    EMT_DEPOSIT,
    EMT_DEPOSIT_CONFIRM(R.id.dest_emt_deposit_confirm),
    EMT_EDIT_CONTACT_DETAIL(R.id.dest_emt_edit_contact_details),
    EMT_FULFILL_CONFIRM(R.id.dest_emt_fulfill_confirm),
    EMT_FULFILL_SEND(R.id.dest_emt_fulfill_send),
    EMT_MANAGE_CONTACTS(R.id.dest_emt_manage_contacts),
    EMT_NON_REMITTANCE_DETAIL(R.id.dest_emt_non_remittance_detail),
    EMT_REGISTER(R.id.dest_emt_register),
    EMT_REQUEST_CONFIRM(R.id.dest_emt_request_confirm),
    EMT_SEARCH,
    EMT_SEND_CONFIRM(R.id.dest_emt_send_confirm),
    EMT_TRANSACTION_DETAIL(R.id.dest_emt_transaction_detail),
    EMT_TRANSACTION_DETAIL_REMITTANCE(R.id.dest_emt_transaction_detail_remittance),
    FALLBACK_WEB_VIEW,
    FEATURE_UNAVAILABLE,
    FUND_ACCOUNT(R.id.dest_fund_account),
    HOME_MORTGAGE,
    HOUSEHOLD(R.id.dest_household),
    IMM(R.id.dest_imm),
    IMM_AGREEMENT(R.id.dest_imm_agreement),
    IMM_CONFIRMATION(R.id.dest_imm_confirmation),
    IMM_CONTACT_DETAILS(R.id.dest_imm_contact_details),
    IMM_CONTACT_REVIEW(R.id.dest_imm_contact_review),
    IMM_COUNTRIES(R.id.dest_imm_countries),
    IMM_REVIEW(R.id.dest_imm_review),
    IMM_RULES(R.id.dest_imm_rules),
    INFO_ALERTS_EMAIL_ORGANIC(R.id.dest_info_alerts_email_organic),
    INFO_ALERTS_INELIGIBLE(R.id.dest_info_alerts_ineligible),
    INFO_ALERTS_INTERCEPT(R.id.dest_info_alerts_intercept),
    INFO_ALERTS_ORGANIC(R.id.dest_info_alerts_organic),
    INFO_ALERTS_PUSH_ORGANIC(R.id.dest_info_alerts_push_organic),
    INFO_ALERTS_SUBSCRIBE_ORGANIC(R.id.dest_info_alerts_subscribe_organic),
    INFO_ALERTS_SUCCESS(R.id.dest_info_alerts_success),
    INVESTMENT,
    INVESTMENT_ACCOUNT_INFO(R.id.dest_investment_account_info),
    KEPLER_BUSINESS_AUTO_DEPOSIT,
    KEPLER_CUSTOMER_RELIEF,
    KEPLER_DOCUMENT_DELIVERY,
    /**
     * KEPLER_GENERAL has no case in getDirections, so unlike the other Kepler entries it yields
     * null directions.
     */
    KEPLER_GENERAL,
    KEPLER_INFO_ALERTS,
    KEPLER_PROFILE,
    KEPLER_RETAIL_AUTO_DEPOSIT,
    KEPLER_TRANSACTION_LIMITS,
    LOAN,
    LOGIN_SECURITY(R.id.dest_login_security),
    MAKE_CONTRIBUTION,
    MAKE_PAYMENT_CONFIRMATION(R.id.dest_make_payment_confirmation),
    MAKE_WITHDRAWAL,
    MANAGE_ACCOUNT,
    MANAGE_BALANCES(R.id.dest_manage_my_balances),
    MANAGE_BIOMETRICS(R.id.dest_manage_biometrics),
    MANAGE_CREDIT_SCORE(R.id.dest_manage_credit_score),
    MANAGE_INFO_ALERTS(R.id.dest_manage_info_alerts),
    MANAGE_LOAN(R.id.dest_loan_manage),
    MANAGE_PAYEE(R.id.dest_manage_payees),
    MELDEDOR_CREDIT_DETAILS(R.id.dest_meldedor_credit_details),
    MELDEDOR_REGISTER(R.id.dest_meldedor_register),
    MELDEDOR_REPORT(R.id.dest_meldedor_report),
    MELDEDOR_TERMS(R.id.dest_meldedor_terms),
    MELDEDOR_UNDERSTANDING_SCORE(R.id.dest_meldedor_understand_score),
    MODIFY_NOTES,
    MORTGAGE(R.id.dest_mortgage),
    MORTGAGE_PRE_PAYMENT_CONFIRMATION(R.id.dest_mortgage_prepayment_confirmation),
    /**
     * MOVE_MONEY is one of the four root entries, with ADVICE, ROOT_HOME and SCENE_PLUS; each
     * navigates by its graph id.
     */
    MOVE_MONEY(R.id.dest_transfers_home, true, R.id.move_money_graph),
    MPSA,
    MPSA_MONTHLY(R.id.dest_mpsa_monthly),
    MPSA_PREMIUM(R.id.dest_mpsa_premium),
    MPSA_TUTORIAL,
    NON_SCENE_PLUS(R.id.dest_non_scene_plus),
    OVERDRAFT_PROTECTION,
    PAD_DETAILS,
    PAYEE_DETAILS(R.id.dest_payee_details),
    PENDING_ACCOUNT_TRANSFER(R.id.dest_pending_transfer_details),
    PENDING_BILL_DETAILS(R.id.dest_pending_bill_details),
    PIGEON(R.id.dest_pigeon_web),
    PIN_VERIFY(R.id.dest_pin_verify),
    POLICY,
    POSSIBLE_NOW(R.id.dest_possible_now),
    PRIVACY_AGREEMENT_WEB(R.id.dest_privacy_agreement_web),
    PRIVACY_LEGAL(R.id.dest_privacy_legal),
    PROD_APPS(R.id.dest_prod_apps),
    PROFILE_SETTINGS(R.id.dest_profile_settings),
    QUICK_BALANCE_COMPLETE(R.id.dest_braravio_manage_complete),
    QUICK_BALANCE_MANAGE(R.id.dest_braravio_manage),
    RDC(R.id.dest_rdc),
    /**
     * For example, ROOT_HOME gives actionId home_graph, getDestinationId dest_home and isRoot
     * true.
     */
    ROOT_HOME(R.id.dest_home, true, R.id.home_graph),
    SAVINGS(R.id.dest_savings),
    SCENE_PLUS(R.id.dest_scene_plus, true, R.id.scene_graph),
    SCENE_PLUS_ON_BOARDING,
    SCENE_PLUS_WEB,
    SCOTIA_REWARDS(R.id.dest_scotia_rewards),
    SEARCH_BILLS(R.id.dest_search_bills),
    SEARCH_HELP(R.id.dest_search_help),
    SLICE(R.id.dest_slice),
    SLICE_PLAN_DETAILS(R.id.dest_slice_plan_details),
    SLICE_PLAN_OPTIONS(R.id.dest_slice_plan_options),
    SLICE_PLAN_OPTIONS_CONFIRM(R.id.dest_slice_plan_options_confirm),
    SLICE_PLAN_REVIEW(R.id.dest_slice_plan_review),
    SLICE_TERMS(R.id.dest_slice_terms),
    SMART_INVESTOR,
    SOUND_HAPTICS_SETTINGS(R.id.dest_sound_haptics),
    SSM_ACCOUNT(R.id.dest_ssm_account),
    SSM_ELIGIBLE(R.id.dest_ssm_eligible),
    SSM_ENROLMENT(R.id.dest_ssm_enrolment),
    SSM_MANAGE(R.id.dest_ssm_manage),
    STATEMENTS_REPO,
    STEP,
    STEP_ACCOUNT_INFO(R.id.dest_step_account_info),
    SWITCH_TO_DIGITAL(R.id.dest_switch_to_digital),
    THEME_SETTINGS(R.id.dest_theme_settings),
    TRANSFER_PAYMENT,
    TRANSFER_CONFIRMATION(R.id.dest_transfer_confirmation),
    TRANSFER_WITHIN_PLAN,
    TWO_SV_VERIFICATION(R.id.dest_two_step_verification),
    WESTERN_UNION(R.id.dest_torbetia),
    WIRE_INFO_DETAILS,
    WU_ADD_CONTACT_INFO(R.id.dest_wu_add_contact_info),
    WU_ADD_CONTACT_REVIEW(R.id.dest_wu_add_contact_review),
    WU_CONFIRMATION(R.id.dest_wu_confirmation),
    WU_CONTACT_DETAILS(R.id.dest_wu_contact_details),
    WU_REVIEW(R.id.dest_wu_review),
    WU_RULES(R.id.dest_wu_rules),
    WU_SEND(R.id.dest_wu_send);

    /**
     * Navigating by this id opens the target: a tab's start screen through its tab graph (a screen is
     * found by id only among the current graph's and its parents' own children), any other screen
     * by its destination id. A target without one in the graphs is not reached.
     */
    override val actionId: Int get() = graphId

    /**
     * For an entry with no id, this returns 0, the same value as its actionId.
     */
    override fun getDestinationId(): Int = destinationId

    /** A Kepler settings page opens the Kepler screen with its page's state. */
    override fun getDirections(): NavDirections? = when (this) {
        // Each Kepler entry maps to one KeplerState, which actionToKepler puts under "path" of the
        // Kepler action.
        KEPLER_BUSINESS_AUTO_DEPOSIT -> KeplerState.BusinessTorviDex
        KEPLER_CUSTOMER_RELIEF -> KeplerState.CustomerRelief
        KEPLER_DOCUMENT_DELIVERY -> KeplerState.DocumentDelivery
        KEPLER_INFO_ALERTS -> KeplerState.RenriRia
        KEPLER_PROFILE -> KeplerState.Profile
        KEPLER_RETAIL_AUTO_DEPOSIT -> KeplerState.RetailTorviDex
        KEPLER_TRANSACTION_LIMITS -> KeplerState.TransactionsLimit
        else -> null
    }?.let { Directions.actionToKepler(it) }

    /**
     * True only for ADVICE, MOVE_MONEY, ROOT_HOME and SCENE_PLUS.
     */
    override fun isRoot(): Boolean = root

    /**
     * Four of these ids are the destination ids of the root entries; dest_more belongs to no entry
     * here.
     */
    companion object {
        /** The bottom tabs' start destinations. */
        val topLevelDestinationIds: Set<Int> = setOf(
            R.id.dest_home, R.id.dest_transfers_home, R.id.dest_calte_vio, R.id.dest_scene_plus, R.id.dest_more
        )

        /**
         * Returns the same set as topLevelDestinationIds, not a copy.
         */
        fun viewRecreationDestinations(): Set<Int> = topLevelDestinationIds
    }
}
