/*
 * Binds a layout whose contents are inflated straight into a caller-supplied parent, so the
 * binding's root is that parent, typed only as View. inflate requires a parent, always attaches,
 * and then binds against the parent. bind searches for the description, the logo and the title in
 * that order and throws naming the first missing id.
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

public final class SubscribeAppNotificationsBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, this is whatever view bind received (the parent, when called
   * from inflate), so getRoot returns a view this layout does not own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView subscribeDesc;

  @NonNull
  public final ImageView subscribeLogo;

  @NonNull
  public final CanvasTextView subscribeTitle;

  private SubscribeAppNotificationsBinding(@NonNull View rootView,
      @NonNull CanvasTextView subscribeDesc, @NonNull ImageView subscribeLogo,
      @NonNull CanvasTextView subscribeTitle) {
    this.rootView = rootView;
    this.subscribeDesc = subscribeDesc;
    this.subscribeLogo = subscribeLogo;
    this.subscribeTitle = subscribeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeAppNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent; this check fails early with a message
    // naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches when its root is non-null, so the new children land inside
    // parent; the return value is not needed because bind searches parent.
    inflater.inflate(R.layout.view_manage_info_alerts_subscribe_app, parent);
    return bind(parent);
  }

  @NonNull
  public static SubscribeAppNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // If the logo is missing, id is left at subscribe_app_notifications_logo and the title lookup
    // is skipped.
    missingId: {
      id = R.id.subscribe_app_notifications_desc;
      CanvasTextView subscribeDesc = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDesc == null) {
        break missingId;
      }

      id = R.id.subscribe_app_notifications_logo;
      ImageView subscribeLogo = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLogo == null) {
        break missingId;
      }

      id = R.id.subscribe_app_notifications_title;
      CanvasTextView subscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitle == null) {
        break missingId;
      }

      // No cast is applied, so any View works as root here, unlike the other bindings.
      return new SubscribeAppNotificationsBinding(rootView, subscribeDesc, subscribeLogo,
          subscribeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
