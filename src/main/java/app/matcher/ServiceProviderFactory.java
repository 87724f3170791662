package app.matcher;

import app.base64.Base64Codec;
import mp.b_2;
import mp.d;

public final class ServiceProviderFactory implements b_2<Base64Codec> {
  /**
   * Requests a new matcher from matcherFactory on every call; this class keeps no state.
   */
  public static Base64Codec provide(final MatcherFactory matcherFactory) {
    return d.e(matcherFactory.createMatcher());
  }
}
