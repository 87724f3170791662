package app.di;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.session4.SessionState;
import com.mivaria.nova.transfers.emt.fulfillment.EmtFulfillmentPresenter;
import mp.b_2;
import mp.d;
import requestmoney.RequestMoneyAnalytics;
import uq.a_2;

/**
 * Supplies an EmtFulfillmentPresenter. Field names do not match their contents: requestProvider
 * holds LocalizedDateFormat and fulfillmentProvider holds RequestMoneyAnalytics.
 */
public final class EmtFulfillmentProvider implements b_2<EmtFulfillmentPresenter> {
  private final ServiceModule module;

  private final a_2<LocalizedDateFormat> requestProvider;

  private final a_2<CurrencyFormatter> transferProvider;

  private final a_2<AccountNumberFormatter> accountProvider;

  private final a_2<RequestMoneyAnalytics> fulfillmentProvider;

  private final a_2<SessionState> limitProvider;

  public EmtFulfillmentProvider(
      ServiceModule module,
      a_2<LocalizedDateFormat> requestProvider,
      a_2<CurrencyFormatter> transferProvider,
      a_2<AccountNumberFormatter> accountProvider,
      a_2<RequestMoneyAnalytics> fulfillmentProvider,
      a_2<SessionState> limitProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.transferProvider = transferProvider;
    this.accountProvider = accountProvider;
    this.fulfillmentProvider = fulfillmentProvider;
    this.limitProvider = limitProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor.
   */
  public static EmtFulfillmentProvider create(
      ServiceModule module,
      a_2<LocalizedDateFormat> requestProvider,
      a_2<CurrencyFormatter> transferProvider,
      a_2<AccountNumberFormatter> accountProvider,
      a_2<RequestMoneyAnalytics> fulfillmentProvider,
      a_2<SessionState> limitProvider) {
    return new EmtFulfillmentProvider(module, requestProvider, transferProvider, accountProvider, fulfillmentProvider, limitProvider);
  }

  public static EmtFulfillmentPresenter provideFulfillment(
      ServiceModule instance,
      LocalizedDateFormat request,
      CurrencyFormatter transfer,
      AccountNumberFormatter account,
      RequestMoneyAnalytics fulfillment,
      SessionState limit) {
    // Argument order follows createEmtFulfillment: date format, currency formatter, account number
    // formatter, analytics, session state.
    return d.e(instance.createEmtFulfillment(request, transfer, account, fulfillment, limit));
  }

  @Override
  public EmtFulfillmentPresenter get() {
    // Reads all five sources on every call and holds no presenter between calls.
    return provideFulfillment(module, requestProvider.get(), transferProvider.get(), accountProvider.get(), fulfillmentProvider.get(), limitProvider.get());
  }
}
