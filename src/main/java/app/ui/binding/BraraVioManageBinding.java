/*
 * Binds the views of the fragment_quick_balance_manage layout to typed final fields, so callers
 * reach the toolbar, the toggle, the two account selectors with their headers, the save button and
 * the blocking spinner without their own lookups. inflate creates the layout and passes its root
 * to bind. bind looks up each required child by id and builds the binding only when all ten are
 * found, throwing otherwise. The root must be a ConstraintLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.braravio.ui.AccountSelectorComponent;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Typed handles to fragment_quick_balance_manage (BraraVioManageFragment).
 */
public final class BraraVioManageBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names differ from the ids bind reads them from, which begin with quick_balance_, so
   * when editing the layout match views by id rather than by field name.
   */
  @NonNull
  public final View accountsDivider;

  @NonNull
  public final CanvasCardView braraVioAccountsCard;

  @NonNull
  public final TitleBarComponent braraVioManageToolbar;

  @NonNull
  public final CanvasButton braraVioSave;

  @NonNull
  public final SwitchCompat braraVioToggle;

  @NonNull
  public final AccountSelectorComponent businessAccounts;

  @NonNull
  public final CanvasTextView businessAccountsHeader;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final AccountSelectorComponent personalAccounts;

  @NonNull
  public final CanvasTextView personalAccountsHeader;

  /**
   * Private, so bind is the only place that builds a binding, and it passes only views it has
   * already checked for null.
   */
  private BraraVioManageBinding(@NonNull ConstraintLayout rootView, @NonNull View accountsDivider,
      @NonNull CanvasCardView braraVioAccountsCard, @NonNull TitleBarComponent braraVioManageToolbar,
      @NonNull CanvasButton braraVioSave, @NonNull SwitchCompat braraVioToggle,
      @NonNull AccountSelectorComponent businessAccounts, @NonNull CanvasTextView businessAccountsHeader,
      @NonNull ContentBlockingSpinner contentBlockingSpinner,
      @NonNull AccountSelectorComponent personalAccounts, @NonNull CanvasTextView personalAccountsHeader) {
    this.rootView = rootView;
    this.accountsDivider = accountsDivider;
    this.braraVioAccountsCard = braraVioAccountsCard;
    this.braraVioManageToolbar = braraVioManageToolbar;
    this.braraVioSave = braraVioSave;
    this.braraVioToggle = braraVioToggle;
    this.businessAccounts = businessAccounts;
    this.businessAccountsHeader = businessAccountsHeader;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.personalAccounts = personalAccounts;
    this.personalAccountsHeader = personalAccountsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraraVioManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the root returned is
    // this layout's own root rather than the parent; attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_quick_balance_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraraVioManageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a failed lookup the code below the
    // block can report which view was missing.
    int id;
    // Each null lookup breaks out of this labelled block; the last statement inside returns, so
    // the code after the block runs only after a break.
    missingId: {
      id = R.id.quick_balance_accounts_divider;
      // findChildViewById searches the children of rootView, so rootView's own id is never
      // matched.
      View accountsDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountsDivider == null) {
        break missingId;
      }

      id = R.id.quick_balance_accounts_card;
      CanvasCardView braraVioAccountsCard = ViewBindings.findChildViewById(rootView, id);
      if (braraVioAccountsCard == null) {
        break missingId;
      }

      id = R.id.quick_balance_manage_toolbar;
      TitleBarComponent braraVioManageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (braraVioManageToolbar == null) {
        break missingId;
      }

      id = R.id.quick_balance_save;
      CanvasButton braraVioSave = ViewBindings.findChildViewById(rootView, id);
      if (braraVioSave == null) {
        break missingId;
      }

      id = R.id.quick_balance_toggle;
      SwitchCompat braraVioToggle = ViewBindings.findChildViewById(rootView, id);
      if (braraVioToggle == null) {
        break missingId;
      }

      id = R.id.quick_balance_business_accounts;
      AccountSelectorComponent businessAccounts = ViewBindings.findChildViewById(rootView, id);
      if (businessAccounts == null) {
        break missingId;
      }

      id = R.id.quick_balance_business_accounts_header;
      CanvasTextView businessAccountsHeader = ViewBindings.findChildViewById(rootView, id);
      if (businessAccountsHeader == null) {
        break missingId;
      }

      // Unlike the other views here, the spinner's id has no quick_balance_ prefix.
      id = R.id.content_blocking_spinner;
      ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.quick_balance_personal_accounts;
      AccountSelectorComponent personalAccounts = ViewBindings.findChildViewById(rootView, id);
      if (personalAccounts == null) {
        break missingId;
      }

      id = R.id.quick_balance_personal_accounts_header;
      CanvasTextView personalAccountsHeader = ViewBindings.findChildViewById(rootView, id);
      if (personalAccountsHeader == null) {
        break missingId;
      }

      // The cast runs only after all ten views were found; a root of another type then throws
      // ClassCastException.
      return new BraraVioManageBinding((ConstraintLayout) rootView, accountsDivider,
          braraVioAccountsCard, braraVioManageToolbar, braraVioSave, braraVioToggle, businessAccounts,
          businessAccountsHeader, contentBlockingSpinner, personalAccounts, personalAccountsHeader);
    }
    // getResourceName returns the full package:type/name form; a missing save button, for example,
    // is reported with a name ending in id/quick_balance_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so every public field is non-null
    // whenever a binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
