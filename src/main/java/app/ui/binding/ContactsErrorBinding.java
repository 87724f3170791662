/*
 * Binds the retry button, message and title of the contacts error layout, which inflate places
 * straight into a caller-supplied parent. Because inflate binds against parent, the parent itself
 * serves as the root that getRoot returns.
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

public final class ContactsErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasButton retryButton;

  @NonNull
  public final CanvasTextView errorMessage;

  @NonNull
  public final CanvasTextView errorTitle;

  private ContactsErrorBinding(@NonNull View rootView, @NonNull CanvasButton retryButton,
      @NonNull CanvasTextView errorMessage, @NonNull CanvasTextView errorTitle) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked explicitly because the layout is inflated into it and it becomes the
    // binding root. A null parent fails here, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already in the
    // hierarchy when bind searches it.
    inflater.inflate(R.layout.view_contacts_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactsErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_error_retry;
      CanvasButton retryButton = (CanvasButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.contacts_error_message;
      CanvasTextView errorMessage = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.contacts_error_title;
      CanvasTextView errorTitle = (CanvasTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new ContactsErrorBinding(rootView, retryButton, errorMessage, errorTitle);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
