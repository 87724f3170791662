/*
 * Binds a filter bar made of a dropdown and an action button, with the button's image and text
 * exposed separately, inside a container under a RelativeLayout root. inflate creates the bar,
 * optionally adds it to a parent, and passes the new root to bind, which looks up the five
 * children in order and throws NullPointerException naming the first one not found. Callers then
 * read every child from the public final fields without repeating lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.Dropdown;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View Binding for view_transaction_filter.xml
 */
public final class TransactionFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The frame itself; actionImage and actionText are found by bind through their own IDs, not read
   * through this frame.
   */
  @NonNull
  public final FrameLayout actionButton;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final CanvasTextView actionText;

  /**
   * A child RelativeLayout distinct from the root returned by getRoot, even though both have the
   * same class.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Dropdown dropdown;

  private TransactionFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionButton, @NonNull ImageView actionImage,
      @NonNull CanvasTextView actionText, @NonNull RelativeLayout container,
      @NonNull Dropdown dropdown) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionImage = actionImage;
    this.actionText = actionText;
    this.container = container;
    this.dropdown = dropdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check jumps past the constructor; id already holds the ID just searched, so the
    // error path reports that view's resource name.
    missingId: {
      id = R.id.transaction_filter_action_button;
      FrameLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.transaction_filter_action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.transaction_filter_action_text;
      CanvasTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.transaction_filter_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.transaction_filter_dropdown;
      Dropdown dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new TransactionFilterBinding((RelativeLayout) rootView, actionButton, actionImage,
          actionText, container, dropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransactionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView ends with the view attached as inflation would, while
    // keeping the parent's layout parameters; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_transaction_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TransactionFilterBinding.bind(root);
  }
}
