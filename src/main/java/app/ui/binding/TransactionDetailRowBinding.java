/*
 * Binds one transaction detail row, a ConstraintLayout with four text views for title, value,
 * notes and extra info. Callers use inflate to create a row, optionally attached to a parent, or
 * bind to wrap a row that already exists. Both paths yield a binding only when all four text views
 * are found.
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
 * View binding for the view_transaction_detail_row layout.
 */
public final class TransactionDetailRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView detailAdditionalInfo;

  @NonNull
  public final CanvasTextView detailNotes;

  @NonNull
  public final CanvasTextView detailTitle;

  @NonNull
  public final CanvasTextView detailValue;

  /**
   * Fields are assigned exactly as passed; bind supplies them already null-checked.
   */
  private TransactionDetailRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView detailAdditionalInfo, @NonNull CanvasTextView detailNotes,
      @NonNull CanvasTextView detailTitle, @NonNull CanvasTextView detailValue) {
    this.rootView = rootView;
    this.detailAdditionalInfo = detailAdditionalInfo;
    this.detailNotes = detailNotes;
    this.detailTitle = detailTitle;
    this.detailValue = detailValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so parent only shapes the layout params; adding the view to parent happens
    // once below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_transaction_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailRowBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so a missing view can be reported by name.
    int id;
    // Ids are tried in alphabetical field order; the first null result breaks out with id still
    // pointing at it, and control falls through to the throw.
    missingId: {
      id = R.id.detail_additional_info;
      CanvasTextView detailAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.detail_notes;
      CanvasTextView detailNotes = ViewBindings.findChildViewById(rootView, id);
      if (detailNotes == null) {
        break missingId;
      }

      id = R.id.detail_title;
      CanvasTextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_value;
      CanvasTextView detailValue = ViewBindings.findChildViewById(rootView, id);
      if (detailValue == null) {
        break missingId;
      }

      return new TransactionDetailRowBinding((ConstraintLayout) rootView, detailAdditionalInfo,
          detailNotes, detailTitle, detailValue);
    }
    // For a row missing its notes view, id is R.id.detail_notes, and the message ends with that
    // id's full resource name as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
