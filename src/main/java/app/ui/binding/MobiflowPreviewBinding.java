/*
 * Binds the fragment_mobiflow_preview layout to typed fields for a preview screen with a cheque
 * image, top and bottom banners, confirm, retake and close controls, and a first-time instructions
 * component. inflate detaches, optionally attaches, then hands the layout root to bind. bind
 * resolves each child id in sequence, and a failed lookup stops it and throws with that id's name.
 * Unlike the other lookups, rootLayout is taken from the root view itself, so one ConstraintLayout
 * instance ends up in both root and rootLayout.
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
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.transfers.rdc.preview.RdcFirstTimeUseInstructionsComponent;

public final class MobiflowPreviewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final RdcFirstTimeUseInstructionsComponent mobiflowFirstTimeUseInstructions;

  /**
   * A nested ConstraintLayout found by id, separate from the root layout held in root and
   * rootLayout.
   */
  @NonNull
  public final ConstraintLayout mobiflowImagePreviewContainer;

  @NonNull
  public final View mobiflowPreviewBannerBottom;

  @NonNull
  public final View mobiflowPreviewBannerTop;

  @NonNull
  public final ImageView mobiflowPreviewChequeImage;

  @NonNull
  public final ImageView mobiflowPreviewClose;

  @NonNull
  public final CanvasTextView mobiflowPreviewConfirmButton;

  @NonNull
  public final CanvasTextView mobiflowPreviewRetakeButton;

  /**
   * Always the same object as root, set from the one cast in bind; it gives public field access to
   * the root alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CanvasTextView mobiflowPreviewTitle;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private MobiflowPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull RdcFirstTimeUseInstructionsComponent mobiflowFirstTimeUseInstructions,
      @NonNull ConstraintLayout mobiflowImagePreviewContainer,
      @NonNull View mobiflowPreviewBannerBottom, @NonNull View mobiflowPreviewBannerTop,
      @NonNull ImageView mobiflowPreviewChequeImage, @NonNull ImageView mobiflowPreviewClose,
      @NonNull CanvasTextView mobiflowPreviewConfirmButton,
      @NonNull CanvasTextView mobiflowPreviewRetakeButton, @NonNull ConstraintLayout rootLayout,
      @NonNull CanvasTextView mobiflowPreviewTitle) {
    this.root = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.mobiflowFirstTimeUseInstructions = mobiflowFirstTimeUseInstructions;
    this.mobiflowImagePreviewContainer = mobiflowImagePreviewContainer;
    this.mobiflowPreviewBannerBottom = mobiflowPreviewBannerBottom;
    this.mobiflowPreviewBannerTop = mobiflowPreviewBannerTop;
    this.mobiflowPreviewChequeImage = mobiflowPreviewChequeImage;
    this.mobiflowPreviewClose = mobiflowPreviewClose;
    this.mobiflowPreviewConfirmButton = mobiflowPreviewConfirmButton;
    this.mobiflowPreviewRetakeButton = mobiflowPreviewRetakeButton;
    this.rootLayout = rootLayout;
    this.mobiflowPreviewTitle = mobiflowPreviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MobiflowPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens after inflation so the returned
    // view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_mobiflow_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobiflowPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks here and leaves id set to the view that was not found; only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.mobiflow_first_time_use_instructions;
      RdcFirstTimeUseInstructionsComponent mobiflowFirstTimeUseInstructions = ViewBindings.findChildViewById(rootView, id);
      if (mobiflowFirstTimeUseInstructions == null) {
        break missingId;
      }

      id = R.id.mobiflow_image_preview_container;
      ConstraintLayout mobiflowImagePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobiflowImagePreviewContainer == null) {
        break missingId;
      }

      id = R.id.mobiflow_preview_banner_bottom;
      View mobiflowPreviewBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (mobiflowPreviewBannerBottom == null) {
        break missingId;
      }

      id = R.id.mobiflow_preview_banner_top;
      View mobiflowPreviewBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (mobiflowPreviewBannerTop == null) {
        break missingId;
      }

      id = R.id.mobiflow_preview_cheque_image;
      ImageView mobiflowPreviewChequeImage = ViewBindings.findChildViewById(rootView, id);
      if (mobiflowPreviewChequeImage == null) {
        break missingId;
      }

      id = R.id.mobiflow_preview_close;
      ImageView mobiflowPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (mobiflowPreviewClose == null) {
        break missingId;
      }

      id = R.id.mobiflow_preview_confirm_button;
      CanvasTextView mobiflowPreviewConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (mobiflowPreviewConfirmButton == null) {
        break missingId;
      }

      id = R.id.mobiflow_preview_retake_button;
      CanvasTextView mobiflowPreviewRetakeButton = ViewBindings.findChildViewById(rootView, id);
      if (mobiflowPreviewRetakeButton == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it has no null check. If the root is not a
      // ConstraintLayout, ClassCastException is thrown here before the title is checked, even when
      // the title is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.mobiflow_preview_title;
      CanvasTextView mobiflowPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobiflowPreviewTitle == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the private root and once as the public field of the
      // same name.
      return new MobiflowPreviewBinding(rootLayout, contentBlockingSpinner,
          mobiflowFirstTimeUseInstructions, mobiflowImagePreviewContainer,
          mobiflowPreviewBannerBottom, mobiflowPreviewBannerTop, mobiflowPreviewChequeImage,
          mobiflowPreviewClose, mobiflowPreviewConfirmButton, mobiflowPreviewRetakeButton,
          rootLayout, mobiflowPreviewTitle);
    }
    // Builds the message from the resource name of the last id tried, for example
    // id/mobiflow_preview_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
