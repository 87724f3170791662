/*
 * View contract for drawing an avatar from an account name.
 */
package app.transfer.accountselector;

import app.ui2.BaseView;

public interface AccountAvatarView extends BaseView {
    void setupAvatar(String name);
}
