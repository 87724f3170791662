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

import mp.b_2;

import uq.a_2;

/**
 * Builds EmtTransferPresenter for injection. Its thirteen fields line up one-to-one with the
 * presenter's constructor parameters, in the same order.
 */
public final class EmtTransferPresenterFactory implements b_2<EmtTransferPresenter> {
    private final a_2<EmtService> emtServiceProvider;
    private final a_2<CurrencyFormatter> formatterProvider;
    private final a_2<FormValidator> contactSearchProvider;
    private final a_2<TransferDraftStore> sessionStoreProvider;
    private final a_2<EmtRequestAnalytics> navigatorProvider;
    private final a_2<JsonCache> holderProvider;
    private final a_2<SessionState> analyticsProvider;
    private final a_2<EmtAccessChecker> recipientSourceProvider;
    private final a_2<FeatureFlags> featureFlagsProvider;
    private final a_2<ErrorDictionary> regionProvider;
    private final a_2<HtmlTextFormatter> loggerProvider;
    private final a_2<ExpiryTimeCalculator> timerProvider;
    private final a_2<ValidationErrorViewModel> schedulersProvider;

    public EmtTransferPresenterFactory(a_2<EmtService> emtServiceProvider, a_2<CurrencyFormatter> formatterProvider, a_2<FormValidator> contactSearchProvider, a_2<TransferDraftStore> sessionStoreProvider, a_2<EmtRequestAnalytics> navigatorProvider, a_2<JsonCache> holderProvider, a_2<SessionState> analyticsProvider, a_2<EmtAccessChecker> recipientSourceProvider, a_2<FeatureFlags> featureFlagsProvider, a_2<ErrorDictionary> regionProvider, a_2<HtmlTextFormatter> loggerProvider, a_2<ExpiryTimeCalculator> timerProvider, a_2<ValidationErrorViewModel> schedulersProvider) {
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
     * Equivalent to calling the constructor.
     */
    public static EmtTransferPresenterFactory create(a_2<EmtService> emtServiceProvider, a_2<CurrencyFormatter> formatterProvider, a_2<FormValidator> contactSearchProvider, a_2<TransferDraftStore> sessionStoreProvider, a_2<EmtRequestAnalytics> navigatorProvider, a_2<JsonCache> holderProvider, a_2<SessionState> analyticsProvider, a_2<EmtAccessChecker> recipientSourceProvider, a_2<FeatureFlags> featureFlagsProvider, a_2<ErrorDictionary> regionProvider, a_2<HtmlTextFormatter> loggerProvider, a_2<ExpiryTimeCalculator> timerProvider, a_2<ValidationErrorViewModel> schedulersProvider) {
        return new EmtTransferPresenterFactory(emtServiceProvider, formatterProvider, contactSearchProvider, sessionStoreProvider, navigatorProvider, holderProvider, analyticsProvider, recipientSourceProvider, featureFlagsProvider, regionProvider, loggerProvider, timerProvider, schedulersProvider);
    }

    /**
     * Takes ready instances, so a presenter can be built without any providers; the parameters
     * hold instances despite their Provider names. All thirteen types differ, so a swapped
     * argument fails to compile instead of wiring the wrong dependency.
     */
    public static EmtTransferPresenter newInstance(EmtService emtService, CurrencyFormatter currencyFormatter, FormValidator contactSearchProvider, TransferDraftStore sessionStoreProvider, EmtRequestAnalytics navigatorProvider, JsonCache sessionHolder, SessionState analyticsProvider, EmtAccessChecker recipientSourceProvider, FeatureFlags featureFlagsProvider, ErrorDictionary regionProvider, HtmlTextFormatter loggerProvider, ExpiryTimeCalculator timerProvider, ValidationErrorViewModel schedulersProvider) {
        return new EmtTransferPresenter(emtService, currencyFormatter, contactSearchProvider, sessionStoreProvider, navigatorProvider, sessionHolder, analyticsProvider, recipientSourceProvider, featureFlagsProvider, regionProvider, loggerProvider, timerProvider, schedulersProvider);
    }

    /**
     * Each call builds a new presenter with its own transferType state, so callers of this method
     * never share one instance.
     */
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
