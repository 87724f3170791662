/*
 * Signals a rewards load answered with HTTP 501 and stores the original throwable's toString text.
 */
package com.mivaria.nova.details.rewards.network;

@SuppressWarnings("PMD")
public class AccountRewardsComingSoonException extends Exception {

    private final String detail;

    public AccountRewardsComingSoonException(String detail) {
        this.detail = detail;
    }
}
