/*
 * Contract that AccountSelectorPresenter drives. It first sets the parent's accessibility
 * description, then shows the children with the key to preselect and their parent.
 */
package app.transfer.accountselector;

import androidx.annotation.StringRes;

import app.ui2.BaseView;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;

import java.util.List;

public interface AccountSelectorView extends BaseView {

    void showAccounts(List<TransferSummary> availableAccounts,
                      String currentAccountKey, TransferSummary parentAccount);

    /**
     * displayTypeResId is a string resource id. The layout reads only the name and masked number
     * when it equals the unavailable resource.
     */
    void setAccessibilityDescription(String displayName, @StringRes int displayTypeResId,
                               String maskedAccountText);
}
