/*
 * Supplies SceneFlowResolver, which takes no dependencies, so the factory keeps no providers and
 * one shared instance is enough; get() still builds a new resolver on every call.
 */
package app.rewards.sceneplus;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<SceneFlowResolver> {
  public static DefaultFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static SceneFlowResolver newInstance() {
    return new SceneFlowResolver();
  }

  @Override
  public SceneFlowResolver get() {
    return newInstance();
  }

  /**
   * Created on the first getInstance() call; the JVM initializes this class only once, so every
   * caller receives the same factory.
   */
  private static final class SingletonHolder {
    private static final DefaultFactory instance = new DefaultFactory();

    static DefaultFactory getInstance() {
      return instance;
    }
  }
}
