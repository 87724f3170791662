/*
 * Binds the fragment_switch_to_digital_statements layout, rooted in a LinearLayout, to five typed
 * fields. inflate builds the layout and passes its root to bind. bind looks up each view by id in
 * alphabetical order of id name and throws a NullPointerException naming the first missing id.
 * Otherwise it builds the object through the private constructor, so every field of a returned
 * object is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class SwitchToDigitalStatementsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasButton fragmentSwitchToDigitalStatementsButton;

  @NonNull
  public final CanvasTextView fragmentSwitchToDigitalStatementsDescription;

  @NonNull
  public final ImageView fragmentSwitchToDigitalStatementsIcon;

  @NonNull
  public final CanvasTextView fragmentSwitchToDigitalStatementsTitle;

  @NonNull
  public final TitleBarComponent fragmentSwitchToDigitalStatementsTitleBar;

  /**
   * Reached only from bind. The description and title parameters are both CanvasTextView, so
   * swapping them in the call would compile but tie each field to the other's view.
   */
  private SwitchToDigitalStatementsBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasButton fragmentSwitchToDigitalStatementsButton,
      @NonNull CanvasTextView fragmentSwitchToDigitalStatementsDescription,
      @NonNull ImageView fragmentSwitchToDigitalStatementsIcon,
      @NonNull CanvasTextView fragmentSwitchToDigitalStatementsTitle,
      @NonNull TitleBarComponent fragmentSwitchToDigitalStatementsTitleBar) {
    this.rootView = rootView;
    this.fragmentSwitchToDigitalStatementsButton = fragmentSwitchToDigitalStatementsButton;
    this.fragmentSwitchToDigitalStatementsDescription = fragmentSwitchToDigitalStatementsDescription;
    this.fragmentSwitchToDigitalStatementsIcon = fragmentSwitchToDigitalStatementsIcon;
    this.fragmentSwitchToDigitalStatementsTitle = fragmentSwitchToDigitalStatementsTitle;
    this.fragmentSwitchToDigitalStatementsTitleBar = fragmentSwitchToDigitalStatementsTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchToDigitalStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with true the inflater would
    // return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_switch_to_digital_statements, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchToDigitalStatementsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Any break from this block jumps over the return to the throw below, with id holding the
    // lookup that failed. For example, a layout lacking only the icon fails on the third lookup,
    // and the message names fragment_switch_to_digital_statements_icon.
    missingId: {
      id = R.ViewIds.fragment_switch_to_digital_statements_button;
      // A view with this id but of another class makes the assignment throw ClassCastException
      // before the null check runs.
      CanvasButton fragmentSwitchToDigitalStatementsButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSwitchToDigitalStatementsButton == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_switch_to_digital_statements_description;
      CanvasTextView fragmentSwitchToDigitalStatementsDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSwitchToDigitalStatementsDescription == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_switch_to_digital_statements_icon;
      ImageView fragmentSwitchToDigitalStatementsIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSwitchToDigitalStatementsIcon == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_switch_to_digital_statements_title;
      CanvasTextView fragmentSwitchToDigitalStatementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSwitchToDigitalStatementsTitle == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_switch_to_digital_statements_title_bar;
      TitleBarComponent fragmentSwitchToDigitalStatementsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSwitchToDigitalStatementsTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new SwitchToDigitalStatementsBinding((LinearLayout) rootView,
          fragmentSwitchToDigitalStatementsButton, fragmentSwitchToDigitalStatementsDescription,
          fragmentSwitchToDigitalStatementsIcon, fragmentSwitchToDigitalStatementsTitle,
          fragmentSwitchToDigitalStatementsTitleBar);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
