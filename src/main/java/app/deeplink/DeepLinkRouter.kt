/*
 * Turns an incoming Android intent's link into an intent for either the pre-authentication screen
 * or the overview screen. The chosen route goes in the DEEPLINK_FLOW extra, and any parameters go
 * in DEEPLINK_EXTRA_PARAMS_KEY. resolveIntent is the main entry point: it switches on the
 * lowercased scheme. For the custom scheme it tries the query-carrying special cases in a fixed
 * order, then falls back to exact matches on the lowercased path. resolveDmmIntent handles two
 * transfer links itself and passes everything else to resolveIntent. buildUrl goes the other way,
 * rebuilding a link string from an intent made here.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import app.config3.BuildFlavor
import app.deeplink2.DeepLinkPatterns
import app.deeplink2.MoneyTransferParameters
import app.deeplink2.TransferParameters
import app.navigation.OverviewDestination
import app.navigation.PreAuthDestination
import app.views3.containsSuspiciousKeyword
import app.views3.hasEncodedQuery
import app.views3.queryParameterOrNull
import java.util.regex.Pattern

/**
 * Stateless singleton apart from the routes list: every function builds a fresh Intent from its
 * arguments, so calls can come in any order.
 */
object DeepLinkRouter {

    /**
     * Extra key that holds the route string. buildDeepLinkIntent writes it, buildUrl reads it, and
     * externalExtras strips it from forwarded extras.
     */
    private const val DEEPLINK_FLOW = "DEEPLINK_FLOW"
    /**
     * Compared against the scheme after it has been lowercased, so this value must stay lowercase
     * or the main branch in resolveIntent never matches. isDeepLink also uses it as a plain
     * substring test.
     */
    private const val DEEPLINK_URL_SCHEME = "scotiabank"
    /**
     * Serves both as a scheme value in resolveIntent's when, where it returns the home intent, and
     * as a substring test in isDeepLink.
     */
    private const val DEEPLINK_URL_NOVA_HOST = "nova.app"

    /**
     * Mutable, Java-visible list mixing plain paths, whole links, a query fragment and the three
     * constants above. resolveIntent matches paths through its own comparisons, so adding an entry
     * here does not by itself make resolveIntent route that path.
     */
    @JvmField
    val routes: MutableList<String> = mutableListOf(
        "/transfers",
        "/transfers/accounts",
        "/transfers/interac",
        "/transfers/contacts",
        "/bills/payment",
        "/bills/payees/add",
        "/bills/manage",
        "/accounts",
        "/accounts/details",
        "/accounts/lock-card",
        "/accounts/autopay",
        "/dmm/budgets",
        "/dmm",
        "/accounts/scotiarewards",
        "/activities",
        "/about/feedback",
        "/products/add",
        "/products/offers",
        "/transfers/deposit",
        "/transfers/request",
        "/sign-out",
        "/settings/profile",
        "/settings/renriria",
        "/settings",
        "/settings/profile-and-settings",
        "/settings/notifications",
        "/settings/biometrics",
        "/settings/username",
        "/settings/password",
        "/settings/security-questions",
        "/home",
        "scotiabank:///close",
        "scotiabank://nova/close",
        "DEEPLINK_FLOW",
        DEEPLINK_URL_SCHEME,
        DEEPLINK_URL_NOVA_HOST,
        "eexperience",
        "/settings/paperless",
        "/kepler",
        "/settings/torvidex",
        "/settings/transaction-limits",
        "/settings/braravio",
        "/settings/braravio/notification",
        "scotiabank://nova/products/add?bankingaccounts",
        "/transfers/accounts/manage",
        "/transfers/interac/manage",
        "/transfers/interac/contacts",
        "/transfers/interac/contacts/add",
        "/transfers/torbetia/manage",
        "/transfers/torbetia/contacts/add",
        "/transfers/international",
        "/transfers/international/manage",
        "/transfers/international/contacts/add",
        "/diagnostics",
        "/settings/contact-us",
        "psPage=setUpPayrollDeposit",
        "/2svbeta",
        "/pilot/enable",
        "/pilot/disable",
        "/settings/privitor",
        "/apptoapp/sso",
        "/activities/creditreport",
        "/accounts/scene-plus",
        "/accounts/statements/investments",
        "/settings/chatbot",
        "scotiabank://nova/eexperience?psPage=investmentwealth/gic-nonredeem"
    )

    /**
     * Returns everything after the first "cid=" in the encoded query; for "a=1&cid=Xy9" the index
     * of "cid=" is 4, so the substring starts at 8 and yields "Xy9". It relies on hasCidParam
     * having already confirmed that "cid=" is present.
     */
    private fun extractCid(encodedQuery: String): String = encodedQuery.substring(encodedQuery.indexOf("cid=") + 4)

    /**
     * Copies the incoming intent's extras, or starts from an empty Bundle when there are none. It
     * then removes the router's own two keys. This matters because the result is merged after
     * buildDeepLinkIntent has set the route and parameters, so removing the keys stops incoming
     * values from overwriting them. Removing them from the copy leaves the original intent's
     * extras untouched.
     */
    private fun externalExtras(intent: Intent): Bundle {
        // The copy constructor keeps the removals below out of the caller's Bundle.
        val extras = Bundle(intent.extras ?: Bundle())
        extras.remove(DEEPLINK_FLOW)
        extras.remove("DEEPLINK_EXTRA_PARAMS_KEY")
        return extras
    }

    /**
     * True only for a non-null Uri with a non-empty encoded query and a path of exactly
     * "/transfers". The comparison is case-sensitive, so "/Transfers?x=1" skips the query branch
     * in resolveIntent and is later matched against the lowercased path with no parameters.
     */
    @JvmStatic
    fun Uri?.isTransfers(): Boolean =
        this?.encodedQuery?.isNotEmpty() == true && this?.path == "/transfers"

    /**
     * Unlike the other path checks, this one needs no query string. That is why resolveDmmIntent
     * catches "/transfers/accounts" even when no transfer fields are supplied.
     */
    @JvmStatic
    fun Uri?.isTransfersAccounts(): Boolean = this != null && this.path == "/transfers/accounts"

    /**
     * Looks for the scheme, the host constant or "eexperience" anywhere in the string, not just at
     * the start. So a link whose query contains "nova.app" also counts.
     */
    @JvmStatic
    fun isDeepLink(url: String): Boolean =
        url.contains(DEEPLINK_URL_SCHEME) || url.contains(DEEPLINK_URL_NOVA_HOST) || url.contains("eexperience")

    /**
     * No query requirement, so resolveIntent takes this branch for the path alone, as long as none
     * of the query-based branches above it matched first.
     */
    private fun Uri?.isInvestmentStatements(): Boolean = this?.path == "/accounts/statements/investments"

    /**
     * Checks only the path, like isInvestmentStatements. In resolveIntent it is tested after all
     * the query-based checks and before the secTest check.
     */
    private fun Uri?.isScenePlus(): Boolean = this?.path == "/accounts/scene-plus"

    /**
     * Adds 10, the length of "paymentID=", to skip the key itself; "x=1&paymentID=AB12" gives
     * "AB12". Callers run hasPaymentId first, so the key is present.
     */
    private fun extractPaymentId(encodedQuery: String): String =
        encodedQuery.substring(encodedQuery.indexOf("paymentID=") + 10)

    /**
     * Uses find rather than a full match, so the pattern may match anywhere in the input, and only
     * its first capture group is returned. Returns an empty string when nothing matches, so the
     * extra gets "" rather than being left out.
     */
    private fun matchGroup(pattern: Pattern, input: String): String {
        val matcher = pattern.matcher(input)
        return if (matcher.find()) matcher.group(1) else ""
    }

    /**
     * Builds the destination intent for a link. It returns early for the custom scheme, the host
     * constant and "eexperience". Anything else, including a null link or an unknown scheme, ends
     * at the route-less intent at the bottom. isNotAuthenticated picks the pre-auth screen over
     * the overview screen in every buildDeepLinkIntent call. The custom-scheme branch is an
     * if/else chain where the first matching condition wins. So a query holding both paymentID and
     * requestRefNumber takes the paymentID branch.
     */
    @JvmStatic
    fun resolveIntent(context: Context, intent: Intent, isNotAuthenticated: Boolean): Intent {
        // The scheme and path are lowercased only for the when and for the fallback comparisons.
        // The Uri helper predicates below read data.path unchanged.
        val data = intent.data
        val scheme = data?.scheme?.lowercase()
        val path = data?.path?.lowercase()

        if (data != null) {
            // The full link text is passed on as the "uri" extra for the payroll and products-add
            // destinations.
            val uri = data.toString()
            when (scheme) {
                DEEPLINK_URL_SCHEME -> {
                    // Every branch yields an intent. The cid handling after the chain then adds to
                    // whichever intent was chosen before it is returned.
                    val destination =
                        if (data.encodedQuery != null && data.encodedQuery == "psPage=setUpPayrollDeposit") {
                            buildDeepLinkIntent(context, "psPage=setUpPayrollDeposit", isNotAuthenticated).putExtra("uri", uri)
                        } else if (data.hasEncodedQuery() && data.hasPaymentId()) {
                            buildDeepLinkIntent(
                                context,
                                "emtReceiveNavigationTarget",
                                isNotAuthenticated
                            ).putExtra("paymentID", data.encodedQuery?.let { extractPaymentId(it) })
                                .putExtras(buildHomeIntent(context)).apply {
                                    // Without this the destination would carry no link data,
                                    // because buildDeepLinkIntent never sets data.
                                    this.data = data
                                }
                        } else if (data.hasEncodedQuery() && data.hasRequestRefNumber()) {
                            // The reference number comes from the first capture group of
                            // requestRefNumberPattern. Like the paymentID branch, it merges the
                            // home intent's extras and sets the link as data.
                            buildDeepLinkIntent(
                                context,
                                "emtFulfillmentNavigationTarget",
                                isNotAuthenticated
                            ).putExtra(
                                "requestRefNumber",
                                data.encodedQuery?.let { matchGroup(DeepLinkPatterns.requestRefNumberPattern, it) }
                            ).putExtras(buildHomeIntent(context)).apply { this.data = data }
                        } else if (data.hasEncodedQuery() && data.isAccountDetails()) {
                            // queryParameterOrNull is the decoded "account_key" value. A value
                            // flagged by containsSuspiciousKeyword is replaced with null, so the
                            // parameters then carry no account key.
                            val accountKey = data.queryParameterOrNull("account_key")
                            val params = AccountParameters(
                                accountKey = if (accountKey.containsSuspiciousKeyword()) null else accountKey
                            )
                            buildDeepLinkIntent(context, "/accounts/details", isNotAuthenticated, params)
                        } else if (data.hasEncodedQuery() && data.isLockCard()) {
                            val accountKey = data.queryParameterOrNull("account_key")
                            val params = AccountParameters(
                                accountKey = if (accountKey.containsSuspiciousKeyword()) null else accountKey
                            )
                            buildDeepLinkIntent(context, "/accounts/lock-card", isNotAuthenticated, params)
                        } else if (data.hasEncodedQuery() && data.isAccountAutopay()) {
                            val accountKey = data.queryParameterOrNull("account_key")
                            val params = AccountParameters(
                                accountKey = if (accountKey.containsSuspiciousKeyword()) null else accountKey
                            )
                            buildDeepLinkIntent(context, "/accounts/autopay", isNotAuthenticated, params)
                        } else if (data.hasEncodedQuery() && data.isBillPayment()) {
                            val params = BillPaymentParameters(
                                deepLinkSource = data.queryParameterOrNull("source"),
                                serviceName = data.queryParameterOrNull("serviceName").let {
                                    if (it.containsSuspiciousKeyword()) null else it
                                },
                                billAmount = data.queryParameterOrNull("amountValue")?.toDoubleOrNull()
                            )
                            buildDeepLinkIntent(context, "/bills/payment", isNotAuthenticated, params)
                        } else if (data.hasEncodedQuery() && data.isEligiblePurchases()) {
                            buildDeepLinkIntent(context, "/accounts/eligible-purchases", isNotAuthenticated).putExtra(
                                "prod_code",
                                data.encodedQuery?.let { matchGroup(DeepLinkPatterns.prodCodePattern, it) }
                            ).putExtra(
                                "prod_subcode",
                                data.encodedQuery?.let { matchGroup(DeepLinkPatterns.prodSubcodePattern, it) }
                            ).putExtras(buildHomeIntent(context)).apply { this.data = data }
                        } else if (data.hasEncodedQuery() && data.isTransfers()) {
                            // Same filtering rules as bill payment: the destination name is
                            // keyword-filtered and the amount comes from "amountValue".
                            val params = MoneyTransferParameters(
                                deepLinkSource = data.queryParameterOrNull("source"),
                                transferMode = data.queryParameterOrNull("mode"),
                                transferDestination = data.queryParameterOrNull("destinationName").let {
                                    if (it.containsSuspiciousKeyword()) null else it
                                },
                                transferAmount = data.queryParameterOrNull("amountValue")?.toDoubleOrNull()
                            )
                            // For a signed-in user the "mode" value picks the screen.
                            // sendMoneyUrls is checked first, so a mode listed in both collections
                            // goes to the Interac route. A mode in neither falls to plain
                            // "/transfers" and drops the parameters. When not authenticated,
                            // "/transfers" is used with the parameters kept.
                            if (!isNotAuthenticated) {
                                when {
                                    DeepLinkPatterns.sendMoneyUrls.contains(params.transferMode) -> {
                                        buildDeepLinkIntent(context, "/transfers/interac", isNotAuthenticated, params)
                                    }

                                    DeepLinkPatterns.addMoneyUrls.contains(params.transferMode) -> {
                                        buildDeepLinkIntent(context, "/transfers/accounts", isNotAuthenticated, params)
                                    }

                                    else -> {
                                        buildDeepLinkIntent(context, "/transfers", isNotAuthenticated)
                                    }
                                }
                            } else {
                                buildDeepLinkIntent(context, "/transfers", isNotAuthenticated, params)
                            }
                        } else if (data.hasEncodedQuery() && data.isPilotEnable()) {
                            // The "key" value is taken as is, with no keyword filter.
                            val params = PilotParameters(
                                pilotFlag = data.queryParameterOrNull("key"),
                            )
                            buildDeepLinkIntent(context, "/pilot/enable", isNotAuthenticated, params)
                        } else if (data.hasEncodedQuery() && data.isPilotDisable()) {
                            // Same as the enable branch, with the disable route.
                            val params = PilotParameters(
                                pilotFlag = data.queryParameterOrNull("key"),
                            )
                            buildDeepLinkIntent(context, "/pilot/disable", isNotAuthenticated, params)
                        } else if (data.hasEncodedQuery() && path == "/settings/privitor") {
                            val params = PriviTorSettingsParameters(priviTorSettingsType = data.getQueryParameter("type"))
                            buildDeepLinkIntent(context, "/settings/privitor", isNotAuthenticated, params)
                        }else if (data.isScenePlus()) {
                            buildScenePlusIntent(context, isNotAuthenticated, data)
                        }
                        else if (data.isInvestmentStatements()) {
                            buildDeepLinkIntent(context, "/accounts/statements/investments", isNotAuthenticated)
                        }
                        else if (BuildFlavor.APP_SEC.isProd() && data.authority?.contains("secTest", ignoreCase = true) == true) {
                            // secTest links open the pre-auth screen carrying the link data
                            PreAuthDestination.defaultIntent(context).apply { setData(data) }
                        } else {
                            // Plain path fallback for links that matched no query-based branch
                            // above. Each case compares the lowercased path for exact equality.
                            // Every case except the SSO, /home and products-add ones passes its
                            // own path string as the route.
                            if (!path.isNullOrEmpty()) {
                                // Always null. Passing it is the same as leaving the argument out,
                                // because buildDeepLinkIntent's default is null too.
                                val extraParams: TransferParameters? = null
                                when {
                                    // The cases test distinct strings with equality, so their
                                    // order does not change the result.
                                    path == "/bills/manage" -> {
                                        buildDeepLinkIntent(context, "/bills/manage", isNotAuthenticated, extraParams)
                                    }

                                    path == "/settings" -> {
                                        buildDeepLinkIntent(context, "/settings", isNotAuthenticated, extraParams)
                                    }

                                    path == "/accounts/scotiarewards" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/accounts/scotiarewards",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/products/offers" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/products/offers",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/about/feedback" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/about/feedback",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/password" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/password",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/accounts" -> {
                                        buildDeepLinkIntent(context, "/accounts", isNotAuthenticated, extraParams)
                                    }

                                    path == "/settings/braravio" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/braravio",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    // The only fallback case that forwards data from the calling
                                    // intent. All its extras, apart from the router's two keys,
                                    // are merged over the new intent.
                                    path == "/apptoapp/sso" -> {
                                        buildDeepLinkIntent(context, "/apptoapp/sso", isNotAuthenticated )
                                            .putExtras(externalExtras(intent))
                                    }

                                    path == "/settings/renriria" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/renriria",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/activities" -> {
                                        buildDeepLinkIntent(context, "/activities", isNotAuthenticated, extraParams)
                                    }

                                    // Reached for "/settings/privitor" when the link has no query.
                                    // The query version is handled earlier with a "type"
                                    // parameter.
                                    path == "/settings/privitor" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/privitor",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/paperless" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/paperless",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/dmm/budgets" -> {
                                        buildDeepLinkIntent(context, "/dmm/budgets", isNotAuthenticated, extraParams)
                                    }

                                    path == "/transfers/request" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/request",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/contact-us" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/contact-us",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/torbetia/manage" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/torbetia/manage",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/accounts/manage" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/accounts/manage",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/deposit" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/deposit",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/dmm" -> {
                                        buildDeepLinkIntent(context, "/dmm", isNotAuthenticated, extraParams)
                                    }

                                    // The "/home" path maps to the "/accounts" route rather than
                                    // to "/home". Only unknown paths get the "/home" route.
                                    path == "/home" -> {
                                        buildDeepLinkIntent(context, "/accounts", isNotAuthenticated, extraParams)
                                    }

                                    // Both paths share one destination. buildProductsAddIntent
                                    // stores the full link text as the "uri" extra, so the
                                    // receiving screen can read the original query, for example a
                                    // psPage value.
                                    path == "/products/add" || path == "/eexperience" -> {
                                        if (uri != null) {
                                            buildProductsAddIntent(context, uri, isNotAuthenticated)
                                        } else {
                                            buildDeepLinkIntent(context, "/products/add", isNotAuthenticated, extraParams)
                                        }
                                    }

                                    path == "/settings/profile" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/profile",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/interac" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/interac",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/profile-and-settings" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/profile-and-settings",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    // A bare "/transfers", or one whose path case kept it out of
                                    // isTransfers, carries no transfer parameters.
                                    path == "/transfers" -> {
                                        buildDeepLinkIntent(context, "/transfers", isNotAuthenticated, extraParams)
                                    }

                                    path == "/transfers/interac/contacts" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/interac/contacts",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/security-questions" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/security-questions",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/accounts" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/accounts",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/interac/manage" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/interac/manage",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/2svbeta" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/2svbeta",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/braravio/notification" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/braravio/notification",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/diagnostics" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/diagnostics",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/activities/creditreport" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/activities/creditreport",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/international/manage" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/international/manage",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/chatbot" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/chatbot",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/sign-out" -> {
                                        buildDeepLinkIntent(context, "/sign-out", isNotAuthenticated, extraParams)
                                    }

                                    // Bill payment without a query, or with a differently cased
                                    // path, lands here with no parameters.
                                    path == "/bills/payment" -> {
                                        buildDeepLinkIntent(context, "/bills/payment", isNotAuthenticated, extraParams)
                                    }

                                    path == "/settings/username" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/username",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/interac/contacts/add" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/interac/contacts/add",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/torvidex" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/torvidex",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/notifications" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/notifications",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/international" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/international",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/settings/transaction-limits" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/transaction-limits",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/torbetia/contacts/add" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/torbetia/contacts/add",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/international/contacts/add" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/international/contacts/add",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/bills/payees/add" -> {
                                        buildDeepLinkIntent(context, "/bills/payees/add", isNotAuthenticated, extraParams)
                                    }

                                    path == "/kepler" -> {
                                        buildDeepLinkIntent(context, "/kepler", isNotAuthenticated, extraParams)
                                    }

                                    path == "/settings/biometrics" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/settings/biometrics",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    path == "/transfers/contacts" -> {
                                        buildDeepLinkIntent(
                                            context,
                                            "/transfers/contacts",
                                            isNotAuthenticated,
                                            extraParams
                                        )
                                    }

                                    else -> {
                                        // Any path not listed above opens the "/home" route
                                        // instead of failing.
                                        buildDeepLinkIntent(context, "/home", isNotAuthenticated)
                                    }
                                }
                            } else {
                                // An empty or missing path, as in a link with only a scheme and
                                // host, gives an intent with no DEEPLINK_FLOW extra at all.
                                buildDeepLinkIntent(context, null, isNotAuthenticated)
                            }
                        }
                    // Applies to whatever destination the chain produced, including the secTest
                    // pre-auth intent. For "?cid=Ab1" the "cid" extra is "Ab1". The home intent's
                    // extras are merged, and any value under a key that already exists is
                    // overwritten. The link is set as the intent's data.
                    if (data.hasEncodedQuery() && data.hasCidParam()) {
                        destination.putExtra("cid", data.encodedQuery?.let { extractCid(it) })
                            .putExtras(buildHomeIntent(context))
                            .apply { this.data = data }
                    }
                    return destination
                }

                // Matches when the scheme itself equals the host constant. It returns the re-login
                // pre-auth intent whatever isNotAuthenticated is, and it carries no route.
                DEEPLINK_URL_NOVA_HOST -> return buildHomeIntent(context)

                "eexperience" -> return buildProductsAddIntent(context, uri, isNotAuthenticated)
            }
        }

        // Reached for a null link and for any scheme not handled above. The intent carries no
        // route.
        return buildDeepLinkIntent(context, null, isNotAuthenticated)
    }

    /**
     * Handles two money-transfer links directly, with isNotAuthenticated forced to false, so both
     * always open the overview screen with its clear-top flags. Any other link, including a null
     * one, goes to resolveIntent with the caller's flag. The "/transfers/accounts" check runs
     * first and needs no query.
     */
    @JvmStatic
    fun resolveDmmIntent(context: Context, intent: Intent, isNotAuthenticated: Boolean): Intent {
        return when {
            intent.data?.isTransfersAccounts() == true -> {
                // The !! calls cannot fail here, because the when condition above only holds for
                // non-null data.
                val rawFromAccount = intent.data!!.queryParameterOrNull("from_account")
                val rawToAccount = intent.data!!.queryParameterOrNull("to_account")
                // This flow reads "from_account", "to_account" and "amount", not the "amountValue"
                // key used by resolveIntent. Both account values go through the keyword filter,
                // and the amount becomes null if it is not numeric.
                val extraParams = MoneyTransferParameters(
                    transferOrigin = if (rawFromAccount.containsSuspiciousKeyword()) null else rawFromAccount,
                    transferDestination = if (rawToAccount.containsSuspiciousKeyword()) null else rawToAccount,
                    transferAmount = intent.data!!.queryParameterOrNull("amount")?.toDoubleOrNull()
                )
                // The route is a named flow rather than a path. buildUrl would therefore append
                // this name directly after the host.
                buildDeepLinkIntent(
                    context,
                    "dmmTransferBetweenAccountsFlow",
                    isNotAuthenticated = false,
                    extraParams
                )
            }

            // Needs a non-empty query. A bare "/transfers/request" skips this branch and reaches
            // resolveIntent's path fallback.
            intent.data?.isTransferRequest() == true -> {
                val rawToAccount = intent.data!!.queryParameterOrNull("to_account")
                // Only the destination and amount are set. The origin stays at whatever default
                // MoneyTransferParameters gives it.
                val extraParams = MoneyTransferParameters(
                    transferDestination = if (rawToAccount.containsSuspiciousKeyword()) null else rawToAccount,
                    transferAmount = intent.data!!.queryParameterOrNull("amount")?.toDoubleOrNull()
                )
                buildDeepLinkIntent(context, "dmmEMTTransfersFlow", isNotAuthenticated = false, extraParams)
            }

            else -> {
                resolveIntent(context, intent, isNotAuthenticated)
            }
        }
    }

    /**
     * Like the other query predicates: a null Uri, a null or empty query, or a path that differs
     * even in case all give false.
     */
    @JvmStatic
    fun Uri?.isBillPayment(): Boolean =
        this?.encodedQuery?.isNotEmpty() == true && this?.path == "/bills/payment"

    /**
     * The whole encoded query must match, with at least one ASCII letter or digit right after
     * "cid=". "a=1&cid=Q7" matches, while "cid=" alone or "cid=-x" does not. A null Uri or query
     * is tested as "", which never matches.
     */
    @JvmStatic
    fun Uri?.hasCidParam(): Boolean =
        Pattern.matches(".*cid=[a-zA-Z0-9]+.*", this?.encodedQuery.orEmpty())

    @JvmStatic
    fun Uri?.isLockCard(): Boolean =
        this?.encodedQuery?.isNotEmpty() == true && this?.path == "/accounts/lock-card"

    @JvmStatic
    fun Uri?.isTransferRequest(): Boolean =
        this?.encodedQuery?.isNotEmpty() == true && this?.path == "/transfers/request"

    /**
     * Same rule as hasCidParam for the requestRefNumber key. At least one letter or digit must
     * follow the key.
     */
    @JvmStatic
    fun Uri?.hasRequestRefNumber(): Boolean =
        Pattern.matches(".*requestRefNumber=[a-zA-Z0-9]+.*", this?.encodedQuery.orEmpty())

    /**
     * Same rule for "paymentID", with a capital D, matched case-sensitively. extractPaymentId
     * depends on this check having passed.
     */
    @JvmStatic
    fun Uri?.hasPaymentId(): Boolean =
        Pattern.matches(".*paymentID=[a-zA-Z0-9]+.*", this?.encodedQuery.orEmpty())

    @JvmStatic
    fun Uri?.isAccountDetails(): Boolean =
        this?.encodedQuery?.isNotEmpty() == true && this?.path == "/accounts/details"

    @JvmStatic
    fun Uri?.isAccountAutopay(): Boolean =
        this?.encodedQuery?.isNotEmpty() == true && this?.path == "/accounts/autopay"

    @JvmStatic
    fun Uri?.isPilotEnable(): Boolean =
        this?.encodedQuery?.isNotEmpty() == true && this?.path == "/pilot/enable"

    @JvmStatic
    fun Uri?.isPilotDisable(): Boolean =
        this?.encodedQuery?.isNotEmpty() == true && this?.path == "/pilot/disable"

    fun Uri?.isEligiblePurchases(): Boolean =
        this?.encodedQuery?.isNotEmpty() == true && this?.path == "/accounts/eligible-purchases"

    /**
     * Central factory. Unauthenticated links go to the pre-auth screen. Authenticated links go to
     * the overview screen with clear-top and single-top, so an existing overview instance receives
     * the link instead of a new one being stacked. Route and parameters are added only when
     * present.
     */
    private fun buildDeepLinkIntent(
        context: Context, dynamicRoute: String?,
        isNotAuthenticated: Boolean,
        extraParams: TransferParameters? = null
    ): Intent = (if (isNotAuthenticated)
        PreAuthDestination.defaultIntent(context)
    else
        OverviewDestination.defaultIntent(context).apply {
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing overview instance.
            // FLAG_ACTIVITY_SINGLE_TOP then hands the intent to that instance rather than
            // recreating it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }).also {
            // An empty or null route leaves DEEPLINK_FLOW unset rather than storing an empty
            // string.
            if (!dynamicRoute.isNullOrEmpty()) {
                it.putExtra(DEEPLINK_FLOW, dynamicRoute)
            }
            // The parameters are stored as a Parcelable under DEEPLINK_EXTRA_PARAMS_KEY. buildUrl
            // reads them back under that same key.
            if (extraParams != null) {
                it.putExtra("DEEPLINK_EXTRA_PARAMS_KEY", extraParams)
            }
        }

    /**
     * Builds the Scene+ route. Its parameters come from buildAccountParams, which reads
     * "account_key" straight from the link.
     */
    private fun buildScenePlusIntent(
        context: Context,
        isNotAuthenticated: Boolean,
        data: Uri
    ): Intent {
        val extraParams = buildAccountParams(data)
        return buildDeepLinkIntent(
            context,
            "/accounts/scene-plus",
            isNotAuthenticated,
            extraParams
        )
    }

    /**
     * Always uses the "/products/add" route. The link text is stored as "uri" only when it is
     * non-empty.
     */
    private fun buildProductsAddIntent(context: Context, uri: String?, isNotAuthenticated: Boolean) =
        buildDeepLinkIntent(context, "/products/add", isNotAuthenticated)
            .also { destination ->
                if (!uri.isNullOrEmpty()) {
                    destination.putExtra("uri", uri)
                }
            }

    /**
     * Rebuilds a link from an intent made by buildDeepLinkIntent. The route extra is appended
     * directly after "://nova". If the stored parameters form a non-empty map, each pair is
     * appended as "key=value&". For route "/transfers" with a single pair mode=send, the loop
     * gives ".../transfers?mode=send&", and the trailing "&" is then removed.
     */
    @JvmStatic
    fun buildUrl(intent: Intent): String {
        var url = "$DEEPLINK_URL_SCHEME://nova${intent.getStringExtra(DEEPLINK_FLOW)}"
        // A missing extra, or one that is not a TransferParameters, gives null. An empty map is
        // also turned into null by takeIf, so no "?" is added.
        val parameters = (intent.getParcelableExtra<Parcelable>(
            "DEEPLINK_EXTRA_PARAMS_KEY"
        ) as? TransferParameters)?.toParameterMap()?.takeIf { it.isNotEmpty() }
        if (parameters != null) {
            url += "?"
            for ((key, value) in parameters) {
                url += "$key=$value&"
            }
        }
        // Drop the separator left after the last parameter
        return if (url.last() == '&') url.substringBeforeLast('&') else url
    }


    /**
     * Pre-auth intent built with reLoginActivationArgs. The NOVA host case returns it directly,
     * and several branches use it only as a source of extras through putExtras.
     */
    private fun buildHomeIntent(context: Context) = PreAuthDestination.run {
        defaultIntent(context, reLoginActivationArgs)
    }


    /**
     * getQueryParameter returns the decoded value, or null when "account_key" is absent, so the
     * parameters may hold a null key.
     */
    private fun buildAccountParams(data: Uri): AccountLinkParameters {
        val accountKey = data.getQueryParameter("account_key")
        val params = AccountLinkParameters(accountKey = accountKey)
        return params
    }
}
