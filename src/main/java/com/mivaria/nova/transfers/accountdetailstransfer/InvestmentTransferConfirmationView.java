/*
 * Contract between the confirmation presenter and its screen: the presenter formats every value,
 * and the view only places text, visibility and spoken descriptions. The two dates have
 * unavailable counterparts, and the accrued-interest row has a hide counterpart.
 */
package com.mivaria.nova.transfers.accountdetailstransfer;

import androidx.annotation.Nullable;

import app.ui2.BaseView;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;

interface InvestmentTransferConfirmationView extends BaseView {

    void showSourceAccount(String shortAccountAlias, String maskedAccountNumber, String optionName);

    /**
     * Receives only the first beneficiary, and is not called at all when the list is null or
     * empty.
     */
    void showAccrualDetails(@Nullable BeneficiaryInfo beneficiaryInfo);

    void showDestinationAccount(String shortAccountAlias, String maskedAccountNumber, String optionName);

    void showTransferDate(String date);

    void showTransferDateUnavailable();

    void showInterestDateUnavailable();

    void showInterestDate(String date);

    /**
     * resetAmountViews and onReturnHome answer the make-another and return-to-account clicks after
     * analytics are recorded.
     */
    void resetAmountViews();

    void showSourceAccountDetails(String alias, String maskNumber,
                                         @Nullable String balance, @Nullable AccountOption accountOption,
                                         @Nullable String detailsMessage);

    void showAmount(String amount);

    void onReturnHome();

    void showInterestNote(String interestNote);

    void showDestinationAccountDetails(String alias, String maskNumber,
                                              @Nullable String balance, @Nullable AccountOption accountOption,
                                              @Nullable String detailsMessage);

    void hideInterestRow();

    void showAccruedInterestMessage();
}
