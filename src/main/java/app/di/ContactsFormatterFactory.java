/*
 * Connects the contacts helpers to the dependency graph: AvatarColours and NameInitials, each
 * taken from its own provider, feed the account avatar presenter that ServiceModule builds. Each
 * get() queries both providers and calls the module once; create() and the constructor only store
 * references.
 */
package app.di;

import app.contacts.AvatarColours;
import app.contacts.NameInitials;
import app.transfer.accountselector.AccountAvatarPresenter;

/**
 * Supplies an AccountAvatarPresenter from ServiceModule.createAccountAvatarPresenter. AvatarColours and
 * NameInitials are resolved at each get() call.
 */
public final class ContactsFormatterFactory implements dagger.internal.Factory<AccountAvatarPresenter> {
  private final ServiceModule module;

  private final javax.inject.Provider<AvatarColours> avatarColoursProvider;

  private final javax.inject.Provider<NameInitials> nameInitialsProvider;

  public ContactsFormatterFactory(ServiceModule module,
      javax.inject.Provider<AvatarColours> avatarColoursProvider,
      javax.inject.Provider<NameInitials> nameInitialsProvider) {
    this.module = module;
    this.avatarColoursProvider = avatarColoursProvider;
    this.nameInitialsProvider = nameInitialsProvider;
  }

  @Override
  public AccountAvatarPresenter get() {
    // Avatar colours are resolved before name initials, following the argument order.
    return provideContactsFormatter(module, avatarColoursProvider.get(), nameInitialsProvider.get());
  }

  public static ContactsFormatterFactory create(ServiceModule module,
      javax.inject.Provider<AvatarColours> avatarColoursProvider,
      javax.inject.Provider<NameInitials> nameInitialsProvider) {
    // Static equivalent of the constructor, with no checks on its arguments.
    return new ContactsFormatterFactory(module, avatarColoursProvider, nameInitialsProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The result passes through dagger.internal.Preconditions.e.
   */
  public static AccountAvatarPresenter provideContactsFormatter(ServiceModule instance,
      AvatarColours avatarColours, NameInitials nameInitials) {
    // Throws NullPointerException if createAccountAvatarPresenter returns null; otherwise returns
    // it unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createAccountAvatarPresenter(avatarColours, nameInitials));
  }
}
