/*
 * Wraps the action-row layout: a ConstraintLayout root holding two CanvasTextView children and a
 * Guideline, each exposed as a final field. inflate creates the layout without attaching it,
 * optionally adds it to the parent, and hands the new root to bind. bind looks up each child by ID
 * in a fixed order and fails on the first one it cannot find. Callers reach the root through
 * getRoot and the children through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.mivaria.banking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.canvascore.views.CanvasTextView;

public final class AccountActionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView actionText;

  @NonNull
  public final CanvasTextView actionTitle;

  @NonNull
  public final Guideline guideline;

  private AccountActionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView actionText, @NonNull CanvasTextView actionTitle,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.actionTitle = actionTitle;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout's own root rather than
    // the parent, and bind needs that root. When attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(com.mivaria.banking.R.layout.view_horizontal_account_action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActionRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.action_text;
      // findChildViewById searches below the root, never the root itself. A view that has this ID
      // but a different class fails the typed assignment with a ClassCastException instead of
      // breaking out.
      CanvasTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = com.mivaria.banking.R.id.action_title;
      CanvasTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = com.mivaria.banking.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new AccountActionRowBinding((ConstraintLayout) rootView, actionText, actionTitle,
          guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
