/*
 * Connects an OnBoardingState, held as detail, to a pager, two tab layouts and several buttons,
 * and sends clicks and page swipes back to it. The constructor locates 11 views, creates one
 * listener per action with a numeric code, and invalidates everything. Variable changes and
 * observable changes set bits in pendingFlags. executeBindings takes and clears those bits under
 * the lock and reapplies only the view updates whose bits are set. Clicks come back through
 * onItemClick and page changes through onPositionChanged, and both call detail only when it is
 * set.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import ui.extensions.BindingAdaptersKt;
import ui.extensions.PageSelectedListener;
import app.ui.listener.PositionChangeListener;
import app.ui.listener.PositionClickListener;
import app.onboarding.OnBoardingConfig;
import app.onboarding.OnBoardingState;
import resources.BR;
import app.di.resources.ViewIds2;

public class PagerTabsBinding extends TabbedBinding implements PositionClickListener.ClickCallback, PositionChangeListener.PositionChangeCallback {

    // IDs to hold the Views processed for data-binding's inflate stage
    @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Registers pagerBarrier so that mapBindings puts that view at index 10 of the bindings array,
     * which the constructor then casts to Barrier.
     */
    @Nullable private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Index 10 is the last slot of the 11 requested by mapBindings.
        viewIdMap.put(ViewIds2.pagerBarrier, 10);
    }

    @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull private final android.widget.ImageButton backButton2;
    @NonNull private final com.mivaria.canvascore.buttons.TextButton actionButton;

    // Dirty flags of the bindings still to be executed
    private long pendingFlags = -1;

    /* Listeners */
    @Nullable private final android.view.View.OnClickListener cancelClickListener;
    @Nullable private final android.view.View.OnClickListener nextClickListener;
    @Nullable private final android.view.View.OnClickListener prevClickListener;
    @Nullable private final android.view.View.OnClickListener skipClickListener;
    @Nullable private final PageSelectedListener sliderChangeListener;
    @Nullable private final android.view.View.OnClickListener helpClickListener;
    @Nullable private final android.view.View.OnClickListener textClickListener;


    /* Initialise resources and layout bindings */
    public PagerTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 11 is the size of the bindings array, covering indices 0 to 10 as read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private PagerTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 is the number of observable registration slots, 0 to 2, used for the count,
        // next-visible and back-visible observables in executeBindings.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.Barrier) bindings[10]
                , (com.mivaria.nova.ui.components.WrapContentHeightViewPager) bindings[3]
                , (com.mivaria.canvascore.buttons.CanvasButton) bindings[7]
                , (android.widget.ImageButton) bindings[2]
                , (com.mivaria.canvascore.buttons.PillButton) bindings[8]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (android.widget.ImageButton) bindings[1]
        );
        // Each mapped view's tag is cleared once it has been located. setRootTag then ties this
        // binding to the root view.
        this.pager.setTag(null);
        this.primaryButton.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton2 = (android.widget.ImageButton) bindings[4];
        this.backButton2.setTag(null);
        this.actionButton = (com.mivaria.canvascore.buttons.TextButton) bindings[9];
        this.actionButton.setTag(null);
        this.nextButton.setTag(null);
        this.topTabs.setTag(null);
        this.bottomTabs.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);


        // listeners
        cancelClickListener = new PositionClickListener(this, 6);
        nextClickListener = new PositionClickListener(this, 4);
        prevClickListener = new PositionClickListener(this, 2);
        skipClickListener = new PositionClickListener(this, 5);
        sliderChangeListener = new PositionChangeListener(this, 3);
        helpClickListener = new PositionClickListener(this, 1);
        textClickListener = new PositionClickListener(this, 7);
        // Sets only bit 0x10, which every mask below includes, so the first executeBindings reads
        // every property and attaches every listener.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0. It reacts only when fieldId equals BR.MODE_FIRST,
     * setting bit 0x1 so that the next pass reapplies the pager position. Returning true lets the
     * base class schedule a rebind.
     */
    private boolean onCountChanged(androidx.databinding.ObservableInt observable, int fieldId) {
        if (fieldId == BR.MODE_FIRST) {
            synchronized (this) { pendingFlags |= 0x1L; }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which falls inside mask 0x1a, so only the next-visible value and
     * closeButton's visibility are refreshed.
     */
    private boolean onSecondFlagChanged(androidx.databinding.ObservableBoolean observable, int fieldId) {
        if (fieldId == BR.MODE_FIRST) {
            synchronized (this) { pendingFlags |= 0x2L; }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 sets bit 0x4, which falls inside mask 0x1c, so only the back-visible value and
     * backButton's visibility are refreshed.
     */
    private boolean onFirstFlagChanged(androidx.databinding.ObservableBoolean observable, int fieldId) {
        if (fieldId == BR.MODE_FIRST) {
            synchronized (this) { pendingFlags |= 0x4L; }
            return true;
        }
        return false;
    }

    @Override public void onItemClick(int code, View view) {
        // The flag is true when detail is set. With no detail, every click is ignored.
        boolean listenerTargetNull = detail != null;

        if (listenerTargetNull) {
            switch (code) {
                // Code 1 comes from closeButton, and code 2 from backButton.
                case 1: {
                    detail.goToNextPage();
                    break;
                }
                case 2: {
                    detail.goToPreviousPage();
                    break;
                }
                // Code 4 comes from backButton2. Code 3 is absent here because page changes arrive
                // through onPositionChanged instead.
                case 4: {
                    detail.trackClose();
                    break;
                }
                // nextButton (6) and primaryButton (5) trigger the same call.
                case 6:
                case 5:
                    detail.trackCta();
                    break;
                case 7:
                    detail.trackClose();
                    break;
            }
        }
    }

    /**
     * The code is ignored. The pager's new position goes straight to detail.goToPage when detail
     * is set.
     */
    @Override public void onPositionChanged(int code, int currentPosition) {
        boolean listenerTargetNull = detail != null;
        if (listenerTargetNull) detail.goToPage(currentPosition);
    }


    /**
     * Sets bit 0x8, which lies within masks 0x18, 0x19, 0x1a and 0x1c, so every value read from
     * detail is refreshed. Listeners, which need 0x10, are not reattached.
     */
    @Override
    public void setDetail(@Nullable OnBoardingState detail) {
        this.detail = detail;
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    /**
     * Re-bind the variables and listeners
     * */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while bindings
        // run sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        OnBoardingState detail = this.detail;
        boolean detailCtaModal = false;
        boolean detailSkippableFlag = false;
        ObservableInt detailCount = null;
        int detailCountValue = 0;
        ObservableBoolean detailNextVisible = null;
        boolean detailNextVisibleValue = false;
        boolean detailSkippableCtaModal = false;
        OnBoardingConfig detailConfig = null;
        boolean detailPaginatedFlag = false;
        java.lang.String detailConfigCtaText = null;
        ObservableBoolean detailBackVisible = null;
        boolean detailBackVisibleValue = false;
        boolean detailModalCtaShown = false;

        // 0x1f covers all five bits. With none set, no value is read and every view block below is
        // skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Only a new detail (0x8) or a full invalidate (0x10) causes the plain, non-observable
            // properties to be read again.
            if ((dirtyFlags & 0x18L) != 0) {

                if (detail != null) {
                    // read detail.ctaModal
                    detailCtaModal = detail.isCtaModal();
                    // read detail.skippableFlag
                    detailSkippableFlag = detail.isSkippable();
                    // read detail.skippableCtaModal
                    detailSkippableCtaModal = detail.isSkippableCtaModal();
                    // read detail.config
                    detailConfig = detail.getConfig();
                    // read detail.paginatedFlag
                    detailPaginatedFlag = detail.isPaginated();
                    // read detail.modalCtaShown
                    detailModalCtaShown = detail.isModalCtaShown();
                }


                // ctaText stays null when detail or its config is null, and that null is what
                // setText receives.
                if (detailConfig != null) {
                    // read detail.config.ctaText
                    detailConfigCtaText = detailConfig.getCtaText();
                }
            }
            // registerUpdate slot 0 links this observable to onFieldChange case 0. For example, if
            // only the count changes, dirtyFlags is 0x1: the 0x18 block is skipped, this block
            // runs, and the pager position is set.
            if ((dirtyFlags & 0x19L) != 0) {

                if (detail != null) {
                    // read detail.count
                    detailCount = detail.getPageIndexObservable();
                }
                // Registration happens before the value is read, so changes to the newly supplied
                // observable are reported from now on.
                updateRegistration(0, detailCount);

                if (detailCount != null) {
                    detailCountValue = detailCount.get();
                }
            }
            // Slot 1 registers the next-visible observable, and its value drives closeButton's
            // visibility.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (detail != null) {
                    // read detail.nextVisible
                    detailNextVisible = detail.nextVisible();
                }
                updateRegistration(1, detailNextVisible);

                if (detailNextVisible != null) {
                    detailNextVisibleValue = detailNextVisible.get();
                }
            }
            // Slot 2 registers the back-visible observable, and its value drives backButton's
            // visibility.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (detail != null) {
                    // read detail.backVisible
                    detailBackVisible = detail.backVisible();
                }
                updateRegistration(2, detailBackVisible);

                if (detailBackVisible != null) {
                    detailBackVisibleValue = detailBackVisible.get();
                }
            }
        }
        // detailCountValue stays 0 when detail or the observable is null, so the pager is then set
        // to position 0.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdaptersKt.setCurrentPosition(this.pager, detailCountValue);
        }
        // The page listener, click listeners and tab linking are applied only on a full
        // invalidate, since they do not depend on detail's values.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdaptersKt.setPageChangeListener(
                    this.pager,
                    this.sliderChangeListener);
            this.primaryButton.setOnClickListener(this.skipClickListener);
            this.backButton.setOnClickListener(this.prevClickListener);
            this.backButton2.setOnClickListener(this.nextClickListener);
            this.actionButton.setOnClickListener(this.textClickListener);
            this.nextButton.setOnClickListener(this.cancelClickListener);
            BindingAdaptersKt.linkTabLayout(this.topTabs, this.pager);
            BindingAdaptersKt.linkTabLayout(this.bottomTabs, this.pager);
            this.closeButton.setOnClickListener(this.helpClickListener);
        }
        // primaryButton and nextButton both show the config's CTA text, and their visibility
        // depends on separate flags.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, detailConfigCtaText);
            BindingAdaptersKt.setShowIf(this.primaryButton, detailCtaModal);
            BindingAdaptersKt.setShowIf(this.actionButton, detailSkippableCtaModal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, detailConfigCtaText);
            BindingAdaptersKt.setShowIf(this.nextButton, detailModalCtaShown);
            BindingAdaptersKt.setShowIf(this.topTabs, detailPaginatedFlag);
            BindingAdaptersKt.setShowIf(this.bottomTabs, detailSkippableFlag);
        }
        // backButton is controlled by the observable whose slot is 2.
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdaptersKt.setShowIf(this.backButton, detailBackVisibleValue);
        }
        // closeButton is controlled by the observable whose slot is 1.
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdaptersKt.setShowIf(this.closeButton, detailNextVisibleValue);
        }
    }

    /**
     * The result is true while any bit waits to be handled by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }
    /**
     * This assigns 0x10 instead of OR-ing it in. Other pending bits can be replaced safely because
     * every mask also tests 0x10.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                pendingFlags = 0x10L;
        }
        super.requestRebind();
    }
    /**
     * localFieldId is the registration slot used in executeBindings. Unknown slots return false,
     * so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountChanged((androidx.databinding.ObservableInt) observable, fieldId);
            case 1 :
                return onSecondFlagChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 2 :
                return onFirstFlagChanged((androidx.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }
    /**
     * Only BR.detail is accepted. Any other ID returns false and leaves the binding unchanged, and
     * a value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.detail == variableId) {
            setDetail((OnBoardingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
