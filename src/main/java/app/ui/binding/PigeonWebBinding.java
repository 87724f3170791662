/*
 * Holds typed references to the views of the fragment_pigeon_web layout, so callers can reach them
 * without doing their own ID lookups. A caller either uses inflate, which builds the layout and
 * passes the new view to bind, or calls bind directly on a view tree it already has. bind looks up
 * every child field once and then builds the binding. If any child is absent it throws rather than
 * returning a partial binding, so every public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;

public final class PigeonWebBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts the view it receives to ConstraintLayout, so
   * a root of any other type fails with a ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView connectionErrorCallUsCanUs;

  @NonNull
  public final CanvasTextView connectionErrorCallUsCollect;

  @NonNull
  public final CanvasTextView connectionErrorDescription;

  @NonNull
  public final NestedScrollView connectionErrorLayout;

  @NonNull
  public final CanvasTextView connectionErrorTitle;

  @NonNull
  public final ImageView pigeonCloseButton;

  @NonNull
  public final ContentBlockingSpinner pigeonLoading;

  @NonNull
  public final CanvasTextView pigeonTitle;

  @NonNull
  public final RelativeLayout pigeonTitlebar;

  @NonNull
  public final WebView pigeonWebview;

  @NonNull
  public final View shadowHeader;

  /**
   * Only bind calls this private constructor, after it has checked each argument for null. The
   * constructor just stores the references it is given.
   */
  private PigeonWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView connectionErrorCallUsCanUs,
      @NonNull CanvasTextView connectionErrorCallUsCollect,
      @NonNull CanvasTextView connectionErrorDescription,
      @NonNull NestedScrollView connectionErrorLayout,
      @NonNull CanvasTextView connectionErrorTitle, @NonNull ImageView pigeonCloseButton,
      @NonNull ContentBlockingSpinner pigeonLoading, @NonNull CanvasTextView pigeonTitle,
      @NonNull RelativeLayout pigeonTitlebar, @NonNull WebView pigeonWebview,
      @NonNull View shadowHeader) {
    this.rootView = rootView;
    this.connectionErrorCallUsCanUs = connectionErrorCallUsCanUs;
    this.connectionErrorCallUsCollect = connectionErrorCallUsCollect;
    this.connectionErrorDescription = connectionErrorDescription;
    this.connectionErrorLayout = connectionErrorLayout;
    this.connectionErrorTitle = connectionErrorTitle;
    this.pigeonCloseButton = pigeonCloseButton;
    this.pigeonLoading = pigeonLoading;
    this.pigeonTitle = pigeonTitle;
    this.pigeonTitlebar = pigeonTitlebar;
    this.pigeonWebview = pigeonWebview;
    this.shadowHeader = shadowHeader;
  }

  /**
   * Returns the same view every time: the one passed to bind, not the parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new view is then added with
   * parent.addView.
   */
  @NonNull
  public static PigeonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent but leaves
    // attaching to the next step. The call therefore returns the layout's own root rather than
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_pigeon_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found below rootView through ViewBindings.findChildViewById. A child that exists
   * but is of another class than its local variable fails with a ClassCastException at that
   * assignment.
   */
  @NonNull
  public static PigeonWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labelled block skips the return, so control reaches the error code below
    // with id still holding the ID that failed. Example: if pigeon_title and pigeon_webview are
    // both absent, pigeon_title is checked first and is the one named.
    missingId: {
      id = R.id.connection_error_call_us_can_us;
      CanvasTextView connectionErrorCallUsCanUs = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorCallUsCanUs == null) {
        break missingId;
      }

      id = R.id.connection_error_call_us_collect;
      CanvasTextView connectionErrorCallUsCollect = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorCallUsCollect == null) {
        break missingId;
      }

      id = R.id.connection_error_description;
      CanvasTextView connectionErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorDescription == null) {
        break missingId;
      }

      id = R.id.connection_error_layout;
      NestedScrollView connectionErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorLayout == null) {
        break missingId;
      }

      id = R.id.connection_error_title;
      CanvasTextView connectionErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorTitle == null) {
        break missingId;
      }

      id = R.id.pigeon_close_button;
      ImageView pigeonCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (pigeonCloseButton == null) {
        break missingId;
      }

      id = R.id.pigeon_loading;
      ContentBlockingSpinner pigeonLoading = ViewBindings.findChildViewById(rootView, id);
      if (pigeonLoading == null) {
        break missingId;
      }

      id = R.id.pigeon_title;
      CanvasTextView pigeonTitle = ViewBindings.findChildViewById(rootView, id);
      if (pigeonTitle == null) {
        break missingId;
      }

      id = R.id.pigeon_titlebar;
      RelativeLayout pigeonTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (pigeonTitlebar == null) {
        break missingId;
      }

      id = R.id.pigeon_webview;
      WebView pigeonWebview = ViewBindings.findChildViewById(rootView, id);
      if (pigeonWebview == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded.
      return new PigeonWebBinding((ConstraintLayout) rootView, connectionErrorCallUsCanUs,
          connectionErrorCallUsCollect, connectionErrorDescription, connectionErrorLayout,
          connectionErrorTitle, pigeonCloseButton, pigeonLoading, pigeonTitle, pigeonTitlebar,
          pigeonWebview, shadowHeader);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
