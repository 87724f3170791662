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

import mp.b_2;

import uq.a_2;

/**
 * Builds TransactionDetailsPresenter2. Unlike the statement variant, it takes a
 * LocalizedDateFormat in place of a DayDateFormat, plus HTML, category-activity and budget-percent
 * helpers.
 */
public final class AccountDetailsFactory implements b_2<TransactionDetailsPresenter2> {
    /**
     * Supplies the CurrencyFormatter, which is passed first to the presenter.
     */
    private final a_2<CurrencyFormatter> amountFormatterProvider;
    private final a_2<LocalizedDateFormat> dateFormatProvider;
    private final a_2<AccountNumberFormatter> accountNumberFormatterProvider;
    private final a_2<ResourceStringProvider> stringProvider;
    private final a_2<AvatarColours> avatarColoursProvider;
    private final a_2<ErrorDictionary> errorDictionaryProvider;
    private final a_2<FeatureFlags> featureFlagsProvider;
    private final a_2<TransactionDetailsTracker> trackerProvider;
    private final a_2<HtmlTextFormatter> htmlTextFormatterProvider;
    private final a_2<CategoryActivityChecker> categoryActivityCheckerProvider;
    private final a_2<BudgetPercentCalculator> budgetPercentCalculatorProvider;
    private final a_2<InsightsRepository> insightsRepositoryProvider;

    /**
     * Stores the twelve providers as given. Adding one means changing this constructor, create,
     * newInstance and get together.
     */
    public AccountDetailsFactory(a_2<CurrencyFormatter> amountFormatterProvider, a_2<LocalizedDateFormat> dateFormatProvider, a_2<AccountNumberFormatter> accountNumberFormatterProvider, a_2<ResourceStringProvider> stringProvider, a_2<AvatarColours> avatarColoursProvider, a_2<ErrorDictionary> errorDictionaryProvider, a_2<FeatureFlags> featureFlagsProvider, a_2<TransactionDetailsTracker> trackerProvider, a_2<HtmlTextFormatter> htmlTextFormatterProvider, a_2<CategoryActivityChecker> categoryActivityCheckerProvider, a_2<BudgetPercentCalculator> budgetPercentCalculatorProvider, a_2<InsightsRepository> insightsRepositoryProvider) {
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

    public static AccountDetailsFactory create(a_2<CurrencyFormatter> amountFormatterProvider, a_2<LocalizedDateFormat> dateFormatProvider, a_2<AccountNumberFormatter> accountNumberFormatterProvider, a_2<ResourceStringProvider> stringProvider, a_2<AvatarColours> avatarColoursProvider, a_2<ErrorDictionary> errorDictionaryProvider, a_2<FeatureFlags> featureFlagsProvider, a_2<TransactionDetailsTracker> trackerProvider, a_2<HtmlTextFormatter> htmlTextFormatterProvider, a_2<CategoryActivityChecker> categoryActivityCheckerProvider, a_2<BudgetPercentCalculator> budgetPercentCalculatorProvider, a_2<InsightsRepository> insightsRepositoryProvider) {
        return new AccountDetailsFactory(amountFormatterProvider, dateFormatProvider, accountNumberFormatterProvider, stringProvider, avatarColoursProvider, errorDictionaryProvider, featureFlagsProvider, trackerProvider, htmlTextFormatterProvider, categoryActivityCheckerProvider, budgetPercentCalculatorProvider, insightsRepositoryProvider);
    }

    /**
     * The order here differs from the statement factory: the tracker comes eighth, after feature
     * flags, and the account-number formatter comes third. Every parameter type is distinct, so
     * the compiler rejects a misplaced argument.
     */
    public static TransactionDetailsPresenter2 newInstance(CurrencyFormatter currencyFormatter, LocalizedDateFormat localizedDateFormat, AccountNumberFormatter accountNumberFormatter, ResourceStringProvider resourceStringProvider, AvatarColours avatarColours, ErrorDictionary errorDictionary, FeatureFlags featureFlags, TransactionDetailsTracker transactionDetailsTracker, HtmlTextFormatter htmlTextFormatter, CategoryActivityChecker categoryActivityChecker, BudgetPercentCalculator budgetPercentCalculator, InsightsRepository insightsRepository) {
        return new TransactionDetailsPresenter2(currencyFormatter, localizedDateFormat, accountNumberFormatter, resourceStringProvider, avatarColours, errorDictionary, featureFlags, transactionDetailsTracker, htmlTextFormatter, categoryActivityChecker, budgetPercentCalculator, insightsRepository);
    }

    @Override // mp.b_2
    public TransactionDetailsPresenter2 get() {
        // Resolves all twelve providers on every call, in declaration order. Each returned
        // presenter gets whatever those providers hand out at that moment, and an exception from
        // any provider stops construction.
        return newInstance(this.amountFormatterProvider.get(), this.dateFormatProvider.get(), this.accountNumberFormatterProvider.get(), this.stringProvider.get(), this.avatarColoursProvider.get(), this.errorDictionaryProvider.get(), this.featureFlagsProvider.get(), this.trackerProvider.get(), this.htmlTextFormatterProvider.get(), this.categoryActivityCheckerProvider.get(), this.budgetPercentCalculatorProvider.get(), this.insightsRepositoryProvider.get());
    }
}
