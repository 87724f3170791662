package app.di;

import app.contacts.AvatarColours;
import app.contacts.NameInitials;
import app.transfer.accountselector.AccountAvatarPresenter;

/**
 * Supplies an AccountAvatarPresenter from ServiceModule.createAvatarPresenter. AvatarColours and
 * NameInitials are resolved at each get() call.
 */
public final class ContactsFormatterFactory implements mp.b_2<AccountAvatarPresenter> {
  private final ServiceModule module;

  private final uq.a_2<AvatarColours> avatarColoursProvider;

  private final uq.a_2<NameInitials> nameInitialsProvider;

  /**
   * Only stores the module and the providers; nothing is resolved here.
   */
  public ContactsFormatterFactory(ServiceModule module,
      uq.a_2<AvatarColours> avatarColoursProvider,
      uq.a_2<NameInitials> nameInitialsProvider) {
    this.module = module;
    this.avatarColoursProvider = avatarColoursProvider;
    this.nameInitialsProvider = nameInitialsProvider;
  }

  @Override
  public AccountAvatarPresenter get() {
    return provideContactsFormatter(module, avatarColoursProvider.get(), nameInitialsProvider.get());
  }

  public static ContactsFormatterFactory create(ServiceModule module,
      uq.a_2<AvatarColours> avatarColoursProvider,
      uq.a_2<NameInitials> nameInitialsProvider) {
    return new ContactsFormatterFactory(module, avatarColoursProvider, nameInitialsProvider);
  }

  /**
   * Static path for callers holding resolved dependencies. The result passes through mp.d.e.
   */
  public static AccountAvatarPresenter provideContactsFormatter(ServiceModule instance,
      AvatarColours avatarColours, NameInitials nameInitials) {
    return mp.d.e(instance.createAvatarPresenter(avatarColours, nameInitials));
  }
}
