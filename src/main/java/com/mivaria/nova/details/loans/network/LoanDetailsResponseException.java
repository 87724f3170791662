/*
 * Checked exception holding the server error code that LoanDetailsClient extracts. Read the code
 * through getDetail, because the exception message is not set.
 */
package com.mivaria.nova.details.loans.network;

@SuppressWarnings("PMD")
public class LoanDetailsResponseException extends Exception {

    private final String detail;

    public LoanDetailsResponseException(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
