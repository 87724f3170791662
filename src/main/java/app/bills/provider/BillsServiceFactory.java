/*
 * Dagger factory that builds a BillsRepository from the BillsService given by serviceProvider.
 * Each get() asks the provider for a service and returns a new repository. create and newInstance
 * are static shortcuts to the same construction.
 */
package app.bills.provider;

import com.mivaria.nova.bills.network.BillsService;

public final class BillsServiceFactory implements dagger.internal.Factory<BillsRepository> {
  private final javax.inject.Provider<BillsService> serviceProvider;

  public BillsServiceFactory(javax.inject.Provider<BillsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static BillsServiceFactory create(javax.inject.Provider<BillsService> serviceProvider) {
    return new BillsServiceFactory(serviceProvider);
  }

  public static BillsRepository newInstance(BillsService service) {
    return new BillsRepository(service);
  }

  @Override
  public BillsRepository get() {
    return newInstance(serviceProvider.get());
  }
}
