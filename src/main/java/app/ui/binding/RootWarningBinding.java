/*
 * Gives typed access to the two logos, the message, the title and the continue button of the
 * root-detection warning screen, whose root is a ScrollView. inflate builds the tree and hands it
 * to bind. bind looks up each required child by id and either returns a fully populated binding or
 * throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class RootWarningBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound to an id whose name differs from this field name, so match it by the id used in bind
   * when renaming either.
   */
  @NonNull
  public final ImageView mfaBankLogo;

  @NonNull
  public final ImageView mfaSecurityLogo;

  @NonNull
  public final CanvasButton rootDetectionContinueButton;

  @NonNull
  public final CanvasTextView rootDetectionMessage;

  @NonNull
  public final CanvasTextView rootDetectionTitle;

  private RootWarningBinding(@NonNull ScrollView rootView, @NonNull ImageView mfaBankLogo,
      @NonNull ImageView mfaSecurityLogo, @NonNull CanvasButton rootDetectionContinueButton,
      @NonNull CanvasTextView rootDetectionMessage, @NonNull CanvasTextView rootDetectionTitle) {
    this.rootView = rootView;
    this.mfaBankLogo = mfaBankLogo;
    this.mfaSecurityLogo = mfaSecurityLogo;
    this.rootDetectionContinueButton = rootDetectionContinueButton;
    this.rootDetectionMessage = rootDetectionMessage;
    this.rootDetectionTitle = rootDetectionTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RootWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is returned and bound. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_root_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is recorded before its search, so a break carries the first missing id out of the
    // block, checked in the order below.
    missingId: {
      id = ViewIds.mfa_scotia_logo;
      ImageView mfaBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (mfaBankLogo == null) {
        break missingId;
      }

      id = ViewIds.mfa_security_logo;
      ImageView mfaSecurityLogo = ViewBindings.findChildViewById(rootView, id);
      if (mfaSecurityLogo == null) {
        break missingId;
      }

      id = ViewIds.root_detection_continue_button;
      CanvasButton rootDetectionContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (rootDetectionContinueButton == null) {
        break missingId;
      }

      id = ViewIds.root_detection_message;
      CanvasTextView rootDetectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (rootDetectionMessage == null) {
        break missingId;
      }

      id = ViewIds.root_detection_title;
      CanvasTextView rootDetectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (rootDetectionTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all five lookups succeed; a root of another
      // class throws ClassCastException here.
      return new RootWarningBinding((ScrollView) rootView, mfaBankLogo, mfaSecurityLogo,
          rootDetectionContinueButton, rootDetectionMessage, rootDetectionTitle);
    }
    // Builds the error from the full resource name of the missing id, so the message identifies
    // the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
