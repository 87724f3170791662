/*
 * Builds a TransactionDetailsPresenter2 from twelve collaborators for Dagger. The constructor and
 * create() only store twelve providers. Nothing is resolved until get(), which asks every provider
 * once, in field order, and hands the results to newInstance(), which calls the presenter's
 * constructor. Each call through newInstance() runs a fresh new, so every get() yields a separate
 * presenter. Whether the collaborators are shared between presenters depends on the providers
 * passed in.
 */
package accounts.ui;

import account.prefetch.InsightsRepository;

import app.budget.BudgetPercentCalculator;

import app.config3.FeatureFlags;

import app.contacts.AvatarColours;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.format.LocalizedDateFormat;

import app.util.ResourceStringProvider;

import budget.CategoryActivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can be used anywhere a Provider of
 * TransactionDetailsPresenter2 is expected.
 */
public final class AccountDetailsFactory implements Factory<TransactionDetailsPresenter2> {
    /**
     * Named amountFormatterProvider but typed CurrencyFormatter; its value fills the presenter's
     * first constructor argument.
     */
    private final Provider<CurrencyFormatter> amountFormatterProvider;
    private final Provider<LocalizedDateFormat> dateFormatProvider;
    private final Provider<AccountNumberFormatter> accountNumberFormatterProvider;
    private final Provider<ResourceStringProvider> stringProvider;
    private final Provider<AvatarColours> avatarColoursProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    /**
     * Supplies a TransactionDetailsTracker, the type that AccountSummaryFactory builds from an
     * AnalyticsTracker.
     */
    private final Provider<TransactionDetailsTracker> trackerProvider;
    private final Provider<HtmlTextFormatter> htmlTextFormatterProvider;
    private final Provider<CategoryActivityChecker> categoryActivityCheckerProvider;
    private final Provider<BudgetPercentCalculator> budgetPercentCalculatorProvider;
    private final Provider<InsightsRepository> insightsRepositoryProvider;

    /**
     * Stores the providers without null checks; a null one fails only later, with a
     * NullPointerException when get() dereferences it.
     */
    public AccountDetailsFactory(Provider<CurrencyFormatter> amountFormatterProvider, Provider<LocalizedDateFormat> dateFormatProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider, Provider<ResourceStringProvider> stringProvider, Provider<AvatarColours> avatarColoursProvider, Provider<ErrorDictionary> errorDictionaryProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<TransactionDetailsTracker> trackerProvider, Provider<HtmlTextFormatter> htmlTextFormatterProvider, Provider<CategoryActivityChecker> categoryActivityCheckerProvider, Provider<BudgetPercentCalculator> budgetPercentCalculatorProvider, Provider<InsightsRepository> insightsRepositoryProvider) {
        this.amountFormatterProvider = amountFormatterProvider;
        this.dateFormatProvider = dateFormatProvider;
        this.accountNumberFormatterProvider = accountNumberFormatterProvider;
        this.stringProvider = stringProvider;
        this.avatarColoursProvider = avatarColoursProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.trackerProvider = trackerProvider;
        this.htmlTextFormatterProvider = htmlTextFormatterProvider;
        this.categoryActivityCheckerProvider = categoryActivityCheckerProvider;
        this.budgetPercentCalculatorProvider = budgetPercentCalculatorProvider;
        this.insightsRepositoryProvider = insightsRepositoryProvider;
    }

    /**
     * Static entry point with the same parameter order as the constructor; it adds no logic of its
     * own.
     */
    public static AccountDetailsFactory create(Provider<CurrencyFormatter> amountFormatterProvider, Provider<LocalizedDateFormat> dateFormatProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider, Provider<ResourceStringProvider> stringProvider, Provider<AvatarColours> avatarColoursProvider, Provider<ErrorDictionary> errorDictionaryProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<TransactionDetailsTracker> trackerProvider, Provider<HtmlTextFormatter> htmlTextFormatterProvider, Provider<CategoryActivityChecker> categoryActivityCheckerProvider, Provider<BudgetPercentCalculator> budgetPercentCalculatorProvider, Provider<InsightsRepository> insightsRepositoryProvider) {
        return new AccountDetailsFactory(amountFormatterProvider, dateFormatProvider, accountNumberFormatterProvider, stringProvider, avatarColoursProvider, errorDictionaryProvider, featureFlagsProvider, trackerProvider, htmlTextFormatterProvider, categoryActivityCheckerProvider, budgetPercentCalculatorProvider, insightsRepositoryProvider);
    }

    /**
     * Lets callers build a presenter from ready instances, without any providers. All twelve
     * parameter types differ, so passing arguments in the wrong order fails to compile instead of
     * miswiring collaborators.
     */
    public static TransactionDetailsPresenter2 newInstance(CurrencyFormatter currencyFormatter, LocalizedDateFormat localizedDateFormat, AccountNumberFormatter accountNumberFormatter, ResourceStringProvider resourceStringProvider, AvatarColours avatarColours, ErrorDictionary errorDictionary, FeatureFlags featureFlags, TransactionDetailsTracker transactionDetailsTracker, HtmlTextFormatter htmlTextFormatter, CategoryActivityChecker categoryActivityChecker, BudgetPercentCalculator budgetPercentCalculator, InsightsRepository insightsRepository) {
        return new TransactionDetailsPresenter2(currencyFormatter, localizedDateFormat, accountNumberFormatter, resourceStringProvider, avatarColours, errorDictionary, featureFlags, transactionDetailsTracker, htmlTextFormatter, categoryActivityChecker, budgetPercentCalculator, insightsRepository);
    }

    @Override // dagger.internal.Factory
    public TransactionDetailsPresenter2 get() {
        // Java evaluates arguments left to right, so providers are asked from the currency
        // formatter through the insights repository. If one throws, the later ones are not asked
        // and no presenter is made. Returned values are passed on as they are, without null
        // checks.
        return newInstance(this.amountFormatterProvider.get(), this.dateFormatProvider.get(), this.accountNumberFormatterProvider.get(), this.stringProvider.get(), this.avatarColoursProvider.get(), this.errorDictionaryProvider.get(), this.featureFlagsProvider.get(), this.trackerProvider.get(), this.htmlTextFormatterProvider.get(), this.categoryActivityCheckerProvider.get(), this.budgetPercentCalculatorProvider.get(), this.insightsRepositoryProvider.get());
    }
}
