/*
 * Keeps a tabbed card pager in step with a CardModel. The model drives the pager's position and
 * dimension ratio, the visibility of an image button, two pill buttons and a tab strip, and the
 * text of both pill buttons, while clicks and page changes flow back to the model. setModel,
 * invalidateAll and the two observable-field callbacks record changes as bits in dirtyFlags.
 * executeBindings later reads and clears those bits to decide which views to refresh. Four
 * listener objects, created once with ids 1 to 4, route events back through onItemClick and
 * onPositionChanged.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import app.di.resources.ModeIds;
import app.di.resources.ViewIds2;
import app.ui.listener.PositionChangeListener;
import app.ui.listener.PositionClickListener;
import cards.CardModel;
import ui.extensions.BindingAdaptersKt;
import ui.extensions.PageSelectedListener;

public class TabbedPagerAltBindingImpl extends CardPagerBinding implements PositionClickListener.ClickCallback, PositionChangeListener.PositionChangeCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        // Views with no expressions are found by id and placed at slots 6 to 10 of the 11-entry
        // bindings array. Slots 0 to 5 come from the binding tags on the other views.
        viewIndexMap = new android.util.SparseIntArray();
        viewIndexMap.put(ViewIds2.pagerImage, 6);
        viewIndexMap.put(ViewIds2.pagerBackgroundImage, 7);
        viewIndexMap.put(ViewIds2.card, 8);
        viewIndexMap.put(ViewIds2.cardContent, 9);
        viewIndexMap.put(ViewIds2.barrier, 10);
    }


    /**
     * The image button from slot 1 is not passed to the base constructor, so this class keeps its
     * own reference.
     */
    @NonNull
    private final android.widget.ImageButton button;
    @Nullable
    private final android.view.View.OnClickListener cardClickListener;
    @Nullable
    private final PageSelectedListener checkedListener;
    @Nullable
    private final android.view.View.OnClickListener nextClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;

    /**
     * Bit 0x1 means the page-count observable changed, 0x2 the selected-index observable, 0x4 a
     * new model, and 0x8 a full refresh that also installs listeners. The initial -1 is replaced
     * by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public TabbedPagerAltBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIndexMap));
    }

    private TabbedPagerAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots registered through updateRegistration: slot 0
        // for the page count and slot 1 for the selected index.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.Barrier) bindings[10]
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.mivaria.nova.ui.components.SwipeLockableViewPager) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (com.mivaria.canvascore.buttons.PillButton) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (com.mivaria.canvascore.buttons.PillButton) bindings[4]
        );
        // mapBindings found these views through their tags, and clearing the tags afterwards
        // leaves them free for other code.
        this.bottomLayout.setTag(null);
        this.viewPager.setTag(null);
        this.button = (android.widget.ImageButton) bindings[1];
        this.button.setTag(null);
        this.primaryButton.setTag(null);
        this.tabLayout.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new PositionClickListener(this, 4);
        this.checkedListener = new PositionChangeListener(this, 2);
        this.nextClickListener = new PositionClickListener(this, 3);
        this.backClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending bits, and 0x8 alone suffices because every mask
            // tested in executeBindings contains it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only MODE_THIRD is accepted. Any other id returns false and leaves the model untouched.
        boolean variableSet = true;
        if (ModeIds.MODE_THIRD == variableId) {
            setModel((CardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CardModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 0x4 lies inside masks 0xd, 0xc and 0xe, so a new model refreshes every
            // model-driven view but skips the one-time listener setup guarded by 0x8.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ModeIds.MODE_THIRD);
        // The views change only when the scheduled rebind runs executeBindings, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class the change matters and a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onPageCountChanged((ObservableInt) object, fieldId);
            case 1:
                return onSelectedIndexChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onPageCountChanged(ObservableInt Field, int fieldId) {
        if (fieldId == ModeIds.MODE_FIRST) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedIndexChanged(ObservableInt Field, int fieldId) {
        if (fieldId == ModeIds.MODE_FIRST) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelShowButton = false;
        androidx.databinding.ObservableInt modelPageCount = null;
        String modelPrimaryButtonContentDescription = null;
        int modelPageCountGet = 0;
        int modelSelectedIndexGet = 0;
        androidx.databinding.ObservableInt modelSelectedIndex = null;
        boolean modelShowHeader = false;
        boolean modelHeader = false;
        String modelBackContentDescription = null;
        String modelNextContentDescription = null;
        CardModel model = this.model;
        // For example, if only the selected index changed (0x2), only the 0xe checks pass, so just
        // the pager position is updated. A page-count change (0x1) passes only 0xd and updates the
        // primary button text.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    modelPageCount = model.getPrimaryButtonText();
                    modelBackContentDescription = model.getPrimaryButtonContentDescription();
                }
                // Registers the current observable in slot 0 so its later changes reach
                // onPageCountChanged. A null model passes null, which drops the previous
                // registration.
                updateRegistration(0, modelPageCount);

                if (modelPageCount != null) {
                    modelPageCountGet = modelPageCount.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    modelHeader = model.isPagingVisible();
                    modelPrimaryButtonContentDescription = model.getDimensionRatio();
                    modelShowHeader = model.isSecondaryButtonVisible();
                    modelNextContentDescription = model.getSecondaryButtonText();
                }

                // the image button is shown only while the secondary button is hidden
                modelShowButton = !modelShowHeader;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    modelSelectedIndex = model.getSelectedIndex();
                }
                // Slot 1 tracks the selected-index observable, so a change to it sets 0x2 through
                // onSelectedIndexChanged.
                updateRegistration(1, modelSelectedIndex);

                if (modelSelectedIndex != null) {
                    modelSelectedIndexGet = modelSelectedIndex.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdaptersKt.setCurrentPosition(this.viewPager, modelSelectedIndexGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdaptersKt.setDimensionRatio(this.viewPager, modelPrimaryButtonContentDescription);
            BindingAdaptersKt.setShowIf(this.button, modelShowButton);
            BindingAdaptersKt.setShowIf(this.primaryButton, modelHeader);
            BindingAdaptersKt.setShowIf(this.tabLayout, modelHeader);
            BindingAdaptersKt.setShowIf(this.secondaryButton, modelShowHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, modelNextContentDescription);
        }
        // Runs only after invalidateAll. It wires the four listeners, links the tab strip to the
        // pager and applies the bring-to-front adapter to the image button.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdaptersKt.setPageChangeListener(this.viewPager, checkedListener);
            this.button.setOnClickListener(backClickListener);
            BindingAdaptersKt.setBringToFront(this.button, true);
            this.primaryButton.setOnClickListener(cardClickListener);
            BindingAdaptersKt.linkTabLayout(this.tabLayout, this.viewPager);
            this.secondaryButton.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdaptersKt.setButtonText(this.primaryButton, modelPageCountGet, modelBackContentDescription);
        }
    }


    /**
     * Each case does nothing while the model is null. Id 1 also needs getOnBackClick to return a
     * function, and ids without a case, such as 2, are ignored.
     */
    @Override
    public final void onItemClick(int buttonId, android.view.View view) {
        boolean modelJavaLangObjectNull = false;
        CardModel model = this.model;


        modelJavaLangObjectNull = (model) != (null);
        switch (buttonId) {
            case 1: {


                if (modelJavaLangObjectNull) {


                    boolean modelFabListenerJavaLangObjectNull = false;
                    kotlin.jvm.functions.Function0<kotlin.Unit> modelFabListener = model.getOnBackClick();


                    modelFabListenerJavaLangObjectNull = (modelFabListener) != (null);
                    if (modelFabListenerJavaLangObjectNull) {

                        modelFabListener.invoke();
                    }
                }
                break;
            }
            case 3: {


                if (modelJavaLangObjectNull) {

                    model.onNextClick();
                }
                break;
            }
            case 4: {


                if (modelJavaLangObjectNull) {

                    // The root ConstraintLayout from slot 0 is passed as the view argument.
                    model.onPrimaryButtonClick(bottomLayout);
                }
                break;
            }
        }
    }

    /**
     * Only the new position is forwarded, and the listener id in the first argument is unused.
     */
    @Override
    public final void onPositionChanged(int view, int position) {
        boolean modelJavaLangObjectNull = false;
        CardModel model = this.model;


        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.onPageSelected(position);
        }
    }
}
