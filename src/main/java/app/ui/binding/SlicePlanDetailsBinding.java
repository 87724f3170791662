/*
 * Binds the fragment_slice_plan_details layout, rooted at a ConstraintLayout, to typed fields.
 * bind checks eight child IDs in order and stops at the first missing one with an exception that
 * names it. The slice_message_info_carded_component view is not kept as a raw view. It is passed
 * to SliceInfoNoticeBinding.bind, and the resulting nested binding is stored, so callers reach its
 * inner views through that object. The root is stored twice: as the private rootView behind
 * getRoot, and as the public rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.details.credit.slice.ui.DetailsStatusHeaderComponent;
import com.mivaria.nova.details.credit.slice.ui.SliceInfoNoticeComponent;
import com.mivaria.nova.details.credit.slice.ui.SliceReviewAndCancelComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * All fields are final and assigned only by the private constructor, which bind calls once every
 * lookup has succeeded.
 */
public final class SlicePlanDetailsBinding
    implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountSelectorList;

  @NonNull
  public final LinearLayout contentFrame;

  /**
   * Declared as a plain View, so any view class carrying the shadow_header ID satisfies bind.
   */
  @NonNull
  public final View shadowHeader;

  /**
   * Holds the binding built from the carded notice view rather than the view itself.
   */
  @NonNull
  public final SliceInfoNoticeBinding sliceMessageInfoCardedComponent;

  @NonNull
  public final SliceInfoNoticeComponent sliceMessageInfoComponent;

  @NonNull
  public final TitleBarComponent slicePlanDetailsTitlebar;

  /**
   * Same object as rootView; both come from casting the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SliceReviewAndCancelComponent sliceReviewAndCancelComponent;

  @NonNull
  public final DetailsStatusHeaderComponent statusHeader;

  private SlicePlanDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountSelectorList, @NonNull LinearLayout contentFrame,
      @NonNull View shadowHeader,
      @NonNull SliceInfoNoticeBinding sliceMessageInfoCardedComponent,
      @NonNull SliceInfoNoticeComponent sliceMessageInfoComponent,
      @NonNull TitleBarComponent slicePlanDetailsTitlebar, @NonNull ConstraintLayout rootContainer,
      @NonNull SliceReviewAndCancelComponent sliceReviewAndCancelComponent,
      @NonNull DetailsStatusHeaderComponent statusHeader) {
    this.rootView = rootView;
    this.accountSelectorList = accountSelectorList;
    this.contentFrame = contentFrame;
    this.shadowHeader = shadowHeader;
    this.sliceMessageInfoCardedComponent = sliceMessageInfoCardedComponent;
    this.sliceMessageInfoComponent = sliceMessageInfoComponent;
    this.slicePlanDetailsTitlebar = slicePlanDetailsTitlebar;
    this.rootContainer = rootContainer;
    this.sliceReviewAndCancelComponent = sliceReviewAndCancelComponent;
    this.statusHeader = statusHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate even when not attaching, so the root gets layout params from
   * it. When attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static SlicePlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_slice_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlicePlanDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this block leaves the failing ID ready
    // for the message below.
    missingId: {
      id = R.ResourceIds.account_selector_list;
      LinearLayout accountSelectorList = ViewBindings.findChildViewById(rootView, id);
      if (accountSelectorList == null) {
        break missingId;
      }

      id = R.ResourceIds.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.ResourceIds.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.ResourceIds.slice_message_info_carded_component;
      View sliceMessageInfoCardedComponent = ViewBindings.findChildViewById(rootView, id);
      if (sliceMessageInfoCardedComponent == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      // It runs before the remaining lookups, so it has already happened even if a later ID turns
      // out to be missing.
      SliceInfoNoticeBinding binding_sliceMessageInfoCardedComponent = SliceInfoNoticeBinding.bind(sliceMessageInfoCardedComponent);

      id = R.ResourceIds.slice_message_info_component;
      SliceInfoNoticeComponent sliceMessageInfoComponent = ViewBindings.findChildViewById(rootView, id);
      if (sliceMessageInfoComponent == null) {
        break missingId;
      }

      id = R.ResourceIds.slice_plan_details_titlebar;
      TitleBarComponent slicePlanDetailsTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (slicePlanDetailsTitlebar == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById skips rootView itself. It comes from
      // casting rootView directly, and this cast throws ClassCastException if the root is not a
      // ConstraintLayout, before the last two lookups run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.ResourceIds.slice_review_and_cancel_component;
      SliceReviewAndCancelComponent sliceReviewAndCancelComponent = ViewBindings.findChildViewById(rootView, id);
      if (sliceReviewAndCancelComponent == null) {
        break missingId;
      }

      id = R.ResourceIds.status_header;
      DetailsStatusHeaderComponent statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }

      // rootView is cast again and passed with rootContainer, so the first and eighth constructor
      // parameters refer to the same object.
      return new SlicePlanDetailsBinding((ConstraintLayout) rootView, accountSelectorList, contentFrame, shadowHeader, binding_sliceMessageInfoCardedComponent, sliceMessageInfoComponent, slicePlanDetailsTitlebar, rootContainer, sliceReviewAndCancelComponent, statusHeader);
    }
    // Example: if only status_header is absent, the first seven lookups pass and id is left at
    // status_header when the break runs. The message then ends in package:id/status_header form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
