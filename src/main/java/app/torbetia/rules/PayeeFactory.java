package app.torbetia.rules;

import app.errors7.ErrorViewModel;

import app.network.ConnectivityChecker;

import mp.b_2;

import uq.a_2;

import torbetia.TorbeTiaRepository2;

/**
 * Produces a TorbeTiaPresenter from a repository, a connectivity checker and an
 * ErrorViewModel, making a new presenter on every get().
 */
public final class PayeeFactory implements b_2<TorbeTiaPresenter> {
    private final a_2<TorbeTiaRepository2> repositoryProvider;
    private final a_2<ConnectivityChecker> connectivityCheckerProvider;
    private final a_2<ErrorViewModel> errorViewModelProvider;

    public PayeeFactory(a_2<TorbeTiaRepository2> repositoryProvider, a_2<ConnectivityChecker> connectivityCheckerProvider, a_2<ErrorViewModel> errorViewModelProvider) {
        this.repositoryProvider = repositoryProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.errorViewModelProvider = errorViewModelProvider;
    }

    public static PayeeFactory create(a_2<TorbeTiaRepository2> repositoryProvider, a_2<ConnectivityChecker> connectivityCheckerProvider, a_2<ErrorViewModel> errorViewModelProvider) {
        return new PayeeFactory(repositoryProvider, connectivityCheckerProvider, errorViewModelProvider);
    }

    public static TorbeTiaPresenter newInstance(TorbeTiaRepository2 torbeTiaRepository2, ConnectivityChecker connectivityChecker, ErrorViewModel errorViewModel) {
        return new TorbeTiaPresenter(torbeTiaRepository2, connectivityChecker, errorViewModel);
    }

    @Override // mp.b_2
    public TorbeTiaPresenter get() {
        // The three providers are queried in order. If any of them throws, the exception
        // propagates and no presenter is built.
        return newInstance(this.repositoryProvider.get(), this.connectivityCheckerProvider.get(), this.errorViewModelProvider.get());
    }
}
