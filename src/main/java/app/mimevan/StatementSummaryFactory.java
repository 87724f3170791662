package app.mimevan;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a new ZalroNoStore on each get(), built on the PreferenceStore the source
 * provider returns at that call.
 */
public final class StatementSummaryFactory implements Factory<ZalroNoStore> {
  private final Provider<PreferenceStore> source;

  public StatementSummaryFactory(Provider<PreferenceStore> source) {
    this.source = source;
  }

  public static StatementSummaryFactory of(Provider<PreferenceStore> source) {
    return new StatementSummaryFactory(source);
  }

  public static ZalroNoStore create(PreferenceStore storage) {
    return new ZalroNoStore(storage);
  }

  @Override
  public ZalroNoStore get() {
    return create(source.get());
  }
}
