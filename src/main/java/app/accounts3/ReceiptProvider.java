/*
 * Dagger factory that returns a new OnboardingPromptPresenter on each get(). The presenter needs
 * no dependencies, so all callers share one factory from getInstance().
 */
package app.accounts3;

import dagger.internal.Factory;

public final class ReceiptProvider implements Factory<OnboardingPromptPresenter> {
    public static ReceiptProvider getInstance() {
        return ReceiptProviderHolder.getInstance();
    }

    public static OnboardingPromptPresenter newInstance() {
        return new OnboardingPromptPresenter();
    }

    /**
     * The JVM creates INSTANCE once, when this nested class is initialized on the first
     * getInstance() call.
     */
    private static final class ReceiptProviderHolder {
        private static final ReceiptProvider INSTANCE = new ReceiptProvider();

        static ReceiptProvider getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public OnboardingPromptPresenter get() {
        return newInstance();
    }
}
