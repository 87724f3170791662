/*
 * Gathers typed references to the views of the slice_plan_details_active layout, whose root is a
 * LinearLayout, for code that fills in the plan's details. inflate creates the layout and
 * delegates to bind; bind also accepts an existing tree. bind resolves ten required views in a
 * fixed order and stops at the first absent one with an exception naming it. Otherwise it hands
 * them to the private constructor. The instance only carries those final references and exposes
 * the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.credit.slice.ui.SliceShowHideDetailsComponent;

/**
 * A view binding class to retrieve the views of the {@code slice_plan_details_active} layout.
 */
public final class SlicePlanDetailsActiveBinding implements ViewBinding {

  /**
   * Root of the bound tree, returned by getRoot; activeExpandDetails is a separate LinearLayout
   * found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasTextView activeCreditCardText;

  @NonNull
  public final CanvasTextView activeEnrollmentDateText;

  @NonNull
  public final LinearLayout activeExpandDetails;

  @NonNull
  public final CanvasTextView activeOriginalPurchaseLabel;

  @NonNull
  public final CanvasTextView activeOriginalPurchaseText;

  @NonNull
  public final CanvasTextView activeReferenceNumberText;

  @NonNull
  public final SliceShowHideDetailsComponent activeShowHideDetailsComponent;

  @NonNull
  public final CanvasTextView activeTotalCostText;

  @NonNull
  public final CanvasTextView activeTotalFeeText;

  @NonNull
  public final CanvasTextView completedTotalFeeLabelActive;

  /**
   * Private so that instances come only from bind, where each view has already been found, which
   * keeps the NonNull promises on the public fields true.
   */
  private SlicePlanDetailsActiveBinding(@NonNull LinearLayout rootView,
                                        @NonNull CanvasTextView activeCreditCardText,
                                        @NonNull CanvasTextView activeEnrollmentDateText,
                                        @NonNull LinearLayout activeExpandDetails,
                                        @NonNull CanvasTextView activeOriginalPurchaseLabel,
                                        @NonNull CanvasTextView activeOriginalPurchaseText,
                                        @NonNull CanvasTextView activeReferenceNumberText,
                                        @NonNull SliceShowHideDetailsComponent activeShowHideDetailsComponent,
                                        @NonNull CanvasTextView activeTotalCostText,
                                        @NonNull CanvasTextView activeTotalFeeText,
                                        @NonNull CanvasTextView completedTotalFeeLabelActive) {
    this.rootView = rootView;
    this.activeCreditCardText = activeCreditCardText;
    this.activeEnrollmentDateText = activeEnrollmentDateText;
    this.activeExpandDetails = activeExpandDetails;
    this.activeOriginalPurchaseLabel = activeOriginalPurchaseLabel;
    this.activeOriginalPurchaseText = activeOriginalPurchaseText;
    this.activeReferenceNumberText = activeReferenceNumberText;
    this.activeShowHideDetailsComponent = activeShowHideDetailsComponent;
    this.activeTotalCostText = activeTotalCostText;
    this.activeTotalFeeText = activeTotalFeeText;
    this.completedTotalFeeLabelActive = completedTotalFeeLabelActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull
  SlicePlanDetailsActiveBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached, so its params fit the parent;
    // the add happens only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.slice_plan_details_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull
  SlicePlanDetailsActiveBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break out of the labeled block, it names
    // exactly the view that was not found.
    int id;
    missingId:
    {
      // Resource ids carry a slice_ prefix that the field names drop, so a layout change must be
      // matched by the R.id name, not by the field name.
      id = R.id.slice_active_credit_card_text;
      CanvasTextView activeCreditCardText = ViewBindings.findChildViewById(rootView, id);
      if (activeCreditCardText == null) {
        break missingId;
      }

      id = R.id.slice_active_enrollment_date_text;
      CanvasTextView activeEnrollmentDateText = ViewBindings.findChildViewById(rootView, id);
      if (activeEnrollmentDateText == null) {
        break missingId;
      }

      id = R.id.slice_active_expand_details;
      LinearLayout activeExpandDetails = ViewBindings.findChildViewById(rootView, id);
      if (activeExpandDetails == null) {
        break missingId;
      }

      id = R.id.slice_active_original_purchase_label;
      CanvasTextView activeOriginalPurchaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeOriginalPurchaseLabel == null) {
        break missingId;
      }

      id = R.id.slice_active_original_purchase_text;
      CanvasTextView activeOriginalPurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (activeOriginalPurchaseText == null) {
        break missingId;
      }

      id = R.id.slice_active_reference_number_text;
      CanvasTextView activeReferenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (activeReferenceNumberText == null) {
        break missingId;
      }

      id = R.id.slice_active_show_hide_details_component;
      // The element type is inferred from the variable, so if a view with this id exists but is
      // not a SliceShowHideDetailsComponent, a ClassCastException is raised here rather than the
      // missing-view error.
      SliceShowHideDetailsComponent activeShowHideDetailsComponent = ViewBindings.findChildViewById(rootView, id);
      if (activeShowHideDetailsComponent == null) {
        break missingId;
      }

      id = R.id.slice_active_total_cost_text;
      CanvasTextView activeTotalCostText = ViewBindings.findChildViewById(rootView, id);
      if (activeTotalCostText == null) {
        break missingId;
      }

      id = R.id.slice_active_total_fee_text;
      CanvasTextView activeTotalFeeText = ViewBindings.findChildViewById(rootView, id);
      if (activeTotalFeeText == null) {
        break missingId;
      }

      id = R.id.slice_completed_total_fee_label_active;
      CanvasTextView completedTotalFeeLabelActive = ViewBindings.findChildViewById(rootView, id);
      if (completedTotalFeeLabelActive == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast needs the given root to be a
      // LinearLayout, and any other root type fails with ClassCastException.
      return new SlicePlanDetailsActiveBinding((LinearLayout) rootView, activeCreditCardText,
          activeEnrollmentDateText, activeExpandDetails, activeOriginalPurchaseLabel,
          activeOriginalPurchaseText, activeReferenceNumberText, activeShowHideDetailsComponent,
          activeTotalCostText, activeTotalFeeText, completedTotalFeeLabelActive);
    }
    // Only the first gap in lookup order is reported: with slice_active_enrollment_date_text and
    // slice_active_total_fee_text both absent, id stops at the enrollment date id, so the message
    // names that resource and the later view is never looked up.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
