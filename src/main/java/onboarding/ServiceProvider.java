/*
 * Supplies TourLauncher: get() resolves the OnboardingFlowLauncher Provider, the type that
 * EngineProvider builds, and newInstance wraps it in a new TourLauncher on every call.
 */
package onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProvider implements Factory<TourLauncher> {

    private final Provider<OnboardingFlowLauncher> launcherProvider;

    public ServiceProvider(Provider<OnboardingFlowLauncher> launcherProvider) {
        this.launcherProvider = launcherProvider;
    }

    public static ServiceProvider create(Provider<OnboardingFlowLauncher> launcherProvider) {
        return new ServiceProvider(launcherProvider);
    }

    public static TourLauncher newInstance(OnboardingFlowLauncher launcher) {
        return new TourLauncher(launcher);
    }

    @Override
    public TourLauncher get() {
        return newInstance(launcherProvider.get());
    }
}
