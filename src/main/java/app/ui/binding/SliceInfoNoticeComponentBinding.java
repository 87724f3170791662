package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Binds a LinearLayout-rooted notice layout with an icon image and a text label. inflate creates
 * the layout and passes it to bind. bind finds the icon, then the text, and throws naming the
 * first id it cannot find.
 */
public final class SliceInfoNoticeComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CanvasTextView text;

  private SliceInfoNoticeComponentBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull CanvasTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceInfoNoticeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent without adding
    // it; the branch below does the add.
    View root = inflater.inflate(R.layout.view_slice_info_notice_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceInfoNoticeComponentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // A missing icon ends the scan before the text lookup, so the message names
    // slice_info_notice_component_icon even if the text is also absent.
    missingId: {
      id = R.id.slice_info_notice_component_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.slice_info_notice_component_text;
      CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; another root type throws ClassCastException rather
      // than the missing-view error.
      return new SliceInfoNoticeComponentBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
