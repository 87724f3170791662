/*
 * Holds the checkmark, status text, title and toggle switch of a row whose views sit directly in a
 * parent container. inflate adds the view_manage_info_alerts_app layout into parent and binds
 * parent, so getRoot() returns that parent. bind resolves the four children by id in declaration
 * order. It throws a NullPointerException with the resource name of the first one missing.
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
import com.mivaria.canvascore.selectors.ToggleSwitch;
import com.mivaria.canvascore.views.CanvasTextView;

public final class ManageRenriRiaAppBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final CanvasTextView status;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final ToggleSwitch toggle;

  private ManageRenriRiaAppBinding(@NonNull View root, @NonNull ImageView checkmark,
      @NonNull CanvasTextView status, @NonNull CanvasTextView title, @NonNull ToggleSwitch toggle) {
    this.root = root;
    this.checkmark = checkmark;
    this.status = status;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ManageRenriRiaAppBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id at the failing lookup. For example, a parent that has the checkmark but
    // no status view yields a message naming app_notifications_status, and the title and toggle
    // are never searched.
    missingId: {
      id = R.id.app_notifications_checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.app_notifications_status;
      CanvasTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.app_notifications_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.app_notifications_toggle;
      ToggleSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ManageRenriRiaAppBinding(rootView, checkmark, status, title, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ManageRenriRiaAppBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since both the inflation and the later bind depend on
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_manage_info_alerts_app, parent);
    return bind(parent);
  }
}
