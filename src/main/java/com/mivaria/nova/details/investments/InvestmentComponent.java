/*
 * Collapsible investment account card. The header shows a title, a more-actions control and
 * CAD/USD amounts, and tapping the expandable area fades the details container in or out.
 * Subclasses fill detailsContainer, which is the same view that is shown, hidden and animated.
 * Expand and collapse are reported to optional listeners when the 250 ms fade ends, and only
 * expansion is sent to the analytics tracker. The card starts collapsed after inflation in either
 * constructor.
 */
package com.mivaria.nova.details.investments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;
import com.mivaria.nova.details.ui.DetailsTitleActionsComponent;

import accessibility.DescriptionClickDelegate;

import app.ui.binding.InvestmentsCardBinding;

public class InvestmentComponent extends LinearLayout {

    /**
     * Null until setAccountId is called; it is only stored and returned.
     */
    private String accountId;
    // view
    private InvestmentsCardBinding binding;
    // intermediate views
    protected LinearLayout detailsContainer;

    //analytics
    private PrivoRiaAnalytics analyticsTracker;

    // listener, for view events
    private CollapseListener collapseListener;
    private ExpandListener expandListener;

    public InvestmentComponent(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        binding = InvestmentsCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
        detailsContainer = binding.detailsItem;
        // Tracker from the application's main component, used only when details expand.
        analyticsTracker = BankingApplication.from(getContext()).getMainComponent().getFeatureFlags();
        // Starts collapsed, so the first tap takes the expand branch.
        binding.detailsExpandable.collapse();
        binding.detailsExpandable.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View v) {
        toggleDetails();
    }

    /**
     * The clicked View is ignored because the callback takes no arguments.
     */
    private static void invokeMoreAction(DetailsTitleActionsComponent.ClickCallback onClickListener, View v) {
        onClickListener.onClick();
    }

    /**
     * collapseListener is read when the animation ends, so a listener set during the fade still
     * gets the event.
     */
    private AnimatorListenerAdapter createCollapseAnimationListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (collapseListener != null) {
                    collapseListener.onCollapsed();
                }
            }
        };
    }

    private AnimatorListenerAdapter createExpandAnimationListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (expandListener != null) {
                    expandListener.onExpanded();
                }
            }
        };
    }

    private void animateDetailsVisibility() {
        // The expandable's own collapsed state chooses the branch, so successive taps alternate
        // between expanding and collapsing.
        if (binding.detailsExpandable.isCollapsed()) {
            binding.detailsExpandable.expand();
            binding.detailsItem.setVisibility(View.VISIBLE);
            // Visibility is set before the fade so that the 0 to 1 alpha animation can be seen;
            // the expand listener fires after 250 ms.
            final ObjectAnimator detailsAnimation = ObjectAnimator.ofFloat(binding.detailsItem, View.ALPHA, 0.0f, 1.0f).setDuration(250);
            detailsAnimation.addListener(createExpandAnimationListener());
            detailsAnimation.start();
            analyticsTracker.trackExpandDetails();
        } else {
            // Starts the 1 to 0 fade and then sets the container GONE straight away; the collapse
            // listener still fires when the 250 ms animation ends.
            final ObjectAnimator detailsAnimation = ObjectAnimator.ofFloat(binding.detailsItem, View.ALPHA, 1.0f, 0.0f).setDuration(250);
            detailsAnimation.addListener(createCollapseAnimationListener());
            detailsAnimation.start();
            binding.detailsItem.setVisibility(View.GONE);
            binding.detailsExpandable.collapse();
        }
    }

    @Nullable
    public void resetDetails() {
        binding.detailsExpandable.collapse();
    }

    /**
     * Hides the divider and the expandable area, so details cannot be opened, and shows the bottom
     * padding in their place.
     */
    public void showPlaceholder() {
        binding.divider.setVisibility(View.GONE);
        binding.detailsExpandable.setVisibility(View.GONE);
        binding.bottomPadding.setVisibility(View.VISIBLE);
    }

    public void toggleDetails() {
        animateDetailsVisibility();
    }

//    GETTERS


    public String getAccountId() {
        return accountId;
    }

    public String getTitle() {
        return binding.titleAction.getTitle();
    }

//    SETTERS

    public void setCurrencyLabels() {
        binding.amountUsd.setCurrencyTop(getContext().getString(R.string.usd_currency));
        binding.amountCad.setCurrencyTop(getContext().getString(R.string.cad_currency));
    }

    /**
     * With showCurrency false, the currency label stays as earlier calls left it.
     */
    public void setCadAmount(String amount, boolean showCurrency) {
        binding.amountCad.setValue(amount);
        if (showCurrency) {
            binding.amountCad.setCurrencyEnd(getContext().getString(R.string.cad_currency));
        }
        binding.amountCad.setVisibility(View.VISIBLE);
    }

    public void setupAccessibility() {
        // Shows the more-actions control and gives it a delegate carrying the more-actions
        // voiceover text.
        binding.titleAction.showMoreActions();
        DescriptionClickDelegate mAccessibilityDelegate = new DescriptionClickDelegate(
                getContext().getString(R.string.investments_more_actions_voiceover)
        );
        binding.titleAction.setActionsAccessibilityDelegate(mAccessibilityDelegate);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCollapseListener(CollapseListener listener) {
        collapseListener = listener;
    }

    public void setExpandListener(ExpandListener listener) {
        expandListener = listener;
    }

    public void setMoreActionsOnClick(DetailsTitleActionsComponent.ClickCallback onClickListener) {
        // Wraps the no-argument callback in a View click listener on the title/actions view.
        binding.titleAction.setOnClickListener(view -> invokeMoreAction(onClickListener, view));
    }

    public void setTitle(String title) {
        binding.titleAction.setTitle(title);
    }

    public void setUsdAmount(String amount) {
        binding.amountUsd.setValue(amount);
        binding.amountUsd.setCurrencyEnd(getContext().getString(R.string.usd_currency));
        binding.amountUsd.setVisibility(View.VISIBLE);
    }

    public InvestmentComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Package-private, so only classes in this package can implement these listeners.
     */
    interface ExpandListener {
        void onExpanded();
    }

    interface CollapseListener {
        void onCollapsed();
    }
}
