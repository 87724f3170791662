/*
 * Binds the views of a transfer prompt bottom sheet layout to typed fields under a
 * ConstraintLayout root: a title, a description, a media icon, a close button and two action
 * buttons. inflate creates the layout and passes the root to bind, which resolves each child by id
 * and throws on the first missing one.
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
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class TransferPromptBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Located by an id from the androidx.media resource class rather than the app's own, so the
   * layout's icon must use that id.
   */
  @NonNull
  public final ImageView mediaIcon;

  /**
   * Typed as CanvasTextView, not a button class; the positive action is a PillButton.
   */
  @NonNull
  public final CanvasTextView negativeActionButton;

  @NonNull
  public final PillButton positiveActionButton;

  @NonNull
  public final CanvasTextView promptDescription;

  @NonNull
  public final CanvasTextView promptTitle;

  /**
   * Private; instances come only from bind once all six views are found.
   */
  private TransferPromptBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView mediaIcon,
      @NonNull CanvasTextView negativeActionButton, @NonNull PillButton positiveActionButton,
      @NonNull CanvasTextView promptDescription, @NonNull CanvasTextView promptTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mediaIcon = mediaIcon;
    this.negativeActionButton = negativeActionButton;
    this.positiveActionButton = positiveActionButton;
    this.promptDescription = promptDescription;
    this.promptTitle = promptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPromptBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent give layout params only; the addView below attaches
    // when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_transfer_prompt_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPromptBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break at any step leaves id on that lookup. For example, when the close button is present
    // but the icon is missing, id holds the androidx.media icon id and its name appears in the
    // message.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      ImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.negative_action_button;
      CanvasTextView negativeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeActionButton == null) {
        break missingId;
      }

      id = R.id.positive_action_button;
      PillButton positiveActionButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveActionButton == null) {
        break missingId;
      }

      id = R.id.prompt_description;
      CanvasTextView promptDescription = ViewBindings.findChildViewById(rootView, id);
      if (promptDescription == null) {
        break missingId;
      }

      id = R.id.prompt_title;
      CanvasTextView promptTitle = ViewBindings.findChildViewById(rootView, id);
      if (promptTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new TransferPromptBottomSheetBinding((ConstraintLayout) rootView, closeButton,
          mediaIcon, negativeActionButton, positiveActionButton, promptDescription, promptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
