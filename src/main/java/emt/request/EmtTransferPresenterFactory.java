/*
 * Dagger factory that builds EmtTransferPresenter instances. It keeps one Provider for each of the
 * presenter's thirteen constructor arguments; get() asks every provider for a value and hands the
 * values to newInstance, which calls the constructor. create() is the static way to build the
 * factory, and newInstance() builds a presenter from ready values without providers.
 */
package emt.request;

import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.di.pricing.EmtAccessChecker;
import app.di.pricing.FormValidator;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.session2.ValidationErrorViewModel;
import app.session4.SessionState;
import app.storage.JsonCache;
import app.ui2.ExpiryTimeCalculator;

import com.mivaria.nova.domain.emt.EmtService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no presenter itself, so each get() call builds a new EmtTransferPresenter.
 */
public final class EmtTransferPresenterFactory implements Factory<EmtTransferPresenter> {
    /**
     * Fields follow the presenter constructor's parameter order, from the EMT service to the
     * validation-error view model; holderProvider supplies the JsonCache and sessionStoreProvider
     * the TransferDraftStore.
     */
    private final Provider<EmtService> emtServiceProvider;
    private final Provider<CurrencyFormatter> formatterProvider;
    private final Provider<FormValidator> contactSearchProvider;
    private final Provider<TransferDraftStore> sessionStoreProvider;
    private final Provider<EmtRequestAnalytics> navigatorProvider;
    private final Provider<JsonCache> holderProvider;
    private final Provider<SessionState> analyticsProvider;
    private final Provider<EmtAccessChecker> recipientSourceProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<ErrorDictionary> regionProvider;
    private final Provider<HtmlTextFormatter> loggerProvider;
    private final Provider<ExpiryTimeCalculator> timerProvider;
    private final Provider<ValidationErrorViewModel> schedulersProvider;

    /**
     * Only stores the providers; calling them is left to get().
     */
    public EmtTransferPresenterFactory(Provider<EmtService> emtServiceProvider, Provider<CurrencyFormatter> formatterProvider, Provider<FormValidator> contactSearchProvider, Provider<TransferDraftStore> sessionStoreProvider, Provider<EmtRequestAnalytics> navigatorProvider, Provider<JsonCache> holderProvider, Provider<SessionState> analyticsProvider, Provider<EmtAccessChecker> recipientSourceProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorDictionary> regionProvider, Provider<HtmlTextFormatter> loggerProvider, Provider<ExpiryTimeCalculator> timerProvider, Provider<ValidationErrorViewModel> schedulersProvider) {
        this.emtServiceProvider = emtServiceProvider;
        this.formatterProvider = formatterProvider;
        this.contactSearchProvider = contactSearchProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.navigatorProvider = navigatorProvider;
        this.holderProvider = holderProvider;
        this.analyticsProvider = analyticsProvider;
        this.recipientSourceProvider = recipientSourceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.regionProvider = regionProvider;
        this.loggerProvider = loggerProvider;
        this.timerProvider = timerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Same as the constructor: the providers are kept as given, and none is called until get().
     */
    public static EmtTransferPresenterFactory create(Provider<EmtService> emtServiceProvider, Provider<CurrencyFormatter> formatterProvider, Provider<FormValidator> contactSearchProvider, Provider<TransferDraftStore> sessionStoreProvider, Provider<EmtRequestAnalytics> navigatorProvider, Provider<JsonCache> holderProvider, Provider<SessionState> analyticsProvider, Provider<EmtAccessChecker> recipientSourceProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorDictionary> regionProvider, Provider<HtmlTextFormatter> loggerProvider, Provider<ExpiryTimeCalculator> timerProvider, Provider<ValidationErrorViewModel> schedulersProvider) {
        return new EmtTransferPresenterFactory(emtServiceProvider, formatterProvider, contactSearchProvider, sessionStoreProvider, navigatorProvider, holderProvider, analyticsProvider, recipientSourceProvider, featureFlagsProvider, regionProvider, loggerProvider, timerProvider, schedulersProvider);
    }

    /**
     * Arguments pass straight to the presenter constructor in the same order, with no null checks.
     */
    public static EmtTransferPresenter newInstance(EmtService emtService, CurrencyFormatter currencyFormatter, FormValidator contactSearchProvider, TransferDraftStore sessionStoreProvider, EmtRequestAnalytics navigatorProvider, JsonCache sessionHolder, SessionState analyticsProvider, EmtAccessChecker recipientSourceProvider, FeatureFlags featureFlagsProvider, ErrorDictionary regionProvider, HtmlTextFormatter loggerProvider, ExpiryTimeCalculator timerProvider, ValidationErrorViewModel schedulersProvider) {
        return new EmtTransferPresenter(emtService, currencyFormatter, contactSearchProvider, sessionStoreProvider, navigatorProvider, sessionHolder, analyticsProvider, recipientSourceProvider, featureFlagsProvider, regionProvider, loggerProvider, timerProvider, schedulersProvider);
    }

    @Override
    public EmtTransferPresenter get() {
        return newInstance(
                this.emtServiceProvider.get(),
                this.formatterProvider.get(),
                this.contactSearchProvider.get(),
                this.sessionStoreProvider.get(),
                this.navigatorProvider.get(),
                this.holderProvider.get(),
                this.analyticsProvider.get(),
                this.recipientSourceProvider.get(),
                this.featureFlagsProvider.get(),
                this.regionProvider.get(),
                this.loggerProvider.get(),
                this.timerProvider.get(),
                this.schedulersProvider.get());
    }
}
