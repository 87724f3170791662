/*
 * Holds typed references to the views of the slice plan enrollment confirmation layout, so callers
 * avoid repeated id lookups. A caller either uses inflate, which inflates the layout and passes
 * the new root to bind, or calls bind directly on a view that was inflated elsewhere. bind
 * resolves each required child id in a fixed order. It then either builds the binding from the
 * root and sixteen child references or throws, naming the first id it could not find. Every field
 * is final, so a binding never changes after bind returns it, and getRoot exposes the root
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.credit.slice.ui.SliceShowHideDetailsComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Implements ViewBinding so generic callers can reach the root through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class FragmentSlicePlanEnrollmentConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the passed view, so a
   * layout whose top view is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout hiddenDetailsContainer;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Not a view but a nested binding for the included notice layout. bind builds it from the view
   * with id slice_carded_info_notice.
   */
  @NonNull
  public final SliceInfoNoticeBinding slicePlanCardedInfoNotice;

  @NonNull
  public final CanvasButton sliceGoToMyPlansButton;

  @NonNull
  public final AppCompatImageView slicePlanEnrollmentImage;

  @NonNull
  public final CanvasTextView slicePlanOptionsCreditCardText;

  @NonNull
  public final CanvasTextView slicePlanOptionsEnrollmentDateText;

  @NonNull
  public final CanvasTextView slicePlanOptionsOriginalPurchaseText;

  @NonNull
  public final CanvasTextView slicePlanOptionsReferenceNumberText;

  @NonNull
  public final SliceShowHideDetailsComponent slicePlanOptionsShowHideDetailsComponent;

  @NonNull
  public final CanvasTextView slicePlanOptionsTotalCostText;

  @NonNull
  public final CanvasTextView slicePlanOptionsTotalFeeLabel;

  @NonNull
  public final CanvasTextView slicePlanOptionsTotalFeeText;

  @NonNull
  public final CanvasTextView slicePlanText;

  /**
   * Bound to the view with id slice_processing_req_text.
   */
  @NonNull
  public final CanvasTextView slicePlanProcessingReqText;

  @NonNull
  public final TitleBarComponent sliceToolbar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null and the NonNull annotations hold.
   */
  private FragmentSlicePlanEnrollmentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout hiddenDetailsContainer, @NonNull NestedScrollView nestedScroll,
      @NonNull SliceInfoNoticeBinding slicePlanCardedInfoNotice,
      @NonNull CanvasButton sliceGoToMyPlansButton,
      @NonNull AppCompatImageView slicePlanEnrollmentImage,
      @NonNull CanvasTextView slicePlanOptionsCreditCardText,
      @NonNull CanvasTextView slicePlanOptionsEnrollmentDateText,
      @NonNull CanvasTextView slicePlanOptionsOriginalPurchaseText,
      @NonNull CanvasTextView slicePlanOptionsReferenceNumberText,
      @NonNull SliceShowHideDetailsComponent slicePlanOptionsShowHideDetailsComponent,
      @NonNull CanvasTextView slicePlanOptionsTotalCostText,
      @NonNull CanvasTextView slicePlanOptionsTotalFeeLabel,
      @NonNull CanvasTextView slicePlanOptionsTotalFeeText, @NonNull CanvasTextView slicePlanText,
      @NonNull CanvasTextView slicePlanProcessingReqText, @NonNull TitleBarComponent sliceToolbar) {
    this.rootView = rootView;
    this.hiddenDetailsContainer = hiddenDetailsContainer;
    this.nestedScroll = nestedScroll;
    this.slicePlanCardedInfoNotice = slicePlanCardedInfoNotice;
    this.sliceGoToMyPlansButton = sliceGoToMyPlansButton;
    this.slicePlanEnrollmentImage = slicePlanEnrollmentImage;
    this.slicePlanOptionsCreditCardText = slicePlanOptionsCreditCardText;
    this.slicePlanOptionsEnrollmentDateText = slicePlanOptionsEnrollmentDateText;
    this.slicePlanOptionsOriginalPurchaseText = slicePlanOptionsOriginalPurchaseText;
    this.slicePlanOptionsReferenceNumberText = slicePlanOptionsReferenceNumberText;
    this.slicePlanOptionsShowHideDetailsComponent = slicePlanOptionsShowHideDetailsComponent;
    this.slicePlanOptionsTotalCostText = slicePlanOptionsTotalCostText;
    this.slicePlanOptionsTotalFeeLabel = slicePlanOptionsTotalFeeLabel;
    this.slicePlanOptionsTotalFeeText = slicePlanOptionsTotalFeeText;
    this.slicePlanText = slicePlanText;
    this.slicePlanProcessingReqText = slicePlanProcessingReqText;
    this.sliceToolbar = sliceToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlicePlanEnrollmentConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while attachToParent stays
    // false. Attaching is done separately below, so the root is always inflated the same way
    // whichever flag is given.
    View root = inflater.inflate(R.layout.fragment_slice_plan_enrollment_confirmation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding always wraps the inflated layout root, never parent, even after the root has
    // been attached to it.
    return bind(root);
  }

  @NonNull
  public static FragmentSlicePlanEnrollmentConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and falls through to the throw below. The
    // return inside the block is reached only when all sixteen lookups succeed.
    missingId: {
      id = ViewIds.hidden_details_container;
      // Each lookup searches the views below rootView. A null result means no view with that id
      // exists in this inflated hierarchy.
      LinearLayout hiddenDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddenDetailsContainer == null) {
        break missingId;
      }

      id = ViewIds.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = ViewIds.slice_carded_info_notice;
      // Fetched as a plain View because it is handed to SliceInfoNoticeBinding.bind, which
      // resolves the included layout's own children. A failure inside that nested bind is not
      // caught here.
      View sliceCardedInfoNotice = ViewBindings.findChildViewById(rootView, id);
      if (sliceCardedInfoNotice == null) {
        break missingId;
      }
      SliceInfoNoticeBinding slicePlanCardedInfoNotice = SliceInfoNoticeBinding.bind(sliceCardedInfoNotice);

      id = ViewIds.slice_go_to_my_plans_button;
      CanvasButton sliceGoToMyPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (sliceGoToMyPlansButton == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_enrollment_image;
      AppCompatImageView slicePlanEnrollmentImage = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanEnrollmentImage == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_options_credit_card_text;
      CanvasTextView slicePlanOptionsCreditCardText = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsCreditCardText == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_options_enrollment_date_text;
      CanvasTextView slicePlanOptionsEnrollmentDateText = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsEnrollmentDateText == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_options_original_purchase_text;
      CanvasTextView slicePlanOptionsOriginalPurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsOriginalPurchaseText == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_options_reference_number_text;
      CanvasTextView slicePlanOptionsReferenceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsReferenceNumberText == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_options_show_hide_details_component;
      // Even the custom component is found by id alone. A view with this id but an unrelated type
      // would fail when it is assigned, not with the missing-view message.
      SliceShowHideDetailsComponent slicePlanOptionsShowHideDetailsComponent = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsShowHideDetailsComponent == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_options_total_cost_text;
      CanvasTextView slicePlanOptionsTotalCostText = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsTotalCostText == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_options_total_fee_label;
      CanvasTextView slicePlanOptionsTotalFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsTotalFeeLabel == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_options_total_fee_text;
      CanvasTextView slicePlanOptionsTotalFeeText = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsTotalFeeText == null) {
        break missingId;
      }

      id = ViewIds.slice_plan_text;
      CanvasTextView slicePlanText = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanText == null) {
        break missingId;
      }

      id = ViewIds.slice_processing_req_text;
      CanvasTextView slicePlanProcessingReqText = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanProcessingReqText == null) {
        break missingId;
      }

      id = ViewIds.slice_toolbar;
      TitleBarComponent sliceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sliceToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, which matches the type of the
      // rootView field and of getRoot.
      return new FragmentSlicePlanEnrollmentConfirmationBinding((ConstraintLayout) rootView,
          hiddenDetailsContainer, nestedScroll, slicePlanCardedInfoNotice, sliceGoToMyPlansButton,
          slicePlanEnrollmentImage, slicePlanOptionsCreditCardText,
          slicePlanOptionsEnrollmentDateText, slicePlanOptionsOriginalPurchaseText,
          slicePlanOptionsReferenceNumberText, slicePlanOptionsShowHideDetailsComponent,
          slicePlanOptionsTotalCostText, slicePlanOptionsTotalFeeLabel,
          slicePlanOptionsTotalFeeText, slicePlanText, slicePlanProcessingReqText, sliceToolbar);
    }
    // id still holds the lookup that failed, because it is set before each search. For example, if
    // nested_scroll is absent, hidden_details_container resolves, the next check breaks out, and
    // getResourceName returns the full package:id/nested_scroll form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see the same type as a null dereference. Only
    // the first missing id is reported, even when later ids are absent as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
