/*
 * Binds the fragment_scene_plus_landing layout to typed fields. inflate builds the tree and hands
 * its LinearLayout root to bind. bind finds ten required children by id, wraps the one with id
 * scene_plus_content in a RewardsRedeemBinding, and passes everything to the private constructor.
 * If any child is missing, bind throws with that child's resource name instead of returning, so
 * every field of a constructed instance is non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class ScenePlusLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final CanvasTextView pointsBalanceAmount;

  @NonNull
  public final CanvasTextView pointsBalanceTitle;

  @NonNull
  public final CanvasTextView pointsUpdateDate;

  @NonNull
  public final ImageView sceneIcon;

  /**
   * A nested binding rather than a view. bind finds the child with id scene_plus_content, passes
   * it to RewardsRedeemBinding.bind and stores that result here.
   */
  @NonNull
  public final RewardsRedeemBinding scenePlusContent;

  @NonNull
  public final ConstraintLayout scenePlusDetails;

  @NonNull
  public final LinearLayout scenePlusDetailsContainer;

  /**
   * This scroll view is a descendant found by id, not the root. getRoot returns the LinearLayout
   * above it.
   */
  @NonNull
  public final NestedScrollView scenePlusScroll;

  @NonNull
  public final TitleBarComponent scenePlusTitleBar;

  /**
   * Private, so only bind constructs it. Three CanvasTextView parameters sit side by side, so
   * reordering either this list or the call in bind silently swaps views.
   */
  private ScenePlusLandingBinding(@NonNull LinearLayout root,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull CanvasTextView pointsBalanceAmount, @NonNull CanvasTextView pointsBalanceTitle,
      @NonNull CanvasTextView pointsUpdateDate, @NonNull ImageView sceneIcon,
      @NonNull RewardsRedeemBinding scenePlusContent,
      @NonNull ConstraintLayout scenePlusDetails,
      @NonNull LinearLayout scenePlusDetailsContainer, @NonNull NestedScrollView scenePlusScroll,
      @NonNull TitleBarComponent scenePlusTitleBar) {
    this.root = root;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.pointsBalanceAmount = pointsBalanceAmount;
    this.pointsBalanceTitle = pointsBalanceTitle;
    this.pointsUpdateDate = pointsUpdateDate;
    this.sceneIcon = sceneIcon;
    this.scenePlusContent = scenePlusContent;
    this.scenePlusDetails = scenePlusDetails;
    this.scenePlusDetailsContainer = scenePlusDetailsContainer;
    this.scenePlusScroll = scenePlusScroll;
    this.scenePlusTitleBar = scenePlusTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScenePlusLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view the layout's own root, which
    // the cast in bind relies on. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_scene_plus_landing, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenePlusLandingBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block to the throw below; the return at its end is the
    // only success path.
    missingId: {
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.points_balance_amount;
      CanvasTextView pointsBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (pointsBalanceAmount == null) {
        break missingId;
      }

      id = R.id.points_balance_title;
      CanvasTextView pointsBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointsBalanceTitle == null) {
        break missingId;
      }

      id = R.id.points_update_date;
      CanvasTextView pointsUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (pointsUpdateDate == null) {
        break missingId;
      }

      id = R.id.scene_icon;
      ImageView sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      id = R.id.scene_plus_content;
      // Kept as a plain View because it is used only through the nested binding built just below.
      View scenePlusContent = ViewBindings.findChildViewById(rootView, id);
      if (scenePlusContent == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method directly, skipping the missing-id
      // message, and the later lookups never run.
      RewardsRedeemBinding binding_scenePlusContent = RewardsRedeemBinding.bind(scenePlusContent);

      id = R.id.scene_plus_details;
      ConstraintLayout scenePlusDetails = ViewBindings.findChildViewById(rootView, id);
      if (scenePlusDetails == null) {
        break missingId;
      }

      id = R.id.scene_plus_details_container;
      LinearLayout scenePlusDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scenePlusDetailsContainer == null) {
        break missingId;
      }

      id = R.id.scene_plus_scroll;
      NestedScrollView scenePlusScroll = ViewBindings.findChildViewById(rootView, id);
      if (scenePlusScroll == null) {
        break missingId;
      }

      id = R.id.scene_plus_title_bar;
      TitleBarComponent scenePlusTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (scenePlusTitleBar == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, after all ten lookups have
      // already passed.
      return new ScenePlusLandingBinding((LinearLayout) rootView, contentBlockingSpinner,
          pointsBalanceAmount, pointsBalanceTitle, pointsUpdateDate, sceneIcon,
          binding_scenePlusContent, scenePlusDetails, scenePlusDetailsContainer, scenePlusScroll,
          scenePlusTitleBar);
    }
    // Only a null lookup leads here. id still holds the first missing child's id, which is
    // resolved to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
