/*
 * Gives typed access to a card information view: a guideline, two background images, an icon,
 * title and content text, and the holder around the title. inflate produces the layout's root
 * without attaching it, optionally adds it to the parent, and passes it to bind. bind resolves the
 * seven children in declaration order and stops at the first one it cannot find, throwing an
 * exception that names it. Otherwise it builds the binding through the private constructor, with
 * the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

/**
 * A view binding for view_details_card_information that allows direct references to
 * its child views by id.
 */
public final class DetailsCardInformationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its ConstraintLayout type relies on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A guideline draws nothing, yet it is required like every other child, so a layout without it
   * still fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView backgroundBack;

  @NonNull
  public final AppCompatImageView backgroundFront;

  @NonNull
  public final CanvasTextView cardInfoContent;

  @NonNull
  public final AppCompatImageView cardInfoIcon;

  @NonNull
  public final CanvasTextView cardInfoTitle;

  @NonNull
  public final LinearLayout titleHolder;

  private DetailsCardInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView backgroundBack,
      @NonNull AppCompatImageView backgroundFront, @NonNull CanvasTextView cardInfoContent,
      @NonNull AppCompatImageView cardInfoIcon, @NonNull CanvasTextView cardInfoTitle,
      @NonNull LinearLayout titleHolder) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.backgroundBack = backgroundBack;
    this.backgroundFront = backgroundFront;
    this.cardInfoContent = cardInfoContent;
    this.cardInfoIcon = cardInfoIcon;
    this.cardInfoTitle = cardInfoTitle;
    this.titleHolder = titleHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsCardInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.view_details_card_information, parent, false);
    // When true, the root is added as the parent's last child, so parent must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsCardInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the lines after this block, carrying the failing id in id.
    missingId: {
      // The guideline is checked first, so a layout missing both it and a later view reports only
      // the guideline.
      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.view_details_background_back;
      AppCompatImageView backgroundBack = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBack == null) {
        break missingId;
      }

      id = R.ViewIds.view_details_background_front;
      AppCompatImageView backgroundFront = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFront == null) {
        break missingId;
      }

      id = R.ViewIds.view_details_card_info_content;
      CanvasTextView cardInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoContent == null) {
        break missingId;
      }

      id = R.ViewIds.view_details_card_info_icon;
      AppCompatImageView cardInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.view_details_card_info_title;
      CanvasTextView cardInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoTitle == null) {
        break missingId;
      }

      id = R.ViewIds.view_details_title_holder;
      LinearLayout titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new DetailsCardInformationBinding((ConstraintLayout) rootView, guideline,
          backgroundBack, backgroundFront, cardInfoContent, cardInfoIcon, cardInfoTitle,
          titleHolder);
    }
    // Only reachable through a break, at which point id holds the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
