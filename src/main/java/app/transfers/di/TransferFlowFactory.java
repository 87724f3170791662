/*
 * Dagger factory for ImmCountryRulesPresenter, built from six dependencies: an ImmViewModel, a
 * FieldValidator, an ErrorDictionary, a DepositAnalytics, a MoveMoneyErrorViewModel and
 * FeatureFlags. The constructor and create only store the providers. get resolves every provider
 * on each call and passes the instances to provide, which builds the presenter and can also take
 * ready instances directly.
 */
package app.transfers.di;

import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;
import form.field.FieldValidator;
import app.calmelin.errors.MoveMoneyErrorViewModel;
import app.movemoney.DepositAnalytics;

import cards2.ImmViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferFlowFactory implements Factory<ImmCountryRulesPresenter> {
    /**
     * transferApi supplies the ImmViewModel, recipientRepository the FieldValidator,
     * accountRepository the ErrorDictionary, feeCalculator the DepositAnalytics, currencyFormatter
     * the MoveMoneyErrorViewModel and sessionStore the FeatureFlags.
     */
    private final Provider<ImmViewModel> transferApi;
    private final Provider<FieldValidator> recipientRepository;
    private final Provider<ErrorDictionary> accountRepository;
    private final Provider<DepositAnalytics> feeCalculator;
    private final Provider<MoveMoneyErrorViewModel> currencyFormatter;
    private final Provider<FeatureFlags> sessionStore;

    /**
     * The providers are stored without checks, so a null one only fails later, when get calls it.
     */
    public TransferFlowFactory(Provider<ImmViewModel> transferApi,
                               Provider<FieldValidator> recipientRepository,
                               Provider<ErrorDictionary> accountRepository,
                               Provider<DepositAnalytics> feeCalculator,
                               Provider<MoveMoneyErrorViewModel> currencyFormatter,
                               Provider<FeatureFlags> sessionStore) {
        this.transferApi = transferApi;
        this.recipientRepository = recipientRepository;
        this.accountRepository = accountRepository;
        this.feeCalculator = feeCalculator;
        this.currencyFormatter = currencyFormatter;
        this.sessionStore = sessionStore;
    }

    public static TransferFlowFactory create(Provider<ImmViewModel> transferApi,
                                             Provider<FieldValidator> recipientRepository,
                                             Provider<ErrorDictionary> accountRepository,
                                             Provider<DepositAnalytics> feeCalculator,
                                             Provider<MoveMoneyErrorViewModel> currencyFormatter,
                                             Provider<FeatureFlags> sessionStore) {
        return new TransferFlowFactory(transferApi, recipientRepository, accountRepository, feeCalculator, currencyFormatter, sessionStore);
    }

    public static ImmCountryRulesPresenter provide(ImmViewModel transferApi,
                                                   FieldValidator recipientRepository,
                                                   ErrorDictionary accountRepository,
                                                   DepositAnalytics feeCalculator,
                                                   MoveMoneyErrorViewModel currencyFormatter,
                                                   FeatureFlags sessionStore) {
        // Arguments go to the presenter in the same order as the fields, which is the order the
        // constructor takes them.
        return new ImmCountryRulesPresenter(transferApi, recipientRepository, accountRepository, feeCalculator, currencyFormatter, sessionStore);
    }

    @Override
    public ImmCountryRulesPresenter get() {
        // Providers are resolved left to right, so an exception from one stops the rest. Each call
        // yields a new presenter.
        return provide(transferApi.get(), recipientRepository.get(), accountRepository.get(), feeCalculator.get(), currencyFormatter.get(), sessionStore.get());
    }
}
