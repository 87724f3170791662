package accountinfo;

import app.contacts.support.HtmlTextFormatter;

import app.config3.FeatureFlags;

import app.factory.receipt.RemittanceDetailsRepository;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.util.ResourceStringProvider;

import mp.b_2;

import uq.a_2;

/**
 * Builds a WireTransferPresenter from seven dependencies. The field and parameter names do not
 * match their types; for example, trackerProvider supplies a RemittanceDetailsRepository. Go by
 * the types.
 */
public final class ViewModelFactory implements b_2<WireTransferPresenter> {
  private final a_2<RemittanceDetailsRepository> trackerProvider;

  private final a_2<ResourceStringProvider> errorMapperProvider;

  /**
   * Supplies the same AccountDetailsAnalytics type that RepositoryFactory builds.
   */
  private final a_2<AccountDetailsAnalytics> eventFormatterProvider;

  private final a_2<AccountNumberFormatter> fieldValidatorProvider;

  private final a_2<FeatureFlags> requestValidatorProvider;

  private final a_2<ErrorDictionary> responseValidatorProvider;

  private final a_2<HtmlTextFormatter> formValidatorProvider;

  public ViewModelFactory(a_2<RemittanceDetailsRepository> trackerProvider,
      a_2<ResourceStringProvider> errorMapperProvider,
      a_2<AccountDetailsAnalytics> eventFormatterProvider,
      a_2<AccountNumberFormatter> fieldValidatorProvider,
      a_2<FeatureFlags> requestValidatorProvider,
      a_2<ErrorDictionary> responseValidatorProvider,
      a_2<HtmlTextFormatter> formValidatorProvider) {
    this.trackerProvider = trackerProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.eventFormatterProvider = eventFormatterProvider;
    this.fieldValidatorProvider = fieldValidatorProvider;
    this.requestValidatorProvider = requestValidatorProvider;
    this.responseValidatorProvider = responseValidatorProvider;
    this.formValidatorProvider = formValidatorProvider;
  }

  @Override
  public WireTransferPresenter get() {
    // Every supplier is queried on each call, in constructor order.
    return newInstance(trackerProvider.get(), errorMapperProvider.get(), eventFormatterProvider.get(), fieldValidatorProvider.get(), requestValidatorProvider.get(), responseValidatorProvider.get(), formValidatorProvider.get());
  }

  public static ViewModelFactory create(a_2<RemittanceDetailsRepository> trackerProvider,
      a_2<ResourceStringProvider> errorMapperProvider,
      a_2<AccountDetailsAnalytics> eventFormatterProvider,
      a_2<AccountNumberFormatter> fieldValidatorProvider,
      a_2<FeatureFlags> requestValidatorProvider,
      a_2<ErrorDictionary> responseValidatorProvider,
      a_2<HtmlTextFormatter> formValidatorProvider) {
    return new ViewModelFactory(trackerProvider, errorMapperProvider, eventFormatterProvider, fieldValidatorProvider, requestValidatorProvider, responseValidatorProvider, formValidatorProvider);
  }

  /**
   * The arguments are passed straight through. Their order must match the WireTransferPresenter
   * constructor exactly, since the names give no hint of position.
   */
  public static WireTransferPresenter newInstance(RemittanceDetailsRepository tracker,
      ResourceStringProvider errorMapper, AccountDetailsAnalytics eventFormatter,
      AccountNumberFormatter fieldValidator, FeatureFlags requestValidator,
      ErrorDictionary responseValidator, HtmlTextFormatter formValidator) {
    return new WireTransferPresenter(tracker, errorMapper, eventFormatter, fieldValidator, requestValidator, responseValidator, formValidator);
  }
}
