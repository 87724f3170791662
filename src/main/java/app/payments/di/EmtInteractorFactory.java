/*
 * Dagger factory for EmtManageContactsPresenter, built from an EmtService, a JsonCache, a
 * ConnectivityChecker, an EmtAnalytics and a PhoneNumberFormatter. The constructor and create only
 * store the five providers. Nothing is resolved until get, which resolves all five per call and
 * forwards them to provide. provide can also be called directly with ready instances.
 */
package app.payments.di;

import app.format.PhoneNumberFormatter;
import app.network.ConnectivityChecker;
import app.storage.JsonCache;

import com.mivaria.nova.domain.emt.EmtService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmtInteractorFactory implements Factory<EmtManageContactsPresenter> {
    private final Provider<EmtService> emtService;
    /**
     * repository supplies the JsonCache, converter the ConnectivityChecker, validator the
     * EmtAnalytics and configProvider the PhoneNumberFormatter. All five follow the presenter's
     * constructor order.
     */
    private final Provider<JsonCache> repository;
    private final Provider<ConnectivityChecker> converter;
    private final Provider<EmtAnalytics> validator;
    private final Provider<PhoneNumberFormatter> configProvider;

    public EmtInteractorFactory(Provider<EmtService> emtService, Provider<JsonCache> repository,
                                Provider<ConnectivityChecker> converter,
                                Provider<EmtAnalytics> validator,
                                Provider<PhoneNumberFormatter> configProvider) {
        this.emtService = emtService;
        this.repository = repository;
        this.converter = converter;
        this.validator = validator;
        this.configProvider = configProvider;
    }

    public static EmtInteractorFactory create(Provider<EmtService> emtService,
                                              Provider<JsonCache> repository,
                                              Provider<ConnectivityChecker> converter,
                                              Provider<EmtAnalytics> validator,
                                              Provider<PhoneNumberFormatter> configProvider) {
        return new EmtInteractorFactory(emtService, repository, converter, validator, configProvider);
    }

    public static EmtManageContactsPresenter provide(EmtService emtService, JsonCache repository,
                                                     ConnectivityChecker converter,
                                                     EmtAnalytics validator,
                                                     PhoneNumberFormatter configProvider) {
        return new EmtManageContactsPresenter(emtService, repository, converter, validator, configProvider);
    }

    @Override
    public EmtManageContactsPresenter get() {
        // Arguments are evaluated left to right, so an exception from one provider stops the later
        // ones from being resolved. A new presenter is returned on every call.
        return provide(emtService.get(), repository.get(), converter.get(), validator.get(), configProvider.get());
    }
}
