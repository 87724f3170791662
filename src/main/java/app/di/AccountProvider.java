package app.di;

import app.auth.model.MarvelAuthState;
import app.errors6.ErrorDictionary;
import app.mapping.CvvAnalytics;
import app.mapping.NewCvvPresenter;
import auth.oauth.JwtCodec;
import mp.b_2;
import mp.d;
import uq.a_2;

/**
 * Supplies a NewCvvPresenter from ServiceModule and four dependencies. Field names do not describe
 * their contents (accountsProvider holds CvvAnalytics).
 */
public final class AccountProvider implements b_2<NewCvvPresenter> {
  private final ServiceModule module;

  private final a_2<CvvAnalytics> accountsProvider;

  private final a_2<ErrorDictionary> networkProvider;

  private final a_2<MarvelAuthState> deviceProvider;

  private final a_2<JwtCodec> cacheProvider;

  public AccountProvider(
      ServiceModule module,
      a_2<CvvAnalytics> accountsProvider,
      a_2<ErrorDictionary> networkProvider,
      a_2<MarvelAuthState> deviceProvider,
      a_2<JwtCodec> cacheProvider) {
    this.module = module;
    this.accountsProvider = accountsProvider;
    this.networkProvider = networkProvider;
    this.deviceProvider = deviceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static AccountProvider create(
      ServiceModule module,
      a_2<CvvAnalytics> accountsProvider,
      a_2<ErrorDictionary> networkProvider,
      a_2<MarvelAuthState> deviceProvider,
      a_2<JwtCodec> cacheProvider) {
    return new AccountProvider(module, accountsProvider, networkProvider, deviceProvider, cacheProvider);
  }

  public static NewCvvPresenter provideAccount(
      ServiceModule instance,
      CvvAnalytics accounts,
      ErrorDictionary network,
      MarvelAuthState device,
      JwtCodec cache) {
    return d.e(instance.createNewCvvPresenter(accounts, network, device, cache));
  }

  @Override
  public NewCvvPresenter get() {
    // Each call reads all four sources anew and passes them in the order createNewCvvPresenter
    // takes them; nothing is cached here.
    return provideAccount(module, accountsProvider.get(), networkProvider.get(), deviceProvider.get(), cacheProvider.get());
  }
}
