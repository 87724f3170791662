/*
 * Dagger factory that builds a DeviceNotificationTipPresenter from four injected dependencies. The
 * public constructor and create only store the providers. get pulls one value from each Provider
 * and passes them to createDetails, which calls the presenter constructor. Each get call
 * constructs a new presenter, so any scoping or reuse must come from the component that uses this
 * factory.
 */
package app.inject;

import app.contacts.support.HtmlTextFormatter;

import app.errors6.ErrorDictionary;

import app.twostep.TwoStepVerificationAnalytics;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferDetailsFactory implements Factory<DeviceNotificationTipPresenter> {

    private final Provider<ErrorDictionary> sessionProvider;
    private final Provider<TwoStepVerificationAnalytics> accountsProvider;
    private final Provider<ResourceStringProvider> clientProvider;
    private final Provider<HtmlTextFormatter> productsProvider;

    public TransferDetailsFactory(
            Provider<ErrorDictionary> sessionProvider,
            Provider<TwoStepVerificationAnalytics> accountsProvider,
            Provider<ResourceStringProvider> clientProvider,
            Provider<HtmlTextFormatter> productsProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.accountsProvider = accountsProvider;
        this.clientProvider = clientProvider;
        this.productsProvider = productsProvider;
    }

    public static TransferDetailsFactory create(
            Provider<ErrorDictionary> sessionProvider,
            Provider<TwoStepVerificationAnalytics> accountsProvider,
            Provider<ResourceStringProvider> clientProvider,
            Provider<HtmlTextFormatter> productsProvider
    ) {
        return new TransferDetailsFactory(
                sessionProvider,
                accountsProvider,
                clientProvider,
                productsProvider
        );
    }

    /**
     * Passes its arguments to the presenter constructor by position, so the parameter order here
     * must match that constructor. Callers that already hold the dependencies can use it without
     * providers.
     */
    public static DeviceNotificationTipPresenter createDetails(
            ErrorDictionary session,
            TwoStepVerificationAnalytics accounts,
            ResourceStringProvider client,
            HtmlTextFormatter products
    ) {
        return new DeviceNotificationTipPresenter(
                session,
                accounts,
                client,
                products
        );
    }

    @Override
    public DeviceNotificationTipPresenter get() {
        // The providers are queried only when get runs, in argument order, and not when the
        // factory is created.
        return createDetails(sessionProvider.get(), accountsProvider.get(), clientProvider.get(), productsProvider.get());
    }
}
