/*
 * Binds a small message layout, rooted at a RelativeLayout, to one icon and one text view. inflate
 * builds the tree and passes it to bind. bind looks up the icon, then the text, and returns a
 * binding only when both exist. A missing view makes bind throw a NullPointerException that
 * carries the view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class RdcPhotoCaptureMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rdcPhotoCaptureMessageIcon;

  @NonNull
  public final CanvasTextView rdcPhotoCaptureMessageText;

  private RdcPhotoCaptureMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rdcPhotoCaptureMessageIcon,
      @NonNull CanvasTextView rdcPhotoCaptureMessageText) {
    this.rootView = rootView;
    this.rdcPhotoCaptureMessageIcon = rdcPhotoCaptureMessageIcon;
    this.rdcPhotoCaptureMessageText = rdcPhotoCaptureMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RdcPhotoCaptureMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the optional addView below controls attachment. bind
    // always receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.view_rdc_photo_capture_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RdcPhotoCaptureMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Two lookups: icon first, then text. If both are missing, only the icon is reported because
    // the block exits at the first null.
    missingId: {
      id = R.ViewIds.rdc_photo_capture_message_icon;
      ImageView rdcPhotoCaptureMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (rdcPhotoCaptureMessageIcon == null) {
        break missingId;
      }

      id = R.ViewIds.rdc_photo_capture_message_text;
      CanvasTextView rdcPhotoCaptureMessageText = ViewBindings.findChildViewById(rootView, id);
      if (rdcPhotoCaptureMessageText == null) {
        break missingId;
      }

      // Casting to RelativeLayout is the last step. A root of another type throws
      // ClassCastException even though both children were found.
      return new RdcPhotoCaptureMessageBinding((RelativeLayout) rootView, rdcPhotoCaptureMessageIcon,
          rdcPhotoCaptureMessageText);
    }
    // The message uses the full resource name, for example
    // package:id/rdc_photo_capture_message_text when the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
