/*
 * Binds the offline message view: a title, a message and a retry button. Unlike the other bindings
 * with an inflate method, inflate here adds the layout's children straight into parent, and parent
 * becomes the binding root. bind finds the three children by ID under whatever root it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class OfflineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView offlineMessage;

  @NonNull
  public final CanvasButton retryButton;

  @NonNull
  public final CanvasTextView offlineTitle;

  private OfflineBinding(@NonNull View rootView, @NonNull CanvasTextView offlineMessage,
      @NonNull CanvasButton retryButton, @NonNull CanvasTextView offlineTitle) {
    this.rootView = rootView;
    this.offlineMessage = offlineMessage;
    this.retryButton = retryButton;
    this.offlineTitle = offlineTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, since the content is placed into it. A null parent fails
    // immediately with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.view_offline, parent);
    // Binding parent rather than an inflated root means the lookups search the whole parent. A
    // view with the same ID already in parent could therefore be the one found.
    return bind(parent);
  }

  @NonNull
  public static OfflineBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.ViewIds.offline_message;
      CanvasTextView offlineMessage = ViewBindings.findChildViewById(rootView, id);
      if (offlineMessage == null) {
        break missingId;
      }

      id = R.ViewIds.offline_retry_button;
      CanvasButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.ViewIds.offline_title;
      CanvasTextView offlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as the root.
      return new OfflineBinding(rootView, offlineMessage, retryButton, offlineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
