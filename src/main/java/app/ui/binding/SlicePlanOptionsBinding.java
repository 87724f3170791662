/*
 * Binds fragment_slice_plan_options to a holder of typed child views under a ConstraintLayout
 * root. One field is itself a binding: the view found under slice_plan_options_selectplan_error
 * goes to SlicePlanoptionsErrorBinding.bind, and the result is stored instead of the view. inflate
 * builds the tree and calls bind. bind looks up 13 IDs in a fixed order, throws naming the first
 * missing one, and calls the constructor only when all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Instances come only from bind, and no field is reassigned after construction.
 */
public final class SlicePlanOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final GenericFullPageErrorComponent fullpageError;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, like slicePlanOptionsDividerLine, so any view class under that ID is
   * accepted.
   */
  @NonNull
  public final View shadowHeader;

  @NonNull
  public final OfflineComponent sliceOfflineComponent;

  @NonNull
  public final RadioGroup slicePlanOptionsContainerRadioGroup;

  @NonNull
  public final View slicePlanOptionsDividerLine;

  @NonNull
  public final NavigationButton slicePlanOptionsEnrollContinueButton;

  @NonNull
  public final AppCompatImageView slicePlanOptionsImage;

  @NonNull
  public final CanvasTextView slicePlanOptionsPurchaseDetails;

  /**
   * Holds a binding object built from the view under slice_plan_options_selectplan_error, not that
   * view, so callers reach what it wraps through this object's own members.
   */
  @NonNull
  public final SlicePlanoptionsErrorBinding slicePlanOptionsSelectplanError;

  @NonNull
  public final CanvasTextView slicePlanOptionsTitle;

  @NonNull
  public final TitleBarComponent sliceToolbar;

  /**
   * Keep bind's argument order in step with this list. shadowHeader and
   * slicePlanOptionsDividerLine are both View, and slicePlanOptionsPurchaseDetails and
   * slicePlanOptionsTitle are both text views, so swapping either pair still compiles but crosses
   * the fields.
   */
  private SlicePlanOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull GenericFullPageErrorComponent fullpageError, @NonNull NestedScrollView scrollView,
      @NonNull View shadowHeader, @NonNull OfflineComponent sliceOfflineComponent,
      @NonNull RadioGroup slicePlanOptionsContainerRadioGroup,
      @NonNull View slicePlanOptionsDividerLine,
      @NonNull NavigationButton slicePlanOptionsEnrollContinueButton,
      @NonNull AppCompatImageView slicePlanOptionsImage,
      @NonNull CanvasTextView slicePlanOptionsPurchaseDetails,
      @NonNull SlicePlanoptionsErrorBinding slicePlanOptionsSelectplanError,
      @NonNull CanvasTextView slicePlanOptionsTitle, @NonNull TitleBarComponent sliceToolbar) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.fullpageError = fullpageError;
    this.scrollView = scrollView;
    this.shadowHeader = shadowHeader;
    this.sliceOfflineComponent = sliceOfflineComponent;
    this.slicePlanOptionsContainerRadioGroup = slicePlanOptionsContainerRadioGroup;
    this.slicePlanOptionsDividerLine = slicePlanOptionsDividerLine;
    this.slicePlanOptionsEnrollContinueButton = slicePlanOptionsEnrollContinueButton;
    this.slicePlanOptionsImage = slicePlanOptionsImage;
    this.slicePlanOptionsPurchaseDetails = slicePlanOptionsPurchaseDetails;
    this.slicePlanOptionsSelectplanError = slicePlanOptionsSelectplanError;
    this.slicePlanOptionsTitle = slicePlanOptionsTitle;
    this.sliceToolbar = sliceToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlicePlanOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. The root is added before bind, so it
    // remains in parent if bind throws.
    View root = inflater.inflate(R.layout.fragment_slice_plan_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlicePlanOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.fullpage_error;
      GenericFullPageErrorComponent fullpageError = ViewBindings.findChildViewById(rootView, id);
      if (fullpageError == null) {
        break missingId;
      }

      id = R.ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.ViewIds.slice_offline_component;
      OfflineComponent sliceOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (sliceOfflineComponent == null) {
        break missingId;
      }

      id = R.ViewIds.slice_plan_options_container_radio_group;
      RadioGroup slicePlanOptionsContainerRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsContainerRadioGroup == null) {
        break missingId;
      }

      id = R.ViewIds.slice_plan_options_divider_line;
      View slicePlanOptionsDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsDividerLine == null) {
        break missingId;
      }

      id = R.ViewIds.slice_plan_options_enroll_continue_button;
      NavigationButton slicePlanOptionsEnrollContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsEnrollContinueButton == null) {
        break missingId;
      }

      id = R.ViewIds.slice_plan_options_image;
      AppCompatImageView slicePlanOptionsImage = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsImage == null) {
        break missingId;
      }

      id = R.ViewIds.slice_plan_options_purchase_details;
      CanvasTextView slicePlanOptionsPurchaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsPurchaseDetails == null) {
        break missingId;
      }

      id = R.ViewIds.slice_plan_options_selectplan_error;
      // Looked up as plain View because at this point it only has to exist; its typed wrapping is
      // left to the nested bind on the next line.
      View slicePlanOptionsSelectplanError = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsSelectplanError == null) {
        break missingId;
      }
      // The nested bind runs between this lookup and the title lookup, while id still holds
      // slice_plan_options_selectplan_error. Whatever it does with that subtree happens before
      // slice_plan_options_title and slice_toolbar are checked.
      SlicePlanoptionsErrorBinding binding_slicePlanOptionsSelectplanError = SlicePlanoptionsErrorBinding.bind(slicePlanOptionsSelectplanError);

      id = R.ViewIds.slice_plan_options_title;
      CanvasTextView slicePlanOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanOptionsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.slice_toolbar;
      TitleBarComponent sliceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sliceToolbar == null) {
        break missingId;
      }

      // The cast of rootView comes only after every lookup and the nested bind have succeeded.
      return new SlicePlanOptionsBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          fullpageError, scrollView, shadowHeader, sliceOfflineComponent,
          slicePlanOptionsContainerRadioGroup, slicePlanOptionsDividerLine,
          slicePlanOptionsEnrollContinueButton, slicePlanOptionsImage,
          slicePlanOptionsPurchaseDetails, binding_slicePlanOptionsSelectplanError,
          slicePlanOptionsTitle, sliceToolbar);
    }
    // For example, if every lookup through slice_plan_options_purchase_details succeeds and
    // slice_plan_options_selectplan_error is missing, the break leaves id on that constant and the
    // nested bind never runs. The message then ends with a name of the form
    // package:id/slice_plan_options_selectplan_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
