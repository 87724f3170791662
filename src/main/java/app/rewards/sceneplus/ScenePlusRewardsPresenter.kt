/*
 * Drives a rewards screen through a ScenePlusScreen view. It loads an account's rewards balance
 * and campaign content through Rx streams, turns each result or failure into a
 * ScenePlusRewardUiModel, and routes it through showRewardsState to a summary, ineligible, error
 * or entry-point display. Navigation methods build single sign-on URLs for an app-to-app or
 * app-to-web hand-off. The OAuth path navigates only when the returned state decodes to the
 * requested account key. The presenter shares state through SessionState: it writes the profile
 * after a successful fetch and reads it back when no accounts are supplied.
 */
package app.rewards.sceneplus

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import app.accounts2.CustomerAccounts
import app.alerts2.SsoUrlBuilder
import app.auth.oauth.AuthRepository
import app.campaigns.CampaignRewardsRepository
import app.config3.FeatureFlags
import app.context.ThemeResolver
import app.contacts.support.HtmlTextFormatter
import app.contacts.support.nullToEmptyString
import app.credit.redeem.RewardsType
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.log.Logger2
import app.text.SpannableBuilder as MarkdownSpannable
import app.network.ConnectivityChecker
import app.rewards.sceneplus.AppToAppTracker.UseCase.USECASE_APP_TO_APP_AUTHORIZE_SSO
import app.rewards.sceneplus.AppToAppTracker.UseCase.USECASE_APP_TO_APP_AUTHORIZE_SSO_ERROR
import app.rewards.sceneplus.AppToAppTracker.UseCase.USECASE_APP_TO_APP_LAUNCH
import app.rewards.sceneplus.AppToAppTracker.UseCase.USECASE_APP_TO_APP_LAUNCH_ERROR
import app.rewards.sceneplus.AppToAppTracker.UseCase.USECASE_APP_TO_APP_RETURN_FROM_SCENE
import app.scheduler.AppSchedulers
import app.session4.SessionState
import app.storage.JsonCache
import app.scheduler.MainThreadScheduler
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import sb.CampaignRewardsUiModel
import sb.OfferViewUiModel
import sb.PreviewViewUiModel
import sb.RewardViewUiModel
import sb.ScenePlusAccountUiModel
import sb.ScenePlusRewardUiModel
import sb.toScenePlusRewardUiModel
import com.mivaria.nova.details.rewards.network.AccountRewardsResponseException
import com.mivaria.nova.details.rewards.sceneplus.error.ScenePlusUrlBuilderException
import java.net.URLDecoder
import org.json.JSONObject
import rewards.cache.AccountRewardsRepository

/**
 * Keeps no mutable fields of its own; every collaborator is injected. Each view call in the class
 * is wrapped in post, including calls made from Rx callbacks.
 */
class ScenePlusRewardsPresenter(
    private val stringResourceProvider: ResourceStringProvider,
    private val accountNumberFormat: AccountNumberFormatter,
    private val amountFormat: CurrencyFormatter,
    private val connectivityChecker: ConnectivityChecker,
    private val errorDictionaryMapper: ErrorDictionary,
    private val accountRewardsRepository: AccountRewardsRepository,
    private val markdownProcessor: HtmlTextFormatter,
    private val preAuthRepository: AuthRepository,
    private val featureFlags: FeatureFlags,
    private val scenePlusUrlBuilder: SsoUrlBuilder,
    private val scenePlusAnalytics: RewardsAnalytics,
    private val pigeonRepository: CampaignRewardsRepository,
    private val themeHelper: ThemeResolver,
    private val scenePlusUseCase: SceneFlowResolver,
    private val scenePlusFirebaseAnalyticsTrackingUseCase: AppToAppTracker
) : ViewPresenter<ScenePlusScreen>() {

    /**
     * Puts the screen into its error layout. The description gets the mapped error text and the
     * points balance switches to unavailable. The notice and error slots get fixed resource
     * strings whatever code is passed in. Used for fetch failures and for the entry-point error
     * callback with APP_ERROR_CODE.
     */
    private fun showErrorState(errorMessage: String?) {
        post { view.showDescription(buildErrorMessage(errorMessage)) }
        showUnavailableState()
        val scenePlusBalanceSummary = stringResourceProvider.getString(R.string.common_unavailable)
        val scenePlusBalanceSummaryDescription = stringResourceProvider.getString(R.string.talkback_membership_number_unavailable)
        val scenePlusErrorMessage = stringResourceProvider.getString(R.string.scotia_rewards_redeem_for_credit)
        post { view.showNotice(scenePlusBalanceSummary, scenePlusBalanceSummaryDescription) }
        post { view.showError(scenePlusErrorMessage) }
    }

    /**
     * Turns a null code into an empty string, looks it up in ErrorDictionary and formats the
     * result as markdown. When that yields null or blank text, the default error resource is used,
     * so an unknown code still shows a message.
     */
    private fun buildErrorMessage(errorMessage: String?): SpannableStringBuilder {
        val markdownMessage = markdownProcessor.formatMarkdown(errorDictionaryMapper.getErrorMessage(errorMessage.orEmpty()))
        return if (markdownMessage.isNullOrBlank()) {
            SpannableStringBuilder(stringResourceProvider.getString(R.string.scene_plus_default_error_message))
        } else {
            markdownMessage
        }
    }

    private fun isCampaignRewardsEnabled(): Boolean = featureFlags.isScenePlusCampaignsEnabled

    /**
     * In launchPageFlow this flag must be on and the caller's isScenePlus must be true for the
     * app-to-app route to be taken.
     */
    private fun isAppToAppEnabled(): Boolean = featureFlags.isScenePlusAppToAppEnabled()

    /**
     * A null list shows nothing, while an empty list is still passed to the view together with the
     * current dark-theme state.
     */
    private fun showPreviewCampaigns(previewViewUiModelList: List<PreviewViewUiModel>?) {
        previewViewUiModelList?.let { uiModelList ->
            post { view.showRewards(uiModelList, themeHelper.isDarkTheme()) }
        }
    }

    /**
     * Each log method below forwards one view interaction to a single RewardsAnalytics call. The
     * tracker method called, not the presenter method name, decides which event is recorded.
     */
    fun logGetHomeScreenTapped(text: String) {
        scenePlusAnalytics.trackCarouselCloseRedeemRewards(text)
    }

    fun logTooltipClick() {
        scenePlusAnalytics.trackTooltip()
    }

    fun logYourOffersInfoToggle() {
        scenePlusAnalytics.trackYourOffersCarouselInteraction()
    }

    fun logRewardsInfoToggle() {
        scenePlusAnalytics.trackRedeemRewardsCarouselInteraction()
    }

    fun logRewardBannerTapped(rewardActivityName: String) {
        scenePlusAnalytics.trackPriorityCardOffer(rewardActivityName)
    }

    fun logRewardBannerDismissed(rewardActivityName: String) {
        scenePlusAnalytics.trackPriorityCardClose(rewardActivityName)
    }

    fun logUserSelectContent() {
        scenePlusAnalytics.trackViewRewardsDetails()
    }

    fun logUserInAppReturn(text: String) {
        scenePlusAnalytics.trackCarouselCloseYourOffers(text)
    }

    /**
     * Renders a successful rewards result. A null portfolioBalance falls back to the unavailable
     * points text; otherwise the balance from the model is set.
     */
    private fun showRewardSummary(scenePlusRewardUiModel: ScenePlusRewardUiModel) {
        scenePlusRewardUiModel.portfolioBalance?.let {uiModelPoint ->
            post { view.setPointsBalance(uiModelPoint) }
        } ?: showUnavailableState()

        // The balance description comes from the dictionary, not from the response. It is read and
        // formatted inside the posted block, so the lookup happens when the block runs.
        post {
            val scenePlusPointsBalanceDescription =
                errorDictionaryMapper.rewardsScenePlusPointsBalanceDescription
            val formattedDescription = markdownProcessor.formatMarkdown(scenePlusPointsBalanceDescription)
            view.showBalance(formattedDescription)
        }

        // nullToEmptyString turns missing values into empty text. The scene number fills both
        // arguments of showNotice.
        val scenePlusBalanceSummary = scenePlusRewardUiModel.sceneNumber.nullToEmptyString()
        val scenePlusErrorMessage = scenePlusRewardUiModel.ladderMessage.nullToEmptyString()
        post { view.showNotice(scenePlusBalanceSummary, scenePlusBalanceSummary) }
        post { view.showError(scenePlusErrorMessage) }
        post { view.showEmptyState() }
        post { view.showLoading() }
        post { view.dismissScreen() }
    }

    /**
     * Sets both the visible balance text and its spoken description to unavailable strings. Shared
     * by the error, summary and ineligible paths.
     */
    private fun showUnavailableState() {
        post { view.setPointsBalance(
            stringResourceProvider.getString(R.string.common_unavailable),
            stringResourceProvider.getString(R.string.talkback_points_balance_unavailable)
        ) }
    }

    /**
     * Reached when showRewardsState gets no model. Loads the cached customer accounts and lets
     * SceneFlowResolver pick one of three callbacks. If an account is eligible, it is resolved
     * again and its rewards are fetched. If none is eligible, only a close button is shown. On
     * error, the screen goes to the error state with the generic app code.
     */
    private fun openSummaryEntryPoint() {
        val customerAccounts = JsonCache.loadDefault(CustomerAccounts::class.java)
        // The eligible branch does nothing if the resolved account or its key is null. It fetches
        // with isScenePlus false, so the follow-up showRewardsState never takes the ineligible
        // branch.
        scenePlusUseCase.resolveScenePlus(
            customerAccounts = customerAccounts,
            showScenePlusFlow = {
                val scenePlusAccount = scenePlusUseCase.resolveScenePlus(customerAccounts)
                scenePlusAccount?.accountKey?.let { accountKey ->
                    fetchAccountRewards(accountKey, false)
                }
            },
            showNonScenePlusFlow = {
                Logger2.debug("Scene+ Summary Entry Point: no eligible account")
                post { view.showCloseButton() }
            },
            showScenePlusErrorFlow = { showErrorState(APP_ERROR_CODE) }
        )
    }

    /**
     * True only when the model carries a non-null error code and isScenePlus is true. For example,
     * errorCode "" with true gives true, while the same model with false gives false.
     */
    private fun isScenePlusFlow(scenePlusRewardUiModel: ScenePlusRewardUiModel?, isScenePlus: Boolean): Boolean =
        scenePlusRewardUiModel?.errorCode != null && isScenePlus

    /**
     * True for a non-null model without an error code, false for null or any error code. Not
     * called within this class.
     */
    fun isIneligibleReward(scenePlusRewardUiModel: ScenePlusRewardUiModel?): Boolean =
        scenePlusRewardUiModel != null && scenePlusRewardUiModel.errorCode == null

    /**
     * Sets the points balance to unavailable and reads the ineligible text and link from the
     * dictionary by fixed keys. It then hides the main content and shows the text, formatted as
     * markdown, with the link.
     */
    private fun loadIneligibleText() {
        showUnavailableState()
        val ineligibleAccountText = errorDictionaryMapper.getContentOrEmpty("rewards.scenePlus.details.ineligible.text")
        val ineligibleAccountUrl = errorDictionaryMapper.getContentOrEmpty("rewards.scenePlus.details.ineligible.url")
        post { view.hideContent() }
        post { view.showAccountDetails(markdownProcessor.formatMarkdown(ineligibleAccountText), ineligibleAccountUrl) }
    }

    /**
     * Central branch point for every rewards result, and the order matters. The isScenePlusFlow
     * check runs first, so errorCode "" with isScenePlus true shows the ineligible text, while
     * with false the blank code shows the summary. Any other non-blank code goes to
     * showErrorState. A null model opens the entry point.
     */
    fun showRewardsState(scenePlusRewardUiModel: ScenePlusRewardUiModel?, isScenePlus: Boolean) {
        scenePlusRewardUiModel?.let { rewardsResponse ->
            when {
                isScenePlusFlow(scenePlusRewardUiModel, isScenePlus) -> loadIneligibleText()
                rewardsResponse.errorCode.isNullOrBlank() -> showRewardSummary(rewardsResponse)
                else -> showErrorState(rewardsResponse.errorCode)
            }
        } ?: openSummaryEntryPoint()
    }

    /**
     * Reports an offer to fetchCampaignDismissal on the harmony-rewards page; a null offerId is
     * sent as an empty key. The result is only logged, and the returned subscription is not
     * stored, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    fun fetchCampaignDetails(uiModel: OfferViewUiModel) {
        // subscribeOn applies wherever it sits in an Rx chain. The request therefore runs on the
        // io scheduler and the callbacks on the main thread, despite observeOn coming first.
        pigeonRepository.fetchCampaignDismissal(
            messageId = uiModel.messageId,
            key = uiModel.offerId.orEmpty(),
            page = "harmony-rewards",
            container = uiModel.container
        )
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeOn(AppSchedulers.io())
            .subscribe({ Logger2.info("Campaign dismissed value updated") }, { Logger2.error(it) })
    }

    /**
     * Forwards the raw query string with the return use case; nothing is parsed here.
     */
    fun returnFromSceneDeepLink(appToAppQueryParams: String) {
        scenePlusFirebaseAnalyticsTrackingUseCase.track(
            type = USECASE_APP_TO_APP_RETURN_FROM_SCENE,
            appToAppQueryParams = appToAppQueryParams
        )
    }

    /**
     * Same dismissal call for a preview campaign. Here messageId may also be null and is sent as
     * empty text, and campaignId is the key.
     */
    @SuppressLint("CheckResult")
    fun fetchPreviewCampaign(uiModel: PreviewViewUiModel) {
        pigeonRepository.fetchCampaignDismissal(
            messageId = uiModel.messageId.orEmpty(),
            key = uiModel.campaignId.orEmpty(),
            page = "harmony-rewards",
            container = uiModel.container
        )
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeOn(AppSchedulers.io())
            .subscribe({ Logger2.info("Campaign dismissed value updated") }, { Logger2.error(it) })
    }

    /**
     * Same dismissal call for a reward, keyed by rewardId.
     */
    @SuppressLint("CheckResult")
    fun fetchCampaignByDetails(uiModel: RewardViewUiModel) {
        pigeonRepository.fetchCampaignDismissal(
            messageId = uiModel.messageId,
            key = uiModel.rewardId.orEmpty(),
            page = "harmony-rewards",
            container = uiModel.container
        )
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeOn(AppSchedulers.io())
            .subscribe({ Logger2.info("Campaign dismissed value updated") }, { Logger2.error(it) })
    }

    /**
     * Returns silently when offline, with no error or loading change. Otherwise it clears any
     * shown error and evicts the repository's entry for the key before requesting it again.
     */
    @SuppressLint("CheckResult")
    fun fetchAccountRewards(key: String, isScenePlus: Boolean) {
        if (!connectivityChecker.isConnected()) return

        post { view.clearError() }
        accountRewardsRepository.evict(key)
        // doFinally hides loading after success and error alike. On success, the response's
        // scenePlus part is stored in SessionState.profile, which showScenePlusAccounts reads
        // later.
        accountRewardsRepository.getAccountRewards(key)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .doFinally { post { view.hideLoading() } }
                .subscribe({ balanceInfoResponse ->
                    SessionState.profile = balanceInfoResponse.scenePlus
                    // A null scenePlus gives a null model, so showRewardsState falls through to
                    // the entry point.
                    val scenePlusInfoUiModel = balanceInfoResponse?.scenePlus
                        ?.toScenePlusRewardUiModel(
                            stringResourceProvider = stringResourceProvider,
                            amountFormat = amountFormat,
                            accountKey = key
                        )
                    showRewardsState(scenePlusInfoUiModel, isScenePlus)
                }, { accountRewardsError ->
                    Logger2.error(accountRewardsError)
                    // Failures are always turned into a model. An AccountRewardsResponseException
                    // contributes its detail as the error code. Any other throwable, or a null
                    // detail, becomes APP_ERROR_CODE. For example, a timeout with isScenePlus
                    // false ends in showErrorState("OTHER_ERROR_CODE").
                    val errorCode = accountRewardsError as? AccountRewardsResponseException
                    showRewardsState(
                        ScenePlusRewardUiModel(
                            accountKey = key,
                            errorCode = errorCode?.detail ?: APP_ERROR_CODE
                        ),
                        isScenePlus
                    )
                })
    }

    /**
     * When the campaigns flag is off, it records trackReturnFromScene with an empty name and
     * stops. Offline, it only logs a warning. Otherwise results go to
     * onFetchCampaignRewardsSuccess and failures to onFetchCampaignsRewardsError.
     */
    @SuppressLint("CheckResult")
    fun fetchCampaignRewards() {
        if (!isCampaignRewardsEnabled()) {
            scenePlusAnalytics.trackReturnFromScene("")
            return
        }
        if (connectivityChecker.isConnected()) {
            pigeonRepository.fetchCampaignRewards()
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(this::onFetchCampaignRewardsSuccess, this::onFetchCampaignsRewardsError)
        } else {
            Logger2.warn("No network connection, cannot fetch Campaign Rewards")
        }
    }

    /**
     * The three sections are independent: a null preview list logs a warning, a null rewards or
     * offers list is skipped, and the rest still render.
     */
    private fun onFetchCampaignRewardsSuccess(rewardsUiModel: CampaignRewardsUiModel) {
        rewardsUiModel.previewViewUiModel?.let { previewViewUiModelList ->
            showPreviewCampaigns(previewViewUiModelList)
            // The event gets the first preview's name, or empty text when the list is empty or
            // that name is null.
            scenePlusAnalytics.trackReturnFromScene(previewViewUiModelList.firstOrNull()?.name.orEmpty())
        } ?: run { Logger2.warn("No Preview Campaign UI model was found; Preview Campaign will not be shown") }

        rewardsUiModel.rewardsUiModel?.let { rewardsList ->
            post { view.showSections(rewardsList, themeHelper.isDarkTheme()) }
        }
        rewardsUiModel.offersUiModel?.let { offersList ->
            post { view.showTransactions(offersList, themeHelper.isDarkTheme()) }
        }
    }

    /**
     * Returns the formatted terms to the caller instead of posting them; missing terms become
     * empty text before formatting.
     */
    fun loadTermsAndConditions(): MarkdownSpannable =
            markdownProcessor.formatMarkdown(errorDictionaryMapper.rewardsTermsAndConditions.orEmpty())

    /**
     * Either id may be null and is passed to the view as empty text.
     */
    fun openPreviewCampaign(previewCampaignsModel: PreviewViewUiModel) {
        val campaignId = previewCampaignsModel.campaignId
        val messageId = previewCampaignsModel.messageId
        // The ids are logged as they arrive, so a missing one appears as null in the log.
        Logger2.debug("Scene+: Navigate to Campaign Details with campaignId = $campaignId, messageId = $messageId")
        post { view.showHeader(campaignId.orEmpty(), messageId.orEmpty()) }
    }

    /**
     * Parses data as JSON. JSONObject.getString throws JSONException if oauth_key or
     * oauth_key_signature is absent, before any view update, tracking or request.
     */
    @SuppressLint("CheckResult")
    fun launchSsoFromAccount(accountKey: String, data: String) {
        JSONObject(data).apply {
            val oauthKey = getString("oauth_key")
            val oauthKeySignature = getString("oauth_key_signature")
            post { view.clearError() }
            scenePlusFirebaseAnalyticsTrackingUseCase.track(type = USECASE_APP_TO_APP_AUTHORIZE_SSO)
            preAuthRepository.fetchOauthAuthentications(oauthKey, oauthKeySignature)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .doFinally {
                    // Runs after success or error alike, so the retry button is shown and loading
                    // hidden whichever branch ran.
                    post { view.showRetryButton() }
                    post { view.hideLoading() }
                }
                .subscribe({ authCodeResponse ->
                    if (authCodeResponse.state.isNullOrEmpty()) {
                        // A null or empty state is treated as an authorization error and stops
                        // before decoding.
                        scenePlusFirebaseAnalyticsTrackingUseCase.track(
                            type = USECASE_APP_TO_APP_AUTHORIZE_SSO_ERROR,
                            e = ScenePlusUrlBuilderException("response state empty")
                        )
                        post { view.showGenericError() }
                        return@subscribe
                    }
                    // The state is URL-decoded as UTF-8 and must equal the requested key exactly.
                    // For example, "abc%3D" decodes to "abc=" and matches only accountKey "abc=".
                    val encodedStateParameter = URLDecoder.decode(authCodeResponse.state, "UTF-8")
                    if (encodedStateParameter == accountKey) {
                        // A null authCode is sent as empty text.
                        val scenePlusSsoUrl = scenePlusUrlBuilder.buildInternalSsoUrl(
                            accountKey = accountKey,
                            authCode = authCodeResponse.authCode.orEmpty()
                        )
                        // No fallback web URL is passed here. A null URL from the builder is
                        // tracked as an error and shows the generic error.
                        scenePlusSsoUrl?.let { sceneAppUrl ->
                            post { view.navigateToScene(sceneAppUrl, null) }
                        } ?: run {
                            scenePlusFirebaseAnalyticsTrackingUseCase.track(
                                type = USECASE_APP_TO_APP_AUTHORIZE_SSO_ERROR,
                                e = ScenePlusUrlBuilderException("sceneAppUrl is null")
                            )
                            post { view.showGenericError() }
                        }
                    } else {
                        // A mismatched key is tracked, logged and shown as a generic error, and no
                        // navigation happens.
                        val scenePlusSsoUrlException = ScenePlusUrlBuilderException(
                            "Account key from Scene does not match account key from Marvel"
                        )
                        scenePlusFirebaseAnalyticsTrackingUseCase.track(
                            type = USECASE_APP_TO_APP_AUTHORIZE_SSO_ERROR,
                            e = scenePlusSsoUrlException
                        )
                        Logger2.error(scenePlusSsoUrlException)
                        post { view.showGenericError() }
                    }
                }, { throwable ->
                    scenePlusFirebaseAnalyticsTrackingUseCase.track(
                        type = USECASE_APP_TO_APP_AUTHORIZE_SSO_ERROR,
                        e = throwable
                    )
                    // The request-failure path tracks and logs but posts no error to the view;
                    // only the doFinally updates reach it.
                    Logger2.error(throwable)
                })
        }
    }

    /**
     * Records one analytics event for PFC, Redemption or Offers and none for other types.
     * logPageCode then runs before any URL is built. The app-to-app route needs both the flag and
     * isScenePlus; otherwise only a web URL is built.
     */
    fun launchPageFlow(isScenePlus: Boolean, accountKey: String, pageCode: RewardsType) {
        when (pageCode) {
            RewardsType.PFC -> scenePlusAnalytics.trackRedeemCredit()
            RewardsType.Redemption -> scenePlusAnalytics.trackRedeemRewards()
            RewardsType.Offers -> scenePlusAnalytics.trackYourOffers()
            else -> {}
        }
        logPageCode(pageCode)
        if (isAppToAppEnabled() && isScenePlus) {
            val sceneAppUrl = scenePlusUrlBuilder.buildAppToAppUrl(accountKey, pageCode)
            val sceneWebUrl = scenePlusUrlBuilder.buildAppToWebUrl(accountKey, pageCode)
            if (sceneAppUrl != null && sceneWebUrl != null) {
                // The view gets both URLs; its callbacks report launch success or failure to the
                // tracker.
                post { view.navigateToScene(
                    sceneAppUrl,
                    sceneWebUrl,
                    onSuccess = {
                        scenePlusFirebaseAnalyticsTrackingUseCase.track(
                            type = USECASE_APP_TO_APP_LAUNCH
                        )
                    },
                    onError = { throwable ->
                        scenePlusFirebaseAnalyticsTrackingUseCase.track(
                            type = USECASE_APP_TO_APP_LAUNCH_ERROR,
                            e = throwable
                        )
                    }
                ) }
            } else {
                // If either URL is null, nothing is navigated, and both values are written into
                // the logged exception.
                val exception = ScenePlusUrlBuilderException(
                    """
                Something went wrong when building app-to-app (external) SSO urls:
                sceneAppUrl = $sceneAppUrl
                sceneWebUrl = $sceneWebUrl
                """.trimIndent()
                )
                Logger2.error(exception)
                post { view.showGenericError() }
            }
        } else {
            // Web-only route: a built URL is passed to showMessage, while a null one is logged and
            // shows the generic error.
            val scenePlusSsoUrl = scenePlusUrlBuilder.buildAppToWebUrl(accountKey, pageCode)
            if (scenePlusSsoUrl != null) post { view.showMessage(scenePlusSsoUrl) } else {
                val exception = ScenePlusUrlBuilderException(
                    """
                    Something went wrong when building app-to-web SSO url:
                    sceneWebUrl = $scenePlusSsoUrl
                """.trimIndent()
                )
                Logger2.error(exception)
                post { view.showGenericError() }
            }
        }
    }

    // Shows the given Scene+ accounts; if none are given, falls back to the accounts
    // of the profile stored in SessionState.
    fun showScenePlusAccounts(scenePlusAccounts: List<ScenePlusAccountUiModel>) {
        // An empty input falls back to the profile saved in SessionState, mapped with the session
        // access token as third argument. No profile gives an empty list, leaving just the header.
        val accounts: List<ScenePlusAccountUiModel> = scenePlusAccounts.ifEmpty {
            val sessionProfile = SessionState
            val profileAccounts = sessionProfile.profile?.toScenePlusRewardUiModel(
                stringResourceProvider,
                amountFormat,
                sessionProfile.accessToken
            )?.scenePlusAccounts ?: listOf()
            return@ifEmpty profileAccounts
        }

        // The list always starts with exactly one header item.
        val items = mutableListOf<ScenePlusAdapter.Item>()
        items.add(ScenePlusAdapter.Item.HeaderItem(stringResourceProvider.getString(R.string.scene_plus_points_overview)))
        // With a balance, the points text uses the points format and no extra spoken text is
        // added. Without one, the text is unavailable and the spoken description gets a comma plus
        // the unavailable phrase appended.
        accounts.forEachIndexed { i, account ->
            val (point, talkback) = account.pointsBalance?.let { balance ->
                stringResourceProvider.getString(
                    R.string.scotia_rewards_points_format,
                    amountFormat.formatInteger(balance)
                ) to ""
            } ?: (stringResourceProvider.getString(R.string.common_unavailable) to
                "," + stringResourceProvider.getString(R.string.talkback_points_balance_unavailable))
            val pointsBalance = point

            // The title joins the display name with the formatted short account number. The
            // content description uses the number with its last numeric token spaced out, followed
            // by any unavailable phrase.
            items.add(
                ScenePlusAdapter.Item.PointsItem(
                    title = account.displayName.nullToEmptyString() +
                            stringResourceProvider.getString(
                                R.string.statement_account_item_account_number_format,
                                account.shortAccNumber
                            ),
                    pointsBalance = pointsBalance,
                    contentDescription = "${account.displayName.nullToEmptyString()} " + stringResourceProvider.getString(
                        R.string.talkback_home_account_number_template,
                        accountNumberFormat.spaceLastNumericToken(account.shortAccNumber)
                    ) + talkback
                )
            )
            // Dividers go only between accounts. For example, three accounts yield header, item,
            // divider, item, divider, item.
            if (i != accounts.lastIndex) {
                items.add(ScenePlusAdapter.Item.DividerItem())
            }
        }

        // The whole list is posted in one showItems call.
        post { view.showItems(items) }
    }

    /**
     * Campaign failures are only logged, and the view is left unchanged.
     */
    private fun onFetchCampaignsRewardsError(throwable: Throwable) {
        Logger2.exception(throwable)
    }

    /**
     * Clears SessionState session data only for PFC and Redemption; other types leave it
     * untouched.
     */
    private fun logPageCode(rewardsType: RewardsType) {
        if (rewardsType == RewardsType.PFC || rewardsType == RewardsType.Redemption) {
            SessionState.clearSessionData()
        }
    }

    companion object {
        /**
         * The code used for any failure that lacks its own code. It is looked up in the error
         * dictionary like a server code.
         */
        private const val APP_ERROR_CODE = "OTHER_ERROR_CODE"
    }
}
