/*
 * Fills a transfer-details screen from a Place and reports analytics. showDetails always binds
 * reference number, balance, account, amount, email and name, then shows or hides the optional
 * message, invoice number and invoice date depending on whether each is present. It ends by
 * sending a request-complete event. Place fields carry transfer data here: code is the reference,
 * latitude the balance, longitude the amount, street and country the account, city the email, note
 * the message, label the name, phone the invoice number and website the invoice date. onStart and
 * onHidden record an analytics event before changing the view.
 */
package emt.request;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateTimeFormat;
import app.format.LocalizedDateFormat;
import app.model.Place;
import app.config3.FeatureFlags;
import app.ui2.BasePresenter;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class TransferDetailsPresenter extends BasePresenter<DetailsView> {
    private CurrencyFormatter amountFormatter;
    private LocalizedDateFormat dateFormat;
    private IsoDateTimeFormat dateParser;
    private AccountNumberFormatter transactionFormatter;
    private EmtRequestAnalytics navigator;
    private FeatureFlags featureFlags;

    public TransferDetailsPresenter(AccountNumberFormatter transactionFormatter, CurrencyFormatter amountFormatter,
                                    EmtRequestAnalytics navigator, IsoDateTimeFormat dateParser,
                                    LocalizedDateFormat dateFormat, FeatureFlags featureFlags) {
        this.transactionFormatter = transactionFormatter;
        this.amountFormatter = amountFormatter;
        this.navigator = navigator;
        this.dateParser = dateParser;
        this.dateFormat = dateFormat;
        this.featureFlags = featureFlags;
    }

    private void bindTransferDetails(final Place place) {
        this.view.showReferenceNumber(place.getCode());
        this.view.showAccountBalance(this.amountFormatter.formatDefault(place.getLatitude()));
        this.view.showAccount(place.getStreet(), this.transactionFormatter.parenthesize(place.getCountry()));
        this.view.showAmount(this.amountFormatter.formatDefault(place.getLongitude()));
        this.view.showEmail(place.getCity());
    }

    private void bindMessage(final Place place) {
        this.view.setMessage(place.getNote());
    }

    private void bindName(final Place place) {
        this.view.setName(place.getLabel());
    }

    /**
     * The divider is shown with the invoice number and again with the invoice date, so it appears
     * when either is present.
     */
    private void bindReference(final Place place) {
        this.view.showAmountDivider();
        this.view.showInvoiceNumber(place.getPhone());
    }

    private void hideDate() {
        this.view.hideInvoiceDate();
    }

    /**
     * Same view call as hideDate; used when the date string fails to parse.
     */
    private void hideDateOnParseError() {
        this.view.hideInvoiceDate();
    }

    private void showDateText(Date date) {
        this.view.showAmountDivider();
        this.view.showInvoiceDate(this.dateFormat.format(date));
    }

    /**
     * Navigates home; onHidden calls it after tracking the return-home event.
     */
    private void hideNote() {
        this.view.navigateToHome();
    }

    private void hideReference() {
        this.view.hideInvoiceNumber();
    }

    private void hideMessage() {
        this.view.hideMessage();
    }

    /**
     * Calls the view's onDone; onStart runs it after tracking the make-another-transfer event.
     */
    private void hideDetailContent() {
        this.view.onDone();
    }

    public void onStart() {
        this.navigator.trackMakeAnotherTransfer();
        runOnView(() -> {
            this.hideDetailContent();
        });
    }

    public void showDetails(Place details, final String legacyEmtTransferNug) {
        runOnView(() -> {
            this.bindTransferDetails(details);
        });
        // Null and empty notes are treated alike and hide the message.
        if (details.getNote() != null && !details.getNote().isEmpty()) {
            runOnView(() -> {
                this.bindMessage(details);
            });
        } else {
            runOnView(() -> {
                this.hideMessage();
            });
        }
        runOnView(() -> {
            this.bindName(details);
        });
        // A null or empty invoice number hides the invoice-number row.
        if (details.getPhone() != null && !details.getPhone().isEmpty()) {
            runOnView(() -> {
                this.bindReference(details);
            });
        } else {
            runOnView(() -> {
                this.hideReference();
            });
        }
        // The invoice due date (the website slot) is parsed as a date. A ParseException hides the date view instead of
        // propagating.
        if (details.getWebsite() != null && !details.getWebsite().isEmpty()) {
            try {
                Date parsedDate = this.dateParser.parse(details.getWebsite());
                runOnView(() -> {
                    this.showDateText(parsedDate);
                });
            } catch (ParseException e) {
                e.printStackTrace();
                runOnView(() -> {
                    this.hideDateOnParseError();
                });
            }
        } else {
            runOnView(() -> {
                this.hideDate();
            });
        }
        // Sets the type sent to analytics: "RETAIL" becomes "personal" and other values are
        // lower-cased with the root locale, so "BUSINESS" becomes "business". Null stays null.
        String transferType = legacyEmtTransferNug;
        if (legacyEmtTransferNug != null) {
            if (legacyEmtTransferNug.equals("RETAIL")) {
                transferType = "personal";
            } else {
                transferType = legacyEmtTransferNug.toLowerCase(Locale.ROOT);
            }
        }

        // The amount goes to analytics as String.valueOf of the longitude value, so 25.0 is sent
        // as "25.0", together with the reference code.
        this.navigator.trackRequestComplete(transferType, String.valueOf(details.getLongitude()), details.getCode());
    }

    public void onHidden() {
        this.navigator.trackReturnToHome();
        runOnView(() -> {
            this.hideNote();
        });
    }
}
