/*
 * Gives typed access to a contact icon layout whose root is a RelativeLayout holding a single
 * initials text view. inflate builds the layout, optionally adds it to a parent, and passes the
 * new root to bind, which checks the child and wraps both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * ViewBinding for {@link R.layout#view_contacts_icon}
 *
 */
public final class ContactsIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CanvasTextView initialsText;

  /**
   * The same object as the root, since bind casts rootView once for each of the two fields.
   */
  @NonNull
  public final RelativeLayout container;

  private ContactsIconBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CanvasTextView initialsText, @NonNull RelativeLayout container) {
    this.rootLayout = rootLayout;
    this.initialsText = initialsText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContactsIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout parameters while leaving
    // attachment to addView below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.view_contacts_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsIconBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    CanvasTextView initialsText = ViewBindings.findChildViewById(rootView, R.ViewIds.emt_contacts_initials);
    if (initialsText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.ViewIds.emt_contacts_initials);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the child check, so a missing initials view is reported before a
    // wrongly typed root can cause ClassCastException.
    RelativeLayout container = (RelativeLayout) rootView;

    return new ContactsIconBinding(
        (RelativeLayout) rootView, initialsText,
        container);
  }
}
