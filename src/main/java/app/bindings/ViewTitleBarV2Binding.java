/*
 * bind looks up the greeting text, the right image and the toolbar in that order and throws for
 * the first one missing. inflate attaches the layout to the parent and binds the parent, so
 * getRoot returns that parent rather than a view of the layout.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;

/**
 * Typed references to the views of view_title_bar_v2, a merge layout: the root is the parent it
 * was inflated into.
 */
public final class ViewTitleBarV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView helpGreetingText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final Toolbar titleBarToolBar;

  private ViewTitleBarV2Binding(@NonNull View rootView, @NonNull TextView helpGreetingText, @NonNull ImageView rightImage, @NonNull Toolbar titleBarToolBar) {
    this.rootView = rootView;
    this.helpGreetingText = helpGreetingText;
    this.rightImage = rightImage;
    this.titleBarToolBar = titleBarToolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarV2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming that view; success returns from inside
    // the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.help_greeting_text;
      TextView helpGreetingText = ViewBindings.findChildViewById(rootView, id);
      if (helpGreetingText == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.title_bar_tool_bar;
      Toolbar titleBarToolBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBarToolBar == null) {
        break missingId;
      }

      return new ViewTitleBarV2Binding(rootView, helpGreetingText, rightImage, titleBarToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTitleBarV2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here, before inflating,
    // with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the views, which a merge layout
    // requires.
    inflater.inflate(R.layout.view_title_bar_v2, parent);
    return bind(parent);
  }
}
