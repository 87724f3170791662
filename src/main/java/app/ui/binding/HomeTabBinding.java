/*
 * Binds the counter, layout and title views of a home tab, inflating the tab layout directly into
 * a given parent that then acts as the binding root. bind resolves the three ids in order and
 * throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class HomeTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView counter;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CanvasTextView title;

  private HomeTabBinding(@NonNull View rootView, @NonNull CanvasTextView counter,
      @NonNull LinearLayout layout, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent and parent itself is bound, so getRoot returns the
    // caller's ViewGroup rather than a new view.
    inflater.inflate(R.layout.home_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the descendants of rootView, so the three ids must sit below the
    // root. The labeled block collects them and falls through to the throw when any lookup returns
    // null.
    missingId: {
      id = R.id.tab_counter;
      CanvasTextView counter = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tab_title;
      CanvasTextView title = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeTabBinding(rootView, counter, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
