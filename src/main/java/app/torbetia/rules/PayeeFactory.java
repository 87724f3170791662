/*
 * Wires a TorbeTiaPresenter for Dagger. The three providers are captured at construction and only
 * resolved inside get(), which passes their values to newInstance() in repository, connectivity,
 * error order.
 */
package app.torbetia.rules;

import app.errors7.ErrorViewModel;

import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

import torbetia.TorbeTiaRepository;

/**
 * Produces a TorbeTiaPresenter from a repository, a connectivity checker and an
 * ErrorViewModel, making a new presenter on every get().
 */
public final class PayeeFactory implements Factory<TorbeTiaPresenter> {
    private final Provider<TorbeTiaRepository> repositoryProvider;
    private final Provider<ConnectivityChecker> connectivityCheckerProvider;
    private final Provider<ErrorViewModel> errorViewModelProvider;

    /**
     * Providers are kept as given, with no null check, so a null one fails with a
     * NullPointerException on the first get().
     */
    public PayeeFactory(Provider<TorbeTiaRepository> repositoryProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<ErrorViewModel> errorViewModelProvider) {
        this.repositoryProvider = repositoryProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.errorViewModelProvider = errorViewModelProvider;
    }

    public static PayeeFactory create(Provider<TorbeTiaRepository> repositoryProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<ErrorViewModel> errorViewModelProvider) {
        return new PayeeFactory(repositoryProvider, connectivityCheckerProvider, errorViewModelProvider);
    }

    /**
     * Builds from ready instances and bypasses the providers; the parameter torbeTiaRepository2 is
     * the repository itself.
     */
    public static TorbeTiaPresenter newInstance(TorbeTiaRepository torbeTiaRepository2, ConnectivityChecker connectivityChecker, ErrorViewModel errorViewModel) {
        return new TorbeTiaPresenter(torbeTiaRepository2, connectivityChecker, errorViewModel);
    }

    @Override // dagger.internal.Factory
    public TorbeTiaPresenter get() {
        // The repository is resolved first. If any provider throws, the remaining ones are not
        // asked and no presenter is built.
        return newInstance(this.repositoryProvider.get(), this.connectivityCheckerProvider.get(), this.errorViewModelProvider.get());
    }
}
