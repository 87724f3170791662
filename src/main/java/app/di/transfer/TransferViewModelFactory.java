/*
 * Builds EmtTransferPresenter objects for Dagger from fourteen dependencies. The constructor and
 * create() only store providers; each get() asks every provider once, in declaration order, and
 * newInstance passes the fourteen results to the presenter's constructor in that same order.
 * Several dependencies are produced by other factories in this document: EmtSendAnalytics by
 * TransferPresenterFactory, FormValidator by RateFactory and EmtAccessChecker by ModelFactory.
 * Field and parameter names do not describe the types they carry, so match them by position and
 * type when changing the list.
 */
package app.di.transfer;

import app.assistant.AssistantAnalytics;
import app.config3.FeatureFlags;
import app.di.pricing.EmtAccessChecker;
import app.di.pricing.FormValidator;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.match.FuzzyMatchFinder;
import app.security.provider.TmxProfiler;
import app.session2.ValidationErrorViewModel;
import app.storage.JsonCache;
import app.ui2.ExpiryTimeCalculator;

import com.mivaria.nova.domain.emt.EmtService;

import emt.EmtCommitUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferViewModelFactory implements Factory<EmtTransferPresenter> {

    /**
     * Supplies the EmtService, first constructor argument.
     */
    private final Provider<EmtService> emtServiceProvider;
    /**
     * Supplies the JsonCache, second argument, whatever the name suggests.
     */
    private final Provider<JsonCache> sessionProvider;
    /**
     * Supplies the EmtSendAnalytics that TransferPresenterFactory builds, third argument.
     */
    private final Provider<EmtSendAnalytics> presenterProvider;
    /**
     * Supplies the FormValidator, the type RateFactory produces, fourth argument.
     */
    private final Provider<FormValidator> rateProvider;
    /**
     * Supplies the CurrencyFormatter, fifth argument. It is not the EmtTitlePresenter that
     * QuoteFactory produces, despite the shared name.
     */
    private final Provider<CurrencyFormatter> quoteProvider;
    /**
     * Supplies the ErrorDictionary, sixth argument.
     */
    private final Provider<ErrorDictionary> settingsProvider;
    /**
     * Supplies the EmtAccessChecker, the type ModelFactory produces, seventh argument.
     */
    private final Provider<EmtAccessChecker> modelProvider;
    /**
     * Supplies the FeatureFlags, eighth argument.
     */
    private final Provider<FeatureFlags> cryptoProvider;
    /**
     * Supplies the EmtCommitUseCase, ninth argument.
     */
    private final Provider<EmtCommitUseCase> clockProvider;
    /**
     * Supplies the ExpiryTimeCalculator, tenth argument.
     */
    private final Provider<ExpiryTimeCalculator> configProvider;
    /**
     * Supplies the FuzzyMatchFinder, eleventh argument.
     */
    private final Provider<FuzzyMatchFinder> logProvider;
    /**
     * Supplies the TmxProfiler, twelfth argument.
     */
    private final Provider<TmxProfiler> routerProvider;
    /**
     * Supplies the AssistantAnalytics, thirteenth argument.
     */
    private final Provider<AssistantAnalytics> storageProvider;
    /**
     * Supplies the ValidationErrorViewModel, fourteenth and last argument.
     */
    private final Provider<ValidationErrorViewModel> networkProvider;

    /**
     * Only stores the providers; none is called here, and a null provider would surface as a
     * NullPointerException only in get().
     */
    public TransferViewModelFactory(Provider<EmtService> emtServiceProvider
            , Provider<JsonCache> sessionProvider
            , Provider<EmtSendAnalytics> presenterProvider
            , Provider<FormValidator> rateProvider
            , Provider<CurrencyFormatter> quoteProvider
            , Provider<ErrorDictionary> settingsProvider
            , Provider<EmtAccessChecker> modelProvider
            , Provider<FeatureFlags> cryptoProvider
            , Provider<EmtCommitUseCase> clockProvider
            , Provider<ExpiryTimeCalculator> configProvider
            , Provider<FuzzyMatchFinder> logProvider
            , Provider<TmxProfiler> routerProvider
            , Provider<AssistantAnalytics> storageProvider
            , Provider<ValidationErrorViewModel> networkProvider) {
        this.emtServiceProvider = emtServiceProvider;
        this.sessionProvider = sessionProvider;
        this.presenterProvider = presenterProvider;
        this.rateProvider = rateProvider;
        this.quoteProvider = quoteProvider;
        this.settingsProvider = settingsProvider;
        this.modelProvider = modelProvider;
        this.cryptoProvider = cryptoProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
        this.routerProvider = routerProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Static entry point with the same effect as the constructor. It adds no caching, so each call
     * returns a new factory.
     */
    public static TransferViewModelFactory create(Provider<EmtService> emtServiceProvider
            , Provider<JsonCache> sessionProvider
            , Provider<EmtSendAnalytics> presenterProvider
            , Provider<FormValidator> rateProvider
            , Provider<CurrencyFormatter> quoteProvider
            , Provider<ErrorDictionary> settingsProvider
            , Provider<EmtAccessChecker> modelProvider
            , Provider<FeatureFlags> cryptoProvider
            , Provider<EmtCommitUseCase> clockProvider
            , Provider<ExpiryTimeCalculator> configProvider
            , Provider<FuzzyMatchFinder> logProvider
            , Provider<TmxProfiler> routerProvider
            , Provider<AssistantAnalytics> storageProvider
            , Provider<ValidationErrorViewModel> networkProvider) {
        return new TransferViewModelFactory(emtServiceProvider, sessionProvider, presenterProvider, rateProvider, quoteProvider, settingsProvider, modelProvider, cryptoProvider, clockProvider, configProvider, logProvider, routerProvider, storageProvider, networkProvider);
    }

    /**
     * Builds a presenter straight from ready instances, bypassing every provider. The parameters
     * must stay in the constructor's positional order.
     */
    public static EmtTransferPresenter newInstance(EmtService emtService
            , JsonCache session
            , EmtSendAnalytics presenter
            , FormValidator rate
            , CurrencyFormatter quote
            , ErrorDictionary settings
            , EmtAccessChecker model
            , FeatureFlags crypto
            , EmtCommitUseCase clock
            , ExpiryTimeCalculator config
            , FuzzyMatchFinder log
            , TmxProfiler router
            , AssistantAnalytics storage
            , ValidationErrorViewModel network) {
        return new EmtTransferPresenter(emtService, session, presenter, rate, quote, settings, model, crypto, clock, config, log, router, storage, network);
    }

    @Override
    public EmtTransferPresenter get() {
        // Arguments are evaluated left to right. If any provider throws, the later ones are never
        // asked and no presenter exists. Each successful call yields a new EmtTransferPresenter.
        return newInstance(emtServiceProvider.get(), sessionProvider.get(), presenterProvider.get(), rateProvider.get(), quoteProvider.get(), settingsProvider.get(), modelProvider.get(), cryptoProvider.get(), clockProvider.get(), configProvider.get(), logProvider.get(), routerProvider.get(), storageProvider.get(), networkProvider.get());
    }
}
