package app.results;

import app.contacts.support.HtmlTextFormatter;

import app.util.ResourceStringProvider;

import app.twostep.TwoStepVerificationAnalytics;
import app.twostep.TwoStepPushRepository;

/**
 * Each get() builds a new UntrustedDevicePresenter from five providers.
 */
public final class ResultFactory implements mp.b_2<UntrustedDevicePresenter> {
  /**
   * The type argument, not the field name, says what each provider supplies.
   */
  private final uq.a_2<TwoStepVerificationAnalytics> sourceProvider;

  private final uq.a_2<TwoStepPushRepository> listProvider;

  private final uq.a_2<ResourceStringProvider> repositoryProvider;

  private final uq.a_2<app.errors6.ErrorDictionary> settingsProvider;

  private final uq.a_2<HtmlTextFormatter> handlerProvider;

  public ResultFactory(uq.a_2<TwoStepVerificationAnalytics> sourceProvider,
      uq.a_2<TwoStepPushRepository> listProvider,
      uq.a_2<ResourceStringProvider> repositoryProvider,
      uq.a_2<app.errors6.ErrorDictionary> settingsProvider,
      uq.a_2<HtmlTextFormatter> handlerProvider) {
    this.sourceProvider = sourceProvider;
    this.listProvider = listProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ResultFactory create(uq.a_2<TwoStepVerificationAnalytics> sourceProvider,
      uq.a_2<TwoStepPushRepository> listProvider,
      uq.a_2<ResourceStringProvider> repositoryProvider,
      uq.a_2<app.errors6.ErrorDictionary> settingsProvider,
      uq.a_2<HtmlTextFormatter> handlerProvider) {
    return new ResultFactory(sourceProvider, listProvider, repositoryProvider, settingsProvider, handlerProvider);
  }

  /**
   * Builds the presenter from resolved instances. Parameter order mirrors
   * UntrustedDevicePresenter's constructor, so reordering one means reordering the other.
   */
  public static UntrustedDevicePresenter newInstance(
      TwoStepVerificationAnalytics twoStepVerificationAnalytics,
      TwoStepPushRepository twoStepPushRepository, ResourceStringProvider resourceStringProvider,
      app.errors6.ErrorDictionary errorDictionary, HtmlTextFormatter htmlTextFormatter) {
    return new UntrustedDevicePresenter(twoStepVerificationAnalytics, twoStepPushRepository, resourceStringProvider, errorDictionary, htmlTextFormatter);
  }

  @Override
  public UntrustedDevicePresenter get() {
    // All five providers are resolved on each call, in field order. If one throws, the remaining
    // ones are not reached.
    return newInstance(sourceProvider.get(), listProvider.get(), repositoryProvider.get(), settingsProvider.get(), handlerProvider.get());
  }
}
