package accounts.ui;

import account.prefetch.InsightsRepository;

import app.config3.FeatureFlags;

import app.contacts.AvatarColours;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.format.DayDateFormat;

import app.util.ResourceStringProvider;

import mp.b_2;

import uq.a_2;

/**
 * Builds a TransactionDetailsPresenter from nine dependencies and creates a new presenter on every
 * get().
 */
public final class StatementViewModelFactory implements b_2<TransactionDetailsPresenter> {
    private final a_2<CurrencyFormatter> currencyFormatterProvider;
    private final a_2<DayDateFormat> dayDateFormatProvider;
    private final a_2<TransactionDetailsTracker> trackerProvider;
    private final a_2<ResourceStringProvider> resourceStringProvider;
    private final a_2<AvatarColours> avatarColoursProvider;
    private final a_2<AccountNumberFormatter> accountNumberFormatterProvider;
    private final a_2<FeatureFlags> featureFlagsProvider;
    private final a_2<ErrorDictionary> errorDictionaryProvider;
    private final a_2<InsightsRepository> insightsRepositoryProvider;

    /**
     * Only stores the providers. Nothing is resolved until get(), so creating this factory has no
     * effect on the dependencies.
     */
    public StatementViewModelFactory(a_2<CurrencyFormatter> currencyFormatterProvider, a_2<DayDateFormat> dayDateFormatProvider, a_2<TransactionDetailsTracker> trackerProvider, a_2<ResourceStringProvider> resourceStringProvider, a_2<AvatarColours> avatarColoursProvider, a_2<AccountNumberFormatter> accountNumberFormatterProvider, a_2<FeatureFlags> featureFlagsProvider, a_2<ErrorDictionary> errorDictionaryProvider, a_2<InsightsRepository> insightsRepositoryProvider) {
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

    public static StatementViewModelFactory create(a_2<CurrencyFormatter> currencyFormatterProvider, a_2<DayDateFormat> dayDateFormatProvider, a_2<TransactionDetailsTracker> trackerProvider, a_2<ResourceStringProvider> resourceStringProvider, a_2<AvatarColours> avatarColoursProvider, a_2<AccountNumberFormatter> accountNumberFormatterProvider, a_2<FeatureFlags> featureFlagsProvider, a_2<ErrorDictionary> errorDictionaryProvider, a_2<InsightsRepository> insightsRepositoryProvider) {
        return new StatementViewModelFactory(currencyFormatterProvider, dayDateFormatProvider, trackerProvider, resourceStringProvider, avatarColoursProvider, accountNumberFormatterProvider, featureFlagsProvider, errorDictionaryProvider, insightsRepositoryProvider);
    }

    /**
     * Arguments are positional and must match the presenter's constructor. Because every parameter
     * has a distinct type, a swap fails to compile rather than miswiring silently.
     */
    public static TransactionDetailsPresenter newInstance(CurrencyFormatter currencyFormatter, DayDateFormat dayDateFormat, TransactionDetailsTracker transactionDetailsTracker, ResourceStringProvider resourceStringProvider2, AvatarColours avatarColours, AccountNumberFormatter accountNumberFormatter, FeatureFlags featureFlags, ErrorDictionary errorDictionary, InsightsRepository insightsRepository) {
        return new TransactionDetailsPresenter(currencyFormatter, dayDateFormat, transactionDetailsTracker, resourceStringProvider2, avatarColours, accountNumberFormatter, featureFlags, errorDictionary, insightsRepository);
    }

    @Override // mp.b_2
    public TransactionDetailsPresenter get() {
        // Each provider is called exactly once per invocation, in declaration order, with the
        // tracker third. Adding a dependency means changing the fields, constructor, create,
        // newInstance and this line together.
        return newInstance(this.currencyFormatterProvider.get(), this.dayDateFormatProvider.get(), this.trackerProvider.get(), this.resourceStringProvider.get(), this.avatarColoursProvider.get(), this.accountNumberFormatterProvider.get(), this.featureFlagsProvider.get(), this.errorDictionaryProvider.get(), this.insightsRepositoryProvider.get());
    }
}
