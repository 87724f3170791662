/*
 * Declares the app's feature switches as one interface in which every member has a default body,
 * so an implementation overrides only the switches it changes and inherits the rest. Most defaults
 * are fixed true, false, null, empty or zero values. A few functions instead return another
 * member, such as isChequingEnabled() returning isNewOverdraftProtectionFlowsEnabled. Those calls
 * go through the receiving object, so they pick up an implementation's override of the member they
 * read. Members come both as functions and as read-only properties, and callers must use the form
 * each one is declared with; nothing here holds state or depends on call order.
 */
package app.config3

interface FeatureFlags {

    /**
     * An expression body lets Kotlin infer the return type, here Boolean, so an override must also
     * return a Boolean; the same holds for every `= true` or `= false` member below.
     */
    fun featureA() = true

    fun featureA0() = true

    /**
     * The explicit Boolean type here gives callers and overriders the same contract as the
     * inferred form used by featureA().
     */
    fun featureA1(): Boolean = false

    fun featureB() = false

    fun featureB0() = false

    fun featureB1() = false

    fun featureC() = false

    fun featureC0() = false

    fun featureC1() = false

    fun featureD() = false

    fun isPersonalProfileCardEnabled() = true

    fun featureD1() = false

    /**
     * An interface property has no backing field, so this default lives in a getter that runs on
     * every read. An implementation may override it with a plain val or with its own getter.
     */
    val featureE: Boolean
        get() = true

    fun featureE0() = false

    fun featureE1() = false

    /**
     * A block body with a single return behaves the same as the expression bodies around it.
     */
    fun featureF(): Boolean {
        return true
    }

    fun featureF0() = false

    fun featureF1() = true

    fun featureG() = true

    fun featureG0() = false

    fun featureG1() = false

    fun featureH() = false

    fun featureH0() = true

    fun featureH1() = true

    val isFeatureIEnabled: Boolean
        get() = true

    fun featureI0() = false

    fun featureI1() = false

    fun featureJ(): Boolean {
        return false
    }

    fun featureJ0() = true

    fun featureJ1() = true

    fun featureK(): Boolean {
        return true
    }

    fun featureK0(): Boolean {
        return false
    }

    fun featureK1(): Boolean {
        return true
    }

    fun isReversibleBadgeEnabled() = true

    fun featureL0(): Boolean {
        return false
    }

    fun featureL1(): Boolean {
        return true
    }

    fun isFinancialHubInsightsEnabled() = false

    fun featureM0() = false

    fun isFeatureM1Enabled() = false

    fun isFeatureNEnabled() = true

    fun featureN0() = true

    /**
     * Unlike the Boolean flags around it, this returns a nullable String with a null default, so
     * callers need a null branch until an implementation supplies a value.
     */
    fun featureN1(): String? = null

    fun featureO() = false

    fun featureO0(): Boolean {
        return false
    }

    fun featureO1(): Boolean {
        return true
    }

    fun featureP() = false

    fun isNewBudgetCategoriesDesignEnabled() = false

    fun featureP1() = true

    fun featureQ(): String? = null

    fun featureQ0() = true

    fun featureQ1() = false

    fun isFeatureREnabled() = true

    fun isFeatureR0Enabled() = true

    fun isFeatureR1Enabled() = true

    fun isCashFlowCardEnabled(): Boolean {
        return true
    }

    fun isFeatureS0Enabled(): Boolean {
        return true
    }

    fun featureS1() = false

    fun isMeldeDorEnrollmentEnabled() = true

    fun featureT0() = false

    fun featureT1() = true

    fun featureU() = false

    fun featureU0() = false

    fun isFeatureVEnabled() = false

    fun isFeatureV0Enabled() = false

    fun isFeatureWEnabled() = true

    fun isFeatureW0Enabled() = true

    fun isFeatureXEnabled() = true

    fun featureX0() = false

    fun isFeatureYEnabled() = false

    fun featureY0() = false

    fun isFeatureZEnabled() = false

    fun isFeatureZ0Enabled() = true

    fun featureLowerA() = true

    fun featureLowerA0() = false

    fun featureLowerA1() = false

    /**
     * The inferred type is a non-null String, so an override cannot return null; the default is an
     * empty string rather than null.
     */
    fun featureLowerB() = ""

    fun isFeatureLowerB0Enabled() = true

    fun isFeatureLowerB1Enabled() = false

    fun featureLowerC() = true

    fun featureLowerC0() = false

    /**
     * The inferred type is Int with a default of 10, so an override must return an Int; it differs
     * from zalbetiaInvitationPromptDuration, whose default is 0.
     */
    fun featureLowerC1() = 10

    fun featureLowerD() = true

    fun featureLowerD0() = true

    fun featureLowerD1() = true

    fun featureLowerE(): String? = null

    fun isFeatureLowerE0Enabled() = false

    fun isFeatureLowerE1Enabled() = true

    fun featureLowerF() = false

    fun isFeatureLowerF0Enabled(): Boolean {
        return false
    }

    fun featureLowerF1() = false

    fun featureLowerG(): Boolean {
        return true
    }

    fun featureLowerG0() = false

    fun featureLowerG1() = false

    fun featureLowerH(): Boolean {
        return true
    }

    fun featureLowerH0(): Boolean {
        return false
    }

    fun isPostedTransactionDetailsEnabled(): Boolean {
        return false
    }

    fun isFeatureLowerI0Enabled() = false

    fun featureLowerI1(): String? = null

    fun featureLowerI() = false

    fun featureLowerJ(): Boolean {
        return true
    }

    fun featureLowerJ0() = false

    fun featureLowerJ1() = true

    fun featureLowerK(): Boolean {
        return false
    }

    fun featureLowerK0() = false

    fun isFeatureLowerK1Enabled() = true

    fun isFeatureLowerL0Enabled() = true

    fun featureLowerL1() = false

    fun featureLowerL() = false

    fun featureLowerM() = false

    fun isFeatureLowerM0Enabled() = true

    fun isFeatureLowerM1Enabled() = false

    fun featureLowerN() = false

    fun featureLowerN0(): String? {
        return null
    }

    fun featureLowerN1() = false

    fun isFeatureLowerO0Enabled() = false

    fun isFeatureLowerO1Enabled() = false

    fun featureLowerO() = false

    fun isFeatureLowerP0Enabled() = false

    fun featureLowerP() = false

    fun featureLowerP1() = false

    fun featureLowerQ() = true

    fun featureLowerQ0() = false

    fun featureLowerQ1() = false

    fun isFeatureLowerR0Enabled() = false

    fun featureLowerR() = false

    fun featureLowerR1() = false

    fun featureLowerS() = false

    fun isFeatureLowerS0Enabled() = true

    fun featureLowerS1(): String? = null

    fun featureLowerT() = false

    fun isFeatureLowerT0Enabled() = false

    fun featureLowerT1() = false

    fun isFeatureLowerU0Enabled() = false

    fun featureLowerU() = true

    fun featureLowerU1() = true

    fun featureLowerV() = false

    fun featureLowerV0(): String? {
        return null
    }

    fun isEmtSendTmxEnabled(): Boolean {
        return false
    }

    fun isDeviceFlagsNotificationEnabled() = false

    fun isFeatureLowerW0Enabled() = true

    fun featureLowerW1() = true

    fun isAutopayAccountTypeSelectionEnabled(): Boolean {
        return false
    }

    fun featureLowerX0(): Boolean {
        return true
    }

    fun isFeatureLowerX1Enabled(): Boolean {
        return false
    }

    fun featureLowerY() = false

    fun isFeatureLowerY0Enabled(): Boolean {
        return true
    }

    fun featureLowerY1() = false

    fun isFeatureLowerZEnabled() = true

    fun isFeatureLowerZ0Enabled() = false

    /**
     * Ignores flagName and returns false for every name, so the argument only matters in an
     * implementation that overrides this function.
     */
    fun isFeatureLowerZ1Enabled(flagName: String) = false

    /** Whether the user may pick the app's theme; off, the app keeps the light theme. */
    fun isThemeSettingEnabled() = false

    /* Sign-in (SignInPresenter, DeviceIntegrityChecker). */
    fun isLightningEnabled() = false

    fun isInsightsPrefetchEnabled() = false

    fun isCardStatusedErrorEnabled() = false

    /**
     * Both this and isRootCheckBypassed() default to false. No other member of this interface
     * reads either of them, so only callers decide what they change.
     */
    fun isRootedStateForced() = false

    fun isRootCheckBypassed() = false
    // The More, profile, privacy, help and web settings screens: off unless an implementation
    // says otherwise (LaunchDarklyFlags maps each to its remote key).
    fun moreFeatureFlag(): String = ""
    fun isLoginSecurityEnabled() = false
    fun isItradeEnabled() = false
    fun isActionsEnabled() = false
    fun isSavedSecurityQuestionEnabled() = false
    fun isBackNavigationEnabled() = false
    fun isLinkedAccountsEnabled() = false
    /** Quick balance in profile settings follows the quick balance flag the app reads (android.braravio.widget). */
    fun isBraraVioEnabled() = isBraraVioWidgetEnabled
    /**
     * Returns isEmailPreferencesEnabled, which defaults to false. An implementation that overrides
     * that property changes this result too, unless it also overrides this function.
     */
    fun isPersonalProfileEnabled() = isEmailPreferencesEnabled
    fun isProfileFeatureEnabled() = false
    fun isDigitalAccessAgreementEnabled() = false
    fun isNewContactUsEnabled() = false
    fun isNovaOriginEnabled() = false
    fun isRenriRiaEnabled() = false
    /**
     * This is separate from isTorvidexEnabled() and isTorviDexInfoEnabled() further down. Kotlin
     * names are case-sensitive, so overriding one leaves the others at their own default of false.
     */
    fun isTorviDexEnabled() = false
    fun isWarningMessageEnabled() = false

    /*
     * The flags under the names the app reads them by (LaunchDarklyFlags maps each to its remote
     * key). Off, empty or zero unless an implementation says otherwise.
     */

    val isNavigationRedesignEnabled: Boolean
        get() = false

    val isMortgageDeferPaymentStatusEnabled: Boolean
        get() = false

    val isAccountsMeldedorCreditReportEnabled: Boolean
        get() = false

    val isScenePlusUniversalLinkEnabled: Boolean
        get() = false

    val isCommunicationSettingsEnabled: Boolean
        get() = false

    val isScenePlusDetailsEnabled: Boolean
        get() = false

    val isEmtFetchDeviceContactsEnabled: Boolean
        get() = false

    val isZalbetiaAlwaysOnEnabled: Boolean
        get() = false

    val isGoogleAppReviewPromptRdcEnabled: Boolean
        get() = false

    val isCrossCurrencyTransferEnabled: Boolean
        get() = false

    val isAdvicePlusSsiEnabled: Boolean
        get() = false

    /**
     * isPersonalProfileEnabled() returns this value, so overriding this property also switches
     * that function.
     */
    val isEmailPreferencesEnabled: Boolean
        get() = false

    val isRetrievePadsEnabled: Boolean
        get() = false

    val isLocalFeatureOneEnabled: Boolean
        get() = false

    val isLocalFeatureTwoEnabled: Boolean
        get() = false

    val isScenePlusBottomNavBarEntryEnabled: Boolean
        get() = false

    val isHouseholdsEnabled: Boolean
        get() = false

    val isBusinessLineOfCreditDeferPaymentEnabled: Boolean
        get() = false

    val isBillPaymentLastPaymentEnabled: Boolean
        get() = false

    val isDmmAccountSummaryCarouselEnabled: Boolean
        get() = false

    val isTwoStepVerificationRegistrationEnabled: Boolean
        get() = false

    /**
     * isChequingEnabled() returns this value. For example, an implementation that sets this to
     * true makes isChequingEnabled() return true without overriding that function.
     */
    val isNewOverdraftProtectionFlowsEnabled: Boolean
        get() = false

    /**
     * isSceneDismissEnabled() returns this property.
     */
    val isScenePlusNonCustomerQuestionsShown: Boolean
        get() = false

    val isMyBalancesCustomizationEnabled: Boolean
        get() = false

    val isMortgageBelneRexEnabled: Boolean
        get() = false

    /**
     * This is distinct from the isLightningEnabled() function above. The two default to false
     * independently, and an override of one does not reach the other.
     */
    val isLightningSignInEnabled: Boolean
        get() = false

    val isBillPaymentAppActionFieldPopulationEnabled: Boolean
        get() = false

    val isAppReviewPromptEmtEnabled: Boolean
        get() = false

    val isLoanBelneRexEnabled: Boolean
        get() = false

    val isEmtRemittanceDisplayEnabled: Boolean
        get() = false

    /**
     * isOverdraftProtectionEnabled() reads this property, so overriding it switches that function
     * as well.
     */
    val isManageTransfersAndPaymentsEnabled: Boolean
        get() = false

    val isPrivacyTwoStepVerificationEnabled: Boolean
        get() = false

    val isBotmanHeadersEnabled: Boolean
        get() = false

    val isBillPaymentReverseEnabled: Boolean
        get() = false

    val isLocalFeatureThreeEnabled: Boolean
        get() = false

    val isRecurringSavingsPromptEnabled: Boolean
        get() = false

    /**
     * This, isDmmBudgetAlwaysOn and isDmmCashflowAlwaysOn are separate properties, each false, and
     * none of them reads another.
     */
    val isDmmEnabled: Boolean
        get() = false

    val isMeldedorCreditReportRedesignEnabled: Boolean
        get() = false

    val isDayToDayPhaseTwoDetailsEnabled: Boolean
        get() = false

    val isBillPaymentEditEnabled: Boolean
        get() = false

    val isTransferEditEnabled: Boolean
        get() = false

    /*
     * The transfer and account-details screens' flags, read as functions: the gates that open a
     * screen are on, the others off.
     */

    fun isImmEnabled() = true

    fun isImmCountryRulesEnabled() = true

    fun isContactDetailsEnabled() = true

    fun isEmtTransactionDetailsEnabled() = true

    fun isPadDetailsEnabled() = true

    fun isFulfillmentFeatureEnabled() = true

    fun isTransferEnabled() = true

    /**
     * Unlike the true defaults just above, this one follows isNewOverdraftProtectionFlowsEnabled,
     * so with every default in place it returns false.
     */
    fun isChequingEnabled() = isNewOverdraftProtectionFlowsEnabled

    fun isBalanceEnabled() = true

    fun isAccountFeaturesEnabled() = true

    fun isManageToolsEnabled() = true

    fun isTransactionDetailsEnabled() = true

    /**
     * From here to isTransactionNotesEnabled() every default is false, either directly or through
     * the false member it returns; isEmtHistoryDetailsEnabled below goes back to true.
     */
    fun isPinVerificationEnabled() = false

    fun isTorbeTiaRetryEnabled() = false

    fun isRetryScreenEnabled() = false

    fun isNewEditTransferFlowEnabled() = false

    fun isTorviDexInfoEnabled() = false

    fun isTorvidexEnabled() = false

    fun isNewRequestScreenEnabled() = false

    /**
     * This function is separate from the isAutoPayEnabled property further down. The two differ in
     * case and form, and each keeps its own false default.
     */
    fun isAutopayEnabled() = false

    fun isBusinessMortgageDelinquencyEnabled() = false

    fun isBusinessMortgagePrepaymentEnabled() = false

    fun isCardLockStatusEnabled() = false

    fun isCleanDescriptionEnabled() = false

    fun isCopyButtonEnabled() = false

    fun isCreditCardLimitIncreaseEnabled() = false

    fun isCreditorInsuranceEnabled() = false

    fun isEnhancedTransactionsEnabled() = false

    fun isLineOfCreditLimitIncreaseEnabled() = false

    fun isManageToolsRedesignEnabled() = false

    /**
     * Returns isDayToDayTransactionEnhancementsEnabled, so it follows an implementation's override
     * of that property.
     */
    fun isMerchantLogoEnabled() = isDayToDayTransactionEnhancementsEnabled

    fun isMpsaInfoTipEnabled() = false

    fun isNewSavingsDetailsEnabled() = false

    fun isOverdraftFeatureEnabled() = false

    fun isOverdraftProtectionEnabled() = isManageTransfersAndPaymentsEnabled

    fun isPortfolioEnabled() = false

    fun isRetailMortgageDelinquencyEnabled() = false

    fun isRetailMortgagePrepaymentEnabled() = false

    /**
     * Each of the four scene functions from here returns a different ScenePlus non-customer
     * property. Dismiss reads the questions property, offer details reads earn-redeem, retry reads
     * app, and the summary card reads debit-credit; all four properties default to false.
     */
    fun isSceneDismissEnabled() = isScenePlusNonCustomerQuestionsShown

    fun isSceneOfferDetailsEnabled() = isScenePlusNonCustomerEarnRedeemShown

    fun isScenePlusAppToAppEnabled() = false

    fun isSceneRetryEnabled() = isScenePlusNonCustomerAppShown

    fun isSceneSummaryCardEnabled() = isScenePlusNonCustomerDebitCreditShown

    fun isSigfigEnabled() = false

    /**
     * This and isTransactionNotesEnabled() both return isDayToDayNotesCategoryEnabled, so one
     * override of that property switches both together; overriding either function on its own
     * separates them.
     */
    fun isTransactionCategoriesEnabled() = isDayToDayNotesCategoryEnabled

    fun isTransactionNotesEnabled() = isDayToDayNotesCategoryEnabled

    /**
     * Defaults to true, while isEmtHistoryEnabled further down defaults to false. The two are
     * separate members, and neither reads the other.
     */
    val isEmtHistoryDetailsEnabled: Boolean
        get() = true

    /**
     * Like springboardType, appIconVariant, headerLogoIconVariant, scenePlusSummaryEntrypointType,
     * installmentPlanOnboardingExperiment and autoPaySetupExperiment, this is nullable with a null
     * default, so callers need a branch for null.
     */
    val transferAmountAnchor: String?
        get() = null

    val isManageNotificationsOrionEnabled: Boolean
        get() = false

    val isCreditLimitIncreaseToolEnabled: Boolean
        get() = false

    val isDarkModeEnabled: Boolean
        get() = false

    val isFaceUnlockCopyEnabled: Boolean
        get() = false

    val isNewBudgetTrackerTeaserEnabled: Boolean
        get() = false

    val isAutoPayEnabled: Boolean
        get() = false

    val springboardType: String?
        get() = null

    val isNewEmtManageTorvidexUrlEnabled: Boolean
        get() = false

    val isLocalFeatureFourEnabled: Boolean
        get() = false

    val isAccountsDeferPaymentEnabled: Boolean
        get() = false

    val isMortgageRenewalEnabled: Boolean
        get() = false

    val isOverdraftProtectionEvolutionEnabled: Boolean
        get() = false

    val isAdvicePlusSsmRedesignEnabled: Boolean
        get() = false

    val isRewardsWaysToUsePointsEnabled: Boolean
        get() = false

    val isCreditCardTransactionEnhancementsEnabled: Boolean
        get() = false

    val isAdvicePlusTuRedesignEnabled: Boolean
        get() = false

    val isPhoenixSsoEnabled: Boolean
        get() = false

    val isMeldedorCreditReportEnabled: Boolean
        get() = false

    val isTwoStepVerificationDeeplinkEnabled: Boolean
        get() = false

    val isGoogleAppReviewPromptTransferEnabled: Boolean
        get() = false

    val isScenePlusCampaignsEnabled: Boolean
        get() = false

    val isWalletActivationDelayMessageEnabled: Boolean
        get() = false

    val isEmtEditEnabled: Boolean
        get() = false

    val isLoanDeferPaymentEnabled: Boolean
        get() = false

    val isSummaryGreetingEnabled: Boolean
        get() = false

    val isEmtRequestRealTimeRailEnabled: Boolean
        get() = false

    val isLocalFeatureFiveEnabled: Boolean
        get() = false

    val isDmmBudgetAlwaysOn: Boolean
        get() = false

    val isTransferBwaAppActionEnabled: Boolean
        get() = false

    val isStatementsDailyPreloadEnabled: Boolean
        get() = false

    val isHubbleBottomNavBarEntryEnabled: Boolean
        get() = false

    val isProductsAndServicesHubbleEnabled: Boolean
        get() = false

    val isDynamicMpsaNoticeEnabled: Boolean
        get() = false

    /**
     * This is a non-null String that defaults to empty, so callers never get null here but must
     * handle the empty value themselves. Any override must also return a non-null String.
     */
    val iTradeStoreListingUrl: String
        get() = ""

    val isEmtHistoryEnabled: Boolean
        get() = false

    val isLocalFeatureSixEnabled: Boolean
        get() = false

    val isAccountDetailsPriorityBoxEnabled: Boolean
        get() = false

    val isTwoStepVerificationSkipActivationEnabled: Boolean
        get() = false

    /**
     * An Int that defaults to 0. The interface fixes no range, so callers must cope with zero or
     * with any value an implementation returns.
     */
    val zalbetiaInvitationPromptDuration: Int
        get() = 0

    val isBusinessLoanDeferPaymentEnabled: Boolean
        get() = false

    val isNewCardStatusDesignEnabled: Boolean
        get() = false

    val isLineOfCreditDeferPaymentEnabled: Boolean
        get() = false

    val appIconVariant: String?
        get() = null

    val isLineOfCreditLimitIncreaseToolEnabled: Boolean
        get() = false

    val isScenePlusNonCustomerEarnRedeemShown: Boolean
        get() = false

    val isCardUnlockConfirmationDisplayed: Boolean
        get() = false

    val isDaaEnabled: Boolean
        get() = false

    val isSuggestedPayeesExperimentEnabled: Boolean
        get() = false

    val isCreditCardDeferPaymentEnabled: Boolean
        get() = false

    val isAmexCardLockUnlockNewExperienceEnabled: Boolean
        get() = false

    val isDiagnosticInfoDisplayed: Boolean
        get() = false

    val isSmartInvestorEnabled: Boolean
        get() = false

    val isAppReviewPromptTransferEnabled: Boolean
        get() = false

    /**
     * isMerchantLogoEnabled() returns this property.
     */
    val isDayToDayTransactionEnhancementsEnabled: Boolean
        get() = false

    val isAccountSummarySsoEnabled: Boolean
        get() = false

    /**
     * This is separate from the keyStoreFlag property further down. Each defaults to false, and
     * neither reads the other.
     */
    val isStrongboxEnabled: Boolean
        get() = false

    val headerLogoIconVariant: String?
        get() = null

    val isRewardsTotalPointsBalanceEnabled: Boolean
        get() = false

    val isUniversalSearchEnabled: Boolean
        get() = false

    val isAdvicePlusRedesignEnabled: Boolean
        get() = false

    val isDmmCashflowAlwaysOn: Boolean
        get() = false

    val isAddContactTooltipClientValuesEnabled: Boolean
        get() = false

    val isBusinessMortgageDeferPaymentEnabled: Boolean
        get() = false

    /**
     * isBraraVioEnabled() returns this property, so both read false until an implementation
     * overrides it.
     */
    val isBraraVioWidgetEnabled: Boolean
        get() = false

    val isBusinessCreditCardDeferPaymentEnabled: Boolean
        get() = false

    val isEmtSendNotifyMethodShown: Boolean
        get() = false

    val isAppReviewPromptRdcEnabled: Boolean
        get() = false

    val isRdcAutoCaptureEnabled: Boolean
        get() = false

    val isMeldedorHistoryEnabled: Boolean
        get() = false

    val isAdvicePlusAccountSelectorEnabled: Boolean
        get() = false

    val isLegalSectionRedesignEnabled: Boolean
        get() = false

    val scenePlusSummaryEntrypointType: String?
        get() = null

    val isMoreMenuSsoEnabled: Boolean
        get() = false

    val isZalroNoEnabled: Boolean
        get() = false

    val isEmtSendAppActionFieldPopulationEnabled: Boolean
        get() = false

    val isCalteVioCarouselEnabled: Boolean
        get() = false

    val isEmtSendRealTimeRailEnabled: Boolean
        get() = false

    val isAccountBenefitsEnabled: Boolean
        get() = false

    val isLineOfCreditCreditorInsuranceToolEnabled: Boolean
        get() = false

    val isNavigationContextualOnboardingEnabled: Boolean
        get() = false

    val isLocalFeatureSevenEnabled: Boolean
        get() = false

    val isLocalFeatureEightEnabled: Boolean
        get() = false

    val isCreditorInsuranceToolEnabled: Boolean
        get() = false

    val isCardLockUnlockEnabled: Boolean
        get() = false

    val isGoogleAppReviewPromptEmtEnabled: Boolean
        get() = false

    val isLocalFeatureNineEnabled: Boolean
        get() = false

    val isMortgageDeferPaymentEnabled: Boolean
        get() = false

    val installmentPlanOnboardingExperiment: String?
        get() = null

    val isBillPaymentConfirmationReverseEnabled: Boolean
        get() = false

    val isBillPaymentAppActionEnabled: Boolean
        get() = false

    val isWireTransferShareDisplayed: Boolean
        get() = false

    val isCreditCardTransactionDetailsEnabled: Boolean
        get() = false

    val isMeldedorCreditReportInsightsEnabled: Boolean
        get() = false

    val isMyUpdatesCounterEnabled: Boolean
        get() = false

    val isCreditCardPhaseTwoDetailsEnabled: Boolean
        get() = false

    /**
     * autopayCopyVariant() and autopayPromptVariant() both return this, so a single override gives
     * both the same variant. With the defaults, both return null.
     */
    val autoPaySetupExperiment: String?
        get() = null

    val isTransferTmxEnabled: Boolean
        get() = false

    val isLocalFeatureTenEnabled: Boolean
        get() = false

    val isScenePlusNonCustomerDebitCreditShown: Boolean
        get() = false

    val isScenePlusNonCustomerAppShown: Boolean
        get() = false

    val isAutoPayOfiSetupEnabled: Boolean
        get() = false

    val isMyBalancesShowHideEnabled: Boolean
        get() = false

    val isDayToDayNotesCategoryEnabled: Boolean
        get() = false

    val isEmtSendAppActionEnabled: Boolean
        get() = false

    val isEmtSmsEnabled: Boolean
        get() = false

    val isCampaignDispositionRedesignEnabled: Boolean
        get() = false

    val isBusinessMortgageDeferPaymentStatusEnabled: Boolean
        get() = false

    val isCardLockStatusPrefetchEnabled: Boolean
        get() = false

    /**
     * Accepts null and ignores the name, returning false for any argument; how a name maps to a
     * value is left to an implementation.
     */
    fun isFlagEnabled(flagName: String?): Boolean = false

    fun isTokenCacheEnabled() = false

    fun isPushFlowEnabled() = false

    fun isAutoRegistrationEnabled() = false

    /** 2SV push: a sign-in approved from this device for the trading app on it (TwoStepVerificationPNPresenter). */
    fun isSameDeviceApprovalEnabled() = false

    /** Biometric keys made with a key attestation (BiometricPresenter). */
    fun isKeyAttestationEnabled() = false

    /** Whether device keys are generated in StrongBox. */
    val keyStoreFlag: Boolean
        get() = false

    /* Insights, credit score, credit-card and bill screens: flags they read; off. */
    fun isAdvicePlusFeatureEnabled() = false
    fun isAmexOverviewEnabled() = false
    fun isBudgetTeaserEnabled() = false
    fun isCalteVioAdviceEnabled() = false
    fun isCashFlowInsightEnabled() = false
    fun isContextualOnboardingEnabled() = false
    fun isCreditScoreAdvicePlusEnabled() = false
    fun isCreditScoreChangeEnabled() = false
    fun isCreditTipsEnabled() = false
    fun isDashboardNavigationEnabled() = false
    fun isDismissCallbackEnabled() = false
    fun isDmmInsightsEnabled() = false
    fun isInquiriesTipEnabled() = false
    fun isInsightsTeaserEnabled() = false
    fun isManageAccountFlowEnabled() = false
    fun isManageBudgetsWidgetEnabled() = false
    fun isMultiCardLockEnabled() = false
    fun isNextNavigationEnabled() = false
    fun isOpenSsmEnabled() = false
    fun isRailEnabled() = false
    /**
     * Returns isScenePlusBottomNavBarEntryEnabled rather than a constant, so it follows that
     * property's override and is false by default.
     */
    fun isScenePlusTabEnabled() = isScenePlusBottomNavBarEntryEnabled
    /* Products pages: the Discover pages instead of the product forms; off. */
    fun isDiscoverEnabled() = false
    /**
     * This takes no parameter and is separate from isFeatureEnabled(key) below. A call with a key
     * resolves to that overload, so overriding this one does not change keyed lookups.
     */
    fun isFeatureEnabled() = false
    fun isScenePlusHubEnabled() = false
    fun isSsmEnabled() = false
    fun isSsmManageItemsEnabled() = false
    fun isContextualOnboardingV2Enabled() = false
    fun isBillsFeatureEnabled() = false
    fun isBillsRefreshFeatureEnabled() = false
    val isBillPaymentCompleteVariantBEnabled: Boolean
        get() = false
    val deleteConfirmFlag: Boolean
        get() = false

    // Credit cards: the autopay setup experiment's variant (noPrompt, interceptCopyOne/Two,
    // toastCopyTwo...), as its copy and the prompt after a transfer read it; none: the default copy.
    fun autopayCopyVariant(): String? = autoPaySetupExperiment
    /** The autopay prompt experiment's variant after a transfer; none shows no prompt. */
    fun autopayPromptVariant(): String? = autoPaySetupExperiment

    /** The screen scaffold's top bar: the alternate navigation icon instead of the standard one. */
    fun isAlternateNavigationIconEnabled() = false
    // Card details: the payment deferral offer for retail and business cards and lines of credit.
    fun isRetailCreditCardOfferEnabled() = false
    /**
     * The retail and business card offers and the retail and business borrowing offers are four
     * independent switches, each false; enabling one leaves the others off.
     */
    fun isBusinessCreditCardOfferEnabled() = false
    fun isRetailBorrowingOfferEnabled() = false
    fun isBusinessBorrowingOfferEnabled() = false
    /** A flag by its remote key (the slice onboarding pages name theirs); off unless the flag service says so. */
    fun isFeatureEnabled(key: String) = false
}
