/*
 * Builds AppToAppTracker objects around a FirebaseEventLogger: get() resolves clientProvider once
 * per call, and newInstance wraps the result in a new tracker, the last dependency
 * ScenePlusRewardsPresenter takes.
 */
package app.rewards.sceneplus;

import analytics.FirebaseEventLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListFactory implements Factory<AppToAppTracker> {
  private final Provider<FirebaseEventLogger> clientProvider;

  public ListFactory(Provider<FirebaseEventLogger> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static ListFactory create(Provider<FirebaseEventLogger> clientProvider) {
    return new ListFactory(clientProvider);
  }

  public static AppToAppTracker newInstance(FirebaseEventLogger firebaseEventLogger) {
    return new AppToAppTracker(firebaseEventLogger);
  }

  @Override
  public AppToAppTracker get() {
    return newInstance(clientProvider.get());
  }
}
