package app.di.mapper;

import mp.b_2;

import uq.a_2;

/**
 * Builds a SliceRepository from its SliceApiService. Construction is all this class does.
 */
public final class ConverterFactory implements b_2<SliceRepository> {
  private final a_2<SliceApiService> apiServiceProvider;

  public ConverterFactory(a_2<SliceApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SliceRepository get() {
    // The api service is fetched anew on every get().
    return newInstance(apiServiceProvider.get());
  }

  public static ConverterFactory create(a_2<SliceApiService> apiServiceProvider) {
    return new ConverterFactory(apiServiceProvider);
  }

  public static SliceRepository newInstance(SliceApiService apiService) {
    return new SliceRepository(apiService);
  }
}
