package app.lookup;

import app.format.AccountNumberFormatter;

import mp.b_2;

import uq.a_2;

public final class LookupFactory implements b_2<MyBalancesRepository> {

    private final a_2<MyBalancesService> myBalancesServiceProvider;
    private final a_2<AccountNumberFormatter> accountNumberFormatterProvider;

    public LookupFactory(a_2<MyBalancesService> myBalancesServiceProvider, a_2<AccountNumberFormatter> accountNumberFormatterProvider) {
        this.myBalancesServiceProvider = myBalancesServiceProvider;
        this.accountNumberFormatterProvider = accountNumberFormatterProvider;
    }

    /**
     * Each call builds a new repository; whether the service and formatter are shared depends on
     * what the providers return.
     */
    @Override
    public MyBalancesRepository get() {
        return newInstance(myBalancesServiceProvider.get(), accountNumberFormatterProvider.get());
    }

    /**
     * The first parameter is named mainProvider here but is stored in myBalancesServiceProvider.
     */
    public static LookupFactory create(a_2<MyBalancesService> mainProvider, a_2<AccountNumberFormatter> accountNumberFormatterProvider) {
        return new LookupFactory(mainProvider,accountNumberFormatterProvider);
    }

    public static MyBalancesRepository newInstance(MyBalancesService myBalancesService, AccountNumberFormatter accountNumberFormatter) {
        return new MyBalancesRepository(myBalancesService, accountNumberFormatter);
    }
}
