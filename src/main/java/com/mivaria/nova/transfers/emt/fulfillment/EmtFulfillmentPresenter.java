/*
 * Turns a loaded Booking into content for the fulfilment result screen and logs analytics around
 * it. The screen-open and screen-close hooks each record one analytics event, then hide progress
 * or show the no-contacts state. onDetailsLoaded records a send-complete event, then queues one
 * runOnView call per field. The private helpers format values along the way: balances through the
 * CurrencyFormatter, the booking date through the LocalizedDateFormat, and the booking type
 * through parenthesize.
 */
package com.mivaria.nova.transfers.emt.fulfillment;

import androidx.annotation.NonNull;

import app.model.Booking;

import app.ui2.BasePresenter;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;

import app.session4.SessionState;

import requestmoney.RequestMoneyAnalytics;

public class EmtFulfillmentPresenter extends BasePresenter<EmtFulfillmentView> {
   /**
    * Used only to format the booking date in showFormattedAmount.
    */
   private LocalizedDateFormat amountFormatter;
   /**
    * Formats the payer and payee values as currency text for the date label and the expiry label.
    */
   private CurrencyFormatter dateConverter;
   /**
    * Only its parenthesize method is used, on the booking type shown beside the label.
    */
   private AccountNumberFormatter amountConverter;
   private RequestMoneyAnalytics analytics;
   private SessionState sessionManager;
   private void showNoContacts() {
      this.view.showNoContacts();
   }
   private void hideProgress() {
      this.view.hideProgress();
   }
   private void showTitle(Booking detail) {
      this.view.showTitle(detail.getReference());
   }
   private void showAmountWithNote(Booking detail) {
      this.view.showAmountWithNote(detail.getLabel(),amountConverter.parenthesize(detail.getType()));
   }
   private void showDateLabel(Booking detail) {
      this.view.showDateLabel(dateConverter.formatDefault(detail.getPayer().getValue()));
   }
   private void showRecipientDetails(Booking detail) {
      this.view.showRecipientDetails(detail.getStatus(),detail.getCategory(),detail.getChannel());
   }
   private void showExpiryDate(Booking detail) {
      this.view.showExpiryDate(dateConverter.formatDefault(detail.getPayee().getValue()));
   }
   private void showFormattedAmount(Booking detail) {
      this.view.showFormattedAmount(amountFormatter.format(detail.getDate()));
   }
   private void showRecipientMessage(Booking detail) {
      this.view.showRecipientMessage(detail.getNote());
   }
   private void hideSummaryDetails() {
      this.view.hideSummaryDetails();
   }
   public EmtFulfillmentPresenter(LocalizedDateFormat amountFormatter,CurrencyFormatter dateConverter,AccountNumberFormatter amountConverter,RequestMoneyAnalytics analytics,SessionState sessionManager) {
      this.amountFormatter=amountFormatter;
      this.dateConverter=dateConverter;
      this.amountConverter=amountConverter;
      this.analytics=analytics;
      this.sessionManager=sessionManager;
   }
   public void onScreenOpened() {
      this.analytics.trackReturnToHome();
      this.runOnView(() -> {hideProgress();});
   }
   public void onScreenClosed() {
      this.analytics.trackSendAnother();
      this.runOnView(() -> {showNoContacts();});
   }
   public void onDetailsLoaded(@NonNull Booking detail) {
      // Any ownership type other than "BUSINESS", including null, is reported as "personal". The
      // payee is sent as its toString text, together with the reference.
      this.analytics.trackSendComplete("BUSINESS".equals(this.sessionManager.getOwnershipType()) ? "business" : "personal",detail.getPayee().toString(),detail.getReference());
      this.runOnView(() -> showTitle(detail));
      this.runOnView(() -> showAmountWithNote(detail));
      this.runOnView(() -> showDateLabel(detail));
      this.runOnView(() -> showRecipientDetails(detail));
      this.runOnView(() -> showExpiryDate(detail));
      this.runOnView(() -> showFormattedAmount(detail));
      // A null or empty note hides the summary section instead of showing an empty message, so
      // exactly one of the two view calls runs.
      if (detail.getNote() != null && !detail.getNote().isEmpty()) {
         this.runOnView(() -> showRecipientMessage(detail));
      } else {
         this.runOnView(() -> {hideSummaryDetails();});
      }
   }
}
