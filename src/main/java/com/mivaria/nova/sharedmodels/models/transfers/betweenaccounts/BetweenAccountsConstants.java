/*
 * Declares a final class that has no members and cannot be subclassed.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

public final class BetweenAccountsConstants {
}
