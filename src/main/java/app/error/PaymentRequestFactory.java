/*
 * Assembles ErrorScreenViewModel instances for Dagger from contact-centre analytics and an error
 * dictionary. Both providers are resolved on each get(), so every call gives a separate view
 * model.
 */
package app.error;

import app.errors6.ErrorDictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRequestFactory implements Factory<ErrorScreenViewModel> {
  /**
   * Supplies the same ContactCentreAnalytics type that PaymentFactory in this package builds.
   */
  private final Provider<ContactCentreAnalytics> first;
  
  private final Provider<ErrorDictionary> second;
  
  public PaymentRequestFactory(Provider<ContactCentreAnalytics> provider, Provider<ErrorDictionary> provider2) {
    this.first = provider;
    this.second = provider2;
  }
  
  public static PaymentRequestFactory create(Provider<ContactCentreAnalytics> provider, Provider<ErrorDictionary> provider2) {
    return new PaymentRequestFactory(provider, provider2);
  }
  
  public static ErrorScreenViewModel newInstance(ContactCentreAnalytics contactCentreAnalytics, ErrorDictionary errorDictionary) {
    return new ErrorScreenViewModel(contactCentreAnalytics, errorDictionary);
  }
  @Override
  public ErrorScreenViewModel get() {
    // Analytics is resolved before the dictionary, matching the constructor order.
    return newInstance(first.get(), second.get());
  }
}
