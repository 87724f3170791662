/*
 * Dagger factory for PasswordUpdateRepository. get resolves three providers on every call and
 * passes them to newInstance, which constructs a new repository each time. The providers are the
 * ProfileUpdateApi.ApiProvider, the DeviceInfo and the ErrorDictionary. create only stores the
 * three providers.
 */
package com.mivaria.nova.login.profile.network;

import app.device.DeviceInfo;
import app.errors6.ErrorDictionary;

import login.profile.password.PasswordUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUpdateServiceProvider implements Factory<PasswordUpdateRepository> {
  private final Provider<ProfileUpdateApi.ApiProvider> apiProvider;

  private final Provider<DeviceInfo> profileProvider;

  private final Provider<ErrorDictionary> sessionProvider;

  public ProfileUpdateServiceProvider(Provider<ProfileUpdateApi.ApiProvider> apiProvider,
      Provider<DeviceInfo> profileProvider,
      Provider<ErrorDictionary> sessionProvider) {
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ProfileUpdateServiceProvider create(
      Provider<ProfileUpdateApi.ApiProvider> apiProvider,
      Provider<DeviceInfo> profileProvider, Provider<ErrorDictionary> sessionProvider) {
    return new ProfileUpdateServiceProvider(apiProvider, profileProvider, sessionProvider);
  }

  /**
   * The names do not follow the types. profileProvider carries the DeviceInfo and sessionProvider
   * carries the ErrorDictionary. Both pass straight through in constructor order: api, then device
   * info, then error dictionary.
   */
  public static PasswordUpdateRepository newInstance(ProfileUpdateApi.ApiProvider api,
      DeviceInfo profileProvider, ErrorDictionary sessionProvider) {
    return new PasswordUpdateRepository(api, profileProvider, sessionProvider);
  }

  @Override
  public PasswordUpdateRepository get() {
    return newInstance(apiProvider.get(), profileProvider.get(), sessionProvider.get());
  }
}
