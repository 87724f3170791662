/*
 * Wraps an inflated app-upgrade layout rooted in a ScrollView and exposes its seven required child
 * views as final fields. Callers either use inflate, which creates the layout and hands the new
 * view to bind, or call bind on a view they already hold. bind looks up each child in a fixed
 * order and constructs the binding only when every lookup returns a view; otherwise it throws with
 * the resource name of the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class AppUpgradeInterceptBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; a root of any other type fails with
   * ClassCastException before the binding exists.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CanvasButton continueButton;

  @NonNull
  public final CanvasButton gotoOnlineButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CanvasButton laterButton;

  @NonNull
  public final CanvasTextView message;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final AppCompatImageView brandLogo;

  /**
   * Private so instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private AppUpgradeInterceptBinding(@NonNull ScrollView rootView,
      @NonNull CanvasButton continueButton, @NonNull CanvasButton gotoOnlineButton,
      @NonNull AppCompatImageView image, @NonNull CanvasButton laterButton,
      @NonNull CanvasTextView message, @NonNull CanvasTextView title,
      @NonNull AppCompatImageView brandLogo) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.gotoOnlineButton = gotoOnlineButton;
    this.image = image;
    this.laterButton = laterButton;
    this.message = message;
    this.title = title;
    this.brandLogo = brandLogo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpgradeInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.fragment_app_upgrade_intercept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpgradeInterceptBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id and skips the
    // return, so the lines after the block run only on failure.
    missingId: {
      id = R.id.app_upgrade_intercept_continue_button;
      CanvasButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.app_upgrade_intercept_goto_online_button;
      CanvasButton gotoOnlineButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoOnlineButton == null) {
        break missingId;
      }

      id = R.id.app_upgrade_intercept_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.app_upgrade_intercept_later_button;
      CanvasButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.app_upgrade_intercept_message;
      CanvasTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.app_upgrade_intercept_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.mfa_scotia_logo;
      AppCompatImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      return new AppUpgradeInterceptBinding((ScrollView) rootView, continueButton, gotoOnlineButton,
          image, laterButton, message, title, brandLogo);
    }
    // For example, if only the title view is absent, id is app_upgrade_intercept_title here and
    // the message ends with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
