/*
 * Binds the body text, header icon and title of an empty-payees view whose children are inflated
 * straight into a given parent. inflate attaches the layout to parent and binds parent, making it
 * the holder's root. bind can also be used on any root that already contains these ids. A missing
 * child stops bind with a NullPointerException naming its resource.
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

public final class NoPayeesBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CanvasTextView body;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final CanvasTextView title;

  private NoPayeesBinding(@NonNull View root, @NonNull CanvasTextView body,
      @NonNull ImageView headerIcon, @NonNull CanvasTextView title) {
    this.root = root;
    this.body = body;
    this.headerIcon = headerIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NoPayeesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run body, icon, then title. The id of the first one not found is what the thrown
    // message reports.
    missingId: {
      id = R.id.no_payees_body;
      CanvasTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.no_payees_header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.no_payees_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NoPayeesBinding(rootView, body, headerIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoPayeesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is dropped because, when attaching, it is parent itself, which
    // bind then searches.
    inflater.inflate(R.layout.view_no_payees, parent);
    return bind(parent);
  }
}
