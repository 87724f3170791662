/*
 * Builds a WireTransferPresenter from seven dependencies. The constructor and create store one
 * Provider per dependency. get asks each provider for a value, in declaration order, and hands the
 * seven results to the static newInstance, which calls the presenter's constructor with them in
 * that same positional order. newInstance can also be called directly with ready instances,
 * skipping the providers. The stored providers never change after construction, so get can be
 * called any number of times.
 */
package accountinfo;

import app.contacts.support.HtmlTextFormatter;

import app.config3.FeatureFlags;

import app.factory.receipt.RemittanceDetailsRepository;

import app.errors6.ErrorDictionary;

import app.format.AccountNumberFormatter;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<WireTransferPresenter> {
  /**
   * Field and parameter names do not follow the types they carry; for example, trackerProvider
   * supplies a RemittanceDetailsRepository, so go by the generic type when wiring.
   */
  private final Provider<RemittanceDetailsRepository> trackerProvider;

  private final Provider<ResourceStringProvider> errorMapperProvider;

  private final Provider<AccountDetailsAnalytics> eventFormatterProvider;

  private final Provider<AccountNumberFormatter> fieldValidatorProvider;

  private final Provider<FeatureFlags> requestValidatorProvider;

  private final Provider<ErrorDictionary> responseValidatorProvider;

  private final Provider<HtmlTextFormatter> formValidatorProvider;

  /**
   * Providers are only stored here, and nothing is fetched until get runs.
   */
  public ViewModelFactory(Provider<RemittanceDetailsRepository> trackerProvider,
      Provider<ResourceStringProvider> errorMapperProvider,
      Provider<AccountDetailsAnalytics> eventFormatterProvider,
      Provider<AccountNumberFormatter> fieldValidatorProvider,
      Provider<FeatureFlags> requestValidatorProvider,
      Provider<ErrorDictionary> responseValidatorProvider,
      Provider<HtmlTextFormatter> formValidatorProvider) {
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
    // Each call fetches all seven values anew and builds a fresh presenter; whether the
    // dependencies themselves are shared depends on how each provider is scoped.
    return newInstance(trackerProvider.get(), errorMapperProvider.get(), eventFormatterProvider.get(), fieldValidatorProvider.get(), requestValidatorProvider.get(), responseValidatorProvider.get(), formValidatorProvider.get());
  }

  public static ViewModelFactory create(Provider<RemittanceDetailsRepository> trackerProvider,
      Provider<ResourceStringProvider> errorMapperProvider,
      Provider<AccountDetailsAnalytics> eventFormatterProvider,
      Provider<AccountNumberFormatter> fieldValidatorProvider,
      Provider<FeatureFlags> requestValidatorProvider,
      Provider<ErrorDictionary> responseValidatorProvider,
      Provider<HtmlTextFormatter> formValidatorProvider) {
    return new ViewModelFactory(trackerProvider, errorMapperProvider, eventFormatterProvider, fieldValidatorProvider, requestValidatorProvider, responseValidatorProvider, formValidatorProvider);
  }

  public static WireTransferPresenter newInstance(RemittanceDetailsRepository tracker,
      ResourceStringProvider errorMapper, AccountDetailsAnalytics eventFormatter,
      AccountNumberFormatter fieldValidator, FeatureFlags requestValidator,
      ErrorDictionary responseValidator, HtmlTextFormatter formValidator) {
    // Arguments go by position, in the same order that get supplies them.
    return new WireTransferPresenter(tracker, errorMapper, eventFormatter, fieldValidator, requestValidator, responseValidator, formValidator);
  }
}
