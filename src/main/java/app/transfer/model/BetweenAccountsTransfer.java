/*
 * Local type name for the shared ActionsResponse; it adds no fields or behaviour.
 */
package app.transfer.model;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.ActionsResponse;

public class BetweenAccountsTransfer extends ActionsResponse {

}
