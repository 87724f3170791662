/*
 * Dagger factory for ImmCreditorDetailsPresenter, built from an ImmViewModel, a DepositAnalytics,
 * a MoveMoneyErrorViewModel and a PinExceptionHandler. create and the constructor only keep the
 * providers. get resolves all four on each call, left to right, before provide builds the
 * presenter.
 */
package app.transfers.di;

import app.factory.transfers.PinExceptionHandler;
import app.movemoney.DepositAnalytics;
import app.calmelin.errors.MoveMoneyErrorViewModel;

import cards2.ImmViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferConfirmFactory implements Factory<ImmCreditorDetailsPresenter> {
    /**
     * transferApi supplies the ImmViewModel, feeCalculator the DepositAnalytics, currencyFormatter
     * the MoveMoneyErrorViewModel and limitsProvider the PinExceptionHandler.
     */
    private final Provider<ImmViewModel> transferApi;
    private final Provider<DepositAnalytics> feeCalculator;
    private final Provider<MoveMoneyErrorViewModel> currencyFormatter;
    private final Provider<PinExceptionHandler> limitsProvider;

    public TransferConfirmFactory(Provider<ImmViewModel> transferApi, Provider<DepositAnalytics> feeCalculator, Provider<MoveMoneyErrorViewModel> currencyFormatter, Provider<PinExceptionHandler> limitsProvider) {
        this.transferApi = transferApi;
        this.feeCalculator = feeCalculator;
        this.currencyFormatter = currencyFormatter;
        this.limitsProvider = limitsProvider;
    }

    public static TransferConfirmFactory create(Provider<ImmViewModel> transferApi, Provider<DepositAnalytics> feeCalculator, Provider<MoveMoneyErrorViewModel> currencyFormatter, Provider<PinExceptionHandler> limitsProvider) {
        return new TransferConfirmFactory(transferApi, feeCalculator, currencyFormatter, limitsProvider);
    }

    public static ImmCreditorDetailsPresenter provide(ImmViewModel transferApi, DepositAnalytics feeCalculator, MoveMoneyErrorViewModel currencyFormatter, PinExceptionHandler limitsProvider) {
        return new ImmCreditorDetailsPresenter(transferApi, feeCalculator, currencyFormatter, limitsProvider);
    }

    @Override
    public ImmCreditorDetailsPresenter get() {
        // A new presenter is built on every call; no instance is cached here.
        return provide(transferApi.get(), feeCalculator.get(), currencyFormatter.get(), limitsProvider.get());
    }
}
