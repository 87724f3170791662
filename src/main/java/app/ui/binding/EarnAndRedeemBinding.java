/*
 * Binds a scrollable layout whose root is a NestedScrollView, exposing its section containers,
 * titles, descriptions, images, image buttons, a RecyclerView and several LinearLayouts as typed
 * fields. bind is the only entry point. It runs twenty child lookups in a fixed order and casts
 * the root once partway through. If every lookup succeeds it passes the root, the cast root and
 * the twenty children to the private constructor. Otherwise it throws with the resource name of
 * the first ID not found. The root is stored twice, as rootView and scrollView, and both refer to
 * one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;

public final class EarnAndRedeemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout earnAndRedeemSection;

  @NonNull
  public final CanvasTextView earnAndRedeemTitle;

  @NonNull
  public final ImageButton googlePlayButton;

  @NonNull
  public final LinearLayout itemCountContainer;

  @NonNull
  public final ImageButton leftChevron;

  @NonNull
  public final CanvasTextView nonSceneFaq;

  @NonNull
  public final CanvasTextView nonSceneFromTravel;

  @NonNull
  public final CanvasTextView nonSceneHeading;

  @NonNull
  public final RecyclerView nonScenePager;

  @NonNull
  public final LinearLayout nonSceneParent;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it equals getRoot() and is not a
   * separate child view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CanvasTextView numberOfItems;

  @NonNull
  public final ImageButton rightChevron;

  @NonNull
  public final CanvasTextView sceneAppDesc;

  @NonNull
  public final CanvasTextView sceneAppTitle;

  @NonNull
  public final ConstraintLayout scenePlusApp;

  @NonNull
  public final ImageView scenePlusAppImage;

  @NonNull
  public final LinearLayout scenePlusCardsContainer;

  @NonNull
  public final ConstraintLayout sceneQuestions;

  @NonNull
  public final ImageView sceneQuestionsImage;

  @NonNull
  public final CanvasTextView sceneQuestionsTitle;

  /**
   * Only bind calls this. It takes twenty-two views: the root, the cast root and the twenty
   * children, in the order bind found them.
   */
  private EarnAndRedeemBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout earnAndRedeemSection,
      @NonNull CanvasTextView earnAndRedeemTitle, @NonNull ImageButton googlePlayButton,
      @NonNull LinearLayout itemCountContainer, @NonNull ImageButton leftChevron,
      @NonNull CanvasTextView nonSceneFaq, @NonNull CanvasTextView nonSceneFromTravel,
      @NonNull CanvasTextView nonSceneHeading, @NonNull RecyclerView nonScenePager,
      @NonNull LinearLayout nonSceneParent, @NonNull NestedScrollView scrollView,
      @NonNull CanvasTextView numberOfItems, @NonNull ImageButton rightChevron,
      @NonNull CanvasTextView sceneAppDesc, @NonNull CanvasTextView sceneAppTitle,
      @NonNull ConstraintLayout scenePlusApp, @NonNull ImageView scenePlusAppImage,
      @NonNull LinearLayout scenePlusCardsContainer,
      @NonNull ConstraintLayout sceneQuestions, @NonNull ImageView sceneQuestionsImage,
      @NonNull CanvasTextView sceneQuestionsTitle) {
    this.rootView = rootView;
    this.earnAndRedeemSection = earnAndRedeemSection;
    this.earnAndRedeemTitle = earnAndRedeemTitle;
    this.googlePlayButton = googlePlayButton;
    this.itemCountContainer = itemCountContainer;
    this.leftChevron = leftChevron;
    this.nonSceneFaq = nonSceneFaq;
    this.nonSceneFromTravel = nonSceneFromTravel;
    this.nonSceneHeading = nonSceneHeading;
    this.nonScenePager = nonScenePager;
    this.nonSceneParent = nonSceneParent;
    this.scrollView = scrollView;
    this.numberOfItems = numberOfItems;
    this.rightChevron = rightChevron;
    this.sceneAppDesc = sceneAppDesc;
    this.sceneAppTitle = sceneAppTitle;
    this.scenePlusApp = scenePlusApp;
    this.scenePlusAppImage = scenePlusAppImage;
    this.scenePlusCardsContainer = scenePlusCardsContainer;
    this.sceneQuestions = sceneQuestions;
    this.sceneQuestionsImage = sceneQuestionsImage;
    this.sceneQuestionsTitle = sceneQuestionsTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnAndRedeemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step lands after this block while id still holds the ID just tried, which
    // is what the error message reports.
    missingId: {
      // findChildViewById searches the subtree of each direct child of rootView in turn. For a
      // NestedScrollView root, which holds a single direct child, that covers the whole content
      // tree but never the root itself.
      id = R.ViewIds.earn_and_redeem_section;
      ConstraintLayout earnAndRedeemSection = ViewBindings.findChildViewById(rootView, id);
      if (earnAndRedeemSection == null) {
        break missingId;
      }

      id = R.ViewIds.earn_and_redeem_title_text;
      CanvasTextView earnAndRedeemTitle = ViewBindings.findChildViewById(rootView, id);
      if (earnAndRedeemTitle == null) {
        break missingId;
      }

      id = R.ViewIds.google_play_button;
      ImageButton googlePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayButton == null) {
        break missingId;
      }

      id = R.ViewIds.item_count_container;
      LinearLayout itemCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCountContainer == null) {
        break missingId;
      }

      id = R.ViewIds.left_chevron;
      ImageButton leftChevron = ViewBindings.findChildViewById(rootView, id);
      if (leftChevron == null) {
        break missingId;
      }

      id = R.ViewIds.non_scene_faq;
      CanvasTextView nonSceneFaq = ViewBindings.findChildViewById(rootView, id);
      if (nonSceneFaq == null) {
        break missingId;
      }

      id = R.ViewIds.non_scene_from_travel;
      CanvasTextView nonSceneFromTravel = ViewBindings.findChildViewById(rootView, id);
      if (nonSceneFromTravel == null) {
        break missingId;
      }

      id = R.ViewIds.non_scene_heading;
      CanvasTextView nonSceneHeading = ViewBindings.findChildViewById(rootView, id);
      if (nonSceneHeading == null) {
        break missingId;
      }

      id = R.ViewIds.non_scene_pager;
      RecyclerView nonScenePager = ViewBindings.findChildViewById(rootView, id);
      if (nonScenePager == null) {
        break missingId;
      }

      id = R.ViewIds.non_scene_parent;
      LinearLayout nonSceneParent = ViewBindings.findChildViewById(rootView, id);
      if (nonSceneParent == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root of another type that holds the
      // first ten children fails with ClassCastException at this point, before the other ten are
      // checked. A root that is missing one of the earlier children still reports that ID instead.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The remaining lookups still search under rootView; the cast reference is the same object,
      // so the results would not differ.
      id = R.ViewIds.number_of_items;
      CanvasTextView numberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (numberOfItems == null) {
        break missingId;
      }

      id = R.ViewIds.right_chevron;
      ImageButton rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.ViewIds.scene_app_desc;
      CanvasTextView sceneAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (sceneAppDesc == null) {
        break missingId;
      }

      id = R.ViewIds.scene_app_title;
      CanvasTextView sceneAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneAppTitle == null) {
        break missingId;
      }

      id = R.ViewIds.scene_plus_app;
      ConstraintLayout scenePlusApp = ViewBindings.findChildViewById(rootView, id);
      if (scenePlusApp == null) {
        break missingId;
      }

      id = R.ViewIds.scene_plus_app_image;
      ImageView scenePlusAppImage = ViewBindings.findChildViewById(rootView, id);
      if (scenePlusAppImage == null) {
        break missingId;
      }

      id = R.ViewIds.scene_plus_cards_container;
      LinearLayout scenePlusCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scenePlusCardsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.scene_questions;
      ConstraintLayout sceneQuestions = ViewBindings.findChildViewById(rootView, id);
      if (sceneQuestions == null) {
        break missingId;
      }

      id = R.ViewIds.scene_questions_image;
      ImageView sceneQuestionsImage = ViewBindings.findChildViewById(rootView, id);
      if (sceneQuestionsImage == null) {
        break missingId;
      }

      id = R.ViewIds.scene_questions_title;
      CanvasTextView sceneQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneQuestionsTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object that scrollView holds.
      return new EarnAndRedeemBinding((NestedScrollView) rootView, earnAndRedeemSection,
          earnAndRedeemTitle, googlePlayButton, itemCountContainer, leftChevron, nonSceneFaq,
          nonSceneFromTravel, nonSceneHeading, nonScenePager, nonSceneParent, scrollView,
          numberOfItems, rightChevron, sceneAppDesc, sceneAppTitle, scenePlusApp,
          scenePlusAppImage, scenePlusCardsContainer, sceneQuestions, sceneQuestionsImage,
          sceneQuestionsTitle);
    }
    // id holds whichever of the twenty IDs failed first. For example, a layout that lacks only the
    // right chevron passes eleven lookups and the cast. id is then set to the right_chevron ID,
    // the twelfth lookup returns null, and that ID's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
