/*
 * Builds MyBalancesRepository objects from a MyBalancesService and an AccountNumberFormatter. get
 * fetches both from their providers on each call and passes them, service first, to newInstance,
 * which calls the repository constructor.
 */
package app.lookup;

import app.format.AccountNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookupFactory implements Factory<MyBalancesRepository> {

    private final Provider<MyBalancesService> myBalancesServiceProvider;
    private final Provider<AccountNumberFormatter> accountNumberFormatterProvider;

    public LookupFactory(Provider<MyBalancesService> myBalancesServiceProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider) {
        this.myBalancesServiceProvider = myBalancesServiceProvider;
        this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    }

    @Override
    public MyBalancesRepository get() {
        // Builds a new repository on each call; whether the service or formatter is shared depends
        // on what their providers return.
        return newInstance(myBalancesServiceProvider.get(), accountNumberFormatterProvider.get());
    }

    /**
     * The parameter names differ from the constructor's, but the providers are passed through in
     * the same order.
     */
    public static LookupFactory create(Provider<MyBalancesService> mainProvider, Provider<AccountNumberFormatter> accountNumberFormatterProvider) {
        return new LookupFactory(mainProvider,accountNumberFormatterProvider);
    }

    public static MyBalancesRepository newInstance(MyBalancesService myBalancesService, AccountNumberFormatter accountNumberFormatter) {
        return new MyBalancesRepository(myBalancesService, accountNumberFormatter);
    }
}
