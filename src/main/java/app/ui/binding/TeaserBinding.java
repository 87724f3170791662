/*
 * Binds the teaser layout's root ConstraintLayout and seven named children into one object of
 * non-null references. inflate inflates the layout detached, adds it to the parent when asked, and
 * passes it to bind. bind looks the children up by id in a fixed order and either constructs the
 * binding or throws, naming the first missing id. The root is exposed twice, through getRoot and
 * the teaserRoot field, which refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class TeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout teaserContainer;

  @NonNull
  public final ConstraintLayout teaserContentLayout;

  @NonNull
  public final CanvasTextView teaserDate;

  @NonNull
  public final CanvasTextView teaserDescription;

  /**
   * Same object as rootView. bind assigns it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout teaserRoot;

  @NonNull
  public final CanvasTextView teaserTitle;

  @NonNull
  public final CanvasTextView teaserViewDetails;

  private TeaserBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull LinearLayout teaserContainer, @NonNull ConstraintLayout teaserContentLayout,
      @NonNull CanvasTextView teaserDate, @NonNull CanvasTextView teaserDescription,
      @NonNull ConstraintLayout teaserRoot, @NonNull CanvasTextView teaserTitle,
      @NonNull CanvasTextView teaserViewDetails) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.teaserContainer = teaserContainer;
    this.teaserContentLayout = teaserContentLayout;
    this.teaserDate = teaserDate;
    this.teaserDescription = teaserDescription;
    this.teaserRoot = teaserRoot;
    this.teaserTitle = teaserTitle;
    this.teaserViewDetails = teaserViewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists. attachToParent true needs a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static TeaserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached means root is always the layout's own top view, even when a parent is
    // given for layout params.
    View root = inflater.inflate(R.layout.view_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.ViewIds.teaser_container;
      LinearLayout teaserContainer = ViewBindings.findChildViewById(rootView, id);
      if (teaserContainer == null) {
        break missingId;
      }

      id = R.ViewIds.teaser_content_layout;
      ConstraintLayout teaserContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (teaserContentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.teaser_date;
      CanvasTextView teaserDate = ViewBindings.findChildViewById(rootView, id);
      if (teaserDate == null) {
        break missingId;
      }

      id = R.ViewIds.teaser_description;
      CanvasTextView teaserDescription = ViewBindings.findChildViewById(rootView, id);
      if (teaserDescription == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because the lookups examine only
      // rootView's descendants. The cast sits between lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here once the first five lookups pass, before
      // teaser_title and teaser_view_details are checked.
      ConstraintLayout teaserRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.teaser_title;
      CanvasTextView teaserTitle = ViewBindings.findChildViewById(rootView, id);
      if (teaserTitle == null) {
        break missingId;
      }

      id = R.ViewIds.teaser_view_details;
      CanvasTextView teaserViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (teaserViewDetails == null) {
        break missingId;
      }

      return new TeaserBinding((ConstraintLayout) rootView, dividerView, teaserContainer,
          teaserContentLayout, teaserDate, teaserDescription, teaserRoot, teaserTitle,
          teaserViewDetails);
    }
    // Example: with teaser_date absent, the divider, container and content layout are found and id
    // is left at teaser_date. The exception then names that resource, and the later lookups are
    // never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
