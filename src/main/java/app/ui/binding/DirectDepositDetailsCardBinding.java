/*
 * Binds the direct deposit details card layout to typed fields for its texts, number groups,
 * dividers, close button, containers and an included download section. inflate builds the tree and
 * hands its root to bind, which resolves eighteen children in a fixed order and wraps them
 * together with the root. The included section is bound through its own
 * DirectDepositDetailsBinding, so one binding is nested inside this one and is reached through
 * downloadGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class DirectDepositDetailsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasTextView descriptionText;

  @NonNull
  public final ConstraintLayout accountNumberGroup;

  @NonNull
  public final CanvasTextView accountNumberText;

  @NonNull
  public final CanvasButton closeButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ConstraintLayout institutionNumberGroup;

  @NonNull
  public final CanvasTextView institutionNumberText;

  @NonNull
  public final CanvasTextView titleText;

  @NonNull
  public final ConstraintLayout transitNumberGroup;

  @NonNull
  public final CanvasTextView transitNumberText;

  @NonNull
  public final CanvasTextView enrollmentText;

  @NonNull
  public final ConstraintLayout downloadLinksContainer;

  /**
   * downloadGroup holds a nested binding object rather than a view; it is built from the child
   * found under the download group ID, and the views it exposes are defined by
   * DirectDepositDetailsBinding.
   */
  @NonNull
  public final DirectDepositDetailsBinding downloadGroup;

  @NonNull
  public final CanvasTextView setUpTitle;

  @NonNull
  public final View setUpTitleDivider;

  @NonNull
  public final ConstraintLayout smallBusinessGroup;

  /**
   * Private, so instances come only from bind, where every argument has already passed its null
   * check and the root has been cast.
   */
  private DirectDepositDetailsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasTextView descriptionText, @NonNull ConstraintLayout accountNumberGroup,
      @NonNull CanvasTextView accountNumberText, @NonNull CanvasButton closeButton,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull ConstraintLayout institutionNumberGroup,
      @NonNull CanvasTextView institutionNumberText, @NonNull CanvasTextView titleText,
      @NonNull ConstraintLayout transitNumberGroup, @NonNull CanvasTextView transitNumberText,
      @NonNull CanvasTextView enrollmentText, @NonNull ConstraintLayout downloadLinksContainer,
      @NonNull DirectDepositDetailsBinding downloadGroup, @NonNull CanvasTextView setUpTitle,
      @NonNull View setUpTitleDivider, @NonNull ConstraintLayout smallBusinessGroup) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.accountNumberGroup = accountNumberGroup;
    this.accountNumberText = accountNumberText;
    this.closeButton = closeButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.institutionNumberGroup = institutionNumberGroup;
    this.institutionNumberText = institutionNumberText;
    this.titleText = titleText;
    this.transitNumberGroup = transitNumberGroup;
    this.transitNumberText = transitNumberText;
    this.enrollmentText = enrollmentText;
    this.downloadLinksContainer = downloadLinksContainer;
    this.downloadGroup = downloadGroup;
    this.setUpTitle = setUpTitle;
    this.setUpTitleDivider = setUpTitleDivider;
    this.smallBusinessGroup = smallBusinessGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDepositDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes parent only so the root receives layout params from it. Attaching happens
    // separately below, so with attachToParent true parent must be non-null, and with false the
    // caller adds getRoot to a container itself.
    View root = inflater.inflate(R.layout.view_direct_deposit_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDepositDetailsCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before searching and breaks out of this block on null, so
    // after a break id names the first missing child. Lookups follow the written order: if both
    // the close button and the title are absent, the message names the close button, which is
    // checked earlier.
    missingId: {
      id = R.ViewIds.direct_deposit_details_account_description_text;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the ID. Its generic result is assigned to the declared type, so a view of
      // the wrong class under this ID throws ClassCastException instead of taking the missing-view
      // path.
      CanvasTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_account_number_group;
      ConstraintLayout accountNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberGroup == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_account_number_text;
      CanvasTextView accountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberText == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_close;
      CanvasButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_institution_number_group;
      ConstraintLayout institutionNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (institutionNumberGroup == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_institution_number_text;
      CanvasTextView institutionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (institutionNumberText == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_title;
      CanvasTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_transit_number_group;
      ConstraintLayout transitNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (transitNumberGroup == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_details_transit_number_text;
      CanvasTextView transitNumberText = ViewBindings.findChildViewById(rootView, id);
      if (transitNumberText == null) {
        break missingId;
      }

      id = R.ViewIds.direct_deposit_enrollment;
      CanvasTextView enrollmentText = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentText == null) {
        break missingId;
      }

      id = R.ViewIds.download_links_container;
      ConstraintLayout downloadLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadLinksContainer == null) {
        break missingId;
      }

      id = R.ViewIds.layout_direct_deposit_download_group;
      // The included section is first found as a plain View so that a missing include is reported
      // through the same message as every other child. Only after the null check is it handed to
      // DirectDepositDetailsBinding.bind; nothing here catches an exception from that call, so it
      // propagates unchanged.
      View downloadGroupView = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroupView == null) {
        break missingId;
      }
      DirectDepositDetailsBinding downloadGroup = DirectDepositDetailsBinding.bind(downloadGroupView);

      id = R.ViewIds.set_up_direct_deposit_title;
      CanvasTextView setUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (setUpTitle == null) {
        break missingId;
      }

      id = R.ViewIds.set_up_direct_deposit_title_divider;
      View setUpTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (setUpTitleDivider == null) {
        break missingId;
      }

      id = R.ViewIds.setup_small_business_direct_deposit_group;
      ConstraintLayout smallBusinessGroup = ViewBindings.findChildViewById(rootView, id);
      if (smallBusinessGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eighteen lookups succeed. A root of
      // another type therefore throws ClassCastException here rather than a missing-view error,
      // even when every child exists.
      return new DirectDepositDetailsCardBinding((ConstraintLayout) rootView, descriptionText,
          accountNumberGroup, accountNumberText, closeButton, divider1, divider2, divider3,
          institutionNumberGroup, institutionNumberText, titleText, transitNumberGroup,
          transitNumberText, enrollmentText, downloadLinksContainer, downloadGroup, setUpTitle,
          setUpTitleDivider, smallBusinessGroup);
    }
    // Reached only through a break. getResourceName turns the stored ID into its full resource
    // name in the package:type/entry form, and concat appends it to the fixed prefix of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
