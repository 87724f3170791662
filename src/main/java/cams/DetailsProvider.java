package cams;

import mp.b_2;

import uq.a_2;

/**
 * Provides a CamsRepository built over the CamsService from the injected provider.
 */
public final class DetailsProvider implements b_2<CamsRepository> {

    private final a_2<CamsService> camsServiceProvider;

    public DetailsProvider(a_2<CamsService> camsServiceProvider) {
        this.camsServiceProvider = camsServiceProvider;
    }

    public static DetailsProvider create(a_2<CamsService> camsServiceProvider) {
        return new DetailsProvider(camsServiceProvider);
    }

    public static CamsRepository newInstance(CamsService camsService) {
        return new CamsRepository(camsService);
    }

    /**
     * Builds a new repository on every call.
     */
    @Override
    public CamsRepository get() {
        return newInstance(camsServiceProvider.get());
    }
}
