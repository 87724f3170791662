/*
 * Inflates or binds the navigation activity layout and returns one object that holds typed
 * references to its root and eight named views inside it. The static inflate methods build the
 * view tree from the layout resource and pass it to bind. bind looks up each required child by
 * resource ID in a fixed order, and only when every lookup succeeds does it call the private
 * constructor, which stores the references in final fields. A missing child stops the lookups and
 * raises a NullPointerException that names its ID, so a caller gets either a fully populated
 * binding or none at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivaria.banking.R;
import com.mivaria.banking.R.ResourceIds;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.snackbar.BottomInformationComponent;
import com.mivaria.nova.ui.components.snackbar.NovaSnackBar;
import com.mivaria.nova.ui.components.survey.SurveyPromptComponent;

/**
 * Holds the views of one inflated tree. Every field is assigned once in the constructor and never
 * reassigned, so the references stay tied to the tree that was passed to bind.
 */
public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private and exposed only through getRoot, which is how
   * the ViewBinding contract hands the whole tree to callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomInformationComponent bottomInfoCard;

  /**
   * Filled from the view whose ID is bottom_nav_bar, so the field name and the ID differ; search
   * for that ID when editing the layout.
   */
  @NonNull
  public final Group bottomNavGroup;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final View bottomNavigationStroke;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  /**
   * Same object as the root. bind casts the root view itself into this field instead of searching
   * for a child, so container and getRoot return the same instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NovaSnackBar customSnackbar;

  @NonNull
  public final FragmentContainerView hostContainer;

  @NonNull
  public final SurveyPromptComponent surveyPrompt;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomInformationComponent bottomInfoCard, @NonNull Group bottomNavGroup,
      @NonNull BottomNavigationView bottomNavigation, @NonNull View bottomNavigationStroke,
      @NonNull ContentBlockingSpinner contentBlockingSpinner, @NonNull ConstraintLayout container,
      @NonNull NovaSnackBar customSnackbar, @NonNull FragmentContainerView hostContainer,
      @NonNull SurveyPromptComponent surveyPrompt) {
    this.rootView = rootView;
    this.bottomInfoCard = bottomInfoCard;
    this.bottomNavGroup = bottomNavGroup;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationStroke = bottomNavigationStroke;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.container = container;
    this.customSnackbar = customSnackbar;
    this.hostContainer = hostContainer;
    this.surveyPrompt = surveyPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached. The root therefore gets no layout
    // params from a parent, and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the inflater returns the layout's own root rather than the
    // parent, which is the view bind needs. A parent, when one is given, still supplies the layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, so the return
    // is reached only when all lookups succeed. Example: if bottom_navigation is absent, id holds
    // that ID at the break, and the four lookups after it never run.
    missingId: {
      id = ResourceIds.bottom_info_card;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the ID.
      BottomInformationComponent bottomInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoCard == null) {
        break missingId;
      }

      id = ResourceIds.bottom_nav_bar;
      Group bottomNavGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavGroup == null) {
        break missingId;
      }

      id = ResourceIds.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = ResourceIds.bottom_navigation_stroke;
      View bottomNavigationStroke = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationStroke == null) {
        break missingId;
      }

      id = ResourceIds.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      // There is no lookup or null check here. A root that is not a ConstraintLayout fails with a
      // ClassCastException, not with the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.custom_snackbar;
      NovaSnackBar customSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (customSnackbar == null) {
        break missingId;
      }

      id = ResourceIds.host_container;
      FragmentContainerView hostContainer = ViewBindings.findChildViewById(rootView, id);
      if (hostContainer == null) {
        break missingId;
      }

      id = ResourceIds.survey_prompt;
      SurveyPromptComponent surveyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (surveyPrompt == null) {
        break missingId;
      }

      return new ActivityNavigationBinding((ConstraintLayout) rootView, bottomInfoCard, bottomNavGroup,
          bottomNavigation, bottomNavigationStroke, contentBlockingSpinner, container, customSnackbar,
          hostContainer, surveyPrompt);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
