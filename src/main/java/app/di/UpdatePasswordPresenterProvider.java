/*
 * Supplies UpdatePasswordPresenter for Dagger. On each get() it takes an UpdatePasswordAnalytics
 * and an ErrorDictionary from two providers and passes them through provideUpdatePasswordPresenter
 * to ServiceModule.createUpdatePasswordPresenter, which null-checks nothing itself.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.errors6.ErrorDictionary;
import app.factory2.UpdatePasswordAnalytics;
import app.factory2.UpdatePasswordPresenter;

public final class UpdatePasswordPresenterProvider implements Factory<UpdatePasswordPresenter> {
    private final ServiceModule module;
    private final Provider<UpdatePasswordAnalytics> updatePasswordAnalyticsProvider;
    /**
     * Yields the ErrorDictionary whatever its name suggests, and must be passed second to the
     * constructor and to create.
     */
    private final Provider<ErrorDictionary> settingsProvider;

    public UpdatePasswordPresenterProvider(ServiceModule module, Provider<UpdatePasswordAnalytics> updatePasswordAnalyticsProvider, Provider<ErrorDictionary> settingsProvider) {
        this.module = module;
        this.updatePasswordAnalyticsProvider = updatePasswordAnalyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static UpdatePasswordPresenterProvider create(ServiceModule module, Provider<UpdatePasswordAnalytics> updatePasswordAnalyticsProvider, Provider<ErrorDictionary> settingsProvider) {
        return new UpdatePasswordPresenterProvider(module, updatePasswordAnalyticsProvider, settingsProvider);
    }

    public static UpdatePasswordPresenter provideUpdatePasswordPresenter(ServiceModule module, UpdatePasswordAnalytics updatePasswordAnalytics, ErrorDictionary errorDictionary) {
        return Preconditions.checkNotNullFromProvides(module.createUpdatePasswordPresenter(updatePasswordAnalytics, errorDictionary));
    }

    @Override
    public UpdatePasswordPresenter get() {
        // Queries the analytics provider before the error dictionary one, and returns a new
        // presenter on every call.
        return provideUpdatePasswordPresenter(module, updatePasswordAnalyticsProvider.get(), settingsProvider.get());
    }
}
