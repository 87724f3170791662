/*
 * Gives typed references to a content box, made of an image, a close button, text and a learn-more
 * link, under a ConstraintLayout root. There is no inflate method: callers pass an already built
 * view to bind. bind finds the children by ID, casts the root, and throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class SliceContentfulBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentBox;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Same object as the private root, exposed publicly; bind fills it by a cast, not by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CanvasTextView learnMore;

  @NonNull
  public final CanvasTextView text;

  /**
   * rootView2 is stored as rootLayout; it and rootView refer to one view.
   */
  private SliceContentfulBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentBox, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView image, @NonNull ConstraintLayout rootView2,
      @NonNull CanvasTextView learnMore, @NonNull CanvasTextView text) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.closeButton = closeButton;
    this.image = image;
    this.rootLayout = rootView2;
    this.learnMore = learnMore;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a view the caller already inflated. For example, if the close button is absent, id
   * holds R.id.slice_contentful_box_close at the break.
   */
  @NonNull
  public static SliceContentfulBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slice_content_box;
      ConstraintLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.slice_contentful_box_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.slice_contentful_box_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the learn-more and text lookups run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.slice_contentful_box_learn_more;
      CanvasTextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.slice_contentful_box_text;
      CanvasTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SliceContentfulBoxBinding((ConstraintLayout) rootView, contentBox, closeButton,
          image, rootView2, learnMore, text);
    }
    // Resolves the last ID tried into its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
