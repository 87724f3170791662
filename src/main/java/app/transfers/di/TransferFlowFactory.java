package app.transfers.di;

import app.config3.FeatureFlags;
import app.errors6.ErrorDictionary;
import form.field.FieldValidator;
import app.calmelin.errors.MoveMoneyErrorViewModel;
import app.movemoney.DepositAnalytics;

import cards2.ImmViewModel;

import mp.b_2;

import uq.a_2;

/**
 * Go by the type parameters, not the field names. transferApi supplies ImmViewModel,
 * recipientRepository FieldValidator, accountRepository ErrorDictionary, feeCalculator
 * DepositAnalytics, currencyFormatter MoveMoneyErrorViewModel and sessionStore FeatureFlags.
 */
public final class TransferFlowFactory implements b_2<ImmCountryRulesPresenter> {
    private final a_2<ImmViewModel> transferApi;
    private final a_2<FieldValidator> recipientRepository;
    private final a_2<ErrorDictionary> accountRepository;
    private final a_2<DepositAnalytics> feeCalculator;
    private final a_2<MoveMoneyErrorViewModel> currencyFormatter;
    private final a_2<FeatureFlags> sessionStore;

    public TransferFlowFactory(a_2<ImmViewModel> transferApi,
                               a_2<FieldValidator> recipientRepository,
                               a_2<ErrorDictionary> accountRepository,
                               a_2<DepositAnalytics> feeCalculator,
                               a_2<MoveMoneyErrorViewModel> currencyFormatter,
                               a_2<FeatureFlags> sessionStore) {
        this.transferApi = transferApi;
        this.recipientRepository = recipientRepository;
        this.accountRepository = accountRepository;
        this.feeCalculator = feeCalculator;
        this.currencyFormatter = currencyFormatter;
        this.sessionStore = sessionStore;
    }

    public static TransferFlowFactory create(a_2<ImmViewModel> transferApi,
                                             a_2<FieldValidator> recipientRepository,
                                             a_2<ErrorDictionary> accountRepository,
                                             a_2<DepositAnalytics> feeCalculator,
                                             a_2<MoveMoneyErrorViewModel> currencyFormatter,
                                             a_2<FeatureFlags> sessionStore) {
        return new TransferFlowFactory(transferApi, recipientRepository, accountRepository, feeCalculator, currencyFormatter, sessionStore);
    }

    public static ImmCountryRulesPresenter provide(ImmViewModel transferApi,
                                                   FieldValidator recipientRepository,
                                                   ErrorDictionary accountRepository,
                                                   DepositAnalytics feeCalculator,
                                                   MoveMoneyErrorViewModel currencyFormatter,
                                                   FeatureFlags sessionStore) {
        return new ImmCountryRulesPresenter(transferApi, recipientRepository, accountRepository, feeCalculator, currencyFormatter, sessionStore);
    }

    @Override
    public ImmCountryRulesPresenter get() {
        // Each call builds a new ImmCountryRulesPresenter, with the arguments in the constructor's
        // order.
        return provide(transferApi.get(), recipientRepository.get(), accountRepository.get(), feeCalculator.get(), currencyFormatter.get(), sessionStore.get());
    }
}
