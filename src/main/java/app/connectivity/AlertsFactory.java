/*
 * Dagger factory that builds a ConnectivityPresenter from a ConnectivityChecker provider. get()
 * asks the provider for a checker on each call and passes it to newInstance(), so each call
 * returns a fresh presenter.
 */
package app.connectivity;

import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertsFactory implements Factory<ConnectivityPresenter> {
  private final Provider<ConnectivityChecker> source;

  public AlertsFactory(Provider<ConnectivityChecker> source) {
    this.source = source;
  }

  public static AlertsFactory create(Provider<ConnectivityChecker> source) {
    return new AlertsFactory(source);
  }

  public static ConnectivityPresenter newInstance(ConnectivityChecker source) {
    return new ConnectivityPresenter(source);
  }

  @Override
  public ConnectivityPresenter get() {
    return newInstance(source.get());
  }
}
