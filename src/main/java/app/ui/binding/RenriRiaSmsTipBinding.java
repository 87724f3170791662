/*
 * Binds a tip view holding an image and a title. inflate adds the layout content directly into a
 * required parent and binds that parent, so the parent is the binding root. bind looks up the
 * image and then the title, returning both or throwing for the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class RenriRiaSmsTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final CanvasTextView tipTitle;

  private RenriRiaSmsTipBinding(@NonNull View rootView, @NonNull ImageView tipImage,
      @NonNull CanvasTextView tipTitle) {
    this.rootView = rootView;
    this.tipImage = tipImage;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenriRiaSmsTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent". Without a parent there is
    // nothing to inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the content to parent.
    inflater.inflate(R.layout.view_info_alerts_sms_to_push_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static RenriRiaSmsTipBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.ViewIds.info_alerts_sms_to_push_tip_image;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.ViewIds.info_alerts_sms_to_push_tip_title;
      CanvasTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // The root is kept as the given View with no cast, so bind never fails for type reasons on
      // the root itself.
      return new RenriRiaSmsTipBinding(rootView, tipImage, tipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
