/*
 * Gson model that extends AccountDetails with the available credit, the credit limit and a list of
 * ProductAccount entries. Any of these stays null when its JSON key is missing, including
 * products.
 */
package app.accounts;

import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreditSummary extends AccountDetails {

    @SerializedName("available_credit")
    private Amount availableCredit;

    @SerializedName("credit_limit")
    private Amount creditLimit;

    @SerializedName("products")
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
