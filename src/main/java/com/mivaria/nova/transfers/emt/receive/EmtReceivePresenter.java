/*
 * Feeds a receive-result screen. showRecipient records an analytics event with the raw amount as
 * text, then queues the name and the formatted amount through whenViewReady. trackScreen records a
 * separate analytics event. Both depend on the formatter and tracker given to the constructor.
 */
package com.mivaria.nova.transfers.emt.receive;

import app.emt.EmtAnalyticsTracker;
import app.format.CurrencyFormatter;
import app.ui2.BasePresenter;

public class EmtReceivePresenter extends BasePresenter<EmtReceiveView> {


    private CurrencyFormatter amountFormatter;
    private EmtAnalyticsTracker analytics;

    public EmtReceivePresenter(CurrencyFormatter amountFormatter, EmtAnalyticsTracker analytics) {
        this.amountFormatter = amountFormatter;
        this.analytics = analytics;
    }


    private void displayName(String name) {
        view.setName(name);
    }

    private void displayAmount(double  amount) {
        view.setAmount(amountFormatter.formatDefault(amount));
    }

    public void showRecipient(String name, double amount) {
        // String.valueOf gives the raw double text, so 25.5 is sent as "25.5" rather than the
        // formatted amount shown on screen.
        analytics.trackDeclineComplete(String.valueOf(amount));
        whenViewReady(() -> displayName(name));
        whenViewReady(() -> displayAmount(amount));
    }

    public void trackScreen() {
        analytics.trackDeclineReturnHome();
    }
}
