package app.contact.presenter;

import app.errors7.ErrorViewModel;

import torbetia.TorbeTiaRepository2;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new ContactPresenter on each get() from the two providers. Note that formatterProvider
 * supplies an ErrorViewModel, so match by type rather than by name.
 */
public final class SummaryViewModelFactory implements b_2<ContactPresenter> {
  private final a_2<TorbeTiaRepository2> repositoryProvider;

  private final a_2<ErrorViewModel> formatterProvider;

  public SummaryViewModelFactory(a_2<TorbeTiaRepository2> repositoryProvider,
      a_2<ErrorViewModel> formatterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.formatterProvider = formatterProvider;
  }

  public static SummaryViewModelFactory create(
      a_2<TorbeTiaRepository2> repositoryProvider,
      a_2<ErrorViewModel> formatterProvider) {
    return new SummaryViewModelFactory(repositoryProvider, formatterProvider);
  }

  public static ContactPresenter newInstance(TorbeTiaRepository2 repository,
      ErrorViewModel formatter) {
    return new ContactPresenter(repository, formatter);
  }

  @Override
  public ContactPresenter get() {
    return newInstance(repositoryProvider.get(), formatterProvider.get());
  }
}
