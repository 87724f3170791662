/*
 * Binds the pending-schedule subtitle layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up a count text, a header image and a header text by ID and
 * stores them with the root. Instances are made only through bind, so every field is non-null once
 * an object exists, and a missing view ends in an exception instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class PendingScheduleSubTitleComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView pendingScheduleCount;

  @NonNull
  public final ImageView pendingScheduleHeaderImage;

  @NonNull
  public final CanvasTextView pendingScheduleHeaderText;

  private PendingScheduleSubTitleComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView pendingScheduleCount,
      @NonNull ImageView pendingScheduleHeaderImage,
      @NonNull CanvasTextView pendingScheduleHeaderText) {
    this.rootView = rootView;
    this.pendingScheduleCount = pendingScheduleCount;
    this.pendingScheduleHeaderImage = pendingScheduleHeaderImage;
    this.pendingScheduleHeaderText = pendingScheduleHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingScheduleSubTitleComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. attachToRoot is false
    // so bind always receives the inflated root itself, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_pending_schedule_sub_title_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingScheduleSubTitleComponentBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before each lookup, so after a break it
    // still holds the ID of the first view not found. For example, a missing header image leaves
    // pending_schedule_header_image in id, and the header text is never searched.
    int id;
    missingId: {
      id = R.ViewIds.pending_schedule_count;
      CanvasTextView pendingScheduleCount = ViewBindings.findChildViewById(rootView, id);
      if (pendingScheduleCount == null) {
        break missingId;
      }

      id = R.ViewIds.pending_schedule_header_image;
      ImageView pendingScheduleHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (pendingScheduleHeaderImage == null) {
        break missingId;
      }

      id = R.ViewIds.pending_schedule_header_text;
      CanvasTextView pendingScheduleHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pendingScheduleHeaderText == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The cast assumes the layout's root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new PendingScheduleSubTitleComponentBinding((ConstraintLayout) rootView,
          pendingScheduleCount, pendingScheduleHeaderImage, pendingScheduleHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
