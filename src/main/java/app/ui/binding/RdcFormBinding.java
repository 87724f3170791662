/*
 * Collects typed references to the nine children of a form under a LinearLayout root. These are
 * two policy texts, an icon, amount and account selectors, a description layout, a photo capture
 * component, a slide-to-complete button and a title. Only bind is offered, so the caller supplies
 * an already built view tree. Each ID is looked up in turn, and the binding is created only when
 * all nine are found; otherwise bind throws naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.SlideToCompleteButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.AmountSelectorComponent;
import com.mivaria.nova.transfers.rdc.ui.AccountSelectorComponent;
import com.mivaria.nova.transfers.rdc.ui.RdcPhotoCaptureComponent;

public final class RdcFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView cashBackPolicy;

  @NonNull
  public final CanvasTextView holdPolicy;

  /**
   * A view with this ID that is not an ImageView makes the generic lookup in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView iconRdc;

  @NonNull
  public final AmountSelectorComponent rdcAmountSelector;

  /**
   * This is the AccountSelectorComponent from the transfers.rdc.ui package, not the
   * GenericAccountSelectorComponent bound in EmtTransferBinding.
   */
  @NonNull
  public final AccountSelectorComponent rdcDepositAccountSelector;

  /**
   * Bound as a LinearLayout rather than a text view, so its ID must be on a LinearLayout or one of
   * its subclasses.
   */
  @NonNull
  public final LinearLayout rdcDescription;

  @NonNull
  public final RdcPhotoCaptureComponent rdcPhotoCaptureComponent;

  @NonNull
  public final SlideToCompleteButton rdcSlider;

  @NonNull
  public final CanvasTextView titleRdc;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private RdcFormBinding(@NonNull LinearLayout rootView, @NonNull CanvasTextView cashBackPolicy,
      @NonNull CanvasTextView holdPolicy, @NonNull ImageView iconRdc,
      @NonNull AmountSelectorComponent rdcAmountSelector,
      @NonNull AccountSelectorComponent rdcDepositAccountSelector,
      @NonNull LinearLayout rdcDescription,
      @NonNull RdcPhotoCaptureComponent rdcPhotoCaptureComponent,
      @NonNull SlideToCompleteButton rdcSlider, @NonNull CanvasTextView titleRdc) {
    this.rootView = rootView;
    this.cashBackPolicy = cashBackPolicy;
    this.holdPolicy = holdPolicy;
    this.iconRdc = iconRdc;
    this.rdcAmountSelector = rdcAmountSelector;
    this.rdcDepositAccountSelector = rdcDepositAccountSelector;
    this.rdcDescription = rdcDescription;
    this.rdcPhotoCaptureComponent = rdcPhotoCaptureComponent;
    this.rdcSlider = rdcSlider;
    this.titleRdc = titleRdc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout containing all nine IDs. Checks run in alphabetical order of
   * ID, from cash_back_policy to title_rdc.
   */
  @NonNull
  public static RdcFormBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name whichever ID failed.
    int id;
    missingId: {
      id = R.ViewIds.cash_back_policy;
      // A null here means no child has this ID, which sends control straight to the error path and
      // skips the remaining checks.
      CanvasTextView cashBackPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cashBackPolicy == null) {
        break missingId;
      }

      id = R.ViewIds.hold_policy;
      CanvasTextView holdPolicy = ViewBindings.findChildViewById(rootView, id);
      if (holdPolicy == null) {
        break missingId;
      }

      id = R.ViewIds.icon_rdc;
      ImageView iconRdc = ViewBindings.findChildViewById(rootView, id);
      if (iconRdc == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_amount_selector;
      AmountSelectorComponent rdcAmountSelector = ViewBindings.findChildViewById(rootView, id);
      if (rdcAmountSelector == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_deposit_account_selector;
      AccountSelectorComponent rdcDepositAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (rdcDepositAccountSelector == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_description;
      LinearLayout rdcDescription = ViewBindings.findChildViewById(rootView, id);
      if (rdcDescription == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_photo_capture_component;
      RdcPhotoCaptureComponent rdcPhotoCaptureComponent = ViewBindings.findChildViewById(rootView, id);
      if (rdcPhotoCaptureComponent == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_slider;
      SlideToCompleteButton rdcSlider = ViewBindings.findChildViewById(rootView, id);
      if (rdcSlider == null) {
        break missingId;
      }

      id = R.ViewIds.title_rdc;
      CanvasTextView titleRdc = ViewBindings.findChildViewById(rootView, id);
      if (titleRdc == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the LinearLayout cast is the last step that can
      // fail.
      return new RdcFormBinding((LinearLayout) rootView, cashBackPolicy, holdPolicy, iconRdc,
          rdcAmountSelector, rdcDepositAccountSelector, rdcDescription, rdcPhotoCaptureComponent,
          rdcSlider, titleRdc);
    }
    // For example, if only rdc_slider is absent, every earlier check passes, id equals rdc_slider,
    // and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
