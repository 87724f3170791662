/*
 * Binds the redeem container layout, which holds a horizontal carousel list, two chevron images,
 * and an item count text inside its own container. inflate creates the layout and forwards its
 * root to bind, which resolves the five children by ID in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.teasers.carousel.HorizontalCarouselRecyclerView;

public final class RedeemContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemCountContainer;

  @NonNull
  public final ImageView leftChevron;

  @NonNull
  public final CanvasTextView numberOfItems;

  @NonNull
  public final HorizontalCarouselRecyclerView redeemItemsList;

  @NonNull
  public final ImageView rightChevron;

  private RedeemContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemCountContainer, @NonNull ImageView leftChevron,
      @NonNull CanvasTextView numberOfItems,
      @NonNull HorizontalCarouselRecyclerView redeemItemsList,
      @NonNull ImageView rightChevron) {
    this.rootView = rootView;
    this.itemCountContainer = itemCountContainer;
    this.leftChevron = leftChevron;
    this.numberOfItems = numberOfItems;
    this.redeemItemsList = redeemItemsList;
    this.rightChevron = rightChevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent afterwards only when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_redeem_container_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id; on failure the break exits the block with that ID
    // still set for the error message below.
    missingId: {
      id = R.id.item_count_container;
      LinearLayout itemCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCountContainer == null) {
        break missingId;
      }

      id = R.id.left_chevron;
      ImageView leftChevron = ViewBindings.findChildViewById(rootView, id);
      if (leftChevron == null) {
        break missingId;
      }

      id = R.id.number_of_items;
      CanvasTextView numberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (numberOfItems == null) {
        break missingId;
      }

      id = R.id.redeem_items_list;
      // findChildViewById is generic, so the result is cast on assignment; a view with this ID but
      // another class throws ClassCastException rather than taking the missing-ID path.
      HorizontalCarouselRecyclerView redeemItemsList = ViewBindings.findChildViewById(rootView, id);
      if (redeemItemsList == null) {
        break missingId;
      }

      id = R.id.right_chevron;
      ImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found.
      return new RedeemContainerBinding((ConstraintLayout) rootView, itemCountContainer, leftChevron,
          numberOfItems, redeemItemsList, rightChevron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
