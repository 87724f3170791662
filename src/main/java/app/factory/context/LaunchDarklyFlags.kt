/*
 * Implements FeatureFlags by asking a FeatureFlagClient for a LaunchDarkly value per member, with
 * the matching value from a second FeatureFlags, defaultSettings, as the fallback. Most members
 * pass a fixed "android."-prefixed key and that default straight to getBooleanFlag, getStringFlag
 * or getIntFlag. A group built on isPriorityFlagOn consults LaunchDarkly only when the default is
 * true, and the isLocalFeature members return the default alone. The class keeps no state beyond
 * its two dependencies, so every read goes back to the client. The client returns the remote value
 * only when its readiness check passes; otherwise it logs a fallback exception and returns the
 * default.
 */
package app.factory.context

import app.config3.FeatureFlags

/**
 * launchDarkly answers the remote reads. defaultSettings supplies the value used before the client
 * is ready, the value used for flags with no remote key, and the default handed to the SDK, which
 * the SDK's variation calls return when they cannot evaluate a flag.
 */
class LaunchDarklyFlags(
    private val launchDarkly: FeatureFlagClient,
    private val defaultSettings: FeatureFlags
) : FeatureFlags {

    /**
     * Feature is enabled only if both [priorityFlag] and LaunchDarkly return true
     *
     * This way if priority flag is false LaunchDarkly is not queried
     */
    private fun isPriorityFlagOn(ldName: String, priorityFlag: Boolean) =
        priorityFlag && launchDarkly.getBooleanFlag(ldName, priorityFlag)

    // The mortgage screen's prepayment action, by segment, under the "android.mortgage" keys.
    override fun isRetailMortgagePrepaymentEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.mortgage.prepayment.retail", defaultSettings.isRetailMortgagePrepaymentEnabled())

    /**
     * Reads its own key, separate from the retail prepayment key above, so the two segments are
     * switched independently. When the client is not ready, the business default is returned and a
     * fallback exception is logged.
     */
    override fun isBusinessMortgagePrepaymentEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.mortgage.prepayment.business", defaultSettings.isBusinessMortgagePrepaymentEnabled())

    // The investment screen's smart-investor (SigFig) banner and GIC renewal page.
    override fun isSigfigEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.investments.sigfig", defaultSettings.isSigfigEnabled())

    // The manage screen's overdraft protection row.
    override fun isOverdraftFeatureEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.accounts.manageOverdraftProtection", defaultSettings.isOverdraftFeatureEnabled())

    // A flag read by its remote key.
    override fun isFeatureEnabled(key: String) = launchDarkly.getBooleanFlag(key, defaultSettings.isFeatureEnabled(key))

    /**
     * Each getter runs on every access, so two reads of one property can differ if the client's
     * stored values change in between. A caller that needs one stable value for a screen has to
     * read it once and keep it.
     */
    override val isNavigationRedesignEnabled: Boolean
        get() = launchDarkly.getBooleanFlag("android.navigation.redesign", defaultSettings.isNavigationRedesignEnabled)

    /**
     * A plain lookup on its own key, not gated by the priority-gated
     * isMortgageDeferPaymentEnabled, so this status can report true while deferral itself reports
     * false.
     */
    override val isMortgageDeferPaymentStatusEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.mortgage.deferPaymentStatus",
            defaultSettings.isMortgageDeferPaymentStatusEnabled
        )

    override val isAccountsMeldedorCreditReportEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.accounts.meldedor.creditReport",
            defaultSettings.isAccountsMeldedorCreditReportEnabled
        )

    override val isScenePlusUniversalLinkEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.rewards.ScenePlus.useUniversalLink",
            defaultSettings.isScenePlusUniversalLinkEnabled
        )

    override val isCommunicationSettingsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.more.communicationSettings",
            defaultSettings.isCommunicationSettingsEnabled
        )

    override val isScenePlusDetailsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.rewards.ScenePlus.details",
            defaultSettings.isScenePlusDetailsEnabled
        )

    override val isEmtFetchDeviceContactsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.emt.fetchDeviceContacts",
            defaultSettings.isEmtFetchDeviceContactsEnabled
        )

    /**
     * Even when the client is ready, a key that LaunchDarkly does not know yields the default
     * passed here, because the SDK's boolVariation returns its supplied default when it cannot
     * evaluate the flag.
     */
    override val isZalbetiaAlwaysOnEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.zalbetia.alwaysOn.enabled",
            defaultSettings.isZalbetiaAlwaysOnEnabled
        )

    /**
     * Goes through isPriorityFlagOn. With a false default the result is false, and LaunchDarkly is
     * neither queried nor logged against. With a true default the remote value decides. Before the
     * client is ready, getBooleanFlag returns that same true default, so the feature stays on.
     * Remote settings can therefore turn these members off but never on.
     */
    override val isGoogleAppReviewPromptRdcEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.appReviewPromptGoogle.rdc.enabled",
            defaultSettings.isGoogleAppReviewPromptRdcEnabled
        )

    /**
     * Priority-gated. Default false with remote true gives false, default true with remote false
     * gives false, and only default true with remote true gives true.
     */
    override val isCrossCurrencyTransferEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.transfer.crossCurrency.enabled",
            defaultSettings.isCrossCurrencyTransferEnabled
        )

    /**
     * Priority-gated, so switching this key on remotely has no effect in a build whose default is
     * false.
     */
    override val isAdvicePlusSsiEnabled: Boolean
        get() = isPriorityFlagOn("android.adviceplus.SSI.enabled", defaultSettings.isAdvicePlusSsiEnabled)

    /**
     * A plain lookup: unlike the priority-gated members, a remote true turns this on even when the
     * default is false.
     */
    override val isEmailPreferencesEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.more.emailPreferences",
            defaultSettings.isEmailPreferencesEnabled
        )

    override val isRetrievePadsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.transfersAndPayments.retrieve.PADs",
            defaultSettings.isRetrievePadsEnabled
        )

    /**
     * Never consults LaunchDarkly. The value comes only from defaultSettings, so it does not
     * depend on the client's readiness and never logs a fallback exception.
     */
    override val isLocalFeatureOneEnabled: Boolean
        get() = defaultSettings.isLocalFeatureOneEnabled

    /**
     * Local-only like isLocalFeatureOneEnabled. Giving it a remote key would mean switching to
     * getBooleanFlag with this default as the fallback.
     */
    override val isLocalFeatureTwoEnabled: Boolean
        get() = defaultSettings.isLocalFeatureTwoEnabled

    override val isScenePlusBottomNavBarEntryEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.scenePlus.bottomNavBarEntry",
            defaultSettings.isScenePlusBottomNavBarEntryEnabled
        )

    override val isHouseholdsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.more.households",
            defaultSettings.isHouseholdsEnabled
        )

    /**
     * Priority-gated, and its key is separate from android.lineOfCredit.deferPayment, which
     * isLineOfCreditDeferPaymentEnabled reads, so the business and personal flags switch
     * independently.
     */
    override val isBusinessLineOfCreditDeferPaymentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.lineOfCredit.business.deferPayment",
            defaultSettings.isBusinessLineOfCreditDeferPaymentEnabled
        )

    override val isBillPaymentLastPaymentEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.billpayment.lastPayment",
            defaultSettings.isBillPaymentLastPaymentEnabled
        )

    override val isDmmAccountSummaryCarouselEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.accountSummary.carousel",
            defaultSettings.isDmmAccountSummaryCarouselEnabled
        )

    /**
     * This registration key and the deeplink and skip-activation keys under android.auth.2sv are
     * separate flags. This class never combines them, so any dependency between them is left to
     * the caller.
     */
    override val isTwoStepVerificationRegistrationEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.auth.2sv.registration",
            defaultSettings.isTwoStepVerificationRegistrationEnabled
        )

    /**
     * The key extends the one isOverdraftFeatureEnabled reads, but dotted keys carry no hierarchy
     * here. This flag is read alone and is not gated by that shorter key.
     */
    override val isNewOverdraftProtectionFlowsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.accounts.manageOverdraftProtection.useNewProdAppsODPFlows",
            defaultSettings.isNewOverdraftProtectionFlowsEnabled
        )

    override val isScenePlusNonCustomerQuestionsShown: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.scenePlus.nonCustomer.questions.show",
            defaultSettings.isScenePlusNonCustomerQuestionsShown
        )

    /**
     * isMyBalancesShowHideEnabled reads a longer key that begins with this one, and neither read
     * depends on the other.
     */
    override val isMyBalancesCustomizationEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.accounts.myBalances.displayCustomization",
            defaultSettings.isMyBalancesCustomizationEnabled
        )

    /**
     * This member and isLoanBelneRexEnabled read two keys under android.credit.insurance, one per
     * product, each with its own default.
     */
    override val isMortgageBelneRexEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.credit.insurance.mortgage",
            defaultSettings.isMortgageBelneRexEnabled
        )

    override val isLightningSignInEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.auth.lightningSignIn",
            defaultSettings.isLightningSignInEnabled
        )

    /**
     * Separate from android.appActions.billPayment, which isBillPaymentAppActionEnabled reads, so
     * field population can report true while the app action itself reports false.
     */
    override val isBillPaymentAppActionFieldPopulationEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.appActions.billPayment.fieldPopulation",
            defaultSettings.isBillPaymentAppActionFieldPopulationEnabled
        )

    /**
     * A plain lookup. The other app review prompt members (transfer, rdc and the three Google
     * ones) are priority-gated, so this is the only one that a remote value can turn on over a
     * false default.
     */
    override val isAppReviewPromptEmtEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.appReviewPrompt.emt.enabled",
            defaultSettings.isAppReviewPromptEmtEnabled
        )

    override val isLoanBelneRexEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.credit.insurance.loans",
            defaultSettings.isLoanBelneRexEnabled
        )

    override val isEmtRemittanceDisplayEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.emt.displayRemittance",
            defaultSettings.isEmtRemittanceDisplayEnabled
        )

    override val isManageTransfersAndPaymentsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.accounts.manageTransfersAndPayments",
            defaultSettings.isManageTransfersAndPaymentsEnabled
        )

    override val isPrivacyTwoStepVerificationEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.more.privacy.2sv",
            defaultSettings.isPrivacyTwoStepVerificationEnabled
        )

    override val isBotmanHeadersEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.auth.botmanHeaders",
            defaultSettings.isBotmanHeadersEnabled
        )

    /**
     * A plain lookup, while isBillPaymentConfirmationReverseEnabled is priority-gated. With both
     * defaults false, a remote true turns this on but leaves the confirmation variant off.
     */
    override val isBillPaymentReverseEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.billpayment.reverse",
            defaultSettings.isBillPaymentReverseEnabled
        )

    /**
     * Local-only, so this value can only change through defaultSettings and never through a remote
     * change.
     */
    override val isLocalFeatureThreeEnabled: Boolean
        get() = defaultSettings.isLocalFeatureThreeEnabled

    /**
     * Priority-gated. If the client is not ready and the default is true, the prompt stays
     * enabled, because the fallback passed to getBooleanFlag is that same true default.
     */
    override val isRecurringSavingsPromptEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.transfers.recurringSavingsPrompt",
            defaultSettings.isRecurringSavingsPromptEnabled
        )

    /**
     * isDmmBudgetAlwaysOn, isDmmCashflowAlwaysOn and the other android.dmm keys are read
     * independently of this one, so a sub-feature can report true while this reports false.
     */
    override val isDmmEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.enabled",
            defaultSettings.isDmmEnabled
        )

    override val isMeldedorCreditReportRedesignEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.meldedor.creditReport.redesign",
            defaultSettings.isMeldedorCreditReportRedesignEnabled
        )

    /**
     * The phase-two details key extends the dayToDay transaction enhancements key, but it is read
     * on its own without requiring isDayToDayTransactionEnhancementsEnabled.
     */
    override val isDayToDayPhaseTwoDetailsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.dayToDay.transactionEnhancements.showPhaseTwoDetails",
            defaultSettings.isDayToDayPhaseTwoDetailsEnabled
        )

    /**
     * The edit flags for bill payments, transfers and the emt edit key are three separate lookups
     * with separate defaults.
     */
    override val isBillPaymentEditEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.billpayment.edit",
            defaultSettings.isBillPaymentEditEnabled
        )

    override val isTransferEditEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.transfers.edit",
            defaultSettings.isTransferEditEnabled
        )

    /**
     * String members pass the default as the fallback and keep a nullable result. Null reaches
     * callers when the default is null and either the client is not ready or the flag cannot be
     * evaluated.
     */
    override val transferAmountAnchor: String?
        get() = launchDarkly.getStringFlag(
            "android.transfer.amountAnchor",
            defaultSettings.transferAmountAnchor
        )

    override val isManageNotificationsOrionEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.manageNotifications.useOrion",
            defaultSettings.isManageNotificationsOrionEnabled
        )

    /**
     * This reads the android.credit key. The line-of-credit version reads android.loc, and the two
     * are independent.
     */
    override val isCreditLimitIncreaseToolEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.credit.enableCreditLimitIncreaseTool",
            defaultSettings.isCreditLimitIncreaseToolEnabled
        )

    override val isDarkModeEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.darkMode.enabled",
            defaultSettings.isDarkModeEnabled
        )

    override val isFaceUnlockCopyEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.security.faceUnlockCopy",
            defaultSettings.isFaceUnlockCopyEnabled
        )

    override val isNewBudgetTrackerTeaserEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.budget.useNewTrackerTeaser",
            defaultSettings.isNewBudgetTrackerTeaserEnabled
        )

    /**
     * isAutoPayOfiSetupEnabled and autoPaySetupExperiment use keys that extend this one but are
     * read separately, so they can be on or set while this reports false.
     */
    override val isAutoPayEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.accounts.autoPay",
            defaultSettings.isAutoPayEnabled
        )

    /**
     * Returned as raw text with no check against known values. Any text, including null, passes
     * through unchanged for callers to interpret.
     */
    override val springboardType: String?
        get() = launchDarkly.getStringFlag(
            "android.springboard.type",
            defaultSettings.springboardType
        )

    /**
     * Priority-gated, so the remote key can only switch a true default off.
     */
    override val isNewEmtManageTorvidexUrlEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.more.useNewEmtManageTorvidexUrl",
            defaultSettings.isNewEmtManageTorvidexUrlEnabled
        )

    /**
     * Local-only, so it reads defaultSettings with no remote key and no fallback logging.
     */
    override val isLocalFeatureFourEnabled: Boolean
        get() = defaultSettings.isLocalFeatureFourEnabled

    /**
     * Priority-gated like each product-specific defer-payment member. None of those checks this
     * one, so a product flag can be true while this is false.
     */
    override val isAccountsDeferPaymentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.accounts.deferPayment",
            defaultSettings.isAccountsDeferPaymentEnabled
        )

    override val isMortgageRenewalEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.mortgage.renewal",
            defaultSettings.isMortgageRenewalEnabled
        )

    /**
     * Priority-gated. For example, default true with the client not yet ready gives true, and
     * default true with remote false gives false.
     */
    override val isOverdraftProtectionEvolutionEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.overdraftProtection.evolution.enabled",
            defaultSettings.isOverdraftProtectionEvolutionEnabled
        )

    /**
     * The ssm and tu redesign keys extend android.adviceplus.redesign, which
     * isAdvicePlusRedesignEnabled reads, but each is a separate lookup.
     */
    override val isAdvicePlusSsmRedesignEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.adviceplus.redesign.ssm",
            defaultSettings.isAdvicePlusSsmRedesignEnabled
        )

    override val isRewardsWaysToUsePointsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.scotiaRewards.waysToUsePoints",
            defaultSettings.isRewardsWaysToUsePointsEnabled
        )

    override val isCreditCardTransactionEnhancementsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.creditCard.transactionEnhancements",
            defaultSettings.isCreditCardTransactionEnhancementsEnabled
        )

    override val isAdvicePlusTuRedesignEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.adviceplus.redesign.tu",
            defaultSettings.isAdvicePlusTuRedesignEnabled
        )

    override val isPhoenixSsoEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.constellation.phoenixSSO",
            defaultSettings.isPhoenixSsoEnabled
        )

    /**
     * This is distinct from isAccountsMeldedorCreditReportEnabled, which reads
     * android.accounts.meldedor.creditReport. The two keys are toggled separately and can
     * disagree.
     */
    override val isMeldedorCreditReportEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.meldedor.creditReport",
            defaultSettings.isMeldedorCreditReportEnabled
        )

    override val isTwoStepVerificationDeeplinkEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.auth.2sv.enableDeeplink",
            defaultSettings.isTwoStepVerificationDeeplinkEnabled
        )

    /**
     * Priority-gated and separate from android.appReviewPrompt.transfer.enabled, which
     * isAppReviewPromptTransferEnabled reads, so both can be switched independently.
     */
    override val isGoogleAppReviewPromptTransferEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.appReviewPromptGoogle.transfer.enabled",
            defaultSettings.isGoogleAppReviewPromptTransferEnabled
        )

    override val isScenePlusCampaignsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.rewards.ScenePlus.campaigns",
            defaultSettings.isScenePlusCampaignsEnabled
        )

    override val isWalletActivationDelayMessageEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.wallet.activationDelayMessage",
            defaultSettings.isWalletActivationDelayMessageEnabled
        )

    override val isEmtEditEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.emt.edit",
            defaultSettings.isEmtEditEnabled
        )

    /**
     * Priority-gated, with its own key apart from the business loan key that
     * isBusinessLoanDeferPaymentEnabled reads.
     */
    override val isLoanDeferPaymentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.loan.deferPayment",
            defaultSettings.isLoanDeferPaymentEnabled
        )

    override val isSummaryGreetingEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.summary.greeting",
            defaultSettings.isSummaryGreetingEnabled
        )

    /**
     * The request and send real-time rail members are both priority-gated but read separate keys,
     * so each is switched on its own.
     */
    override val isEmtRequestRealTimeRailEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.emt.request.realTimeRail.enabled",
            defaultSettings.isEmtRequestRealTimeRailEnabled
        )

    /**
     * Local-only, like the other isLocalFeature members.
     */
    override val isLocalFeatureFiveEnabled: Boolean
        get() = defaultSettings.isLocalFeatureFiveEnabled

    override val isDmmBudgetAlwaysOn: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.budget.alwaysOn",
            defaultSettings.isDmmBudgetAlwaysOn
        )

    override val isTransferBwaAppActionEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.appActions.transferBWA",
            defaultSettings.isTransferBwaAppActionEnabled
        )

    override val isStatementsDailyPreloadEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.myUpdates.statementsDailyPreload",
            defaultSettings.isStatementsDailyPreloadEnabled
        )

    /**
     * Priority-gated, whereas isProductsAndServicesHubbleEnabled is a plain lookup. The two are
     * not tied to each other.
     */
    override val isHubbleBottomNavBarEntryEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.hubble.bottomNavBarEntry",
            defaultSettings.isHubbleBottomNavBarEntryEnabled
        )

    override val isProductsAndServicesHubbleEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.productsAndServices.useHubble",
            defaultSettings.isProductsAndServicesHubbleEnabled
        )

    override val isDynamicMpsaNoticeEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.transfers.dynamicMpsaNotice",
            defaultSettings.isDynamicMpsaNoticeEnabled
        )

    /**
     * getStringFlag returns String?, but this property is non-null, so the elvis maps a null
     * result to the default. When that happens, the default's getter runs twice in one access.
     */
    override val iTradeStoreListingUrl: String
        get() = launchDarkly.getStringFlag(
            "android.auth.appToApp.iTradeStoreListingUrl",
            defaultSettings.iTradeStoreListingUrl
        ) ?: defaultSettings.iTradeStoreListingUrl

    override val isEmtHistoryEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.emt.history",
            defaultSettings.isEmtHistoryEnabled
        )

    /**
     * Local-only, so it ignores the client's readiness entirely.
     */
    override val isLocalFeatureSixEnabled: Boolean
        get() = defaultSettings.isLocalFeatureSixEnabled

    override val isAccountDetailsPriorityBoxEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.accounts.detailsPriorityBox",
            defaultSettings.isAccountDetailsPriorityBoxEnabled
        )

    override val isTwoStepVerificationSkipActivationEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.auth.2sv.skipActivation",
            defaultSettings.isTwoStepVerificationSkipActivationEnabled
        )

    /**
     * The only Int member. getIntFlag hands the default to the client's intVariation, so the
     * result is whatever number the remote flag holds, with no range check in this class.
     */
    override val zalbetiaInvitationPromptDuration: Int
        get() = launchDarkly.getIntFlag(
            "android.zalbetia.invitationPromptDuration",
            defaultSettings.zalbetiaInvitationPromptDuration
        )

    /**
     * Priority-gated, with its own business key apart from android.loan.deferPayment.
     */
    override val isBusinessLoanDeferPaymentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.loan.business.deferPayment",
            defaultSettings.isBusinessLoanDeferPaymentEnabled
        )

    /**
     * The remote key is matched as written, spelling included. Editing this text without changing
     * the remote flag would make every read return the default.
     */
    override val isNewCardStatusDesignEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.auth.newCardStatusedDesign",
            defaultSettings.isNewCardStatusDesignEnabled
        )

    /**
     * Priority-gated, and not tied to the business line-of-credit key that
     * isBusinessLineOfCreditDeferPaymentEnabled reads.
     */
    override val isLineOfCreditDeferPaymentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.lineOfCredit.deferPayment",
            defaultSettings.isLineOfCreditDeferPaymentEnabled
        )

    /**
     * appIconVariant and headerLogoIconVariant are independent string members. A null result is
     * passed on as null.
     */
    override val appIconVariant: String?
        get() = launchDarkly.getStringFlag(
            "android.core.appIconVariant",
            defaultSettings.appIconVariant
        )

    override val isLineOfCreditLimitIncreaseToolEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.loc.enableCreditLimitIncreaseTool",
            defaultSettings.isLineOfCreditLimitIncreaseToolEnabled
        )

    override val isScenePlusNonCustomerEarnRedeemShown: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.scenePlus.nonCustomer.earnRedeem.show",
            defaultSettings.isScenePlusNonCustomerEarnRedeemShown
        )

    /**
     * Priority-gated, while isCardLockUnlockEnabled and isCardLockStatusPrefetchEnabled are plain
     * lookups, so this confirmation can be off while card lock itself is on.
     */
    override val isCardUnlockConfirmationDisplayed: Boolean
        get() = isPriorityFlagOn(
            "android.credit.cardLockUnlock.displayUnlockConfirmation",
            defaultSettings.isCardUnlockConfirmationDisplayed
        )

    override val isDaaEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.daa",
            defaultSettings.isDaaEnabled
        )

    /**
     * Priority-gated: with a false default the experiment is off whatever the remote value says.
     */
    override val isSuggestedPayeesExperimentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.billPayment.suggestedPayeesExperiment",
            defaultSettings.isSuggestedPayeesExperimentEnabled
        )

    /**
     * Priority-gated, separate from the business credit card key that
     * isBusinessCreditCardDeferPaymentEnabled reads.
     */
    override val isCreditCardDeferPaymentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.creditCard.deferPayment",
            defaultSettings.isCreditCardDeferPaymentEnabled
        )

    /**
     * Priority-gated, and read without checking isCardLockUnlockEnabled.
     */
    override val isAmexCardLockUnlockNewExperienceEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.credit.cardLockUnlock.amex.newExperience",
            defaultSettings.isAmexCardLockUnlockNewExperienceEnabled
        )

    override val isDiagnosticInfoDisplayed: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.diagnostic.displayInfo",
            defaultSettings.isDiagnosticInfoDisplayed
        )

    /**
     * Reads android.investment.smartInvestor, singular, a key separate from
     * android.investments.sigfig, which isSigfigEnabled reads, so the two members can disagree.
     */
    override val isSmartInvestorEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.investment.smartInvestor",
            defaultSettings.isSmartInvestorEnabled
        )

    /**
     * Priority-gated, and separate from the Google transfer prompt key that
     * isGoogleAppReviewPromptTransferEnabled reads.
     */
    override val isAppReviewPromptTransferEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.appReviewPrompt.transfer.enabled",
            defaultSettings.isAppReviewPromptTransferEnabled
        )

    override val isDayToDayTransactionEnhancementsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.dayToDay.transactionEnhancements",
            defaultSettings.isDayToDayTransactionEnhancementsEnabled
        )

    /**
     * The account summary, more menu and phoenix SSO members are three separate lookups, and this
     * class never combines them.
     */
    override val isAccountSummarySsoEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.auth.appToApp.accountSummarySSO",
            defaultSettings.isAccountSummarySsoEnabled
        )

    override val isStrongboxEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.security.isStrongboxEnabled",
            defaultSettings.isStrongboxEnabled
        )

    override val headerLogoIconVariant: String?
        get() = launchDarkly.getStringFlag(
            "android.core.headerLogoIconVariant",
            defaultSettings.headerLogoIconVariant
        )

    override val isRewardsTotalPointsBalanceEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.scotiaRewards.totalPointsBalance",
            defaultSettings.isRewardsTotalPointsBalanceEnabled
        )

    override val isUniversalSearchEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.fletcher.useUniversalSearch",
            defaultSettings.isUniversalSearchEnabled
        )

    override val isAdvicePlusRedesignEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.adviceplus.redesign",
            defaultSettings.isAdvicePlusRedesignEnabled
        )

    /**
     * Reads android.dmm.cashflow.alwaysOn, a key separate from android.dmm.cashflow, which
     * isCashFlowInsightEnabled reads.
     */
    override val isDmmCashflowAlwaysOn: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.cashflow.alwaysOn",
            defaultSettings.isDmmCashflowAlwaysOn
        )

    /**
     * Priority-gated: a false default keeps the tooltip values off with no remote query.
     */
    override val isAddContactTooltipClientValuesEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.imm.addContact.tooltip.clientValues",
            defaultSettings.isAddContactTooltipClientValuesEnabled
        )

    /**
     * Priority-gated, and independent of the plain business deferral status key that
     * isBusinessMortgageDeferPaymentStatusEnabled reads.
     */
    override val isBusinessMortgageDeferPaymentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.mortgage.business.deferPayment",
            defaultSettings.isBusinessMortgageDeferPaymentEnabled
        )

    override val isBraraVioWidgetEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.braravio.widget",
            defaultSettings.isBraraVioWidgetEnabled
        )

    /**
     * Priority-gated with its own business key.
     */
    override val isBusinessCreditCardDeferPaymentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.creditCard.business.deferPayment",
            defaultSettings.isBusinessCreditCardDeferPaymentEnabled
        )

    /**
     * Priority-gated, so the notify method is shown only when both the default and the remote
     * value are true.
     */
    override val isEmtSendNotifyMethodShown: Boolean
        get() = isPriorityFlagOn(
            "android.emt.send.showNotifyMethod",
            defaultSettings.isEmtSendNotifyMethodShown
        )

    /**
     * Priority-gated and separate from the Google rdc prompt key.
     */
    override val isAppReviewPromptRdcEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.appReviewPrompt.rdc.enabled",
            defaultSettings.isAppReviewPromptRdcEnabled
        )

    override val isMeldedorHistoryEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.meldedor.history",
            defaultSettings.isMeldedorHistoryEnabled
        )

    /**
     * Priority-gated: remote settings can hide the account selector but cannot show it over a
     * false default.
     */
    override val isAdvicePlusAccountSelectorEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.adviceplus.manage.accountSelector",
            defaultSettings.isAdvicePlusAccountSelectorEnabled
        )

    /**
     * Priority-gated in the same way as the other isPriorityFlagOn members.
     */
    override val isLegalSectionRedesignEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.legal.section.redesign",
            defaultSettings.isLegalSectionRedesignEnabled
        )

    /**
     * Nullable raw text, passed on unchanged.
     */
    override val scenePlusSummaryEntrypointType: String?
        get() = launchDarkly.getStringFlag(
            "android.rewards.ScenePlus.summaryEntrypointType",
            defaultSettings.scenePlusSummaryEntrypointType
        )

    override val isMoreMenuSsoEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.auth.appToApp.moreMenuSSO",
            defaultSettings.isMoreMenuSsoEnabled
        )

    /**
     * Reads android.dmm.onboarding, so the value follows that key.
     */
    override val isZalroNoEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.onboarding",
            defaultSettings.isZalroNoEnabled
        )

    override val isEmtSendAppActionFieldPopulationEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.appActions.emtSend.fieldPopulation",
            defaultSettings.isEmtSendAppActionFieldPopulationEnabled
        )

    override val isCalteVioCarouselEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.calteVio.carousel",
            defaultSettings.isCalteVioCarouselEnabled
        )

    /**
     * Priority-gated, with a key separate from the request-side real-time rail key.
     */
    override val isEmtSendRealTimeRailEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.emt.send.realTimeRail.enabled",
            defaultSettings.isEmtSendRealTimeRailEnabled
        )

    override val isAccountBenefitsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.account.benefits",
            defaultSettings.isAccountBenefitsEnabled
        )

    override val isLineOfCreditCreditorInsuranceToolEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.loc.enableCreditorInsuranceTool",
            defaultSettings.isLineOfCreditCreditorInsuranceToolEnabled
        )

    /**
     * The key extends android.navigation.redesign but is not gated by isNavigationRedesignEnabled.
     * It is also separate from android.contextualOnboarding, which isContextualOnboardingEnabled
     * reads.
     */
    override val isNavigationContextualOnboardingEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.navigation.redesign.contextualOnboarding",
            defaultSettings.isNavigationContextualOnboardingEnabled
        )

    /**
     * Local-only.
     */
    override val isLocalFeatureSevenEnabled: Boolean
        get() = defaultSettings.isLocalFeatureSevenEnabled

    /**
     * Local-only.
     */
    override val isLocalFeatureEightEnabled: Boolean
        get() = defaultSettings.isLocalFeatureEightEnabled

    override val isCreditorInsuranceToolEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.credit.enableCreditorInsuranceTool",
            defaultSettings.isCreditorInsuranceToolEnabled
        )

    override val isCardLockUnlockEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.credit.cardLockUnlock.enabled",
            defaultSettings.isCardLockUnlockEnabled
        )

    /**
     * Priority-gated, like each Google app review prompt member.
     */
    override val isGoogleAppReviewPromptEmtEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.appReviewPromptGoogle.emt.enabled",
            defaultSettings.isGoogleAppReviewPromptEmtEnabled
        )

    /**
     * Local-only.
     */
    override val isLocalFeatureNineEnabled: Boolean
        get() = defaultSettings.isLocalFeatureNineEnabled

    /**
     * Priority-gated, while isMortgageDeferPaymentStatusEnabled is a plain lookup on its own key,
     * so the status can show while deferral itself is off.
     */
    override val isMortgageDeferPaymentEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.mortgage.deferPayment",
            defaultSettings.isMortgageDeferPaymentEnabled
        )

    /**
     * Experiment names come back as raw nullable text, and null or unknown values are left for
     * callers to handle.
     */
    override val installmentPlanOnboardingExperiment: String?
        get() = launchDarkly.getStringFlag(
            "android.credit.installmentPlan.onboardingExperiment",
            defaultSettings.installmentPlanOnboardingExperiment
        )

    /**
     * Priority-gated, unlike the plain isBillPaymentReverseEnabled.
     */
    override val isBillPaymentConfirmationReverseEnabled: Boolean
        get() = isPriorityFlagOn(
            "android.billpayment.confirmation.reverse",
            defaultSettings.isBillPaymentConfirmationReverseEnabled
        )

    override val isBillPaymentAppActionEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.appActions.billPayment",
            defaultSettings.isBillPaymentAppActionEnabled
        )

    override val isWireTransferShareDisplayed: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.accounts.displayWireTransferShare",
            defaultSettings.isWireTransferShareDisplayed
        )

    override val isCreditCardTransactionDetailsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.creditCard.transactionDetails",
            defaultSettings.isCreditCardTransactionDetailsEnabled
        )

    override val isMeldedorCreditReportInsightsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.meldedor.creditReport.insights",
            defaultSettings.isMeldedorCreditReportInsightsEnabled
        )

    override val isMyUpdatesCounterEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.myUpdates.counter",
            defaultSettings.isMyUpdatesCounterEnabled
        )

    override val isCreditCardPhaseTwoDetailsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.creditCard.transactionEnhancements.showPhaseTwoDetails",
            defaultSettings.isCreditCardPhaseTwoDetailsEnabled
        )

    /**
     * Nullable experiment text, read separately from the android.accounts.autoPay key.
     */
    override val autoPaySetupExperiment: String?
        get() = launchDarkly.getStringFlag(
            "android.accounts.autoPay.setupExperiment",
            defaultSettings.autoPaySetupExperiment
        )

    override val isTransferTmxEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.transfers.tmx",
            defaultSettings.isTransferTmxEnabled
        )

    /**
     * Local-only.
     */
    override val isLocalFeatureTenEnabled: Boolean
        get() = defaultSettings.isLocalFeatureTenEnabled

    override val isScenePlusNonCustomerDebitCreditShown: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.scenePlus.nonCustomer.debitCredit.show",
            defaultSettings.isScenePlusNonCustomerDebitCreditShown
        )

    override val isScenePlusNonCustomerAppShown: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.scenePlus.nonCustomer.scenePlusApp.show",
            defaultSettings.isScenePlusNonCustomerAppShown
        )

    override val isAutoPayOfiSetupEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.accounts.autoPay.OFISetup",
            defaultSettings.isAutoPayOfiSetupEnabled
        )

    /**
     * Read without requiring isMyBalancesCustomizationEnabled, although its key extends that one.
     */
    override val isMyBalancesShowHideEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.accounts.myBalances.displayCustomization.showHide",
            defaultSettings.isMyBalancesShowHideEnabled
        )

    /**
     * Another sub-key of the dayToDay transaction enhancements key, read without that shorter key.
     */
    override val isDayToDayNotesCategoryEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.dmm.dayToDay.transactionEnhancements.showNotesCategory",
            defaultSettings.isDayToDayNotesCategoryEnabled
        )

    override val isEmtSendAppActionEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.appActions.emtSend",
            defaultSettings.isEmtSendAppActionEnabled
        )

    override val isEmtSmsEnabled: Boolean
        get() = launchDarkly.getBooleanFlag("android.emt.sms", defaultSettings.isEmtSmsEnabled)

    override val isCampaignDispositionRedesignEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.campaigns.disposition.redesign",
            defaultSettings.isCampaignDispositionRedesignEnabled
        )

    /**
     * A plain status lookup, independent of the priority-gated
     * isBusinessMortgageDeferPaymentEnabled.
     */
    override val isBusinessMortgageDeferPaymentStatusEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.mortgage.business.deferPaymentStatus",
            defaultSettings.isBusinessMortgageDeferPaymentStatusEnabled
        )

    /**
     * A plain lookup, read without checking isCardLockUnlockEnabled.
     */
    override val isCardLockStatusPrefetchEnabled: Boolean
        get() = launchDarkly.getBooleanFlag(
            "android.credit.cardLockUnlock.prefetchStatus",
            defaultSettings.isCardLockStatusPrefetchEnabled
        )

    /**
     * Some feature flags are configured via LaunchDarkly but not having their own wrapper
     *
     * Checks an arbitrary flag's status with LD's SDK using [flagName]
     */
    override fun isFlagEnabled(flagName: String?): Boolean {
        // Prepends "android." (for example "x.y" becomes "android.x.y") and goes through isFlagOn,
        // so the fallback is always false rather than a defaultSettings value. isFeatureEnabled
        // instead uses its key unchanged, with defaultSettings as the fallback. A null flagName is
        // interpolated as the text null.
        return launchDarkly.isFlagOn("android.$flagName")
    }

    // The insights, money management and credit score flags the advice screens read, under
    // keys of the "android.dmm" / "android.meldedor" family (the defaults stay the fallback).
    override fun isFinancialHubInsightsEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.dmm.financialHub.insights", defaultSettings.isFinancialHubInsightsEnabled())

    /**
     * These advice-screen members are functions rather than properties but work the same way: one
     * lookup per call, with the defaultSettings result as the fallback.
     */
    override fun isDmmInsightsEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.dmm.insights", defaultSettings.isDmmInsightsEnabled())

    override fun isBudgetTeaserEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.dmm.budget.teaser", defaultSettings.isBudgetTeaserEnabled())

    /**
     * Reads android.dmm.cashflow, separate from the always-on key of isDmmCashflowAlwaysOn.
     */
    override fun isCashFlowInsightEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.dmm.cashflow", defaultSettings.isCashFlowInsightEnabled())

    /**
     * Separate from the navigation contextual onboarding key of
     * isNavigationContextualOnboardingEnabled.
     */
    override fun isContextualOnboardingEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.contextualOnboarding", defaultSettings.isContextualOnboardingEnabled())

    override fun isInquiriesTipEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.meldedor.inquiriesTip", defaultSettings.isInquiriesTipEnabled())

    /**
     * isCreditScoreAdvicePlusEnabled reads a sub-key of this one without requiring it.
     */
    override fun isAdvicePlusFeatureEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.adviceplus", defaultSettings.isAdvicePlusFeatureEnabled())

    override fun isSsmEnabled(): Boolean = launchDarkly.getBooleanFlag("android.dmm.ssm", defaultSettings.isSsmEnabled())

    override fun isCreditScoreAdvicePlusEnabled(): Boolean =
        launchDarkly.getBooleanFlag("android.adviceplus.creditScore", defaultSettings.isCreditScoreAdvicePlusEnabled())
}
