/*
 * Binds a card layout rooted at a FrameLayout to a chevron image, a content text view and an icon
 * image. It also exposes the root a second time as container. inflate creates the tree and calls
 * bind. bind resolves the three children by id and casts the root, and it throws a
 * NullPointerException naming the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class SliceCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * container is the same object as the root returned by getRoot, since bind fills both from the
   * one root view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CanvasTextView content;

  @NonNull
  public final AppCompatImageView icon;

  private SliceCardBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView chevron,
      @NonNull FrameLayout container, @NonNull CanvasTextView content,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.container = container;
    this.content = content;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_slice_card_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.slice_card_chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root is cast here, after the chevron lookup. A missing chevron is therefore reported
      // as a NullPointerException before a wrong root type could cause ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      // Content is looked up after the root cast, so a non-FrameLayout root fails before content
      // or icon are checked.
      id = R.ViewIds.slice_card_content;
      CanvasTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.ViewIds.slice_card_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container and the first argument refer to the same FrameLayout instance.
      return new SliceCardBinding((FrameLayout) rootView, chevron, container, content, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
