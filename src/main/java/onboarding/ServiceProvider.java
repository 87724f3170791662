package onboarding;

import mp.b_2;

import uq.a_2;

/**
 * Supplies a TourLauncher wrapping whatever OnboardingFlowLauncher the provider returns.
 */
public final class ServiceProvider implements b_2<TourLauncher> {

    private final a_2<OnboardingFlowLauncher> launcherProvider;

    public ServiceProvider(a_2<OnboardingFlowLauncher> launcherProvider) {
        this.launcherProvider = launcherProvider;
    }

    public static ServiceProvider create(a_2<OnboardingFlowLauncher> launcherProvider) {
        return new ServiceProvider(launcherProvider);
    }

    public static TourLauncher newInstance(OnboardingFlowLauncher launcher) {
        return new TourLauncher(launcher);
    }

    /**
     * No caching: each get() builds another launcher.
     */
    @Override
    public TourLauncher get() {
        return newInstance(launcherProvider.get());
    }
}
