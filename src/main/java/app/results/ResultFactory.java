/*
 * Builds UntrustedDevicePresenter objects for Dagger. The five providers supply two-step
 * verification analytics, the push repository, string resources, the error dictionary and an HTML
 * text formatter. get() resolves them in that order and newInstance passes them to the presenter
 * constructor, creating a new presenter every call.
 */
package app.results;

import app.contacts.support.HtmlTextFormatter;

import app.util.ResourceStringProvider;

import app.twostep.TwoStepVerificationAnalytics;
import app.twostep.TwoStepPushRepository;

public final class ResultFactory implements dagger.internal.Factory<UntrustedDevicePresenter> {
  /**
   * Supplies TwoStepVerificationAnalytics, the presenter's first argument.
   */
  private final javax.inject.Provider<TwoStepVerificationAnalytics> sourceProvider;

  /**
   * Supplies TwoStepPushRepository, passed second.
   */
  private final javax.inject.Provider<TwoStepPushRepository> listProvider;

  private final javax.inject.Provider<ResourceStringProvider> repositoryProvider;

  private final javax.inject.Provider<app.errors6.ErrorDictionary> settingsProvider;

  /**
   * Supplies HtmlTextFormatter, passed last.
   */
  private final javax.inject.Provider<HtmlTextFormatter> handlerProvider;

  public ResultFactory(javax.inject.Provider<TwoStepVerificationAnalytics> sourceProvider,
      javax.inject.Provider<TwoStepPushRepository> listProvider,
      javax.inject.Provider<ResourceStringProvider> repositoryProvider,
      javax.inject.Provider<app.errors6.ErrorDictionary> settingsProvider,
      javax.inject.Provider<HtmlTextFormatter> handlerProvider) {
    this.sourceProvider = sourceProvider;
    this.listProvider = listProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ResultFactory create(javax.inject.Provider<TwoStepVerificationAnalytics> sourceProvider,
      javax.inject.Provider<TwoStepPushRepository> listProvider,
      javax.inject.Provider<ResourceStringProvider> repositoryProvider,
      javax.inject.Provider<app.errors6.ErrorDictionary> settingsProvider,
      javax.inject.Provider<HtmlTextFormatter> handlerProvider) {
    // Forwards the providers unchanged, in constructor order.
    return new ResultFactory(sourceProvider, listProvider, repositoryProvider, settingsProvider, handlerProvider);
  }

  public static UntrustedDevicePresenter newInstance(
      TwoStepVerificationAnalytics twoStepVerificationAnalytics,
      TwoStepPushRepository twoStepPushRepository, ResourceStringProvider resourceStringProvider,
      app.errors6.ErrorDictionary errorDictionary, HtmlTextFormatter htmlTextFormatter) {
    // Builds the presenter with the arguments in the same order the presenter constructor declares
    // them.
    return new UntrustedDevicePresenter(twoStepVerificationAnalytics, twoStepPushRepository, resourceStringProvider, errorDictionary, htmlTextFormatter);
  }

  @Override
  public UntrustedDevicePresenter get() {
    // Each provider is queried once per call; none is read at construction time.
    return newInstance(sourceProvider.get(), listProvider.get(), repositoryProvider.get(), settingsProvider.get(), handlerProvider.get());
  }
}
