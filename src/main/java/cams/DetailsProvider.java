/*
 * Supplies CamsRepository: get() resolves the CamsService Provider and passes the service to
 * newInstance, which builds a new repository on every call.
 */
package cams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsProvider implements Factory<CamsRepository> {

    private final Provider<CamsService> camsServiceProvider;

    public DetailsProvider(Provider<CamsService> camsServiceProvider) {
        this.camsServiceProvider = camsServiceProvider;
    }

    public static DetailsProvider create(Provider<CamsService> camsServiceProvider) {
        return new DetailsProvider(camsServiceProvider);
    }

    public static CamsRepository newInstance(CamsService camsService) {
        return new CamsRepository(camsService);
    }

    @Override
    public CamsRepository get() {
        // The service Provider is asked again on each call, so the repository receives whatever
        // instance that Provider returns at that moment.
        return newInstance(camsServiceProvider.get());
    }
}
