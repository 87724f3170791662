/*
 * Supplies ThemeResolver objects to Dagger, each created from the Android Context that the
 * provider returns when get() runs.
 */
package app.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<ThemeResolver> {
  private final Provider<Context> first;
  
  public ContextFactory(Provider<Context> provider) {
    this.first = provider;
  }
  
  public static ContextFactory create(Provider<Context> provider) {
    return new ContextFactory(provider);
  }
  
  /**
   * This class does not choose which Context it receives; whatever the provider returns is passed
   * straight through.
   */
  public static ThemeResolver newInstance(Context context) {
    return new ThemeResolver(context);
  }
  @Override
  public ThemeResolver get() {
    return newInstance(first.get());
  }
}
