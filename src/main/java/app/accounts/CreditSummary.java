package app.accounts;

import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;

import java.util.List;

import w3.c_2;

/**
 * This class never assigns these fields, so each getter returns whatever was filled in elsewhere,
 * or null.
 */
public class CreditSummary extends AccountDetails {

    @c_2("available_credit")
    private Amount availableCredit;

    @c_2("credit_limit")
    private Amount creditLimit;

    @c_2("products")
    private List<ProductAccount> products;

    public Amount getAvailableCredit() {
        return availableCredit;
    }

    public Amount getCreditLimit() {
        return creditLimit;
    }

    public List<ProductAccount> getProducts() {
        return products;
    }
}
