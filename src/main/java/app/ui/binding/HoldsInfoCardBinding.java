/*
 * Binds a card layout, made of a title, a description, a list container, a cancel button and a
 * scroll view, to final fields. inflate builds the layout and hands its root to bind, or a caller
 * binds an existing tree directly. bind checks five ids in order and throws with the name of the
 * first one that is absent, so a built binding never holds a null view. The root must be a
 * ConstraintLayout for the cast at the end of bind to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class HoldsInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a LinearLayout, so callers can add children to it; bind only checks that it exists.
   */
  @NonNull
  public final LinearLayout holdsInfoBalanceItemsLayout;

  @NonNull
  public final CanvasButton holdsInfoCancel;

  @NonNull
  public final CanvasTextView holdsInfoPrimaryDescription;

  @NonNull
  public final CanvasTextView holdsInfoTitle;

  @NonNull
  public final ScrollView scrollView;

  private HoldsInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout holdsInfoBalanceItemsLayout, @NonNull CanvasButton holdsInfoCancel,
      @NonNull CanvasTextView holdsInfoPrimaryDescription, @NonNull CanvasTextView holdsInfoTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.holdsInfoBalanceItemsLayout = holdsInfoBalanceItemsLayout;
    this.holdsInfoCancel = holdsInfoCancel;
    this.holdsInfoPrimaryDescription = holdsInfoPrimaryDescription;
    this.holdsInfoTitle = holdsInfoTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoldsInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the new card root rather than
    // parent, even when parent is given. When attachToParent is true, parent must be non-null for
    // the add step.
    View root = inflater.inflate(R.layout.view_holds_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoldsInfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so the earliest absent id in this list is the one that gets
      // reported.
      id = R.id.holds_info_balance_items_layout;
      LinearLayout holdsInfoBalanceItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (holdsInfoBalanceItemsLayout == null) {
        break missingId;
      }

      id = R.id.holds_info_cancel;
      CanvasButton holdsInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (holdsInfoCancel == null) {
        break missingId;
      }

      id = R.id.holds_info_primary_description;
      CanvasTextView holdsInfoPrimaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (holdsInfoPrimaryDescription == null) {
        break missingId;
      }

      id = R.id.holds_info_title;
      CanvasTextView holdsInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (holdsInfoTitle == null) {
        break missingId;
      }

      // This is the last check. With the first four views found and this one absent, the throw
      // names id/scroll_view.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new HoldsInfoCardBinding((ConstraintLayout) rootView, holdsInfoBalanceItemsLayout,
          holdsInfoCancel, holdsInfoPrimaryDescription, holdsInfoTitle, scrollView);
    }
    // Reached only through a break, with id still holding the resource id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
