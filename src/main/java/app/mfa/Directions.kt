/*
 * Builds the NavDirections for the nav graphs' actions, one function per action, each pairing an
 * action id with named arguments. Almost all of them go through the private Action, which rebuilds
 * its bundle from the non-null pairs every time it is read. Many functions share one action id and
 * differ only in the keys they fill. Several store a parameter under a key other than its own
 * name, so the key a screen reads must be matched against the function body. The object holds no
 * state, and callers may use it directly or through the factory, Factory and nav aliases, which
 * all return it.
 */
package app.mfa

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mivaria.banking.R

/**
 * The shared action builder of the nav graphs: each member gives the action of its name, carrying
 * its arguments under their parameter names (the category and note actions under the names their screens'
 * args read). Callers reach it directly or as factory, Factory or nav.
 */
object Directions {

    /**
     * The three aliases all return this same object, so a call through any of them matches a
     * direct call.
     */
    val factory: Directions get() = this
    /**
     * Both factory and Factory would get the JVM getter getFactory, so this one is renamed to
     * avoid the clash.
     */
    @get:JvmName("getFactoryObject")
    val Factory: Directions get() = this
    val nav: Directions get() = this

    /**
     * Any argument order is allowed. Because the args are kept as an array, two Actions with equal
     * contents are compared by array identity.
     */
    private data class Action(override val actionId: Int, private val args: Array<out Pair<String, Any?>>) : NavDirections {
        /**
         * Pairs with a null value are dropped, so the screen sees the key as absent. bundleOf
         * chooses the Bundle type from each value's runtime class and throws
         * IllegalArgumentException for a type it does not support, so a bad Any? value fails only
         * when arguments is read.
         */
        override val arguments: Bundle get() = bundleOf(*args.filter { it.second != null }.toTypedArray())
    }

    private fun action(actionId: Int, vararg args: Pair<String, Any?>): NavDirections = Action(actionId, args)

    /**
     * Calling the object itself, as Directions(flow), opens the scene web action with only the
     * flow.
     */
    operator fun invoke(flow: Any?): NavDirections = action(R.id.actionToSceneWeb, "flow" to flow)

    /**
     * Every argument defaults to null, so create() with no arguments gives the search help action
     * with an empty bundle.
     */
    fun create(flow: Any? = null, path: String? = null, content: String? = null, referenceNumber: String? = null): NavDirections =
        action(R.id.actionToSearchHelp, "flow" to flow, "path" to path, "content" to content, "referenceNumber" to referenceNumber)

    /**
     * This and the route builders below all open the same search help action with a single "route"
     * key; they differ only in name.
     */
    fun createDirections(route: String): NavDirections = action(R.id.actionToSearchHelp, "route" to route)

    /**
     * The keys match the parameter names exactly, including the snake_case context_name and
     * help_article; null ones are left out.
     */
    fun actionToSearchHelp(
        helpPath: String? = null, path: String? = null, searchKey: String? = null, context_name: String? = null,
        screenName: String? = null, source: String? = null, key: String? = null, accountPeriod: String? = null,
        helpContextPath: String? = null, analyticsEventName: String? = null, help_article: String? = null,
    ): NavDirections = action(
        R.id.actionToSearchHelp, "helpPath" to helpPath, "path" to path, "searchKey" to searchKey,
        "context_name" to context_name, "screenName" to screenName, "source" to source, "key" to key,
        "accountPeriod" to accountPeriod, "helpContextPath" to helpContextPath,
        "analyticsEventName" to analyticsEventName, "help_article" to help_article,
    )

    /**
     * Adds "productCode" to the search help action beside the help path and screen name.
     */
    fun searchHelp(helpPath: String? = null, screenName: String? = null, productCode: String? = null): NavDirections =
        action(R.id.actionToSearchHelp, "helpPath" to helpPath, "screenName" to screenName, "productCode" to productCode)

    fun toSearchHelp(accountInfoType: String? = null, supportedPreloadedUiFlow: String? = null): NavDirections =
        action(R.id.actionToSearchHelp, "accountInfoType" to accountInfoType, "supportedPreloadedUiFlow" to supportedPreloadedUiFlow)

    fun searchHelpArgs(folder: String? = null, accessPoint: String? = null, path: String? = null, topic: String? = null): NavDirections =
        action(R.id.actionToSearchHelp, "folder" to folder, "accessPoint" to accessPoint, "path" to path, "topic" to topic)

    /**
     * The article id is stored under "launchedFrom", not under its own name.
     */
    fun helpSearch(articleId: String): NavDirections = action(R.id.actionToSearchHelp, "launchedFrom" to articleId)

    /**
     * The description is stored under "description" on the same search help action.
     */
    fun toHelpLink(description: String): NavDirections = action(R.id.actionToSearchHelp, "description" to description)

    /**
     * A null link leaves the search help action with no arguments at all.
     */
    fun fromLink(link: String?): NavDirections = action(R.id.actionToSearchHelp, "link" to link)

    fun actionToHelp(path: String): NavDirections = action(R.id.actionToSearchHelp, "path" to path)

    fun actionToSearch(route: String): NavDirections = action(R.id.actionToSearchHelp, "route" to route)

    fun actionToRoute(route: String): NavDirections = action(R.id.actionToSearchHelp, "route" to route)

    fun toWebView(route: String): NavDirections = action(R.id.actionToSearchHelp, "route" to route)

    /**
     * The plain and fallback web views both take the URL under "url"; a null URL leaves the bundle
     * empty.
     */
    fun actionToWebView(url: String?): NavDirections = action(R.id.actionToWebView, "url" to url)

    fun actionToFallbackWebView(url: String?): NavDirections = action(R.id.actionToFallbackWebView, "url" to url)

    fun actionSmartInvestorWebView(url: String): NavDirections = action(R.id.actionSmartInvestorWebView, "url" to url)

    /**
     * Unlike the other web builders, this one stores the address under "webUrl".
     */
    fun actionToWebPage(webUrl: String): NavDirections = action(R.id.actionToWebPage, "webUrl" to webUrl)

    /**
     * All six values are non-null, so every key is always present; the resource ids travel as
     * plain ints.
     */
    fun actionToGenericFeatureUnavailable(titleBarRes: Int, titleRes: Int, descRes: Int, title: String, buttonTextRes: Int, drawableRes: Int): NavDirections =
        action(
            R.id.actionToGenericFeatureUnavailable, "titleBarRes" to titleBarRes, "titleRes" to titleRes, "descRes" to descRes,
            "title" to title, "buttonTextRes" to buttonTextRes, "drawableRes" to drawableRes,
        )

    /**
     * Only accountCategory can be null here, so it is the only key that may be missing.
     */
    fun toProdApps(
        flow: Any?, accountId: String, certificateNumber: String, uri: String, productCategory: String,
        accountCategory: String?, postData: String, sceneUrl: String, extraQueryParam: String,
    ): NavDirections = action(
        R.id.actionToProdApps, "flow" to flow, "accountId" to accountId, "certificateNumber" to certificateNumber,
        "uri" to uri, "productCategory" to productCategory, "accountCategory" to accountCategory, "postData" to postData,
        "sceneUrl" to sceneUrl, "extraQueryParam" to extraQueryParam,
    )

    /**
     * The source goes under "extraQueryParam" and prodAppsFlow under "flow", the same keys
     * toProdApps fills.
     */
    fun productsFlow(source: String? = null, prodAppsFlow: Any? = null): NavDirections =
        action(R.id.actionToProdApps, "extraQueryParam" to source, "flow" to prodAppsFlow)

    fun prodAppsFlow(flow: Any?, accountId: String? = null, categoryLabel: String? = null): NavDirections =
        action(R.id.actionToProdApps, "flow" to flow, "accountId" to accountId, "categoryLabel" to categoryLabel)

    /**
     * flowType is stored under "flow", beside an optional "deepLinkUrl".
     */
    fun prodAppsArgs(flowType: Any?, deepLinkUrl: String?): NavDirections =
        action(R.id.actionToProdApps, "flow" to flowType, "deepLinkUrl" to deepLinkUrl)

    /**
     * This builder opens the remittance detail action; actionToAccountType below opens the account
     * type action with the same key.
     */
    fun accountTypeDirections(accountType: String?): NavDirections = action(R.id.actionToRemittanceDetail, "accountType" to accountType)

    fun actionToAccountType(accountType: String?): NavDirections = action(R.id.actionToAccountType, "accountType" to accountType)

    /**
     * The boolean is never null, so "isPinBlocked" is always present, even when it is false.
     */
    fun pinVerify(flow: Any?, publicKey: String, isPinBlocked: Boolean): NavDirections =
        action(R.id.actionToPinVerify, "flow" to flow, "publicKey" to publicKey, "isPinBlocked" to isPinBlocked)

    fun toFullPageError(pageName: String, code: String): NavDirections =
        action(R.id.actionToFullPageError, "pageName" to pageName, "code" to code)

    fun actionToRenriRiaCategory(fromPage: String, infoAlertCategory: String): NavDirections =
        action(R.id.actionToRenriRiaCategory, "fromPage" to fromPage, "infoAlertCategory" to infoAlertCategory)

    /**
     * The push flag is stored under "isPushEnabled".
     */
    fun actionToRenriRiaSuccess(flow: Any?, email: String, isPushNotificationEnabled: Boolean): NavDirections =
        action(R.id.actionToRenriRiaSuccess, "flow" to flow, "email" to email, "isPushEnabled" to isPushNotificationEnabled)

    fun actionAppUpgradeIntercept(isHardUpgrade: Boolean, isForceWeb: Boolean): NavDirections =
        action(R.id.actionAppUpgradeIntercept, "isHardUpgrade" to isHardUpgrade, "isForceWeb" to isForceWeb)

    /**
     * cardInfo is stored under "accountNumber" and accountInfo under "displayName"; the other keys
     * match their parameters.
     */
    fun actionToCancelPendingConfirmation(balance: String, cardInfo: String, accountInfo: String, amount: String, processingDate: String, referenceNumber: String): NavDirections =
        action(
            R.id.actionToCancelPendingConfirmation, "balance" to balance, "accountNumber" to cardInfo, "displayName" to accountInfo,
            "amount" to amount, "processingDate" to processingDate, "referenceNumber" to referenceNumber,
        )

    /**
     * Each key differs from its parameter: amount goes to "outgoingAmount", accountKey to
     * "ownershipType", type to "transactionType" and key to "transactionKey".
     */
    fun actionToCancelPending(amount: String, accountKey: String?, type: String?, key: String?): NavDirections =
        action(R.id.actionToCancelPending, "outgoingAmount" to amount, "ownershipType" to accountKey, "transactionType" to type, "transactionKey" to key)

    /**
     * Only securityQues may be null, and it is dropped when it is.
     */
    fun actionToDeclineMoney(amount: String, receiveKey: String, transactionType: String, transactionKey: String, securityQues: String?): NavDirections =
        action(
            R.id.actionToDeclineMoney, "amount" to amount, "receiveKey" to receiveKey, "transactionType" to transactionType,
            "transactionKey" to transactionKey, "securityQues" to securityQues,
        )

    /**
     * confirmTitle is stored under "confirmationTitle"; titleBar is dropped when null.
     */
    fun actionToDeclineMoneyConfirmation(amount: String, titleBar: String?, name: String, confirmTitle: String?): NavDirections =
        action(R.id.actionToDeclineMoneyConfirmation, "amount" to amount, "titleBar" to titleBar, "name" to name, "confirmationTitle" to confirmTitle)

    /**
     * The sender's name is stored under "name".
     */
    fun actionToDepositMoney(amount: String, referenceNumber: String, transactionKey: String, senderName: String, securityQues: String): NavDirections =
        action(
            R.id.actionToDepositMoney, "amount" to amount, "referenceNumber" to referenceNumber, "transactionKey" to transactionKey,
            "name" to senderName, "securityQues" to securityQues,
        )

    /**
     * Opens the pending action with only "fromQuickActions", which is always present.
     */
    fun async(fromQuickActions: Boolean): NavDirections = action(R.id.actionToPending, "fromQuickActions" to fromQuickActions)

    /**
     * The V2 builder targets the credit score report action; toCreditScoreReport below targets the
     * credit details action with the same key.
     */
    fun toCreditScoreReportV2(lastUpdated: String?): NavDirections = action(R.id.actionToCreditScoreReport, "lastUpdated" to lastUpdated)

    fun toCreditScoreReport(lastUpdated: String?): NavDirections = action(R.id.actionToCreditDetails, "lastUpdated" to lastUpdated)

    fun toUnderstandYourScore(scoreFactorMappingArray: String): NavDirections =
        action(R.id.actionToUnderstandYourScore, "scoreFactorMappingArray" to scoreFactorMappingArray)

    /**
     * The score is an Int, so bundleOf stores it as an int rather than a string.
     */
    fun actionToUserScoreStanding(creditScore: Int, popularRank: String): NavDirections =
        action(R.id.actionToUserScoreStanding, "creditScore" to creditScore, "popularRank" to popularRank)

    fun actionToTooltip(resourceType: String? = null, height: String? = null, type: String? = null): NavDirections =
        action(R.id.actionToTooltip, "resourceType" to resourceType, "height" to height, "type" to type)

    fun toImportContactSelector(isFromSend: Boolean, ownershipType: String?): NavDirections =
        action(R.id.actionToImportContactSelector, "isFromSend" to isFromSend, "ownershipType" to ownershipType)

    fun actionToConfirmation(ownershipType: String?): NavDirections = action(R.id.actionToConfirmation, "ownershipType" to ownershipType)

    /**
     * Opens the transaction detail action with only the ownership type.
     */
    fun createOwnershipArgs(ownershipType: String?): NavDirections = action(R.id.actionToTransactionDetail, "ownershipType" to ownershipType)

    // The register screen's arguments must hold accountId and ownershipType even when they are null.
    fun toEmtRegister(accountId: String?, ownershipType: String?, flow: Any?, isEligible: Boolean): NavDirections = object : NavDirections {
        // Unlike Action, this object is built once, so its action id and bundle are created when
        // toEmtRegister is called.
        override val actionId = R.id.actionToEmtRegister
        // bundleOf puts a null value under its key rather than skipping it, and the same Bundle
        // instance is returned on every read.
        override val arguments = bundleOf("accountId" to accountId, "ownershipType" to ownershipType, "flow" to flow, "isEligible" to isEligible)
    }

    /**
     * The exception, when not null, goes into the bundle as a Serializable value.
     */
    fun actionEmtEditContactDetails(isFromSend: Boolean, novaException: Exception?): NavDirections =
        action(R.id.actionEmtEditContactDetails, "isFromSend" to isFromSend, "novaException" to novaException)

    fun actionToEmtAddContactConfirmation(isEditMode: Boolean, isImported: Boolean, error: Exception? = null): NavDirections =
        action(R.id.actionToEmtAddContactConfirmation, "isEditMode" to isEditMode, "isImported" to isImported, "error" to error)

    fun actionToEmtAddContactInfo(errorMessage: String?): NavDirections = action(R.id.actionToEmtAddContactInfo, "errorMessage" to errorMessage)

    /**
     * The contact key is stored under the plural "contactsKey".
     */
    fun actionToEmtContactDetails(ownershipType: String?, contactKey: String): NavDirections =
        action(R.id.actionToEmtContactDetails, "ownershipType" to ownershipType, "contactsKey" to contactKey)

    /**
     * Each parameter is renamed: route goes to "transactionKey", selectedCategoryCode to
     * "categoryCodeKey", cleanDescription to "cleanDesc", accountId to "accountType" and
     * isCreditCard to "isCreditTransaction". The boolean defaults to false and is always present.
     */
    fun actionToChangeCategory(
        route: String?, selectedCategoryCode: String?, merchantName: String?, cleanDescription: String?,
        accountId: String? = null, isCreditCard: Boolean = false,
    ): NavDirections = action(
        R.id.actionToChangeCategory, "transactionKey" to route, "categoryCodeKey" to selectedCategoryCode, "merchantName" to merchantName,
        "cleanDesc" to cleanDescription, "accountType" to accountId, "isCreditTransaction" to isCreditCard,
    )

    /**
     * accountType is stored under "dayToDayAccountType", while noteTransactionType takes the
     * "accountType" key.
     */
    fun actionToModifyNotes(accountType: String? = null, noteTransactionType: Any?, notes: String?, transactionKey: String?): NavDirections =
        action(
            R.id.actionToModifyNotes, "dayToDayAccountType" to accountType, "accountType" to noteTransactionType,
            "notes" to notes, "transactionKey" to transactionKey,
        )

    fun actionToPilotLaunchOnboarding(type: String): NavDirections = action(R.id.actionToPilotLaunchOnboarding, "type" to type)

    /**
     * flowFor, actionToKepler and createKepler build identical directions, with the state under
     * "path".
     */
    fun flowFor(state: Any?): NavDirections = action(R.id.actionToKepler, "path" to state)

    fun actionToKepler(state: Any?): NavDirections = action(R.id.actionToKepler, "path" to state)

    fun createKepler(state: Any?): NavDirections = action(R.id.actionToKepler, "path" to state)

    /**
     * The type is stored under "flow".
     */
    fun actionToDmmConsent(type: Any?): NavDirections = action(R.id.actionToDmmConsent, "flow" to type)

    /**
     * The tab is stored under "selectedTab".
     */
    fun actionToImmAgreement(immTab: Any?): NavDirections = action(R.id.actionToImmAgreement, "selectedTab" to immTab)

    fun actionToSceneWeb(flow: Any?, url: String?): NavDirections = action(R.id.actionToSceneWeb, "flow" to flow, "url" to url)

    /**
     * offerId goes to "campaignId" and offerName to "messageId"; their defaults are non-null, so
     * both keys are always present.
     */
    fun actionToPigeon(type: Any?, offerId: String = "", offerName: String = ""): NavDirections =
        action(R.id.actionToPigeon, "flow" to type, "campaignId" to offerId, "messageId" to offerName)

    fun actionToGalsaVel(isScenePlus: Boolean): NavDirections = action(R.id.actionToGalsaVel, "isScenePlus" to isScenePlus)
}
