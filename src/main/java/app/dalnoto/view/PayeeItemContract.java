/*
 * Display operations a payee row must support: showing the last payment or its absence, the name
 * with the masked account, and a spoken accessibility description.
 */
package app.dalnoto.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.BaseView;

public interface PayeeItemContract extends BaseView {

    void setLastPayment(@NonNull String amount, @NonNull String date);
    void showNoLastPayment();
    void setAccountInfo(String name, String maskedNumber);
    void setAccountDescription(String payeeName, String accountNumber, @Nullable String paymentAmount, @Nullable String paymentDate);
}
