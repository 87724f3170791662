/*
 * Binds a help panel layout to typed fields. inflate builds the layout from its resource, adds it
 * to a parent only on request, and passes the root to bind. bind finds each child by id and
 * returns an instance that holds them. bind can also be called alone on a view inflated elsewhere.
 * An instance does no further lookups and only hands out the views it found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class AccountDisplayHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountDisplayHelpClose;

  @NonNull
  public final CanvasTextView accountDisplayHelpDescription;

  @NonNull
  public final ImageView accountDisplayHelpIcon;

  @NonNull
  public final CanvasTextView accountDisplayHelpTitle;

  @NonNull
  public final CanvasTextView accountDisplayViewSettings;

  private AccountDisplayHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountDisplayHelpClose,
      @NonNull CanvasTextView accountDisplayHelpDescription,
      @NonNull ImageView accountDisplayHelpIcon, @NonNull CanvasTextView accountDisplayHelpTitle,
      @NonNull CanvasTextView accountDisplayViewSettings) {
    this.rootView = rootView;
    this.accountDisplayHelpClose = accountDisplayHelpClose;
    this.accountDisplayHelpDescription = accountDisplayHelpDescription;
    this.accountDisplayHelpIcon = accountDisplayHelpIcon;
    this.accountDisplayHelpTitle = accountDisplayHelpTitle;
    this.accountDisplayViewSettings = accountDisplayViewSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDisplayHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with the parent lets the inflater use the parent to build the root's layout
    // parameters without attaching it. Attaching is left to the check below, so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.view_account_display_help, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDisplayHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the code after it, so reaching the return means
    // all five views were found. Lookups run in a fixed order (close, description, icon, title,
    // view settings), so when several views are missing, the earliest in that order is named.
    missingId: {
      id = R.id.account_display_help_close;
      ImageView accountDisplayHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayHelpClose == null) {
        break missingId;
      }

      id = R.id.account_display_help_description;
      CanvasTextView accountDisplayHelpDescription = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayHelpDescription == null) {
        break missingId;
      }

      id = R.id.account_display_help_icon;
      ImageView accountDisplayHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayHelpIcon == null) {
        break missingId;
      }

      id = R.id.account_display_help_title;
      CanvasTextView accountDisplayHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayHelpTitle == null) {
        break missingId;
      }

      id = R.id.account_display_view_settings;
      CanvasTextView accountDisplayViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountDisplayViewSettings == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view error.
      return new AccountDisplayHelpBinding((ConstraintLayout) rootView, accountDisplayHelpClose,
          accountDisplayHelpDescription, accountDisplayHelpIcon, accountDisplayHelpTitle,
          accountDisplayViewSettings);
    }
    // For example, if only the description view is absent, id still holds
    // account_display_help_description, and the message ends with its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
