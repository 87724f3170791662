/*
 * Holds const string values for search-and-help lookups. There are three kinds: slash-separated
 * tags under "nova/", hyphenated CATEGORY_ slugs, and a few paths that begin with "/". Tags for
 * one area nest by path, so a "/manage" tag sits under its send or overview tag.
 */
package com.mivaria.nova.navigator.params

object SearchAndHelpParams {

    /**
     * Despite its general name, this tag points to the autopay path under nova/accounts.
     */
    const val SEARCH_AND_HELP_TAG = "nova/accounts/autopay"

    const val CATEGORY_FUND_ACCOUNT = "bills-and-transfers"

    const val SEARCH_AND_HELP_FUND_ACCOUNT = "nova/accounts/fund"

    const val SEARCH_AND_HELP_SCENE_PLUS_TAG = "nova/scene-reward"

    const val CATEGORY_REWARDS = "rewards"

    const val CATEGORY_ELIGIBLE_SCOTIA_SMART_MONEY = "eligible-for-scotia-smart-money"

    /**
     * This value and CONTACT_US_AUTH begin with "/" and are not under "nova/", so they are a
     * different kind of value from the tags.
     */
    const val ELIGIBLE_SCOTIA_SMART_MONEY = "/article/whos-eligible-for-scotia-smart-money"

    const val SEARCH_AND_HELP_ACCOUNTS_TAG = "nova/accounts"

    const val SEARCH_AND_HELP_CREDIT_MANAGE = "nova/credit/manage"

    const val CATEGORY_RENRIRIA = "renriria"

    const val SEARCH_AND_HELP_INFO_ALERTS = "nova/info-alerts"

    const val SEARCH_AND_HELP_INFO_ALERTS_GET_STARTED = "nova/info-alerts/get-started"

    const val SEARCH_AND_HELP_MOVE_MONEY_TAG = "nova/movemoney"

    const val SEARCH_AND_HELP_BILLS_PAGE_TAG = "nova/bills"

    const val SEARCH_AND_HELP_BILLS_MANAGE_PAGE_TAG = "nova/bills/manage"

    const val SEARCH_AND_HELP_EMT_SEND_TAG = "nova/transfers/interac"

    const val SEARCH_AND_HELP_EMT_MANAGE_TAG =
        "nova/transfers/interac/manage"

    /**
     * The request tag sits directly under nova/transfers, not under the interac path that the send
     * and manage tags share.
     */
    const val SEARCH_AND_HELP_EMT_REQUEST_TAG =
        "nova/transfers/request"

    const val SEARCH_AND_HELP_CASH_PICKUP_SEND_TRANSFER_TAG =
        "nova/transfers/torbetia"

    const val SEARCH_AND_HELP_CASH_PICKUP_MANAGE_TRANSFER_TAG =
        "nova/transfers/torbetia/manage"

    const val SEARCH_AND_HELP_IMM_SEND_TAG =
        "nova/transfers/international"

    const val SEARCH_AND_HELP_IMM_MANAGE_TAG =
        "nova/transfers/international/manage"

    const val SEARCH_AND_HELP_DEPOSIT_CHEQUE_TAG =
        "nova/transfers/deposit"

    const val SEARCH_AND_HELP_TRANSFERS_TAG = "nova/transfers"

    const val SEARCH_AND_HELP_MORE_PAGE_TAG = "nova/settings"

    const val SEARCH_AND_HELP_THEME_TAG = "nova/settings/theme"

    const val SEARCH_AND_HELP_DISCOVER_TAG = "nova/discover"

    const val SEARCH_AND_HELP_DMM_ACCOUNT_SELECTOR_TAG =
        "nova/dmm/accountselector"

    const val SEARCH_AND_HELP_DMM_TAG = "nova/dmm"

    const val SEARCH_AND_HELP_TRANSFER_BETWEEN_ACCOUNTS_TAG =
        "nova/transfers/accounts"

    const val SEARCH_AND_HELP_TRANSFER_BETWEEN_ACCOUNTS_MANAGE_TAG =
        "nova/transfers/accounts/manage"

    /**
     * These two tags use underscores and have no "nova/" prefix, unlike the path-style tags above.
     */
    const val SEARCH_AND_HELP_OVERDRAFT_PROTECTION_TAG =
        "overdraft_protection"

    const val MORE_PAGE_WHATS_NEW_TAG = "more_whats_new"

    const val CATEGORY_TWO_SV = "2-step-verification"

    /**
     * The last segment matches CATEGORY_TWO_SV, which pairs this tag with that category.
     */
    const val SEARCH_AND_HELP_2_STEP = "nova/2-step-verification"

    const val CONTACT_US_AUTH = "/auth/contact-us"
}
