/*
 * Binds a tips layout made of an ImageView and a CanvasTextView, both required. inflate adds
 * view_info_alerts_new_device_tips straight into parent and binds parent itself, so getRoot
 * returns the caller's ViewGroup. bind checks the image first, then the title, and throws with the
 * resource name of the first missing ID.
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

public final class RenriRiaNewDeviceTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView shareDeviceImage;

  @NonNull
  public final CanvasTextView shareDeviceTitle;

  private RenriRiaNewDeviceTipsBinding(@NonNull View rootView,
      @NonNull ImageView shareDeviceImage, @NonNull CanvasTextView shareDeviceTitle) {
    this.rootView = rootView;
    this.shareDeviceImage = shareDeviceImage;
    this.shareDeviceTitle = shareDeviceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenriRiaNewDeviceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails with a named exception before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_info_alerts_new_device_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static RenriRiaNewDeviceTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the subtrees of rootView's direct children are searched, starting with the earliest
      // child. If parent already held a child carrying this ID before inflate ran, that earlier
      // child is searched first.
      id = R.ViewIds.info_alerts_share_device_image;
      ImageView shareDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceImage == null) {
        break missingId;
      }

      id = R.ViewIds.info_alerts_share_device_title;
      CanvasTextView shareDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceTitle == null) {
        break missingId;
      }

      return new RenriRiaNewDeviceTipsBinding(rootView, shareDeviceImage, shareDeviceTitle);
    }
    // Reached only after a break, with id holding whichever of the image or title IDs failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
