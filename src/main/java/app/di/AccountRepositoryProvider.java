/*
 * Supplies MfaAnswersPresenter instances as a Dagger Factory. get() pulls an MfaAnalytics and an
 * ErrorDictionary from their providers and hands them, with the held ServiceModule, to the static
 * provide. provide leaves construction to ServiceModule.createMfaAnswersPresenter.
 */
package app.di;

import app.errors6.ErrorDictionary;
import app.mfa2.MfaAnalytics;
import app.mfa2.MfaAnswersPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountRepositoryProvider implements Factory<MfaAnswersPresenter> {
    private final ServiceModule module;
    private final Provider<MfaAnalytics> analyticsProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;

    public AccountRepositoryProvider(ServiceModule module, Provider<MfaAnalytics> provider, Provider<ErrorDictionary> provider2) {
        this.module = module;
        this.analyticsProvider = provider;
        this.errorDictionaryProvider = provider2;
    }

    public static MfaAnswersPresenter provide(ServiceModule instance, MfaAnalytics analytics, ErrorDictionary errorDictionary) {
        // checkNotNullFromProvides returns the module's result unchanged, or throws
        // NullPointerException if createMfaAnswersPresenter returned null, so callers of get()
        // never receive null.
        return Preconditions.checkNotNullFromProvides(instance.createMfaAnswersPresenter(analytics, errorDictionary));
    }

    public static AccountRepositoryProvider create(ServiceModule module, Provider<MfaAnalytics> provider, Provider<ErrorDictionary> provider2) {
        return new AccountRepositoryProvider(module, provider, provider2);
    }

    @Override
    public MfaAnswersPresenter get() {
        return provide(this.module, this.analyticsProvider.get(), this.errorDictionaryProvider.get());
    }
}
