/*
 * Checked exception carrying the rewards error code, which is null when no server error was
 * parsed. Read the code through getDetail.
 */
package com.mivaria.nova.details.rewards.network;

@SuppressWarnings("PMD")
public class AccountRewardsResponseException extends Exception {

    private final String detail;

    public AccountRewardsResponseException(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
