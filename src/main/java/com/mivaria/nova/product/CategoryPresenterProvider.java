package com.mivaria.nova.product;

import app.dashboard.SceneCardPresenter;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new SpringBoardAnalytics from the SceneCardPresenter the provider supplies
 * at that moment. No instance is kept here.
 */
public final class CategoryPresenterProvider implements b_2<SpringBoardAnalytics> {
  private final a_2<SceneCardPresenter> presenterProvider;

  public CategoryPresenterProvider(a_2<SceneCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SpringBoardAnalytics get() {
    return newInstance(presenterProvider.get());
  }

  public static CategoryPresenterProvider create(
      a_2<SceneCardPresenter> presenterProvider) {
    return new CategoryPresenterProvider(presenterProvider);
  }

  public static SpringBoardAnalytics newInstance(SceneCardPresenter presenter) {
    return new SpringBoardAnalytics(presenter);
  }
}
