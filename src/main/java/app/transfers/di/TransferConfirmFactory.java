package app.transfers.di;

import app.factory.transfers.PinExceptionHandler;
import app.movemoney.DepositAnalytics;
import app.calmelin.errors.MoveMoneyErrorViewModel;

import cards2.ImmViewModel;

import mp.b_2;

import uq.a_2;

/**
 * Field names do not follow the types: feeCalculator supplies DepositAnalytics, currencyFormatter
 * MoveMoneyErrorViewModel and limitsProvider PinExceptionHandler.
 */
public final class TransferConfirmFactory implements b_2<ImmCreditorDetailsPresenter> {
    private final a_2<ImmViewModel> transferApi;
    private final a_2<DepositAnalytics> feeCalculator;
    private final a_2<MoveMoneyErrorViewModel> currencyFormatter;
    private final a_2<PinExceptionHandler> limitsProvider;

    public TransferConfirmFactory(a_2<ImmViewModel> transferApi, a_2<DepositAnalytics> feeCalculator, a_2<MoveMoneyErrorViewModel> currencyFormatter, a_2<PinExceptionHandler> limitsProvider) {
        this.transferApi = transferApi;
        this.feeCalculator = feeCalculator;
        this.currencyFormatter = currencyFormatter;
        this.limitsProvider = limitsProvider;
    }

    public static TransferConfirmFactory create(a_2<ImmViewModel> transferApi, a_2<DepositAnalytics> feeCalculator, a_2<MoveMoneyErrorViewModel> currencyFormatter, a_2<PinExceptionHandler> limitsProvider) {
        return new TransferConfirmFactory(transferApi, feeCalculator, currencyFormatter, limitsProvider);
    }

    public static ImmCreditorDetailsPresenter provide(ImmViewModel transferApi, DepositAnalytics feeCalculator, MoveMoneyErrorViewModel currencyFormatter, PinExceptionHandler limitsProvider) {
        return new ImmCreditorDetailsPresenter(transferApi, feeCalculator, currencyFormatter, limitsProvider);
    }

    @Override
    public ImmCreditorDetailsPresenter get() {
        // Each call builds a new ImmCreditorDetailsPresenter, with the arguments in the
        // constructor's order.
        return provide(transferApi.get(), feeCalculator.get(), currencyFormatter.get(), limitsProvider.get());
    }
}
