/*
 * Binds the fund account option row layout to typed fields for its five children, among them a
 * title, a subtitle and a radio button. inflate builds the tree and passes its root to bind, which
 * resolves the children in order and wraps them with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.CanvasTextView;

public final class FundAccountOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * space is typed as android.widget.Space, so the view under its ID must be a Space; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final CanvasTextView subtitle;

  @NonNull
  public final CanvasTextView title;

  @NonNull
  public final CanvasRadioButton radioButton;

  private FundAccountOptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Space space, @NonNull CanvasTextView subtitle, @NonNull CanvasTextView title,
      @NonNull CanvasRadioButton radioButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.space = space;
    this.subtitle = subtitle;
    this.title = title;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundAccountOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it. The
    // explicit addView below attaches only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_fund_account_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundAccountOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // If, say, the subtitle is absent, the break happens with id still set to
    // fund_account_item_subtitle. The title and radio button are then never looked up, and the
    // message names only the subtitle.
    missingId: {
      id = R.ViewIds.account_item_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.fund_account_item_space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.ViewIds.fund_account_item_subtitle;
      CanvasTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.ViewIds.fund_account_item_title;
      CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.fund_account_radio_button;
      CanvasRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs after all five lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new FundAccountOptionItemBinding((ConstraintLayout) rootView, divider, space, subtitle,
          title, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
