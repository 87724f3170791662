/*
 * Screen contract for the confirm form: four field setters and clearForm, plus BaseView and
 * BackPressHandler.
 */
package app.pending.args;

import app.di4.BackPressHandler;
import app.ui2.BaseView;

public interface TransferConfirmView extends BaseView, BackPressHandler {

    void clearForm();

    void setMemo(String memo);

    void setDescription(String description);

    void setAmount(String amount);

    void setDate(String date);
}
