/*
 * Provides ProvisionPoster instances to Dagger, each built on the PrivoRiaRepository fetched from
 * the provider at get() time.
 */
package app.data;

import app.privoria.PrivoRiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataFactory implements Factory<ProvisionPoster> {
  private final Provider<PrivoRiaRepository> first;
  
  public DataFactory(Provider<PrivoRiaRepository> provider) {
    this.first = provider;
  }
  
  public static DataFactory create(
      Provider<PrivoRiaRepository> provider) {
    return new DataFactory(provider);
  }
  
  /**
   * Constructs the poster from an already resolved repository, skipping the provider.
   */
  public static ProvisionPoster newInstance(PrivoRiaRepository privoRiaRepository) {
    return new ProvisionPoster(privoRiaRepository);
  }
  @Override
  public ProvisionPoster get() {
    return newInstance(first.get());
  }
}
