/*
 * Supplies HtmlTextFormatter instances, building each one from the Context the stored provider
 * returns when get() is called.
 */
package app.contacts.support;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HtmlTextFormatterFactory implements Factory<HtmlTextFormatter> {
  private final Provider<Context> contextProvider;

  public HtmlTextFormatterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HtmlTextFormatterFactory create(Provider<Context> contextProvider) {
    return new HtmlTextFormatterFactory(contextProvider);
  }

  public static HtmlTextFormatter newInstance(Context context) {
    return new HtmlTextFormatter(context);
  }

  @Override
  public HtmlTextFormatter get() {
    // Nothing is cached here, so each get() call yields a separate formatter around whatever
    // Context the provider returns.
    return newInstance(contextProvider.get());
  }
}
