package app.contacts.support;

import android.content.Context;

import mp.b_2;

import uq.a_2;

public final class HtmlTextFormatterFactory implements b_2<HtmlTextFormatter> {
  private final a_2<Context> contextProvider;

  public HtmlTextFormatterFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static HtmlTextFormatterFactory create(a_2<Context> contextProvider) {
    return new HtmlTextFormatterFactory(contextProvider);
  }

  public static HtmlTextFormatter newInstance(Context context) {
    return new HtmlTextFormatter(context);
  }

  @Override
  public HtmlTextFormatter get() {
    // Each call gets the Context from the provider and returns a new HtmlTextFormatter. None is
    // cached.
    return newInstance(contextProvider.get());
  }
}
