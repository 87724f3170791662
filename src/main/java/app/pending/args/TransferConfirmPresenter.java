/*
 * Presenter for a confirm screen over TransferConfirmView: confirm fills the form and records an
 * analytics event, start clears cached pending transactions and empties the form, and dismiss
 * records a return event before doing what start does. View access goes through runOnView from
 * BasePresenter.
 */
package app.pending.args;

import app.config3.FeatureFlags;
import app.payments.di.EmtAnalytics;
import app.storage.JsonCache;
import app.transactions2.PendingTransactionsResponse;
import app.ui2.BasePresenter;

public class TransferConfirmPresenter extends BasePresenter<TransferConfirmView> {

    private final PendingActivityAnalytics interactor;
    private final JsonCache eventBus;
    private final FeatureFlags configStore;
    private final EmtAnalytics router;

    public TransferConfirmPresenter(PendingActivityAnalytics interactor,
                         JsonCache eventBus,
                         FeatureFlags configStore,
                         EmtAnalytics router) {
        this.interactor = interactor;
        this.eventBus = eventBus;
        this.configStore = configStore;
        this.router = router;
    }

    // Clears the cached pending transactions.
    private void openNextScreen() {
        eventBus.remove(PendingTransactionsResponse.class);
    }
    /**
     * Touches view directly, so it is only invoked through runOnView.
     */
    private void fillForm(String amount, String date, String description, String memo) {
        view.setAmount(amount);
        view.setDate(date);
        view.setDescription(description);
        view.setMemo(memo);
    }

    /**
     * Like fillForm, reads view directly, so it is only called from inside runOnView.
     */
    private void resetForm() {
        view.clearForm();
    }

    public void confirm(String amount, String date, String description, String memo) {
        runOnView(() -> fillForm(amount, date, description, memo));
        // Runs right after runOnView returns, outside its lambda; only the amount and memo are
        // reported.
        router.trackCancelTransferComplete(amount, memo);
    }

    public void start() {
        // Clears the cache before asking runOnView to reset the form.
        openNextScreen();
        runOnView(() -> resetForm());
    }

    public void dismiss() {
        router.trackReturnToManage();
        start();
    }
}
