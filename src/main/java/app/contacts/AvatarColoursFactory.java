/*
 * Dagger factory that builds a new AvatarColours on every get(), asking the Context provider for a
 * context each time; the static methods give the same result without a factory instance.
 */
package app.contacts;

import android.content.Context;

public final class AvatarColoursFactory implements dagger.internal.Factory<AvatarColours> {
  private final javax.inject.Provider<Context> contextProvider;

  public AvatarColoursFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AvatarColours get() {
    return newAvatarColours(contextProvider.get());
  }

  public static AvatarColoursFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AvatarColoursFactory(contextProvider);
  }

  public static AvatarColours newAvatarColours(Context context) {
    return new AvatarColours(context);
  }
}
