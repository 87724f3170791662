/*
 * Binds the cheque photo capture card layout. inflate builds the tree from view_rdc_photo_capture
 * and passes the root to bind, which resolves twelve child views by ID and keeps them, with the
 * root card, in final fields. The views include front and back message components, containers and
 * images, a shared title and description, and two take-photo icon and text pairs. bind checks all
 * twelve in a fixed order and throws on the first absent one, so a constructed instance never
 * holds a null view.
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
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.transfers.rdc.ui.RdcPhotoCaptureMessageComponent;

public final class RdcPhotoCaptureBinding implements ViewBinding {
  /**
   * Typed as the card class so getRoot returns the layout's root with its concrete type and
   * callers need no cast.
   */
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final RdcPhotoCaptureMessageComponent backChequeMessageComponent;

  @NonNull
  public final RdcPhotoCaptureMessageComponent frontChequeMessageComponent;

  @NonNull
  public final ConstraintLayout rdcBackChequeContainer;

  @NonNull
  public final ImageView rdcBackChequeImage;

  @NonNull
  public final CanvasTextView rdcChequeImageDescription;

  @NonNull
  public final CanvasTextView rdcChequeImageTitle;

  @NonNull
  public final ConstraintLayout rdcFrontChequeContainer;

  @NonNull
  public final ImageView rdcFrontChequeImage;

  @NonNull
  public final ImageView rdcTakePhotoBackIcon;

  @NonNull
  public final CanvasTextView rdcTakePhotoBackText;

  @NonNull
  public final ImageView rdcTakePhotoIcon;

  @NonNull
  public final CanvasTextView rdcTakePhotoText;

  /**
   * Private, so the only way in is bind, which guarantees every argument was found. A new view in
   * the layout needs a matching parameter, field, assignment and lookup in bind.
   */
  private RdcPhotoCaptureBinding(@NonNull CanvasCardView rootView,
      @NonNull RdcPhotoCaptureMessageComponent backChequeMessageComponent,
      @NonNull RdcPhotoCaptureMessageComponent frontChequeMessageComponent,
      @NonNull ConstraintLayout rdcBackChequeContainer, @NonNull ImageView rdcBackChequeImage,
      @NonNull CanvasTextView rdcChequeImageDescription,
      @NonNull CanvasTextView rdcChequeImageTitle,
      @NonNull ConstraintLayout rdcFrontChequeContainer, @NonNull ImageView rdcFrontChequeImage,
      @NonNull ImageView rdcTakePhotoBackIcon, @NonNull CanvasTextView rdcTakePhotoBackText,
      @NonNull ImageView rdcTakePhotoIcon, @NonNull CanvasTextView rdcTakePhotoText) {
    this.rootView = rootView;
    this.backChequeMessageComponent = backChequeMessageComponent;
    this.frontChequeMessageComponent = frontChequeMessageComponent;
    this.rdcBackChequeContainer = rdcBackChequeContainer;
    this.rdcBackChequeImage = rdcBackChequeImage;
    this.rdcChequeImageDescription = rdcChequeImageDescription;
    this.rdcChequeImageTitle = rdcChequeImageTitle;
    this.rdcFrontChequeContainer = rdcFrontChequeContainer;
    this.rdcFrontChequeImage = rdcFrontChequeImage;
    this.rdcTakePhotoBackIcon = rdcTakePhotoBackIcon;
    this.rdcTakePhotoBackText = rdcTakePhotoBackText;
    this.rdcTakePhotoIcon = rdcTakePhotoIcon;
    this.rdcTakePhotoText = rdcTakePhotoText;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RdcPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. attachToRoot is false
    // so bind always receives the inflated root itself, which is added to parent afterwards when
    // requested; parent must then be non-null.
    View root = inflater.inflate(R.layout.view_rdc_photo_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RdcPhotoCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, then breaks out on null, and the code after
    // the block reads id to name the missing view. Lookup order decides which view is reported
    // when several are absent. With both message components missing, only
    // photo_capture_back_cheque_message_component appears in the message.
    missingId: {
      id = R.ViewIds.photo_capture_back_cheque_message_component;
      RdcPhotoCaptureMessageComponent backChequeMessageComponent = ViewBindings.findChildViewById(rootView, id);
      if (backChequeMessageComponent == null) {
        break missingId;
      }

      id = R.ViewIds.photo_capture_front_cheque_message_component;
      RdcPhotoCaptureMessageComponent frontChequeMessageComponent = ViewBindings.findChildViewById(rootView, id);
      if (frontChequeMessageComponent == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_back_cheque_container;
      ConstraintLayout rdcBackChequeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rdcBackChequeContainer == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_back_cheque_image;
      ImageView rdcBackChequeImage = ViewBindings.findChildViewById(rootView, id);
      if (rdcBackChequeImage == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_cheque_image_description;
      CanvasTextView rdcChequeImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (rdcChequeImageDescription == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_cheque_image_title;
      CanvasTextView rdcChequeImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (rdcChequeImageTitle == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_front_cheque_container;
      ConstraintLayout rdcFrontChequeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rdcFrontChequeContainer == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_front_cheque_image;
      ImageView rdcFrontChequeImage = ViewBindings.findChildViewById(rootView, id);
      if (rdcFrontChequeImage == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_take_photo_back_icon;
      ImageView rdcTakePhotoBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (rdcTakePhotoBackIcon == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_take_photo_back_text;
      CanvasTextView rdcTakePhotoBackText = ViewBindings.findChildViewById(rootView, id);
      if (rdcTakePhotoBackText == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_take_photo_icon;
      ImageView rdcTakePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (rdcTakePhotoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_take_photo_text;
      CanvasTextView rdcTakePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (rdcTakePhotoText == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded. The cast assumes the layout's root
      // is the card type and throws ClassCastException otherwise.
      return new RdcPhotoCaptureBinding((CanvasCardView) rootView, backChequeMessageComponent,
          frontChequeMessageComponent, rdcBackChequeContainer, rdcBackChequeImage,
          rdcChequeImageDescription, rdcChequeImageTitle, rdcFrontChequeContainer,
          rdcFrontChequeImage, rdcTakePhotoBackIcon, rdcTakePhotoBackText, rdcTakePhotoIcon,
          rdcTakePhotoText);
    }
    // getResourceName yields the full package:type/entry name, so the exception message identifies
    // the exact view ID that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
