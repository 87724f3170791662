/*
 * Builds a new InsightsPrefetchStore on each get(), backed by the PreferenceStore the source
 * provider returns at that call. The constructor and of() only store the provider, and create()
 * accepts a store the caller already has.
 */
package app.mimevan;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsViewFactory implements Factory<InsightsPrefetchStore> {
  private final Provider<PreferenceStore> source;

  public DetailsViewFactory(Provider<PreferenceStore> source) {
    this.source = source;
  }

  public static DetailsViewFactory of(Provider<PreferenceStore> source) {
    return new DetailsViewFactory(source);
  }

  public static InsightsPrefetchStore create(PreferenceStore storage) {
    return new InsightsPrefetchStore(storage);
  }

  @Override
  public InsightsPrefetchStore get() {
    return create(source.get());
  }
}
