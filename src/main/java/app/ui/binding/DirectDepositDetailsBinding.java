/*
 * Binds a direct deposit details layout whose root is a ConstraintLayout, exposing its form
 * labels, titles and divider views as typed fields. bind is the only way to build it. It looks up
 * nine children under the given root, stops at the first missing one with an exception naming that
 * ID, and casts the root only after all lookups succeed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class DirectDepositDetailsBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot can return the narrower type and callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView automaticPaymentsForm;

  @NonNull
  public final View craDivider;

  @NonNull
  public final CanvasTextView craForm;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final CanvasTextView payrollForm;

  @NonNull
  public final CanvasTextView voidChequeTitle;

  @NonNull
  public final CanvasTextView downloadTitle;

  private DirectDepositDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView automaticPaymentsForm, @NonNull View craDivider,
      @NonNull CanvasTextView craForm, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull CanvasTextView payrollForm,
      @NonNull CanvasTextView voidChequeTitle, @NonNull CanvasTextView downloadTitle) {
    this.rootView = rootView;
    this.automaticPaymentsForm = automaticPaymentsForm;
    this.craDivider = craDivider;
    this.craForm = craForm;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.payrollForm = payrollForm;
    this.voidChequeTitle = voidChequeTitle;
    this.downloadTitle = downloadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDepositDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so after a break the variable holds exactly the ID
    // that was not found. For example, if only craForm is missing, the first two lookups pass, id
    // is set to the cra form ID, the third lookup returns null, and that name is reported.
    missingId: {
      id = R.ViewIds.direct_deposit_details_automatic_payments_form;
      CanvasTextView automaticPaymentsForm = ViewBindings.findChildViewById(rootView, id);
      if (automaticPaymentsForm == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_cra_divider;
      View craDivider = ViewBindings.findChildViewById(rootView, id);
      if (craDivider == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_cra_form;
      CanvasTextView craForm = ViewBindings.findChildViewById(rootView, id);
      if (craForm == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_divider_6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_payroll_form;
      CanvasTextView payrollForm = ViewBindings.findChildViewById(rootView, id);
      if (payrollForm == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_void_cheque_title;
      CanvasTextView voidChequeTitle = ViewBindings.findChildViewById(rootView, id);
      if (voidChequeTitle == null) {
        break missingId;
      }

      // This ID lacks the details segment that the other eight share, yet it is looked up under
      // the same root and is just as required.
      id = R.ViewIds.direct_deposit_download_title;
      CanvasTextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine children are found. A root that is not a
      // ConstraintLayout therefore passes the lookups and then fails here with ClassCastException,
      // not with the missing-view exception.
      return new DirectDepositDetailsBinding((ConstraintLayout) rootView, automaticPaymentsForm,
          craDivider, craForm, divider4, divider5, divider6, payrollForm, voidChequeTitle,
          downloadTitle);
    }
    // Reached only through a break; getResourceName gives the readable name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
