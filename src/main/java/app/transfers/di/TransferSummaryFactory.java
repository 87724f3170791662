package app.transfers.di;

import app.errors6.ErrorDictionary;
import app.calmelin.errors.MoveMoneyErrorViewModel;
import app.movemoney.DepositAnalytics;

import cards2.ImmViewModel;

import mp.b_2;

import uq.a_2;

/**
 * Field names do not follow the types: accountRepository supplies ErrorDictionary, feeCalculator
 * DepositAnalytics and currencyFormatter MoveMoneyErrorViewModel.
 */
public final class TransferSummaryFactory implements b_2<ImmCountrySelectorPresenter> {
    private final a_2<ImmViewModel> transferApi;
    private final a_2<ErrorDictionary> accountRepository;
    private final a_2<DepositAnalytics> feeCalculator;
    private final a_2<MoveMoneyErrorViewModel> currencyFormatter;

    public TransferSummaryFactory(a_2<ImmViewModel> transferApi, a_2<ErrorDictionary> accountRepository, a_2<DepositAnalytics> feeCalculator, a_2<MoveMoneyErrorViewModel> currencyFormatter) {
        this.transferApi = transferApi;
        this.accountRepository = accountRepository;
        this.feeCalculator = feeCalculator;
        this.currencyFormatter = currencyFormatter;
    }

    public static TransferSummaryFactory create(a_2<ImmViewModel> transferApi, a_2<ErrorDictionary> accountRepository, a_2<DepositAnalytics> feeCalculator, a_2<MoveMoneyErrorViewModel> currencyFormatter) {
        return new TransferSummaryFactory(transferApi, accountRepository, feeCalculator, currencyFormatter);
    }

    public static ImmCountrySelectorPresenter provide(ImmViewModel transferApi, ErrorDictionary accountRepository, DepositAnalytics feeCalculator, MoveMoneyErrorViewModel currencyFormatter) {
        return new ImmCountrySelectorPresenter(transferApi, accountRepository, feeCalculator, currencyFormatter);
    }

    @Override
    public ImmCountrySelectorPresenter get() {
        // Each call builds a new ImmCountrySelectorPresenter, with the arguments in the
        // constructor's order.
        return provide(transferApi.get(), accountRepository.get(), feeCalculator.get(), currencyFormatter.get());
    }
}
