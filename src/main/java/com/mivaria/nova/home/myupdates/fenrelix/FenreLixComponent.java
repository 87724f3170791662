/*
 * Drives an expandable card of recent statements: a header that toggles open and closed, a list or
 * an empty-state message, an unread badge and a view-all link. The owner calls bindStatements with
 * the notifications and an unread count, which also fills a parallel list of read flags;
 * clearStatements resets both before a new bind. Expanding cross-fades the chevrons and then
 * builds a fresh FenreLixAdapter over the shared lists, while a tapped unread row calls back into
 * markStatementRead to set its flag, recount and redraw. Clicks and the expand-time close request
 * go to the presenter callback, which must be set before the header or view-all link is tapped.
 */
package com.mivaria.nova.home.myupdates.fenrelix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaria.banking.R;
import com.mivaria.nova.home.myupdates.PrimaryUpdatesComponent;

import app.ui.binding.FenreLixComponentBinding;

import accessibility.DescriptionClickDelegate;

import app.notifications2.Notification;

import java.util.ArrayList;
import java.util.List;

public class FenreLixComponent extends LinearLayout {

    private PrimaryUpdatesComponent.AlertCallback presenterCallback;

    private final FenreLixComponentBinding binding;

    /**
     * Flips on each toggleExpanded call and picks both the chevron animation and the accessibility
     * label.
     */
    private boolean expanded = false;

    /**
     * Set directly by bindStatements and later recomputed from readFlags by countUnread; the badge
     * only checks whether it is above zero.
     */
    private int unreadCount;

    private List<Notification> statements = new ArrayList<>();
    /**
     * Entries line up by index with statements and are shared with the adapter, which reads them
     * on every bind.
     */
    private List<Boolean> readFlags = new ArrayList<>();

    private String expandLabel;
    private String collapseLabel;

    @FunctionalInterface
    interface StatementReadCallback {
        void onStatementRead(FenreLixAdapter fenreLixAdapter, int position);
    }

    /**
     * Hands the adapter a callback bound to this component, so marking a row read updates this
     * component's flags and badge.
     */
    private StatementReadCallback getComponentCallback() {
        return (fenreLixAdapter, position) -> markStatementRead(fenreLixAdapter, position);
    }

    private boolean serviceError = false;

    private boolean serviceUnavailable = false;

    public FenreLixComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates and attaches the layout to this view before initViews reads the labels and
        // wires the listeners.
        binding = FenreLixComponentBinding.inflate(LayoutInflater.from(this.getContext()), this, true);

        initialize();
    }

    private void initialize() {
        initViews();
    }

    private void initViews() {
        if (binding != null) {

            expandLabel = this.getContext().getString(R.string.expand_card);
            collapseLabel = this.getContext().getString(R.string.collapse_card);

            LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(
                    this.getContext(),
                    R.anim.layout_fall_down
            );
            // The same fall-down layout animation is shared by the list, the detail area and the
            // view-all link.
            binding.statementsList.setLayoutAnimation(layoutAnimationController);
            binding.detailLayout.setLayoutAnimation(layoutAnimationController);
            binding.viewAllContainer.setLayoutAnimation(layoutAnimationController);

            // The card starts collapsed, so the header is first given the expand label.
            updateAccessibilityLabel();

            binding.recentStatementsLayout.setOnClickListener(this::onToggleClick);
            binding.viewAllContainer.setOnClickListener(this::onDetailsClick);

        }
    }

    /**
     * Checks statements when the fade ends, hiding whichever of the list or the empty message
     * updateContent would have shown.
     */
    private void hideContent() {
        if (!statements.isEmpty()) {
            hideStatementList();
        } else {
            hideEmptyState();
        }
    }

    private void updateContent() {
        if (!statements.isEmpty()) {
            showStatementList();
        } else {
            showEmptyState();
        }
    }

    private void hideStatementList() {
        if (binding != null) {
            binding.statementsList.setVisibility(GONE);
            binding.viewAllContainer.setVisibility(GONE);
        }
    }

    /**
     * The list itself stays gone here because showEmptyState already hid it.
     */
    private void hideEmptyState() {
        if (binding != null) {
            binding.unavailableText.setVisibility(GONE);
            binding.viewAllContainer.setVisibility(GONE);
        }
    }

    /**
     * Appends rather than replaces, so the flags only match statement positions when readFlags
     * starts empty, as after construction or clearStatements.
     */
    private void collectReadFlags(List<Notification> notifications) {
        for (int i = 0; i < notifications.size(); i++) {
            readFlags.add(notifications.get(i).getViewed());
        }
    }

    private void onToggleClick(View v) {
        toggleExpanded();
    }

    private void onDetailsClick(View v) {
        notifyPresenterClick();
    }

    /**
     * Example: flags [false, null, true] give two unread; marking position 0 leaves one, the
     * adapter rebinds the row as viewed and the badge stays visible.
     */
    private void markStatementRead(FenreLixAdapter fenreLixAdapter, int position) {
        readFlags.set(position, true);
        countUnread();
        fenreLixAdapter.notifyDataSetChanged();
        updateUnreadBadge();
    }

    private void updateUnreadBadge() {
        if (binding != null) {
            if (unreadCount > 0) {
                binding.statusBadge.setVisibility(VISIBLE);
            } else {
                binding.statusBadge.setVisibility(GONE);
            }
        }
    }

    private void showStatementList() {
        if (binding != null) {
            // A new adapter is made on each show, sharing the current statements and readFlags
            // lists rather than copies.
            FenreLixAdapter fenreLixAdapter = new FenreLixAdapter(presenterCallback, getComponentCallback(), statements, readFlags);
            binding.statementsList.setAdapter(fenreLixAdapter);
            binding.statementsList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.statementsList.setVisibility(VISIBLE);
            binding.viewAllContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Here a null flag counts as unread; only true is treated as read.
     */
    private void countUnread() {
        int unreadCount = 0;
        for (Boolean viewed: readFlags) {
            if (viewed == null || !viewed) {
                unreadCount++;
            }
        }
        this.unreadCount = unreadCount;
    }

    /**
     * When collapsing, the chevron-up fades out and the content is hidden; when expanding, the
     * presenter is first asked to close, then the chevron-down fades out and the list or empty
     * state is shown.
     */
    public void toggleExpanded() {
        if (binding != null) {
            if (this.expanded) {
                crossFade(binding.chevronUp, binding.chevronDown, this::hideContent);
            } else {
                presenterCallback.onCloseRequested();
                crossFade(binding.chevronDown, binding.chevronUp, this::updateContent);
            }
        }
        // The state flips at once, before the animations end, and even when the binding is null.
        this.expanded = !expanded;
        updateAccessibilityLabel();
    }

    /**
     * Fades the outgoing view to transparent over 10 ms, then makes the incoming one visible from
     * zero alpha and fades it in over 10 ms. The callback runs as soon as the fade-in starts, not
     * when it finishes. The outgoing view is left at zero alpha but keeps its visibility.
     */
    private void crossFade(final View fadingOutView, final View fadingInView, AnimationEndCallback callback) {
        // This front view is no longer visible
        fadingOutView.animate()
                .alpha(0f)
                .setDuration(10)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadingInView.setVisibility(VISIBLE);
                        fadingInView.setAlpha(0f);

                        // This back view alpha value is set to 0 and then animated to 1
                        fadingInView.animate()
                                .alpha(1f)
                                .setDuration(10)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        fadingInView.setAlpha(1f);
                                    }
                                });

                        callback.onAnimationEnd();
                    }
                });
    }

    interface AnimationEndCallback {
        void onAnimationEnd();
    }

    /**
     * The unread count is taken from the caller as given, not counted from the flags, until a row
     * is marked read.
     */
    public void bindStatements(List<Notification> statements, int unreadCount) {
        this.statements = statements;
        this.unreadCount = unreadCount;
        collectReadFlags(statements);
        updateUnreadBadge();
    }

    /**
     * Drops the bound statements and their read flags, so the next bindStatements starts afresh.
     */
    public void clearStatements() {
        this.statements = new ArrayList<>();
        this.readFlags = new ArrayList<>();
        this.unreadCount = 0;
        updateUnreadBadge();
    }

    public void markServiceError() {
        this.serviceError = true;
    }

    public void setFenreLixNotificationsHomePresenterCallback(PrimaryUpdatesComponent.AlertCallback alertsNotificationsHomePresenterCallback) {
        this.presenterCallback = alertsNotificationsHomePresenterCallback;
    }


    /**
     * The message is chosen in order: service unavailable first, then service error, then the
     * plain no-statements text.
     */
    public void showEmptyState() {
        if (binding != null) {
            binding.statementsList.setVisibility(GONE);
            binding.unavailableText.setVisibility(VISIBLE);
            binding.viewAllContainer.setVisibility(VISIBLE);

            if (serviceUnavailable) {
                binding.unavailableText.setText(R.string.alert_statements_service_unavailable);
            } else if (serviceError) {
                binding.unavailableText.setText(R.string.alert_statements_error_description);
            } else {
                binding.unavailableText.setText(R.string.you_have_no_recent_statements);
            }
        }
    }

    /**
     * Requires the presenter callback to be set; a null callback here throws on the view-all tap.
     */
    public void notifyPresenterClick() {
        presenterCallback.onAlertsRequested();
    }

    /**
     * A new delegate is set on each call, passing the label for the action the next tap would
     * take: collapse when open, expand when closed.
     */
    public void updateAccessibilityLabel() {
        if(binding != null) {
            if (expanded) {
                binding.recentStatementsLayout.setAccessibilityDelegate(new DescriptionClickDelegate(collapseLabel));
            } else {
                binding.recentStatementsLayout.setAccessibilityDelegate(new DescriptionClickDelegate(expandLabel));
            }
        }
    }
}
