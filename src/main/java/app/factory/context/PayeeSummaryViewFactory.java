/*
 * Builds a FlagChecker from a Context provider. Each get() resolves the Context and constructs a
 * new instance; newInstance does the same with a Context passed in directly.
 */
package app.factory.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayeeSummaryViewFactory implements Factory<FlagChecker> {
    private final Provider<Context> contextProvider;

    public PayeeSummaryViewFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FlagChecker get() {
        return newInstance(contextProvider.get());
    }

    public static PayeeSummaryViewFactory create(Provider<Context> contextProvider) {
        return new PayeeSummaryViewFactory(contextProvider);
    }

    public static FlagChecker newInstance(Context context) {
        return new FlagChecker(context);
    }
}
