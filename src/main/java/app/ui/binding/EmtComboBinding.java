/*
 * Binds seven required views of a combo selector: a change button, a divider, an icon, a title, a
 * scroll view with a list, and a main container, none of them the root itself. inflate attaches
 * the layout's views to the supplied parent and binds with that parent as root. bind accepts any
 * hierarchy that already holds these ids. The lookups run in declaration order, and the first
 * absent id stops binding with a NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Instances exist only through bind or inflate, and every exposed view field is final and assigned
 * once in the private constructor.
 */
public final class EmtComboBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasTextView changeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout selectorList;

  @NonNull
  public final NestedScrollView selectorScrollView;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final ConstraintLayout mainContainer;

  private EmtComboBinding(@NonNull View rootView, @NonNull CanvasTextView changeButton,
      @NonNull View divider, @NonNull ImageView icon, @NonNull LinearLayout selectorList,
      @NonNull NestedScrollView selectorScrollView, @NonNull CanvasTextView title,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.divider = divider;
    this.icon = icon;
    this.selectorList = selectorList;
    this.selectorScrollView = selectorScrollView;
    this.title = title;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmtComboBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and an early exit leaves it on the missing view. For
    // example, if the first four lookups succeed but the fifth returns null, the message names the
    // scroll view's id.
    missingId: {
      id = R.ViewIds.emt_combo_change_button;
      CanvasTextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_selector_list;
      LinearLayout selectorList = ViewBindings.findChildViewById(rootView, id);
      if (selectorList == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_selector_scroll_view;
      NestedScrollView selectorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (selectorScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.emt_combo_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given, so mainContainer must be a descendant; the
      // root passed in cannot satisfy this lookup.
      id = R.ViewIds.emt_main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      return new EmtComboBinding(rootView, changeButton, divider, icon, selectorList,
          selectorScrollView, title, mainContainer);
    }
    // Reached only through a break, since the block's normal exit is the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmtComboBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with a short message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_emt_combo, parent);
    return bind(parent);
  }
}
