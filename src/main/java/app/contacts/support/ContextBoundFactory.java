package app.contacts.support;

import android.content.Context;

import mp.b_2;

import uq.a_2;

public final class ContextBoundFactory implements b_2<ContactReader> {
  private final a_2<Context> contextProvider;

  public ContextBoundFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(a_2<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static ContactReader newInstance(Context context) {
    return new ContactReader(context);
  }

  @Override
  public ContactReader get() {
    // Each call reads the Context from the provider and wraps it in a new ContactReader. No
    // instance is kept.
    return newInstance(contextProvider.get());
  }
}
