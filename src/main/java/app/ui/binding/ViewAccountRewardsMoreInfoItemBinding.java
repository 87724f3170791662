/*
 * Binds one more-info item whose ConstraintLayout root holds a divider view and two CanvasTextView
 * instances. inflate builds the subtree and passes it to bind. bind resolves the three ids in
 * order and returns a binding only if all are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Binds the views of the view_account_rewards_more_info_item layout.
 */
public final class ViewAccountRewardsMoreInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget type under this id is accepted without a cast failure.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final CanvasTextView moreInfoContent;

  @NonNull
  public final CanvasTextView moreInfoTitle;

  private ViewAccountRewardsMoreInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalDivider, @NonNull CanvasTextView moreInfoContent,
      @NonNull CanvasTextView moreInfoTitle) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.moreInfoContent = moreInfoContent;
    this.moreInfoTitle = moreInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountRewardsMoreInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view. A true attachToParent then needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.view_account_rewards_more_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountRewardsMoreInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // For example, if only more_info_title is missing, the first two lookups succeed and the third
    // returns null. The break then reaches the throw with id set to that title id.
    missingId: {
      id = R.ViewIds.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.ViewIds.more_info_content;
      CanvasTextView moreInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoContent == null) {
        break missingId;
      }

      id = R.ViewIds.more_info_title;
      CanvasTextView moreInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewAccountRewardsMoreInfoItemBinding((ConstraintLayout) rootView,
          horizontalDivider, moreInfoContent, moreInfoTitle);
    }
    // getResourceName expands the id to its package:type/entry form for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
