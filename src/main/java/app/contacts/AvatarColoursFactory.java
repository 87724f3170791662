package app.contacts;

import android.content.Context;

/**
 * Builds a new AvatarColours around the Context supplied at each get() call.
 */
public final class AvatarColoursFactory implements mp.b_2<AvatarColours> {
  private final uq.a_2<Context> contextProvider;

  public AvatarColoursFactory(uq.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AvatarColours get() {
    return newAvatarColours(contextProvider.get());
  }

  public static AvatarColoursFactory create(uq.a_2<Context> contextProvider) {
    return new AvatarColoursFactory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider.
   */
  public static AvatarColours newAvatarColours(Context context) {
    return new AvatarColours(context);
  }
}
