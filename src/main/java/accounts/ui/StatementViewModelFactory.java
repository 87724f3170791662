/*
 * Builds a TransactionDetailsPresenter from nine collaborators. Compared with
 * AccountDetailsFactory, it takes a DayDateFormat instead of a LocalizedDateFormat and has no
 * HtmlTextFormatter, CategoryActivityChecker or BudgetPercentCalculator. The tracker also sits
 * third in the argument list rather than eighth. Providers are stored at construction and resolved
 * only in get(), which forwards the values to newInstance() and so to the presenter's constructor,
 * giving a new presenter on every call.
 */
package accounts.ui;

import account.prefetch.InsightsRepository;

import app.config3.FeatureFlags;

import app.contacts.AvatarColours;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.format.DayDateFormat;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Usable wherever Dagger expects a Provider of TransactionDetailsPresenter.
 */
public final class StatementViewModelFactory implements Factory<TransactionDetailsPresenter> {
    private final Provider<CurrencyFormatter> currencyFormatterProvider;
    private final Provider<DayDateFormat> dayDateFormatProvider;
    /**
     * Supplies the tracker type that AccountSummaryFactory builds.
     */
    private final Provider<TransactionDetailsTracker> trackerProvider;
    private final Provider<ResourceStringProvider> resourceStringProvider;
    private final Provider<AvatarColours> avatarColoursProvider;
    private final Provider<AccountNumberFormatter> accountNumberFormatterProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;
    private final Provider<InsightsRepository> insightsRepositoryProvider;

    /**
     * No null checks here: a null provider surfaces as a NullPointerException only when get()
     * runs.
     */
    public StatementViewModelFactory(Provider<CurrencyFormatter> currencyFormatterProvider, Provider<DayDateFormat> dayDateFormatProvider, Provider<TransactionDetailsTracker> trackerProvider, Provider<ResourceStringProvider> resourceStringProvider, Provider<AvatarColours> avatarColoursProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorDictionary> errorDictionaryProvider, Provider<InsightsRepository> insightsRepositoryProvider) {
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.dayDateFormatProvider = dayDateFormatProvider;
        this.trackerProvider = trackerProvider;
        this.resourceStringProvider = resourceStringProvider;
        this.avatarColoursProvider = avatarColoursProvider;
        this.accountNumberFormatterProvider = accountNumberFormatterProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.insightsRepositoryProvider = insightsRepositoryProvider;
    }

    public static StatementViewModelFactory create(Provider<CurrencyFormatter> currencyFormatterProvider, Provider<DayDateFormat> dayDateFormatProvider, Provider<TransactionDetailsTracker> trackerProvider, Provider<ResourceStringProvider> resourceStringProvider, Provider<AvatarColours> avatarColoursProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorDictionary> errorDictionaryProvider, Provider<InsightsRepository> insightsRepositoryProvider) {
        return new StatementViewModelFactory(currencyFormatterProvider, dayDateFormatProvider, trackerProvider, resourceStringProvider, avatarColoursProvider, accountNumberFormatterProvider, featureFlagsProvider, errorDictionaryProvider, insightsRepositoryProvider);
    }

    /**
     * The parameter resourceStringProvider2 holds a ResourceStringProvider value, not a
     * javax.inject Provider. All nine parameter types differ, so a reordered call fails to
     * compile.
     */
    public static TransactionDetailsPresenter newInstance(CurrencyFormatter currencyFormatter, DayDateFormat dayDateFormat, TransactionDetailsTracker transactionDetailsTracker, ResourceStringProvider resourceStringProvider2, AvatarColours avatarColours, AccountNumberFormatter accountNumberFormatter, FeatureFlags featureFlags, ErrorDictionary errorDictionary, InsightsRepository insightsRepository) {
        return new TransactionDetailsPresenter(currencyFormatter, dayDateFormat, transactionDetailsTracker, resourceStringProvider2, avatarColours, accountNumberFormatter, featureFlags, errorDictionary, insightsRepository);
    }

    @Override // dagger.internal.Factory
    public TransactionDetailsPresenter get() {
        // Providers are asked left to right in constructor order. A provider that throws stops the
        // build before any later provider is asked, and its exception reaches the caller of get().
        return newInstance(this.currencyFormatterProvider.get(), this.dayDateFormatProvider.get(), this.trackerProvider.get(), this.resourceStringProvider.get(), this.avatarColoursProvider.get(), this.accountNumberFormatterProvider.get(), this.featureFlagsProvider.get(), this.errorDictionaryProvider.get(), this.insightsRepositoryProvider.get());
    }
}
