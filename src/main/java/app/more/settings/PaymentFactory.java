/*
 * Dagger factory that builds a new SecurityMenuBuilder on each get() from four resolved
 * dependencies: MoreAnalytics, BiometricsUtil, TwoStepPushRepository and ErrorDictionary. The
 * provider field names do not describe their types, so read the declared types, not the names, to
 * see which constructor argument each field supplies.
 */
package app.more.settings;

import app.biometrics.BiometricsUtil;

import app.errors6.ErrorDictionary;

import app.more.MoreAnalytics;

import app.twostep.TwoStepPushRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFactory implements Factory<SecurityMenuBuilder> {
  private final Provider<MoreAnalytics> gatewayProvider;
  private final Provider<BiometricsUtil> accountProvider;
  private final Provider<TwoStepPushRepository> payeeProvider;
  private final Provider<ErrorDictionary> repositoryProvider;

  public PaymentFactory(Provider<MoreAnalytics> gatewayProvider,
      Provider<BiometricsUtil> accountProvider, Provider<TwoStepPushRepository> payeeProvider,
      Provider<ErrorDictionary> repositoryProvider) {
    this.gatewayProvider = gatewayProvider;
    this.accountProvider = accountProvider;
    this.payeeProvider = payeeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SecurityMenuBuilder get() {
    // Arguments go in constructor order: analytics, biometrics, two-step repository, errors. The
    // four types differ, so a swap here fails to compile.
    return newInstance(gatewayProvider.get(), accountProvider.get(), payeeProvider.get(), repositoryProvider.get());
  }

  public static PaymentFactory create(Provider<MoreAnalytics> gatewayProvider,
      Provider<BiometricsUtil> accountProvider, Provider<TwoStepPushRepository> payeeProvider,
      Provider<ErrorDictionary> repositoryProvider) {
    return new PaymentFactory(gatewayProvider, accountProvider, payeeProvider, repositoryProvider);
  }

  public static SecurityMenuBuilder newInstance(MoreAnalytics analytics, BiometricsUtil biometrics,
      TwoStepPushRepository priviTor, ErrorDictionary errors) {
    return new SecurityMenuBuilder(analytics, biometrics, priviTor, errors);
  }
}
