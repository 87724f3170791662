package com.mivaria.nova.login.profile.network;

import app.device.DeviceInfo;
import app.errors6.ErrorDictionary;

import login.profile.password.PasswordUpdateRepository;

import mp.b_2;

import uq.a_2;

/**
 * Each get() reads all three dependencies afresh and builds a new PasswordUpdateRepository.
 * Nothing is cached between calls.
 */
public final class ProfileUpdateServiceProvider implements b_2<PasswordUpdateRepository> {
  private final a_2<ProfileUpdateApi.ApiProvider> apiProvider;

  private final a_2<DeviceInfo> profileProvider;

  private final a_2<ErrorDictionary> sessionProvider;

  public ProfileUpdateServiceProvider(a_2<ProfileUpdateApi.ApiProvider> apiProvider,
      a_2<DeviceInfo> profileProvider,
      a_2<ErrorDictionary> sessionProvider) {
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ProfileUpdateServiceProvider create(
      a_2<ProfileUpdateApi.ApiProvider> apiProvider,
      a_2<DeviceInfo> profileProvider, a_2<ErrorDictionary> sessionProvider) {
    return new ProfileUpdateServiceProvider(apiProvider, profileProvider, sessionProvider);
  }

  /**
   * Argument order follows the repository constructor: API provider, DeviceInfo, then
   * ErrorDictionary. The constructor, create() and get() all keep this same order.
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
