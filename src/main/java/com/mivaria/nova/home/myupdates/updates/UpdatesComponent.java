/*
 * A frame view that inflates its own binding into itself and switches between an updates list, a
 * "no updates" text and an error layout. The list and error layout share one fall-down layout
 * animation. The presenter callback must be set through setCampaignsHomePresenterCallback before
 * updates are shown or a refresh is asked for. showUpdates hands the callback to each new adapter,
 * and the tooltip click goes through onRefreshRequested to the same callback.
 */
package com.mivaria.nova.home.myupdates.updates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaria.banking.R;
import com.mivaria.nova.home.myupdates.SecondaryUpdatesComponent;

import app.ui.binding.UpdatesComponentBinding;

import app.updates.UpdatesAdapter;

import java.util.List;

import app.updates.model.UpdateItem;

public class UpdatesComponent extends FrameLayout {

    private UpdatesComponentBinding binding;
    private SecondaryUpdatesComponent.UpdatesCallback presenterCallback;

    public UpdatesComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout straight into this frame, so the binding's
        // root becomes this view's child and nothing else needs adding.
        binding = UpdatesComponentBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setupViews();
    }

    private void setupViews() {
        LayoutAnimationController layoutAnimationController = AnimationUtils.
                loadLayoutAnimation(getContext(), R.anim.layout_fall_down);
        if (binding != null) {
            binding.campaignsList.setLayoutAnimation(layoutAnimationController);
            binding.updatesErrorLayout.setLayoutAnimation(layoutAnimationController);
            // The tooltip click ends in onRefreshRequested, so it needs the presenter callback set
            // before the user can tap it.
            binding.updatesTooltip.setOnClickListener(this::onEmptyActionClick);
        }
    }

    private void onEmptyActionClick(View view) {
        onRefreshRequested();
    }

    public void showUpdates(List<UpdateItem> updates) {
        if (binding != null && binding.campaignsList != null) {
            // The list must not be null; an empty list takes the else branch and shows only the
            // no-updates text.
            if (!updates.isEmpty()) {
                // A new adapter and layout manager are built on each call. The adapter receives
                // the callback held at this moment, so a callback set later does not reach an
                // adapter already on screen.
                UpdatesAdapter adapter = new UpdatesAdapter(presenterCallback, updates);
                binding.campaignsList.setAdapter(adapter);
                binding.campaignsList.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.campaignsList.setVisibility(View.VISIBLE);
                binding.noUpdatesText.setVisibility(View.GONE);
                binding.updatesErrorLayout.setVisibility(View.GONE);
            } else {
                // The error layout's visibility is left as it was in this branch.
                binding.campaignsList.setVisibility(View.GONE);
                binding.noUpdatesText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showErrorState() {
        if (binding != null) {
            // Only the list and error layout change here; the no-updates text keeps its current
            // visibility.
            binding.campaignsList.setVisibility(View.GONE);
            binding.updatesErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onRefreshRequested() {
        // presenterCallback is null until setCampaignsHomePresenterCallback runs, so that setter
        // must be called first.
        presenterCallback.onUpdatesShown();
    }

    public void setCampaignsHomePresenterCallback(@NonNull SecondaryUpdatesComponent.UpdatesCallback viewCallback) {
        this.presenterCallback = viewCallback;
    }
}
