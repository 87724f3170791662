/*
 * Gives typed access to the eight child views of the fragment_investment_account_info layout,
 * under a ConstraintLayout root. inflate builds the tree with the inflater and passes it to bind.
 * bind looks up each child ID in turn and creates an instance, storing the views in final fields,
 * only when all are found. The first missing ID stops the process with a NullPointerException that
 * names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.details.ui.AccountInfoRowComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * A view binding class for the layout
 *
 * @see R.layout#fragment_investment_account_info
 */
public final class InvestmentAccountInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to account_number_beneficiaries_divider and typed as plain View, so any view-specific
     * call needs a cast.
     */
    @NonNull
    public final View accountNumberDivider;

    @NonNull
    public final LinearLayout beneficiariesList;

    @NonNull
    public final CanvasTextView beneficiariesTitle;

    @NonNull
    public final CanvasTextView accountDetailsTitle;

    @NonNull
    public final CanvasTextView accountNameText;

    /**
     * Found by ID and stored as the view itself, not wrapped in a nested binding.
     */
    @NonNull
    public final AccountInfoRowComponent accountNumberRow;

    @NonNull
    public final TitleBarComponent titleBar;

    @NonNull
    public final CanvasButton viewStatementsButton;

    /**
     * Private: bind is its only caller and passes only views it has already checked for null.
     */
    private InvestmentAccountInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull View accountNumberDivider, @NonNull LinearLayout beneficiariesList,
            @NonNull CanvasTextView beneficiariesTitle,
            @NonNull CanvasTextView accountDetailsTitle, @NonNull CanvasTextView accountNameText,
            @NonNull AccountInfoRowComponent accountNumberRow, @NonNull TitleBarComponent titleBar,
            @NonNull CanvasButton viewStatementsButton) {
        this.rootView = rootView;
        this.accountNumberDivider = accountNumberDivider;
        this.beneficiariesList = beneficiariesList;
        this.beneficiariesTitle = beneficiariesTitle;
        this.accountDetailsTitle = accountDetailsTitle;
        this.accountNameText = accountNameText;
        this.accountNumberRow = accountNumberRow;
        this.titleBar = titleBar;
        this.viewStatementsButton = viewStatementsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Always passes false to the inflater, so bind works on the layout root. With attachToParent
     * true, parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static InvestmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_investment_account_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if every view is present except investment_account_info_view_statements, seven
     * lookups pass. The eighth sets id to that constant and breaks, the message names that
     * resource, and the root cast never runs.
     */
    @NonNull
    public static InvestmentAccountInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that the error path can still read the failing ID
        // after a break.
        int id;
        missingId: {
            // id is set before each lookup, so it names the ID being checked at the moment of a
            // break.
            id = R.id.account_number_beneficiaries_divider;
            View accountNumberDivider = ViewBindings.findChildViewById(rootView, id);
            if (accountNumberDivider == null) {
                break missingId;
            }

            id = R.id.investment_account_beneficiaries_list;
            LinearLayout beneficiariesList = ViewBindings.findChildViewById(rootView, id);
            if (beneficiariesList == null) {
                break missingId;
            }

            id = R.id.investment_account_beneficiaries_title;
            CanvasTextView beneficiariesTitle = ViewBindings.findChildViewById(rootView, id);
            if (beneficiariesTitle == null) {
                break missingId;
            }

            id = R.id.investment_account_info_account_details_title;
            CanvasTextView accountDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountDetailsTitle == null) {
                break missingId;
            }

            id = R.id.investment_account_info_account_name_text;
            CanvasTextView accountNameText = ViewBindings.findChildViewById(rootView, id);
            if (accountNameText == null) {
                break missingId;
            }

            id = R.id.investment_account_info_account_number_component;
            AccountInfoRowComponent accountNumberRow = ViewBindings.findChildViewById(rootView, id);
            if (accountNumberRow == null) {
                break missingId;
            }

            id = R.id.investment_account_info_title_bar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.investment_account_info_view_statements;
            CanvasButton viewStatementsButton = ViewBindings.findChildViewById(rootView, id);
            if (viewStatementsButton == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout passes every
            // lookup and then throws ClassCastException.
            return new InvestmentAccountInfoBinding((ConstraintLayout) rootView,
                    accountNumberDivider, beneficiariesList, beneficiariesTitle,
                    accountDetailsTitle, accountNameText, accountNumberRow, titleBar,
                    viewStatementsButton);
        }
        // Resolves the failing ID to its resource name for the message. A missing view always ends
        // here, never with a null result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
