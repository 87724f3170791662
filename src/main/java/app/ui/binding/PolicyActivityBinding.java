/*
 * Holds typed references to the views of the policy screen layout, whose root is a RelativeLayout.
 * inflate builds the activity_policy layout, optionally adds it to a parent and passes its root to
 * bind. bind looks up nine child IDs in a fixed order and returns a binding only if every one is
 * found; otherwise it throws a NullPointerException naming the first missing ID. Callers reach the
 * views through the public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PolicyActivityBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the received view to that type; getRoot returns
   * this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView policyCloseButton;

  @NonNull
  public final CanvasTextView policyContentSubtitle;

  @NonNull
  public final CanvasTextView policyContentTitle;

  @NonNull
  public final CanvasTextView policyDescriptionBottom;

  @NonNull
  public final CanvasTextView policyDescriptionMiddle;

  @NonNull
  public final CanvasTextView policyDescriptionTop;

  @NonNull
  public final CanvasTextView policyTitle;

  @NonNull
  public final RelativeLayout policyTopContainer;

  @NonNull
  public final View topShadow;

  /**
   * Only bind calls this, after every argument has passed a null check. Six arguments are
   * CanvasTextView, so their order must match the call in bind, or views land in the wrong fields
   * without a compile error.
   */
  private PolicyActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView policyCloseButton, @NonNull CanvasTextView policyContentSubtitle,
      @NonNull CanvasTextView policyContentTitle, @NonNull CanvasTextView policyDescriptionBottom,
      @NonNull CanvasTextView policyDescriptionMiddle,
      @NonNull CanvasTextView policyDescriptionTop, @NonNull CanvasTextView policyTitle,
      @NonNull RelativeLayout policyTopContainer, @NonNull View topShadow) {
    this.rootView = rootView;
    this.policyCloseButton = policyCloseButton;
    this.policyContentSubtitle = policyContentSubtitle;
    this.policyContentTitle = policyContentTitle;
    this.policyDescriptionBottom = policyDescriptionBottom;
    this.policyDescriptionMiddle = policyDescriptionMiddle;
    this.policyDescriptionTop = policyDescriptionTop;
    this.policyTitle = policyTitle;
    this.policyTopContainer = policyTopContainer;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false in the inflate call, so the parent only supplies layout parameters.
   * Attachment happens through addView when attachToParent is true, and that path needs a non-null
   * parent.
   */
  @NonNull
  public static PolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all nine IDs among its descendants. Lookups stop at
   * the first missing one: if policy_description_middle is absent, bind fails naming that ID, and
   * policy_description_top is never searched.
   */
  @NonNull
  public static PolicyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.policy_close_button;
      ImageView policyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (policyCloseButton == null) {
        break missingId;
      }

      id = R.id.policy_content_subtitle;
      CanvasTextView policyContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (policyContentSubtitle == null) {
        break missingId;
      }

      id = R.id.policy_content_title;
      CanvasTextView policyContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyContentTitle == null) {
        break missingId;
      }

      id = R.id.policy_description_bottom;
      CanvasTextView policyDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (policyDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.policy_description_middle;
      CanvasTextView policyDescriptionMiddle = ViewBindings.findChildViewById(rootView, id);
      if (policyDescriptionMiddle == null) {
        break missingId;
      }

      id = R.id.policy_description_top;
      CanvasTextView policyDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (policyDescriptionTop == null) {
        break missingId;
      }

      id = R.id.policy_title;
      CanvasTextView policyTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyTitle == null) {
        break missingId;
      }

      id = R.id.policy_top_container;
      RelativeLayout policyTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (policyTopContainer == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // A root of another type passes all the lookups and then throws ClassCastException here, not
      // the missing-view message.
      return new PolicyActivityBinding((RelativeLayout) rootView, policyCloseButton,
          policyContentSubtitle, policyContentTitle, policyDescriptionBottom, policyDescriptionMiddle,
          policyDescriptionTop, policyTitle, policyTopContainer, topShadow);
    }
    // getResourceName gives the full package:type/entry name of the ID left in id by the break,
    // which makes the exception message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
