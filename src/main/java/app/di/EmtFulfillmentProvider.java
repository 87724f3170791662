/*
 * Dagger factory for EmtFulfillmentPresenter. get() reads a LocalizedDateFormat,
 * CurrencyFormatter, AccountNumberFormatter, RequestMoneyAnalytics and SessionState from the five
 * providers held since construction. provideFulfillment then passes them to
 * ServiceModule.createEmtFulfillmentPresenter and null-checks the result. The static create and
 * provideFulfillment let callers build either the factory or the presenter without going through
 * get().
 */
package app.di;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.session4.SessionState;
import com.mivaria.nova.transfers.emt.fulfillment.EmtFulfillmentPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import requestmoney.RequestMoneyAnalytics;
import javax.inject.Provider;

public final class EmtFulfillmentProvider implements Factory<EmtFulfillmentPresenter> {
  private final ServiceModule module;

  private final Provider<LocalizedDateFormat> requestProvider;

  private final Provider<CurrencyFormatter> transferProvider;

  private final Provider<AccountNumberFormatter> accountProvider;

  private final Provider<RequestMoneyAnalytics> fulfillmentProvider;

  /**
   * limitProvider supplies the SessionState, which is the last argument to
   * createEmtFulfillmentPresenter.
   */
  private final Provider<SessionState> limitProvider;

  public EmtFulfillmentProvider(
      ServiceModule module,
      Provider<LocalizedDateFormat> requestProvider,
      Provider<CurrencyFormatter> transferProvider,
      Provider<AccountNumberFormatter> accountProvider,
      Provider<RequestMoneyAnalytics> fulfillmentProvider,
      Provider<SessionState> limitProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.transferProvider = transferProvider;
    this.accountProvider = accountProvider;
    this.fulfillmentProvider = fulfillmentProvider;
    this.limitProvider = limitProvider;
  }

  public static EmtFulfillmentProvider create(
      ServiceModule module,
      Provider<LocalizedDateFormat> requestProvider,
      Provider<CurrencyFormatter> transferProvider,
      Provider<AccountNumberFormatter> accountProvider,
      Provider<RequestMoneyAnalytics> fulfillmentProvider,
      Provider<SessionState> limitProvider) {
    return new EmtFulfillmentProvider(module, requestProvider, transferProvider, accountProvider, fulfillmentProvider, limitProvider);
  }

  /**
   * Static, so the presenter can be built from plain values. If the module returns null, this
   * throws NullPointerException instead of returning it.
   */
  public static EmtFulfillmentPresenter provideFulfillment(
      ServiceModule instance,
      LocalizedDateFormat request,
      CurrencyFormatter transfer,
      AccountNumberFormatter account,
      RequestMoneyAnalytics fulfillment,
      SessionState limit) {
    // Argument order follows createEmtFulfillmentPresenter: date format, currency formatter, account number
    // formatter, analytics, session state.
    return Preconditions.checkNotNullFromProvides(instance.createEmtFulfillmentPresenter(request, transfer, account, fulfillment, limit));
  }

  @Override
  public EmtFulfillmentPresenter get() {
    // Nothing is cached. Every call fetches values from the providers and invokes the module
    // method again, so whether instances are shared depends on how those providers are bound.
    return provideFulfillment(module, requestProvider.get(), transferProvider.get(), accountProvider.get(), fulfillmentProvider.get(), limitProvider.get());
  }
}
