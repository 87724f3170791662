/*
 * Builds a ScrollToAcceptTermsPresenter from an AutopayTracker, a connectivity checker, a
 * SliceRepository, an ErrorViewModel and a string resource provider. Each get() resolves the five
 * providers once and passes them through newInstance in constructor order, so every call returns a
 * new presenter.
 */
package nova.factories.accounts;

import app.autopay.AutopayTracker;
import app.di.mapper.SliceRepository;
import app.errors3.ErrorViewModel;
import app.network.ConnectivityChecker;
import app.util.ResourceStringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountSummaryFactory implements Factory<ScrollToAcceptTermsPresenter> {
    /**
     * This AutopayTracker is the same type that SessionStateFactory feeds to AutopayPresenter;
     * here newInstance names it accountSummaryAnalytics.
     */
    private final Provider<AutopayTracker> summaryProvider;
    private final Provider<ConnectivityChecker> profileProvider;
    /**
     * clientProvider holds the SliceRepository, passed as service, and settingsProvider holds the
     * ErrorViewModel, passed as sessionStore. analyticsProvider holds the string resource
     * provider.
     */
    private final Provider<SliceRepository> clientProvider;
    private final Provider<ErrorViewModel> settingsProvider;
    private final Provider<ResourceStringProvider> analyticsProvider;

    public AccountSummaryFactory(Provider<AutopayTracker> summaryProvider, Provider<ConnectivityChecker> profileProvider, Provider<SliceRepository> clientProvider, Provider<ErrorViewModel> settingsProvider, Provider<ResourceStringProvider> analyticsProvider) {
        this.summaryProvider = summaryProvider;
        this.profileProvider = profileProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AccountSummaryFactory create(Provider<AutopayTracker> summaryProvider, Provider<ConnectivityChecker> profileProvider, Provider<SliceRepository> clientProvider, Provider<ErrorViewModel> settingsProvider, Provider<ResourceStringProvider> analyticsProvider) {
        return new AccountSummaryFactory(summaryProvider, profileProvider, clientProvider, settingsProvider, analyticsProvider);
    }

    public static ScrollToAcceptTermsPresenter newInstance(AutopayTracker accountSummaryAnalytics, ConnectivityChecker connectivityChecker, SliceRepository service, ErrorViewModel sessionStore, ResourceStringProvider contextStringProvider) {
        return new ScrollToAcceptTermsPresenter(accountSummaryAnalytics, connectivityChecker, service, sessionStore, contextStringProvider);
    }

    @Override
    public ScrollToAcceptTermsPresenter get() {
        // The providers line up with the newInstance parameters one for one. If any of them
        // throws, no presenter is built.
        return newInstance(this.summaryProvider.get(), this.profileProvider.get(), this.clientProvider.get(), this.settingsProvider.get(), this.analyticsProvider.get());
    }
}
