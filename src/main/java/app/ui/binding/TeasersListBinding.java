/*
 * Holds typed references to the views of the teasers list component, whose root is a card view.
 * inflate builds view_teasers_list_component and passes its root to bind. bind looks up six child
 * IDs and takes the card from the root itself, returning a binding only if every lookup succeeds;
 * otherwise it throws, naming the first missing ID. The root is exposed both through getRoot and
 * through the teasersCard field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;

public final class TeasersListBinding implements ViewBinding {
  @NonNull
  private final CanvasCardView rootView;

  @NonNull
  public final ImageView actionableChevron;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the same object as rootView, so getRoot() and teasersCard can be used interchangeably.
   */
  @NonNull
  public final CanvasCardView teasersCard;

  @NonNull
  public final ConstraintLayout teaserTopContainer;

  @NonNull
  public final CanvasTextView teasersAttention;

  @NonNull
  public final CanvasTextView teasersCount;

  @NonNull
  public final RecyclerView teasersExpandableRecyclerView;

  private TeasersListBinding(@NonNull CanvasCardView rootView,
      @NonNull ImageView actionableChevron, @NonNull Guideline guideline,
      @NonNull CanvasCardView teasersCard, @NonNull ConstraintLayout teaserTopContainer,
      @NonNull CanvasTextView teasersAttention, @NonNull CanvasTextView teasersCount,
      @NonNull RecyclerView teasersExpandableRecyclerView) {
    this.rootView = rootView;
    this.actionableChevron = actionableChevron;
    this.guideline = guideline;
    this.teasersCard = teasersCard;
    this.teaserTopContainer = teaserTopContainer;
    this.teasersAttention = teasersAttention;
    this.teasersCount = teasersCount;
    this.teasersExpandableRecyclerView = teasersExpandableRecyclerView;
  }

  @Override
  @NonNull
  public CanvasCardView getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout parameters during inflation, since attachToRoot is false. It
   * must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static TeasersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_teasers_list_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeasersListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID not found, and the code
    // after the block reports it.
    missingId: {
      id = R.id.actionable_chevron;
      ImageView actionableChevron = ViewBindings.findChildViewById(rootView, id);
      if (actionableChevron == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so the card that is the root
      // cannot be found by ID and is taken by casting rootView. This step needs no null check. A
      // root that is not a CanvasCardView throws ClassCastException here, after the chevron and
      // guideline were already found.
      CanvasCardView teasersCard = (CanvasCardView) rootView;

      id = R.id.teaser_top_container;
      ConstraintLayout teaserTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (teaserTopContainer == null) {
        break missingId;
      }

      id = R.id.teasers_attention;
      CanvasTextView teasersAttention = ViewBindings.findChildViewById(rootView, id);
      if (teasersAttention == null) {
        break missingId;
      }

      id = R.id.teasers_count;
      CanvasTextView teasersCount = ViewBindings.findChildViewById(rootView, id);
      if (teasersCount == null) {
        break missingId;
      }

      id = R.id.teasers_expandable_recycler_view;
      RecyclerView teasersExpandableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teasersExpandableRecyclerView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as teasersCard, which is why both
      // fields refer to one view.
      return new TeasersListBinding((CanvasCardView) rootView, actionableChevron, guideline,
          teasersCard, teaserTopContainer, teasersAttention, teasersCount,
          teasersExpandableRecyclerView);
    }
    // Reached only by a break, with id holding the ID whose lookup returned null; its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
