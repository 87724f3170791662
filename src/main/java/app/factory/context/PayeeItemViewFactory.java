/*
 * Builds a FlagUserSession from a Context provider. Each get() resolves the Context and constructs
 * a new instance; newInstance does the same with a Context passed in directly.
 */
package app.factory.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayeeItemViewFactory implements Factory<FlagUserSession> {
    private final Provider<Context> contextProvider;

    public PayeeItemViewFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FlagUserSession get() {
        return newInstance(contextProvider.get());
    }

    public static PayeeItemViewFactory create(Provider<Context> contextProvider) {
        return new PayeeItemViewFactory(contextProvider);
    }

    public static FlagUserSession newInstance(Context context) {
        return new FlagUserSession(context);
    }
}
