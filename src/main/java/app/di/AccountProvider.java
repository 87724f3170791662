/*
 * Dagger factory for NewCvvPresenter. get() pulls one CvvAnalytics, ErrorDictionary,
 * MarvelAuthState and JwtCodec from its four providers and hands them to
 * ServiceModule.createNewCvvPresenter through the static provideAccount. Nothing is cached here,
 * so each get() calls the module method again. create is a static entry point that only wraps the
 * constructor.
 */
package app.di;

import app.auth.model.MarvelAuthState;
import app.errors6.ErrorDictionary;
import app.mapping.CvvAnalytics;
import app.mapping.NewCvvPresenter;
import auth.oauth.JwtCodec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountProvider implements Factory<NewCvvPresenter> {
  private final ServiceModule module;

  private final Provider<CvvAnalytics> accountsProvider;

  private final Provider<ErrorDictionary> networkProvider;

  private final Provider<MarvelAuthState> deviceProvider;

  private final Provider<JwtCodec> cacheProvider;

  public AccountProvider(
      ServiceModule module,
      Provider<CvvAnalytics> accountsProvider,
      Provider<ErrorDictionary> networkProvider,
      Provider<MarvelAuthState> deviceProvider,
      Provider<JwtCodec> cacheProvider) {
    this.module = module;
    this.accountsProvider = accountsProvider;
    this.networkProvider = networkProvider;
    this.deviceProvider = deviceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static AccountProvider create(
      ServiceModule module,
      Provider<CvvAnalytics> accountsProvider,
      Provider<ErrorDictionary> networkProvider,
      Provider<MarvelAuthState> deviceProvider,
      Provider<JwtCodec> cacheProvider) {
    return new AccountProvider(module, accountsProvider, networkProvider, deviceProvider, cacheProvider);
  }

  public static NewCvvPresenter provideAccount(
      ServiceModule instance,
      CvvAnalytics accounts,
      ErrorDictionary network,
      MarvelAuthState device,
      JwtCodec cache) {
    // A null from createNewCvvPresenter becomes a NullPointerException here instead of a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.createNewCvvPresenter(accounts, network, device, cache));
  }

  @Override
  public NewCvvPresenter get() {
    // Each provider is asked once per call, and the values go straight through to provideAccount
    // in its parameter order.
    return provideAccount(module, accountsProvider.get(), networkProvider.get(), deviceProvider.get(), cacheProvider.get());
  }
}
