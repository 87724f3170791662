/*
 * Binds the views of R.layout.fragment_loan_manage to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up the details list, title bar and name text by ID and
 * wraps them with the root in one instance. A missing view makes bind throw a NullPointerException
 * naming that ID, so callers get either a fully populated binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class LoanManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView loanAccountDetailsList;

  @NonNull
  public final CanvasTextView loanAccountName;

  @NonNull
  public final TitleBarComponent titleBar;

  private LoanManageBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView loanAccountDetailsList, @NonNull TitleBarComponent titleBar,
      @NonNull CanvasTextView loanAccountName) {
    this.root = root;
    this.loanAccountDetailsList = loanAccountDetailsList;
    this.loanAccountName = loanAccountName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoanManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated layout rather than parent;
    // the view is then added by hand, which means parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_loan_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanManageBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so a break out of the block leaves id
    // naming the absent view.
    int id;
    missingId: {
      id = R.ViewIds.loan_account_details_list;
      RecyclerView loanAccountDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (loanAccountDetailsList == null) {
        break missingId;
      }

      id = R.ViewIds.loan_account_info_title_bar;
      TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.ViewIds.loan_account_name;
      CanvasTextView loanAccountName = ViewBindings.findChildViewById(rootView, id);
      if (loanAccountName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LoanManageBinding((ConstraintLayout) rootView, loanAccountDetailsList, titleBar,
          loanAccountName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
