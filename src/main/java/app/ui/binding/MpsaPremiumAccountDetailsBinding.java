/*
 * Connects the views of the fragment_mpsa_premium_account_details layout to typed fields, so
 * callers can reach each one without repeating lookups. A caller either uses inflate, which builds
 * the layout from resources and passes its root to bind, or calls bind directly on a root that was
 * inflated elsewhere. bind looks up thirty-two child views by resource ID in a fixed order. It
 * throws a NullPointerException naming the first ID it cannot find, and it runs the private
 * constructor only after every lookup has succeeded, so a binding never holds a missing view. All
 * references are final and are never reassigned after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.details.ui.HorizontalAccountInfoRowComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Binding class for MPSA premium account details view.
 */
public final class MpsaPremiumAccountDetailsBinding implements ViewBinding {
    /**
     * The view handed to bind, kept private and exposed only through getRoot. bind casts that view
     * to ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final CanvasTextView accountNameText;
    @NonNull
    public final HorizontalAccountInfoRowComponent accountNumberComponent;
    /**
     * Typed as plain View, so bind accepts a view of any class under this ID. This holds for all
     * three divider fields.
     */
    @NonNull
    public final View accountNumberDivider;
    @NonNull
    public final CanvasTextView balanceText;
    /**
     * Resolved like every other field, so this spinner must exist in the layout even when nothing
     * is loading.
     */
    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;
    @NonNull
    public final CanvasTextView detailsTitle;
    @NonNull
    public final CanvasTextView exclusiveBonusRateText;
    @NonNull
    public final CanvasTextView exclusiveBonusRateValue;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once.
     * Changing the visibility of one referenced view directly can therefore be overridden when the
     * group updates.
     */
    @NonNull
    public final Group exclusiveRateGroup;
    @NonNull
    public final CanvasButton makeContributionButton;
    @NonNull
    public final HorizontalAccountInfoRowComponent periodToDateInterestComponent;
    @NonNull
    public final View periodToDateInterestDivider;
    @NonNull
    public final HorizontalAccountInfoRowComponent premiumPeriodEndDateComponent;
    @NonNull
    public final CanvasTextView progressText;
    /**
     * Declared here beside progressText, but it is the constructor's last parameter and the last
     * lookup in bind. Its ID also lacks the account_info segment that the other IDs share.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TitleBarComponent titleBar;
    /**
     * Each rate in the breakdown is held as a pair: a LinearLayout row and the CanvasTextView that
     * carries its value. This holds for the bonus, boost, monthly and premium pairs alike.
     */
    @NonNull
    public final LinearLayout totalInterestBonusRateLayout;
    @NonNull
    public final CanvasTextView totalInterestBonusRateValue;
    @NonNull
    public final LinearLayout totalInterestBoostRateLayout;
    @NonNull
    public final CanvasTextView totalInterestBoostRateValue;
    @NonNull
    public final LinearLayout totalInterestMonthlyRateLayout;
    @NonNull
    public final CanvasTextView totalInterestMonthlyRateValue;    @NonNull
    public final LinearLayout totalInterestPremiumRateLayout;
    @NonNull
    public final CanvasTextView totalInterestPremiumRateValue;
    /**
     * Typed as ConstraintLayout, unlike the LinearLayout rate rows, so any view bound here must be
     * that class or a subclass.
     */
    @NonNull
    public final ConstraintLayout totalInterestRateBreakdownLayout;
    @NonNull
    public final HorizontalAccountInfoRowComponent totalInterestRateComponent;
    @NonNull
    public final View totalInterestRateDivider;
    /**
     * Typed as FrameLayout. This binding only holds the container and adds nothing to it.
     */
    @NonNull
    public final FrameLayout transactionsContainer;
    /**
     * A second ConstraintLayout Group, with the same rule: its visibility governs every view it
     * references.
     */
    @NonNull
    public final Group welcomeBonusRateGroup;
    @NonNull
    public final CanvasTextView welcomeBonusRateText;
    @NonNull
    public final CanvasTextView welcomeBonusRateValue;

    /**
     * Private, so instances come only from bind or from inflate. It stores views that bind has
     * already checked for null and does no checks of its own. The parameter order does not follow
     * the field order, because progressBar comes last. A new view must go in at the same position
     * here and in the call at the end of bind. Arguments of the same type, such as two
     * CanvasTextViews, would otherwise compile and be swapped without any error.
     */
    private MpsaPremiumAccountDetailsBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull CanvasTextView accountNameText,
                                            @NonNull HorizontalAccountInfoRowComponent accountNumberComponent,
                                            @NonNull View accountNumberDivider,
                                            @NonNull CanvasTextView balanceText,
                                            @NonNull ContentBlockingSpinner contentBlockingSpinner,
                                            @NonNull CanvasTextView detailsTitle,
                                            @NonNull CanvasTextView exclusiveBonusRateText,
                                            @NonNull CanvasTextView exclusiveBonusRateValue,
                                            @NonNull Group exclusiveRateGroup,
                                            @NonNull CanvasButton makeContributionButton,
                                            @NonNull HorizontalAccountInfoRowComponent periodToDateInterestComponent,
                                            @NonNull View periodToDateInterestDivider,
                                            @NonNull HorizontalAccountInfoRowComponent premiumPeriodEndDateComponent,
                                            @NonNull CanvasTextView progressText,
                                            @NonNull NestedScrollView scrollView,
                                            @NonNull TitleBarComponent titleBar,
                                            @NonNull LinearLayout totalInterestBonusRateLayout,
                                            @NonNull CanvasTextView totalInterestBonusRateValue,
                                            @NonNull LinearLayout totalInterestBoostRateLayout,
                                            @NonNull CanvasTextView totalInterestBoostRateValue,
                                            @NonNull LinearLayout totalInterestMonthlyRateLayout,
                                            @NonNull CanvasTextView totalInterestMonthlyRateValue,                                            @NonNull LinearLayout totalInterestPremiumRateLayout,
                                            @NonNull CanvasTextView totalInterestPremiumRateValue,
                                            @NonNull ConstraintLayout totalInterestRateBreakdownLayout,
                                            @NonNull HorizontalAccountInfoRowComponent totalInterestRateComponent,
                                            @NonNull View totalInterestRateDivider,
                                            @NonNull FrameLayout transactionsContainer,
                                            @NonNull Group welcomeBonusRateGroup,
                                            @NonNull CanvasTextView welcomeBonusRateText,
                                            @NonNull CanvasTextView welcomeBonusRateValue,
                                            @NonNull ProgressBar progressBar) {
        // These are plain assignments. The @NonNull promise on each field rests on bind having
        // rejected nulls before this point.
        this.rootLayout = rootLayout;
        this.accountNameText = accountNameText;
        this.accountNumberComponent = accountNumberComponent;
        this.accountNumberDivider = accountNumberDivider;
        this.balanceText = balanceText;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.detailsTitle = detailsTitle;
        this.exclusiveBonusRateText = exclusiveBonusRateText;
        this.exclusiveBonusRateValue = exclusiveBonusRateValue;
        this.exclusiveRateGroup = exclusiveRateGroup;
        this.makeContributionButton = makeContributionButton;
        this.periodToDateInterestComponent = periodToDateInterestComponent;
        this.periodToDateInterestDivider = periodToDateInterestDivider;
        this.premiumPeriodEndDateComponent = premiumPeriodEndDateComponent;
        this.progressText = progressText;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.totalInterestBonusRateLayout = totalInterestBonusRateLayout;
        this.totalInterestBonusRateValue = totalInterestBonusRateValue;
        this.totalInterestBoostRateLayout = totalInterestBoostRateLayout;
        this.totalInterestBoostRateValue = totalInterestBoostRateValue;
        this.totalInterestMonthlyRateLayout = totalInterestMonthlyRateLayout;
        this.totalInterestMonthlyRateValue = totalInterestMonthlyRateValue;
        this.totalInterestPremiumRateLayout = totalInterestPremiumRateLayout;
        this.totalInterestPremiumRateValue = totalInterestPremiumRateValue;
        this.totalInterestRateBreakdownLayout = totalInterestRateBreakdownLayout;
        this.totalInterestRateComponent = totalInterestRateComponent;
        this.totalInterestRateDivider = totalInterestRateDivider;
        this.transactionsContainer = transactionsContainer;
        this.welcomeBonusRateGroup = welcomeBonusRateGroup;
        this.welcomeBonusRateText = welcomeBonusRateText;
        this.welcomeBonusRateValue = welcomeBonusRateValue;
        // Assigned last so that it matches its place as the final parameter.
        this.progressBar = progressBar;
    }

    /**
     * Satisfies ViewBinding by returning the exact view that bind received. Every other field
     * refers to a view found below this one.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Resolves every required view under the given root in a fixed sequence, and builds the
     * binding only when all of them are present. One local id is reused at each step, so the error
     * message on a failure can turn that exact ID into its resource name. For example, a layout
     * without the balance text passes three lookups and fails at the fourth. The message then ends
     * in id/mpsa_premium_account_info_balance_text, and no later lookups run.
     */
    @NonNull
    public static MpsaPremiumAccountDetailsBinding bind(@NonNull View view) {
        // findChildViewById returns a generic type inferred from the assignment target. A view of
        // another class under this ID therefore fails here with a ClassCastException, not with the
        // NullPointerException below.
        int id = R.id.mpsa_premium_account_info_account_name_text;
        CanvasTextView accountNameText = ViewBindings.findChildViewById(view, id);
        // A null means no view with this ID exists under view. Throwing here with the resource
        // name points the failure at the missing ID, instead of a bare null access turning up
        // later.
        if (accountNameText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_account_number_component;
        HorizontalAccountInfoRowComponent accountNumberComponent = ViewBindings.findChildViewById(view, id);
        if (accountNumberComponent == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // Looked up as plain View, so only the ID's presence is checked, never the view's class.
        id = R.id.mpsa_premium_account_info_account_number_component_divider;
        View accountNumberDivider = ViewBindings.findChildViewById(view, id);
        if (accountNumberDivider == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_balance_text;
        CanvasTextView balanceText = ViewBindings.findChildViewById(view, id);
        if (balanceText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }        id = R.id.mpsa_premium_account_info_content_blocking_spinner;
        // The id variable is reassigned before each lookup, so the message built in any failure
        // branch always names the ID that just failed.
        ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(view, id);
        if (contentBlockingSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_details_title;
        CanvasTextView detailsTitle = ViewBindings.findChildViewById(view, id);
        if (detailsTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_exclusive_bonus_rate_text;
        CanvasTextView exclusiveBonusRateText = ViewBindings.findChildViewById(view, id);
        if (exclusiveBonusRateText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_exclusive_bonus_rate_value;
        CanvasTextView exclusiveBonusRateValue = ViewBindings.findChildViewById(view, id);
        if (exclusiveBonusRateValue == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // A Group is a View subclass with its own ID in the hierarchy, so it is found the same way
        // as a visible widget.
        id = R.id.mpsa_premium_account_info_exclusive_rate_group;
        Group exclusiveRateGroup = ViewBindings.findChildViewById(view, id);
        if (exclusiveRateGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // The button is only located here. No click listener is set anywhere in this binding.
        id = R.id.mpsa_premium_account_info_make_a_contribution_button;
        CanvasButton makeContributionButton = ViewBindings.findChildViewById(view, id);
        if (makeContributionButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_period_to_date_interest_component;
        HorizontalAccountInfoRowComponent periodToDateInterestComponent = ViewBindings.findChildViewById(view, id);
        if (periodToDateInterestComponent == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_period_to_date_interest_component_divider;
        View periodToDateInterestDivider = ViewBindings.findChildViewById(view, id);
        if (periodToDateInterestDivider == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_premium_period_end_date_component;
        HorizontalAccountInfoRowComponent premiumPeriodEndDateComponent = ViewBindings.findChildViewById(view, id);
        if (premiumPeriodEndDateComponent == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_progress_text;
        CanvasTextView progressText = ViewBindings.findChildViewById(view, id);
        if (progressText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // The scroll view is bound as a sibling lookup like the rest. findChildViewById searches
        // the whole subtree, so views nested inside the scroll view resolve through the same call
        // on view.
        id = R.id.mpsa_premium_account_info_scroll;
        NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_title_bar;
        TitleBarComponent titleBar = ViewBindings.findChildViewById(view, id);
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // The breakdown rows are resolved layout first, then value, for each rate. A missing value
        // view stops bind even when its row layout was found.
        id = R.id.mpsa_premium_account_info_total_interest_bonus_rate_layout;
        LinearLayout totalInterestBonusRateLayout = ViewBindings.findChildViewById(view, id);
        if (totalInterestBonusRateLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_total_interest_bonus_rate_value;
        CanvasTextView totalInterestBonusRateValue = ViewBindings.findChildViewById(view, id);
        if (totalInterestBonusRateValue == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_total_interest_boost_rate_layout;
        LinearLayout totalInterestBoostRateLayout = ViewBindings.findChildViewById(view, id);
        if (totalInterestBoostRateLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_total_interest_boost_rate_value;
        CanvasTextView totalInterestBoostRateValue = ViewBindings.findChildViewById(view, id);
        if (totalInterestBoostRateValue == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_total_interest_monthly_rate_layout;
        LinearLayout totalInterestMonthlyRateLayout = ViewBindings.findChildViewById(view, id);
        if (totalInterestMonthlyRateLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_total_interest_monthly_rate_value;
        CanvasTextView totalInterestMonthlyRateValue = ViewBindings.findChildViewById(view, id);
        if (totalInterestMonthlyRateValue == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }        id = R.id.mpsa_premium_account_info_total_interest_premium_rate_layout;
        LinearLayout totalInterestPremiumRateLayout = ViewBindings.findChildViewById(view, id);
        if (totalInterestPremiumRateLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_total_interest_premium_rate_value;
        CanvasTextView totalInterestPremiumRateValue = ViewBindings.findChildViewById(view, id);
        if (totalInterestPremiumRateValue == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // The breakdown container is looked up after its rows. Lookup order affects only which
        // missing ID is reported first, not what is bound.
        id = R.id.mpsa_premium_account_info_total_interest_rate_breakdown_layout;
        ConstraintLayout totalInterestRateBreakdownLayout = ViewBindings.findChildViewById(view, id);
        if (totalInterestRateBreakdownLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_total_interest_rate_component;
        HorizontalAccountInfoRowComponent totalInterestRateComponent = ViewBindings.findChildViewById(view, id);
        if (totalInterestRateComponent == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_total_interest_rate_component_divider;
        View totalInterestRateDivider = ViewBindings.findChildViewById(view, id);
        if (totalInterestRateDivider == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // The container must be a FrameLayout, or the assignment throws a ClassCastException.
        id = R.id.mpsa_premium_account_info_transactions_container;
        FrameLayout transactionsContainer = ViewBindings.findChildViewById(view, id);
        if (transactionsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // The welcome group, text and value are checked one after another. If any one of them is
        // missing, bind fails and returns nothing.
        id = R.id.mpsa_premium_account_info_welcome_bonus_rate_group;
        Group welcomeBonusRateGroup = ViewBindings.findChildViewById(view, id);
        if (welcomeBonusRateGroup == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_welcome_bonus_rate_text;
        CanvasTextView welcomeBonusRateText = ViewBindings.findChildViewById(view, id);
        if (welcomeBonusRateText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        id = R.id.mpsa_premium_account_info_welcome_bonus_rate_value;
        CanvasTextView welcomeBonusRateValue = ViewBindings.findChildViewById(view, id);
        if (welcomeBonusRateValue == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // The only lookup whose ID lacks the account_info segment. Renaming only the layout ID or
        // only this constant makes bind fail here.
        id = R.id.mpsa_premium_period_progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    view.getResources().getResourceName(id));
        }

        // The cast runs only after every child lookup has passed. A root of another type still
        // throws a ClassCastException at this point. Arguments follow the constructor's parameter
        // order, with progressBar last, not the order of the field declarations.
        return new MpsaPremiumAccountDetailsBinding((ConstraintLayout) view,
                accountNameText,
                accountNumberComponent,
                accountNumberDivider,
                balanceText,
                contentBlockingSpinner,
                detailsTitle,
                exclusiveBonusRateText,
                exclusiveBonusRateValue,
                exclusiveRateGroup,
                makeContributionButton,
                periodToDateInterestComponent,
                periodToDateInterestDivider,
                premiumPeriodEndDateComponent,
                progressText,
                scrollView,
                titleBar,
                totalInterestBonusRateLayout,
                totalInterestBonusRateValue,
                totalInterestBoostRateLayout,
                totalInterestBoostRateValue,
                totalInterestMonthlyRateLayout,
                totalInterestMonthlyRateValue,                totalInterestPremiumRateLayout,
                totalInterestPremiumRateValue,
                totalInterestRateBreakdownLayout,
                totalInterestRateComponent,
                totalInterestRateDivider,
                transactionsContainer,
                welcomeBonusRateGroup,
                welcomeBonusRateText,
                welcomeBonusRateValue,
                progressBar);
    }

    /**
     * Inflates the layout and binds it in one call. Returns the same result as bind, or throws the
     * same exceptions if the layout lacks a required view.
     */
    @NonNull
    public static MpsaPremiumAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is always passed as false, so inflate returns the layout's own root rather
        // than parent. A non-null parent still supplies layout parameters during inflation.
        View root = inflater.inflate(R.layout.fragment_mpsa_premium_account_details, parent, false);
        // A true attachToParent requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            // addView appends root as the parent's last child. It runs before bind, so root is
            // already attached when the lookups run.
            parent.addView(root);
        }
        // bind receives the inflated root, not parent, so the lookups search only the new layout
        // and never the parent's other children.
        return bind(root);
    }
}
