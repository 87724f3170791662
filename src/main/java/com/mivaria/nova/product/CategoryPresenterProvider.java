/*
 * A Dagger factory that builds a new SpringBoardAnalytics from a SceneCardPresenter each time get
 * is called. create and newInstance let callers build the factory or the object directly.
 */
package com.mivaria.nova.product;

import app.dashboard.SceneCardPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryPresenterProvider implements Factory<SpringBoardAnalytics> {
  private final Provider<SceneCardPresenter> presenterProvider;

  public CategoryPresenterProvider(Provider<SceneCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SpringBoardAnalytics get() {
    // Fetches the presenter from its provider on every call.
    return newInstance(presenterProvider.get());
  }

  public static CategoryPresenterProvider create(
      Provider<SceneCardPresenter> presenterProvider) {
    return new CategoryPresenterProvider(presenterProvider);
  }

  public static SpringBoardAnalytics newInstance(SceneCardPresenter presenter) {
    return new SpringBoardAnalytics(presenter);
  }
}
