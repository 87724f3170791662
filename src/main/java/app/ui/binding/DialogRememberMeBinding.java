/*
 * Wraps the remember-me dialog layout with typed references to its LinearLayout root and its two
 * buttons. A caller either uses inflate, which builds the view tree and passes it to bind, or
 * calls bind on a tree it already has. bind looks up each child by id and either returns a filled
 * binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.PillButton;
import com.mivaria.nova.common.ui.TextStyleButton;

/**
 * Binds the views of the dialog_remember_me layout.
 */
public final class DialogRememberMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PillButton rememberMeDialogDoNotRememberButton;

  @NonNull
  public final TextStyleButton rememberMeDialogRememberMe;

  private DialogRememberMeBinding(@NonNull LinearLayout rootView,
      @NonNull PillButton rememberMeDialogDoNotRememberButton,
      @NonNull TextStyleButton rememberMeDialogRememberMe) {
    this.rootView = rootView;
    this.rememberMeDialogDoNotRememberButton = rememberMeDialogDoNotRememberButton;
    this.rememberMeDialogRememberMe = rememberMeDialogRememberMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRememberMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view. The addView below does the attaching, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remember_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRememberMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break from this labeled block skips the return and reaches the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.ViewIds.remember_me_dialog_do_not_remember_button;
      PillButton rememberMeDialogDoNotRememberButton = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeDialogDoNotRememberButton == null) {
        break missingId;
      }

      id = R.ViewIds.remember_me_dialog_remember_me;
      TextStyleButton rememberMeDialogRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeDialogRememberMe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new DialogRememberMeBinding((LinearLayout) rootView, rememberMeDialogDoNotRememberButton,
          rememberMeDialogRememberMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
