/*
 * Builds SliceRepository from a SliceApiService. The constructor and create keep the provider, and
 * get fetches a service from it on every call and passes it to newInstance, which constructs the
 * repository.
 */
package app.di.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConverterFactory implements Factory<SliceRepository> {
  private final Provider<SliceApiService> apiServiceProvider;

  public ConverterFactory(Provider<SliceApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SliceRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ConverterFactory create(Provider<SliceApiService> apiServiceProvider) {
    return new ConverterFactory(apiServiceProvider);
  }

  public static SliceRepository newInstance(SliceApiService apiService) {
    return new SliceRepository(apiService);
  }
}
