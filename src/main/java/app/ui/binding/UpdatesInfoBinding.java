/*
 * Binds the updates info view: a scrolling root that holds a title, a description and a close
 * button. inflate creates the tree and passes it to bind. bind checks the three child ids and
 * throws on the first one absent, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * View binding for the view_updates_info layout.
 */
public final class UpdatesInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CanvasButton updatesInfoCloseButton;

  @NonNull
  public final CanvasTextView updatesInfoDescription;

  @NonNull
  public final CanvasTextView updatesInfoTitle;

  private UpdatesInfoBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull CanvasButton updatesInfoCloseButton, @NonNull CanvasTextView updatesInfoDescription,
      @NonNull CanvasTextView updatesInfoTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.updatesInfoCloseButton = updatesInfoCloseButton;
    this.updatesInfoDescription = updatesInfoDescription;
    this.updatesInfoTitle = updatesInfoTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only provides layout params; the view is attached once, below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_updates_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatesInfoBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as the scrollView field; a root that is not a ScrollView throws
      // ClassCastException here, before any id lookup.
      ScrollView scrollView = (ScrollView) rootView;

      // Lookup order decides which id is reported: with the button and the title both missing,
      // only the button's id reaches the message.
      id = R.id.updates_info_close_button;
      CanvasButton updatesInfoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (updatesInfoCloseButton == null) {
        break missingId;
      }

      id = R.id.updates_info_description;
      CanvasTextView updatesInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (updatesInfoDescription == null) {
        break missingId;
      }

      id = R.id.updates_info_title;
      CanvasTextView updatesInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (updatesInfoTitle == null) {
        break missingId;
      }

      return new UpdatesInfoBinding((ScrollView) rootView, scrollView, updatesInfoCloseButton,
          updatesInfoDescription, updatesInfoTitle);
    }
    // Builds the message from the resource name of the id that failed, then throws
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
