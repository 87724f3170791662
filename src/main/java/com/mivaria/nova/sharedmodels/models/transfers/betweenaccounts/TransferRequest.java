package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment.Amount;
import app.payment.Receipt;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Transfer details. TransferResponse also uses this shape for its "data" object.
 */
public class TransferRequest {
    @SerializedName("agreement_id")       private String agreementId;
    @SerializedName("confirmation_number")private String confirmationNumber;
    /**
     * The date fields parse only if the Gson instance's date format matches the payload.
     */
    @SerializedName("effective_date")     private Date   effectiveDate;
    @SerializedName("end_date")           private Date   endDate;
    @SerializedName("exchange_rate")      private BigDecimal exchangeRate;
    @SerializedName("frequency")          private String frequency;
    @SerializedName("order_id")           private String orderId;
    /**
     * Boxed, so an absent key stays null rather than false.
     */
    @SerializedName("retry")              private Boolean retry;
    @SerializedName("start_date")         private Date   startDate;
    @SerializedName("notifications")      private List<Receipt> notifications;
    @SerializedName("from_account")       @NonNull private TransferAccount fromAccount;
    @SerializedName("to_account")         @NonNull private TransferAccount toAccount;
    @SerializedName("autopay_eligible")   private Boolean autopayEligible;
    @SerializedName("autopay_enrolled")   private Boolean autopayEnrolled;

    /**
     * Declared non-null, but Gson leaves it null when "transfer_key" is missing.
     */
    @SerializedName("transfer_key") @NonNull private String transferKey;

    /**
     * Returns the transfer's autopay eligibility.
     */
    @Nullable public Boolean getAutopayEligible() {
        // Null when "autopay_eligible" is missing; callers keep the autopay prompt hidden then.
        return autopayEligible;

    }

    /**
     * Returns whether autopay is enrolled for the transfer.
     */
    @Nullable public Boolean getAutopayEnrolled() {
        // Null when "autopay_enrolled" is missing; callers keep the autopay prompt hidden then.
        return autopayEnrolled;
    }

    /**
     * Returns the transfer's confirmation number.
     */
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    /**
     * Returns the transfer's effective date.
     */
    @Nullable public Date getEffectiveDate() {
        return effectiveDate;
    }

    /**
     * Returns the transfer's end date.
     */
    @Nullable public Date getEndDate() {
        return endDate;
    }

    /**
     * Returns the transfer's exchange rate.
      */
    @Nullable public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    /**
     * Returns the transfer's frequency.
      */
    @NonNull public String getFrequency() {
        // A missing frequency reads as "", so callers can compare it without a null check.
        return frequency == null ? "" : frequency;
    }

    /**
     * Returns the account information of the transfer source.
      */
    @NonNull public TransferAccount getFromAccount() {
        return fromAccount;
    }

    /**
     * Returns the transfer's notifications.
      */
    @NonNull public List<Receipt> getNotifications() {
        // When absent, returns a fresh empty list. Adding to that list does not change this
        // request.
        return notifications == null ? new ArrayList<>() : notifications;
    }

    /**
     * Returns the transfer's start date.
      */
    @Nullable public Date getStartDate() {
        return startDate;
    }

    /**
     * Returns the account information of the transfer destination.
      */
    @NonNull public TransferAccount getToAccount() {
        return toAccount;
    }

    /**
     * Returns the transfer's key.
      */
    @NonNull public String getTransferKey() {
        return transferKey;
    }

    /**
     * One side of the transfer. Amount is the sum moved and balance is the account's balance;
     * either may be absent.
     */
    public static class TransferAccount {

        @SerializedName("amount")               @Nullable private Amount  amount;
        @SerializedName("balance")              @Nullable private Amount  balance;
        @SerializedName("display_name")         @NonNull  private String  displayName;
        @SerializedName("investment_option")    @Nullable private AccountOption investmentOption;
        @SerializedName("key")                  @NonNull  private String  key;
        /**
         * The same Parcelable Notice type used in AccountNotices.
         */
        @SerializedName("notice")               @Nullable private AccountNotices.Notice   notice;
        @SerializedName("resp_beneficiaries")   @Nullable private List<BeneficiaryInfo> beneficiaries;
        @SerializedName("short_account_number")           private String shortAccountNumber;

        /**
         * The amount for the transfer.
         *
         * @return The amount.
         */
        @Nullable public Amount getAmount() {
            return amount;
        }

        /**
         * The balance amount of the account.
         *
         * @return The balance.
         */
        @Nullable public Amount getBalance() {
            return balance;
        }

        /**
         * The display name of the account.
         *
         * @return The display name.
         */
        @NonNull public String getDisplayName() {
            return displayName;
        }

        /**
         * The investment option of the account.
         *
         * @return The investment options.
         */
        @Nullable public AccountOption getInvestmentOption() {
            return investmentOption;
        }

        /**
         * The key belonging to the transfer account.
         *
         * @return The key.
         */
        @NonNull public String getKey() {
            return key;
        }

        /**
         * @return Notice for the transfer account, possibly null.
         */
        public AccountNotices.Notice getNotice() {
            return notice;
        }

        @Nullable public List<BeneficiaryInfo> getBeneficiaries() {
            return beneficiaries;
        }

        public String getShortAccountNumber() {
            return shortAccountNumber;
        }
    }
}
