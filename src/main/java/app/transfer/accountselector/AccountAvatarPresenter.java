/*
 * Presenter that asks its view to draw an avatar for one beneficiary, using the beneficiary's
 * name. setAccount stores the beneficiary, and requestAvatar hands showAvatar to the base
 * presenter's execute.
 */
package app.transfer.accountselector;

import app.contacts.AvatarColours;
import app.contacts.NameInitials;

import app.ui2.BasePresenter;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;

public class AccountAvatarPresenter extends BasePresenter<AccountAvatarView> {

    private NameInitials avatarLoader;
    private AvatarColours avatarFactory;

    private BeneficiaryInfo account;

    public AccountAvatarPresenter(AvatarColours avatarFactory, NameInitials avatarLoader) {
        this.avatarFactory = avatarFactory;
        this.avatarLoader = avatarLoader;
    }

    /**
     * Reads account, so setAccount must have been called first, or account.getName() throws
     * NullPointerException.
     */
    private void showAvatar() {
        view.setupAvatar(account.getName());
    }

    /**
     * Call only after setAccount. The work is passed to execute instead of touching the view
     * directly.
     */
    public void requestAvatar() {
        execute(this::showAvatar);
    }

    public void setAccount(BeneficiaryInfo account) {
        this.account = account;
    }
}
