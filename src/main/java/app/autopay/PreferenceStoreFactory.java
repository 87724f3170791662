/*
 * Supplies AccountNumberValidator objects, which need no dependencies, through one shared factory
 * object. That object is created when InstanceHolder is first used, yet each get still builds a
 * new validator.
 */
package app.autopay;

public final class PreferenceStoreFactory implements dagger.internal.Factory<AccountNumberValidator> {
  public static PreferenceStoreFactory getInstance() {
    return InstanceHolder.instance();
  }

  public static AccountNumberValidator newInstance() {
    return new AccountNumberValidator();
  }

  @Override
  public AccountNumberValidator get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final PreferenceStoreFactory INSTANCE = new PreferenceStoreFactory();

    static PreferenceStoreFactory instance() {
      return INSTANCE;
    }
  }
}
