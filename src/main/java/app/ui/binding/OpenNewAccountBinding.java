/*
 * Holds the four views of an open-new-account panel: a choose-account button, an icon, a title and
 * a subtitle. inflate adds the layout's views directly into the given parent and binds against
 * that parent, so getRoot returns the caller's own ViewGroup rather than a new view. bind can also
 * be used on any hierarchy containing the four ids, and it fails fast with the first missing id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class OpenNewAccountBinding implements ViewBinding {
  /**
   * This is a plain View because in the inflate path it is the caller's parent, whose concrete
   * type is not fixed here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasButton chooseAccountButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final CanvasTextView title;

  private OpenNewAccountBinding(@NonNull View rootView,
      @NonNull CanvasButton chooseAccountButton, @NonNull AppCompatImageView icon,
      @NonNull CanvasTextView subtitle, @NonNull CanvasTextView title) {
    this.rootView = rootView;
    this.chooseAccountButton = chooseAccountButton;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenNewAccountBinding bind(@NonNull View rootView) {
    int id;
    // Checks run button, icon, subtitle, title. A missing subtitle, for instance, is reported even
    // if the title is also missing.
    missingId: {
      id = R.ViewIds.new_account_choose_account_button;
      CanvasButton chooseAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountButton == null) {
        break missingId;
      }

      id = R.ViewIds.new_account_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.new_account_subtitle;
      CanvasTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.ViewIds.new_account_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OpenNewAccountBinding(rootView, chooseAccountButton, icon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OpenNewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for the NonNull parameter: this overload cannot work without a parent, because
    // the parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_open_new_account, parent);
    return bind(parent);
  }
}
