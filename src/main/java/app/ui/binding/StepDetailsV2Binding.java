/*
 * Binds the step account details layout, whose root is a CoordinatorLayout, to eighteen typed
 * child-view fields. inflate builds the layout without attaching it, adds it to the parent only on
 * request, then passes it to bind. bind resolves each id in a fixed order and breaks out on the
 * first null. The id left in the shared variable names the missing view in a NullPointerException.
 * Several fields share a type (three NestedScrollViews, two HeaderRowComponents), so only the id
 * used in bind tells them apart.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mivaria.banking.R;
import com.mivaria.banking.R.ViewIds;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.GenericFullPageErrorComponent;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.step.StepAccountProductsComponent;
import com.mivaria.nova.details.ui.AccountActionsComponent;
import com.mivaria.nova.details.ui.HeaderRowComponent;
import com.mivaria.nova.home.myaccounts.PriorityCardComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * ViewBinding implementation for {@link R.layout#fragment_step_details_v2}
 */
public final class StepDetailsV2Binding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Bound from the unprefixed content_blocking_spinner id, as fullPageError is bound from
     * full_page_error; all other children use step_ prefixed ids.
     */
    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final GenericFullPageErrorComponent fullPageError;

    @NonNull
    public final StepAccountProductsComponent stepAccountProducts;

    /**
     * Bound from step_details_actions_component, while detailsActionsLayout comes from the
     * separate id with the _layout suffix.
     */
    @NonNull
    public final AccountActionsComponent detailsActions;

    @NonNull
    public final LinearLayout detailsActionsLayout;

    @NonNull
    public final AppBarLayout detailsAppBar;

    @NonNull
    public final LinearLayout headerBalanceContainer;

    @NonNull
    public final CanvasTextView headerBalanceText;

    @NonNull
    public final LinearLayout headerContainer;

    /**
     * Shares its type with headerRowAvailableCredit; the two differ only by id (account_info
     * versus available_credit), so swapping the ids in bind would silently swap the fields.
     */
    @NonNull
    public final HeaderRowComponent headerRowAccountInfo;

    @NonNull
    public final HeaderRowComponent headerRowAvailableCredit;

    @NonNull
    public final OfflineComponent offlineComponent;

    /**
     * One of three NestedScrollView fields bound from step_details_offline_scroll,
     * step_details_scroll and step_details_unavailable_scroll. Each lookup must use its own id, or
     * two fields would point at the same view.
     */
    @NonNull
    public final NestedScrollView offlineScroll;

    @NonNull
    public final PriorityCardComponent priorityCard;

    @NonNull
    public final CanvasCardView productsContainer;

    @NonNull
    public final NestedScrollView scroll;

    /**
     * Named toolbar but typed TitleBarComponent and bound from step_details_toolbar.
     */
    @NonNull
    public final TitleBarComponent toolbar;

    @NonNull
    public final NestedScrollView unavailableScroll;

    private StepDetailsV2Binding(@NonNull CoordinatorLayout root,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull GenericFullPageErrorComponent fullPageError,
            @NonNull StepAccountProductsComponent stepAccountProducts,
            @NonNull AccountActionsComponent detailsActions,
            @NonNull LinearLayout detailsActionsLayout, @NonNull AppBarLayout detailsAppBar,
            @NonNull LinearLayout headerBalanceContainer, @NonNull CanvasTextView headerBalanceText,
            @NonNull LinearLayout headerContainer,
            @NonNull HeaderRowComponent headerRowAccountInfo,
            @NonNull HeaderRowComponent headerRowAvailableCredit,
            @NonNull OfflineComponent offlineComponent, @NonNull NestedScrollView offlineScroll,
            @NonNull PriorityCardComponent priorityCard,
            @NonNull CanvasCardView productsContainer, @NonNull NestedScrollView scroll,
            @NonNull TitleBarComponent toolbar,
            @NonNull NestedScrollView unavailableScroll) {
        this.root = root;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.fullPageError = fullPageError;
        this.stepAccountProducts = stepAccountProducts;
        this.detailsActions = detailsActions;
        this.detailsActionsLayout = detailsActionsLayout;
        this.detailsAppBar = detailsAppBar;
        this.headerBalanceContainer = headerBalanceContainer;
        this.headerBalanceText = headerBalanceText;
        this.headerContainer = headerContainer;
        this.headerRowAccountInfo = headerRowAccountInfo;
        this.headerRowAvailableCredit = headerRowAvailableCredit;
        this.offlineComponent = offlineComponent;
        this.offlineScroll = offlineScroll;
        this.priorityCard = priorityCard;
        this.productsContainer = productsContainer;
        this.scroll = scroll;
        this.toolbar = toolbar;
        this.unavailableScroll = unavailableScroll;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static StepDetailsV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent supplies only layout params and the returned view is
        // the layout's root rather than parent.
        View root = inflater.inflate(R.layout.fragment_step_details_v2, parent, false);
        // With attachToParent true, parent must be non-null, since addView is invoked on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StepDetailsV2Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run from content_blocking_spinner through step_details_unavailable_scroll, and
        // id is reassigned before each one. For example, if the first ten views exist but
        // step_details_header_row_available_credit does not, the break leaves id on that view and
        // the last seven lookups are skipped.
        missingId: {
            id = ViewIds.content_blocking_spinner;
            // findChildViewById looks only below rootView, so a matching id on the
            // CoordinatorLayout itself would not count.
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = ViewIds.full_page_error;
            GenericFullPageErrorComponent fullPageError = ViewBindings.findChildViewById(rootView, id);
            if (fullPageError == null) {
                break missingId;
            }

            id = ViewIds.step_account_products_component;
            StepAccountProductsComponent stepAccountProducts = ViewBindings.findChildViewById(rootView, id);
            if (stepAccountProducts == null) {
                break missingId;
            }

            id = ViewIds.step_details_actions_component;
            AccountActionsComponent detailsActions = ViewBindings.findChildViewById(rootView, id);
            if (detailsActions == null) {
                break missingId;
            }

            id = ViewIds.step_details_actions_component_layout;
            LinearLayout detailsActionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsActionsLayout == null) {
                break missingId;
            }

            id = ViewIds.step_details_appbar;
            AppBarLayout detailsAppBar = ViewBindings.findChildViewById(rootView, id);
            if (detailsAppBar == null) {
                break missingId;
            }

            id = ViewIds.step_details_header_balance_container;
            LinearLayout headerBalanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerBalanceContainer == null) {
                break missingId;
            }

            id = ViewIds.step_details_header_balance_text;
            CanvasTextView headerBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (headerBalanceText == null) {
                break missingId;
            }

            id = ViewIds.step_details_header_container;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = ViewIds.step_details_header_row_account_info;
            HeaderRowComponent headerRowAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (headerRowAccountInfo == null) {
                break missingId;
            }

            id = ViewIds.step_details_header_row_available_credit;
            HeaderRowComponent headerRowAvailableCredit = ViewBindings.findChildViewById(rootView, id);
            if (headerRowAvailableCredit == null) {
                break missingId;
            }

            id = ViewIds.step_details_offline_component;
            OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
            if (offlineComponent == null) {
                break missingId;
            }

            id = ViewIds.step_details_offline_scroll;
            NestedScrollView offlineScroll = ViewBindings.findChildViewById(rootView, id);
            if (offlineScroll == null) {
                break missingId;
            }

            id = ViewIds.step_details_priority_card_component;
            PriorityCardComponent priorityCard = ViewBindings.findChildViewById(rootView, id);
            if (priorityCard == null) {
                break missingId;
            }

            id = ViewIds.step_details_products_container;
            CanvasCardView productsContainer = ViewBindings.findChildViewById(rootView, id);
            if (productsContainer == null) {
                break missingId;
            }

            id = ViewIds.step_details_scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = ViewIds.step_details_toolbar;
            TitleBarComponent toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.step_details_unavailable_scroll;
            NestedScrollView unavailableScroll = ViewBindings.findChildViewById(rootView, id);
            if (unavailableScroll == null) {
                break missingId;
            }

            // Reached only when none of the eighteen lookups broke out. The cast to
            // CoordinatorLayout comes last, so a root of the wrong type with all children present
            // throws ClassCastException rather than the missing-view error.
            return new StepDetailsV2Binding((CoordinatorLayout) rootView, contentBlockingSpinner,
                    fullPageError, stepAccountProducts, detailsActions, detailsActionsLayout,
                    detailsAppBar, headerBalanceContainer, headerBalanceText, headerContainer,
                    headerRowAccountInfo, headerRowAvailableCredit, offlineComponent, offlineScroll,
                    priorityCard, productsContainer, scroll, toolbar, unavailableScroll);
        }
        // The label block ends here only after a break. getResourceName maps the saved id to its
        // package:type/entry string, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
