package app.util;

import android.content.Context;

import mp.b_2;
import uq.a_2;

public final class ContextBoundFactory implements b_2<ResourceStringProvider> {
  private final a_2<Context> provider;

  public ContextBoundFactory(a_2<Context> provider) {
    this.provider = provider;
  }

  public static ContextBoundFactory create(a_2<Context> provider) {
    return new ContextBoundFactory(provider);
  }

  public static ResourceStringProvider provideInstance(Context context) {
    return new ResourceStringProvider(context);
  }

  @Override
  public ResourceStringProvider get() {
    // Resolves the Context on every call and builds a new ResourceStringProvider each time, so
    // instances are never shared.
    return provideInstance(provider.get());
  }
}
