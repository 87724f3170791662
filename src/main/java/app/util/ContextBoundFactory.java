/*
 * Dagger factory for ResourceStringProvider: get pulls a Context from the injected Provider on
 * each call and wraps it in a new ResourceStringProvider, so every call yields a fresh instance.
 */
package app.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<ResourceStringProvider> {
  private final Provider<Context> provider;

  public ContextBoundFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ContextBoundFactory create(Provider<Context> provider) {
    return new ContextBoundFactory(provider);
  }

  public static ResourceStringProvider provideInstance(Context context) {
    return new ResourceStringProvider(context);
  }

  @Override
  public ResourceStringProvider get() {
    return provideInstance(provider.get());
  }
}
