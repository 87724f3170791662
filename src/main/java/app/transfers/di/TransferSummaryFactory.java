/*
 * Dagger factory for ImmCountrySelectorPresenter, built from an ImmViewModel, an ErrorDictionary,
 * a DepositAnalytics and a MoveMoneyErrorViewModel. create and the constructor only keep the four
 * providers. get resolves them on each call and hands them to provide, which builds a new
 * presenter.
 */
package app.transfers.di;

import app.errors6.ErrorDictionary;
import app.calmelin.errors.MoveMoneyErrorViewModel;
import app.movemoney.DepositAnalytics;

import cards2.ImmViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferSummaryFactory implements Factory<ImmCountrySelectorPresenter> {
    /**
     * transferApi supplies the ImmViewModel, accountRepository the ErrorDictionary, feeCalculator
     * the DepositAnalytics and currencyFormatter the MoveMoneyErrorViewModel.
     */
    private final Provider<ImmViewModel> transferApi;
    private final Provider<ErrorDictionary> accountRepository;
    private final Provider<DepositAnalytics> feeCalculator;
    private final Provider<MoveMoneyErrorViewModel> currencyFormatter;

    public TransferSummaryFactory(Provider<ImmViewModel> transferApi, Provider<ErrorDictionary> accountRepository, Provider<DepositAnalytics> feeCalculator, Provider<MoveMoneyErrorViewModel> currencyFormatter) {
        this.transferApi = transferApi;
        this.accountRepository = accountRepository;
        this.feeCalculator = feeCalculator;
        this.currencyFormatter = currencyFormatter;
    }

    public static TransferSummaryFactory create(Provider<ImmViewModel> transferApi, Provider<ErrorDictionary> accountRepository, Provider<DepositAnalytics> feeCalculator, Provider<MoveMoneyErrorViewModel> currencyFormatter) {
        return new TransferSummaryFactory(transferApi, accountRepository, feeCalculator, currencyFormatter);
    }

    public static ImmCountrySelectorPresenter provide(ImmViewModel transferApi, ErrorDictionary accountRepository, DepositAnalytics feeCalculator, MoveMoneyErrorViewModel currencyFormatter) {
        return new ImmCountrySelectorPresenter(transferApi, accountRepository, feeCalculator, currencyFormatter);
    }

    @Override
    public ImmCountrySelectorPresenter get() {
        // Resolution runs left to right, and a new presenter is built on every call.
        return provide(transferApi.get(), accountRepository.get(), feeCalculator.get(), currencyFormatter.get());
    }
}
