package app.payments.di;

import app.format.PhoneNumberFormatter;
import app.network.ConnectivityChecker;
import app.storage.JsonCache;

import com.mivaria.nova.domain.emt.EmtService;

import mp.b_2;

import uq.a_2;

/**
 * Field names do not follow the types they hold: converter supplies ConnectivityChecker, validator
 * EmtAnalytics and configProvider PhoneNumberFormatter.
 */
public final class EmtInteractorFactory implements b_2<EmtManageContactsPresenter> {
    private final a_2<EmtService> emtService;
    private final a_2<JsonCache> repository;
    private final a_2<ConnectivityChecker> converter;
    private final a_2<EmtAnalytics> validator;
    private final a_2<PhoneNumberFormatter> configProvider;

    public EmtInteractorFactory(a_2<EmtService> emtService, a_2<JsonCache> repository,
                                a_2<ConnectivityChecker> converter,
                                a_2<EmtAnalytics> validator,
                                a_2<PhoneNumberFormatter> configProvider) {
        this.emtService = emtService;
        this.repository = repository;
        this.converter = converter;
        this.validator = validator;
        this.configProvider = configProvider;
    }

    public static EmtInteractorFactory create(a_2<EmtService> emtService,
                                              a_2<JsonCache> repository,
                                              a_2<ConnectivityChecker> converter,
                                              a_2<EmtAnalytics> validator,
                                              a_2<PhoneNumberFormatter> configProvider) {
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
        // Each call builds a new presenter. The arguments keep the constructor's order:
        // EmtService, JsonCache, ConnectivityChecker, EmtAnalytics, PhoneNumberFormatter.
        return provide(emtService.get(), repository.get(), converter.get(), validator.get(), configProvider.get());
    }
}
