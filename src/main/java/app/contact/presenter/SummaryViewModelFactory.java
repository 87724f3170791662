/*
 * Dagger-style factory that builds a ContactPresenter from a TorbeTiaRepository and an
 * ErrorViewModel; create wraps the two providers, newInstance builds directly from ready
 * instances, and get pulls one value from each provider and passes them through newInstance.
 */
package app.contact.presenter;

import app.errors7.ErrorViewModel;

import torbetia.TorbeTiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryViewModelFactory implements Factory<ContactPresenter> {
  private final Provider<TorbeTiaRepository> repositoryProvider;

  /**
   * Despite its name, supplies the ErrorViewModel passed as the presenter's second argument.
   */
  private final Provider<ErrorViewModel> formatterProvider;

  public SummaryViewModelFactory(Provider<TorbeTiaRepository> repositoryProvider,
      Provider<ErrorViewModel> formatterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.formatterProvider = formatterProvider;
  }

  public static SummaryViewModelFactory create(
      Provider<TorbeTiaRepository> repositoryProvider,
      Provider<ErrorViewModel> formatterProvider) {
    return new SummaryViewModelFactory(repositoryProvider, formatterProvider);
  }

  public static ContactPresenter newInstance(TorbeTiaRepository repository,
      ErrorViewModel formatter) {
    return new ContactPresenter(repository, formatter);
  }

  @Override
  public ContactPresenter get() {
    return newInstance(repositoryProvider.get(), formatterProvider.get());
  }
}
