/*
 * Turns a Payee into display strings and pushes them to a PayeeItemContract view. bind formats the
 * last-payment date, the amount and the parenthesized short account number. It then queues three
 * view updates through runOnView: the account info, then either the last payment or its absence,
 * then the accessibility description. Formatting failures are logged and treated as missing
 * values, so a bad date or amount leads to the "no last payment" display rather than an exception.
 */
package app.dalnoto.view;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.IsoDateFormat;
import app.ui2.BasePresenter;

import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee;

import app.log.Logger2;

import java.text.DateFormat;
import java.text.ParseException;

public class PayeeItemPresenter extends BasePresenter<PayeeItemContract> {
    private CurrencyFormatter currencyFormatter;
    private AccountNumberFormatter referenceFormatter;
    private DateFormat dateFormat;
    private IsoDateFormat dateParser;

    public PayeeItemPresenter(CurrencyFormatter currencyFormatter, IsoDateFormat isoDateFormat, DateFormat localDateFormat, AccountNumberFormatter referenceFormatter) {
        this.currencyFormatter = currencyFormatter;
        this.dateFormat = localDateFormat;
        this.referenceFormatter = referenceFormatter;
        this.dateParser = isoDateFormat;
    }
    /**
     * Returns null when the payee has no last-payment amount, or when formatting throws
     * NumberFormatException (the exception is logged first).
     */
    private String formatAmount(Payee item) {
        if (item.getLastPaymentAmount() != null) {
            try {
                return currencyFormatter.formatDefault(item.getLastPaymentAmount().getValue());
            } catch (NumberFormatException e) {
                Logger2.error(e);
            }
        }
        return null;
    }
    /**
     * Parses the ISO string with dateParser and renders it again with the local dateFormat. A null
     * input, or a ParseException (which is logged), yields null.
     */
    private String formatDate(String date) {
        if (date != null) {
            try {
                return dateFormat.format(dateParser.parse(date));
            } catch (ParseException e) {
                Logger2.error(e);
            }
        }
        return null;
    }

    private void showAccount(Payee item, String formattedAccountNumber) {
        view.setAccountInfo(
            item.getDisplayName(),
            formattedAccountNumber);
    }

    private void showLastPayment(String formattedAmount, String formattedDate) {
        view.setLastPayment(formattedAmount, formattedDate);
    }

    private void showNoLastPayment(){
        view.showNoLastPayment();
    }

    private void showAccountDescription(Payee item, String formattedAccountNumber, String formattedPaymentAmount, String formattedPaymentDate){
        // The regex puts a space after every character and trim drops the last one, so "1234"
        // becomes "1 2 3 4". The amount and date passed on may be null.
        view.setAccountDescription(item.getDisplayName(), formattedAccountNumber.replaceAll("(.)", "$1 ").trim(), formattedPaymentAmount,formattedPaymentDate);
    }

    void bind(Payee item) {
        String formattedDate = formatDate(item.getLastPaymentDate());
        String formattedAmount = formatAmount(item);
        String formattedAccountNumber = referenceFormatter.parenthesize(item.getShortAccountNumber());

        runOnView(() -> showAccount(item, formattedAccountNumber));

        // The last payment is shown only when both values formatted. If either is null, the row
        // shows no last payment at all rather than a partial one.
        if (formattedDate != null && formattedAmount != null) {
            runOnView(() -> showLastPayment(formattedAmount, formattedDate));
        } else {
            runOnView(() -> showNoLastPayment());
        }

        // The amount and date are passed even when null; the view then leaves the payment details
        // out of the description.
        runOnView(() -> showAccountDescription(item, formattedAccountNumber,formattedAmount, formattedDate));
    }
}
