/*
 * Supplies PremiumInterestInfoPresenter to the dependency graph. The constructor and create only
 * store seven Providers. get() resolves each of them in field order and passes the results to
 * newInstance, which calls the presenter constructor. No instance is cached, so every call to
 * get() builds a new presenter from the values the Providers return at that moment.
 */
package transfers.betweenaccounts.presenters;

import app.config3.FeatureFlags;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.format.CurrencyFormatter;

import app.format.IsoDateFormat;

import app.format.LocalizedDateFormat;

import com.mivaria.nova.details.savings.network.MpsaDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavingsDetailsProvider implements Factory<PremiumInterestInfoPresenter> {

    private final Provider<CurrencyFormatter> currencyFormatterProvider;

    private final Provider<FeatureFlags> featureFlagsProvider;

    /**
     * The two date helpers, LocalizedDateFormat here and IsoDateFormat below, are separate types
     * with separate Providers, so one cannot be passed in the other's place.
     */
    private final Provider<LocalizedDateFormat> localizedDateFormatProvider;

    private final Provider<HtmlTextFormatter> htmlTextFormatterProvider;

    private final Provider<MpsaDetailsRepository> mpsaDetailsRepositoryProvider;

    private final Provider<ErrorDictionary> errorDictionaryProvider;

    private final Provider<IsoDateFormat> isoDateFormatProvider;

    /**
     * Only the Providers are stored here; none of them is asked for a value until get() runs.
     */
    public SavingsDetailsProvider(
            Provider<CurrencyFormatter> currencyFormatterProvider,
            Provider<FeatureFlags> featureFlagsProvider,
            Provider<LocalizedDateFormat> localizedDateFormatProvider,
            Provider<HtmlTextFormatter> htmlTextFormatterProvider,
            Provider<MpsaDetailsRepository> mpsaDetailsRepositoryProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<IsoDateFormat> isoDateFormatProvider) {
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.localizedDateFormatProvider = localizedDateFormatProvider;
        this.htmlTextFormatterProvider = htmlTextFormatterProvider;
        this.mpsaDetailsRepositoryProvider = mpsaDetailsRepositoryProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
        this.isoDateFormatProvider = isoDateFormatProvider;
    }

    public static SavingsDetailsProvider create(
            Provider<CurrencyFormatter> currencyFormatterProvider,
            Provider<FeatureFlags> featureFlagsProvider,
            Provider<LocalizedDateFormat> localizedDateFormatProvider,
            Provider<HtmlTextFormatter> htmlTextFormatterProvider,
            Provider<MpsaDetailsRepository> mpsaDetailsRepositoryProvider,
            Provider<ErrorDictionary> errorDictionaryProvider,
            Provider<IsoDateFormat> isoDateFormatProvider) {
        return new SavingsDetailsProvider(currencyFormatterProvider, featureFlagsProvider,
                localizedDateFormatProvider, htmlTextFormatterProvider,
                mpsaDetailsRepositoryProvider, errorDictionaryProvider, isoDateFormatProvider);
    }

    /**
     * Arguments reach the presenter constructor by position: currency formatter, flags, localized
     * date format, HTML formatter, repository, error dictionary, ISO date format. Each parameter
     * has a distinct type, so a swapped argument fails to compile rather than wiring the wrong
     * dependency.
     */
    public static PremiumInterestInfoPresenter newInstance(
            CurrencyFormatter currencyFormatter,
            FeatureFlags featureFlags,
            LocalizedDateFormat localizedDateFormat,
            HtmlTextFormatter htmlTextFormatter,
            MpsaDetailsRepository mpsaDetailsRepository,
            ErrorDictionary errorDictionary,
            IsoDateFormat isoDateFormat) {
        return new PremiumInterestInfoPresenter(currencyFormatter, featureFlags,
                localizedDateFormat, htmlTextFormatter, mpsaDetailsRepository, errorDictionary,
                isoDateFormat);
    }

    @Override
    public PremiumInterestInfoPresenter get() {
        // All seven Providers are resolved before the constructor runs, so an exception from any
        // one of them means no presenter is returned.
        return newInstance(currencyFormatterProvider.get(), featureFlagsProvider.get(),
                localizedDateFormatProvider.get(), htmlTextFormatterProvider.get(),
                mpsaDetailsRepositoryProvider.get(), errorDictionaryProvider.get(),
                isoDateFormatProvider.get());
    }
}
