/*
 * Builds an AccountDetailsPresenter from fifteen injected providers. Construction and create only
 * keep the providers. Each get() resolves all fifteen and forwards the values by position through
 * newInstance to the presenter constructor, so the presenter receives the providers' results in
 * exactly the order the fields are declared. newInstance lets callers build the presenter from
 * objects they already hold, without any providers. Adding, removing or reordering a dependency
 * means changing the fields, the constructor, create, newInstance and get together in the same
 * order.
 */
package accountdetails2;

import app.util.ResourceStringProvider;

import app.config3.FeatureFlags;

import app.contacts.support.ZalbetiaManager;

import app.data2.SavingsAccountAnalytics;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.format.LocalizedDateFormat;

import app.lorlevex.RenriRiaViewModel;

import app.mortgage.account.MortgageAccountAnalytics;

import app.network.ConnectivityChecker;

import app.savings.details.BankAccountDetailsAnalytics;

import app.screens.ChequingAnalytics;

import com.mivaria.nova.details.chequing.network.ChequingDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so this class can itself be passed wherever a
 * Provider<AccountDetailsPresenter> is expected.
 */
public final class DetailsFactory implements Factory<AccountDetailsPresenter> {
    /**
     * Field names are unrelated to the types they hold. For example, sessionProvider supplies the
     * CurrencyFormatter, ratesProvider the RenriRiaViewModel, limitsProvider the
     * ConnectivityChecker, and historyProvider the ChequingAnalytics.
     */
    private final Provider<CurrencyFormatter> sessionProvider;
    private final Provider<AccountNumberFormatter> accountProvider;
    private final Provider<RenriRiaViewModel> ratesProvider;
    private final Provider<ConnectivityChecker> limitsProvider;
    private final Provider<ChequingAnalytics> historyProvider;
    /**
     * alertProvider supplies SavingsAccountAnalytics and scheduleProvider supplies
     * MortgageAccountAnalytics. Together with historyProvider, this gives three separate analytics
     * dependencies.
     */
    private final Provider<SavingsAccountAnalytics> alertProvider;
    private final Provider<MortgageAccountAnalytics> scheduleProvider;
    private final Provider<ResourceStringProvider> resourceProvider;
    /**
     * apiProvider supplies the FeatureFlags and networkProvider supplies the
     * ChequingDetailsRepository.
     */
    private final Provider<FeatureFlags> apiProvider;
    private final Provider<ChequingDetailsRepository> networkProvider;
    /**
     * Two different date formatters are injected. tokenProvider gives the IsoDateFormat in the
     * eleventh position, and validatorProvider gives the LocalizedDateFormat in the twelfth.
     */
    private final Provider<IsoDateFormat> tokenProvider;
    private final Provider<LocalizedDateFormat> validatorProvider;
    /**
     * storeProvider supplies the ErrorDictionary, formatterProvider the
     * BankAccountDetailsAnalytics, and logProvider the ZalbetiaManager.
     */
    private final Provider<ErrorDictionary> storeProvider;
    private final Provider<BankAccountDetailsAnalytics> formatterProvider;
    private final Provider<ZalbetiaManager> logProvider;

    /**
     * Stores the fifteen providers without calling any of them, so a provider whose value is not
     * yet available does not block creating the factory.
     */
    public DetailsFactory(Provider<CurrencyFormatter> sessionProvider, Provider<AccountNumberFormatter> accountProvider, Provider<RenriRiaViewModel> ratesProvider, Provider<ConnectivityChecker> limitsProvider, Provider<ChequingAnalytics> historyProvider, Provider<SavingsAccountAnalytics> alertProvider, Provider<MortgageAccountAnalytics> scheduleProvider, Provider<ResourceStringProvider> resourceProvider, Provider<FeatureFlags> apiProvider, Provider<ChequingDetailsRepository> networkProvider, Provider<IsoDateFormat> tokenProvider, Provider<LocalizedDateFormat> validatorProvider, Provider<ErrorDictionary> storeProvider, Provider<BankAccountDetailsAnalytics> formatterProvider, Provider<ZalbetiaManager> logProvider) {
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.ratesProvider = ratesProvider;
        this.limitsProvider = limitsProvider;
        this.historyProvider = historyProvider;
        this.alertProvider = alertProvider;
        this.scheduleProvider = scheduleProvider;
        this.resourceProvider = resourceProvider;
        this.apiProvider = apiProvider;
        this.networkProvider = networkProvider;
        this.tokenProvider = tokenProvider;
        this.validatorProvider = validatorProvider;
        this.storeProvider = storeProvider;
        this.formatterProvider = formatterProvider;
        this.logProvider = logProvider;
    }

    /**
     * Static counterpart of the constructor that adds no validation or caching.
     */
    public static DetailsFactory create(Provider<CurrencyFormatter> sessionProvider, Provider<AccountNumberFormatter> accountProvider, Provider<RenriRiaViewModel> ratesProvider, Provider<ConnectivityChecker> limitsProvider, Provider<ChequingAnalytics> historyProvider, Provider<SavingsAccountAnalytics> alertProvider, Provider<MortgageAccountAnalytics> scheduleProvider, Provider<ResourceStringProvider> resourceProvider, Provider<FeatureFlags> apiProvider, Provider<ChequingDetailsRepository> networkProvider, Provider<IsoDateFormat> tokenProvider, Provider<LocalizedDateFormat> validatorProvider, Provider<ErrorDictionary> storeProvider, Provider<BankAccountDetailsAnalytics> formatterProvider, Provider<ZalbetiaManager> logProvider) {
        return new DetailsFactory(sessionProvider, accountProvider, ratesProvider, limitsProvider, historyProvider, alertProvider, scheduleProvider, resourceProvider, apiProvider, networkProvider, tokenProvider, validatorProvider, storeProvider, formatterProvider, logProvider);
    }

    /**
     * The eighth parameter, named autopayStatus, is the ResourceStringProvider. Every argument is
     * passed on unchanged to the presenter constructor in the same position.
     */
    public static AccountDetailsPresenter newInstance(CurrencyFormatter currencyFormatter, AccountNumberFormatter accountNumberFormatter, RenriRiaViewModel renriRiaViewModel, ConnectivityChecker connectivityChecker, ChequingAnalytics chequingAnalytics, SavingsAccountAnalytics savingsAccountAnalytics, MortgageAccountAnalytics mortgageAccountAnalytics, ResourceStringProvider autopayStatus, FeatureFlags featureFlags, ChequingDetailsRepository chequingDetailsRepository, IsoDateFormat isoDateFormat, LocalizedDateFormat localizedDateFormat, ErrorDictionary errorDictionary, BankAccountDetailsAnalytics bankAccountDetailsAnalytics,ZalbetiaManager zalbetiaManager){
        return new AccountDetailsPresenter(currencyFormatter, accountNumberFormatter, renriRiaViewModel, connectivityChecker, chequingAnalytics, savingsAccountAnalytics, mortgageAccountAnalytics, autopayStatus, featureFlags, chequingDetailsRepository, isoDateFormat, localizedDateFormat, errorDictionary, bankAccountDetailsAnalytics, zalbetiaManager);
    }

    @Override
    public AccountDetailsPresenter get() {
        // Calls the fifteen providers once each, left to right in field order. An exception from
        // any one of them stops the rest, and no presenter is returned. A new presenter is
        // constructed on every call.
        return newInstance(sessionProvider.get(), accountProvider.get(), ratesProvider.get(), limitsProvider.get(), historyProvider.get(), alertProvider.get(), scheduleProvider.get(), resourceProvider.get(), apiProvider.get(), networkProvider.get(), tokenProvider.get(), validatorProvider.get(), storeProvider.get(), formatterProvider.get(), logProvider.get());
    }
}
