/*
 * Dagger factory whose get and static provide both return matcherFactory.createMatcher() as the
 * Base64Codec, throwing NullPointerException if that call returns null.
 */
package app.matcher;

import app.base64.Base64Codec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProviderFactory implements Factory<Base64Codec> {
  private final MatcherFactory module;

  public ServiceProviderFactory(MatcherFactory module) {
    this.module = module;
  }

  @Override
  public Base64Codec get() {
    return provide(module);
  }

  public static Base64Codec provide(final MatcherFactory matcherFactory) {
    return Preconditions.checkNotNullFromProvides(matcherFactory.createMatcher());
  }
}
