/*
 * Supplies a new ContactReader, built from the Context the stored provider returns, each time
 * get() is called; create and the constructor only store the provider.
 */
package app.contacts.support;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<ContactReader> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  /**
   * Builds directly from a Context already in hand, with no provider involved.
   */
  public static ContactReader newInstance(Context context) {
    return new ContactReader(context);
  }

  @Override
  public ContactReader get() {
    return newInstance(contextProvider.get());
  }
}
