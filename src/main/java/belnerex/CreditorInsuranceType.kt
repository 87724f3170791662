/*
 * Maps a credit account's category to the resources that describe its creditor insurance. Each
 * constant bundles drawable and string resource ids with dotted text keys, and the companion picks
 * a constant from an AccountCategory and display type, checking credit card first, then line of
 * credit, and falling back to UNKNOWN.
 */
package belnerex

import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.product.AccountCategory

/**
 * Int fields hold Android resource ids and default to 0; String fields hold dotted keys and
 * default to an empty string, so a constant that passes no arguments has neither ids nor keys.
 */
enum class CreditorInsuranceType(
    val icon: Int = 0,
    val insTypeTitle: Int = 0,
    val optional: Int = 0,
    val insTypesDescription: String? = "",
    val coverageDescription: String? = "",
    val applyCta: Int = 0,
    val cost: Int = 0,
    val costDescription: String? = "",
    val faq: String? = "",
    val faqUrl: String? = "",
    val estimateCost: String? = "",
    val claimDetails: String? = "",
    val claimDetailsUrl: String? = "",
    val cancellation: String? = "",
    val cancellationUrl: String? = "",
    val cancellationComprehensive: String? = "",
    val coverageQuestions: String? = "",
    val additionalApplyCta: Int = 0,
    val ineligible: String? = "",
    val iconTitle: String? = "",
    val iconDescription: String? = "",
    val iconCta: Int = 0,
    val learnMoreCta: Int = 0,
    val insurerInfo: String? = ""
) {
    /**
     * Arguments are positional and must follow the parameter order; every key here starts with
     * cc., and the optional, apply, cost, add, close and learn-more ids are the same as in
     * LINE_OF_CREDIT.
     */
    CREDIT_CARD(
        R.drawable.ic_creditor_insurance_cc_redesign,
        R.string.creditor_insurance_redesign_type_title_cc,
        R.string.creditor_insurance_redesign_optional,
        "cc.insurance.insTypes.description",
        "cc.insurance.coverage.description",
        R.string.creditor_insurance_redesign_apply_cta,
        R.string.creditor_insurance_redesign_cost,
        "cc.insurance.cost.description",
        "cc.insurance.faq",
        "cc.insurance.faq.url",
        "cc.insurance.estimatecost",
        "cc.insurance.claimdetails",
        "cc.insurance.claimdetails.url",
        "cc.insurance.cancellation",
        "cc.insurance.cancellation.url",
        "cc.insurance.cancellation.comprehensive",
        "cc.insurance.coveragequestions",
        R.string.creditor_insurance_redesign_add_cta,
        "cc.insurance.ineligible",
        "cc.insurance.iicon.title",
        "cc.insurance.iicon.description",
        R.string.creditor_insurance_redesign_close_cta,
        R.string.creditor_insurance_redesign_learn_more_cta,
        "cc.insurance.chubbinsurerinfo"
    ),
    /**
     * Differs from CREDIT_CARD only in its icon, its title, its loc. key prefix and its final
     * insurer-info key.
     */
    LINE_OF_CREDIT(
        R.drawable.ic_creditor_insurance_loc_redesign,
        R.string.creditor_insurance_redesign_type_title_loc,
        R.string.creditor_insurance_redesign_optional,
        "loc.insurance.insTypes.description",
        "loc.insurance.coverage.description",
        R.string.creditor_insurance_redesign_apply_cta,
        R.string.creditor_insurance_redesign_cost,
        "loc.insurance.cost.description",
        "loc.insurance.faq",
        "loc.insurance.faq.url",
        "loc.insurance.estimatecost",
        "loc.insurance.claimdetails",
        "loc.insurance.claimdetails.url",
        "loc.insurance.cancellation",
        "loc.insurance.cancellation.url",
        "loc.insurance.cancellation.comprehensive",
        "loc.insurance.coveragequestions",
        R.string.creditor_insurance_redesign_add_cta,
        "loc.insurance.ineligible",
        "loc.insurance.iicon.title",
        "loc.insurance.iicon.description",
        R.string.creditor_insurance_redesign_close_cta,
        R.string.creditor_insurance_redesign_learn_more_cta,
        "loc.insurance.canadainsurerinfo"
    ),

    /**
     * Fallback for any unmatched category; every field keeps its default value.
     */
    UNKNOWN;

    companion object {

        /**
         * A null category gives UNKNOWN. For example, BORROWING with displayType Visa gives
         * LINE_OF_CREDIT, while BORROWING with any other text or with null gives UNKNOWN.
         */
        fun fromAccountCategory(category: AccountCategory?, displayType: String?) =
            when {
                isCreditCardCategory(category) -> CREDIT_CARD
                isLineOfCreditCategory(category, displayType) -> LINE_OF_CREDIT
                else -> UNKNOWN
            }

        private fun isCreditCardCategory(category: AccountCategory?) =
            AccountCategory.CREDITCARDS == category

        private fun isLineOfCreditCategory(category: AccountCategory?, displayType: String?) =
            when (category) {
                // Equality is exact and case-sensitive, and a null displayType matches neither
                // string.
                AccountCategory.BORROWING -> "Visa" == displayType
                        || "ScotiaLineOfCredit" == displayType

                // BORROWING_LOC counts as line of credit whatever the displayType is.
                AccountCategory.BORROWING_LOC -> true
                else -> false
            }
    }
}
