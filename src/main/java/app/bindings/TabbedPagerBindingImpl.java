/*
 * Keeps a tabbed card pager in step with a CardModel. The model's values set the pager's current
 * page and dimension ratio, the visibility of an image button, two pill buttons and a tab strip,
 * and the text on both pill buttons. Button clicks and page selection are passed back to the
 * model. setModel, invalidateAll and two observable callbacks mark work by setting bits in
 * dirtyFlags. executeBindings consumes those bits to refresh only the affected views. Four
 * listeners built once in the constructor carry ids 1 to 4 and call back into onItemClick and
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

public class TabbedPagerBindingImpl extends CardPagerBinding implements PositionClickListener.ClickCallback, PositionChangeListener.PositionChangeCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        // Ids listed here belong to views without expressions, mapped to slots 6 through 10 of the
        // 11 bindings. The tagged views fill slots 0 through 5.
        viewIndexMap = new android.util.SparseIntArray();
        viewIndexMap.put(ViewIds2.pagerImage, 6);
        viewIndexMap.put(ViewIds2.pagerBackgroundImage, 7);
        viewIndexMap.put(ViewIds2.card, 8);
        viewIndexMap.put(ViewIds2.cardContent, 9);
        viewIndexMap.put(ViewIds2.barrier, 10);
    }


    /**
     * The base constructor does not receive bindings[1], so this class holds the image button
     * itself.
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
     * Bits used: 0x1 means the page-count observable changed, 0x2 the selected-index observable
     * changed, 0x4 the model was replaced, and 0x8 means a full refresh including listener setup.
     * The constructor's invalidateAll overwrites the starting -1.
     */
    private long dirtyFlags = -1;

    public TabbedPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIndexMap));
    }

    private TabbedPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots, matching slots 0 and 1 passed to
        // updateRegistration in executeBindings.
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
        // These tags were only needed by mapBindings to locate the views, so they are cleared once
        // the views are captured.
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
            // This overwrites rather than ORs, and 0x8 is part of masks 0xd, 0xc, 0xe and 0x8, so
            // the next pass refreshes every view.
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
        boolean variableSet = true;
        // Any variable id other than MODE_THIRD is rejected with false, and the model stays as it
        // was.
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
            // 0x4 matches masks 0xd, 0xc and 0xe but not the 0x8 block, so a new model updates all
            // values while the listeners set earlier stay in place.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ModeIds.MODE_THIRD);
        // This only schedules executeBindings. The views keep their old state until it runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot used in updateRegistration, and a true return makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onPageCountChanged((ObservableInt) object, fieldId);
            case 1:
                return onSelectedIndexChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onPageCountChanged(ObservableInt Field, int fieldId) {
        // Changes reported under any field id other than MODE_FIRST are ignored and return false.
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
            // Taking a snapshot and zeroing the field inside the lock lets a change that lands
            // mid-update mark a new bit for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableInt modelPageCount = null;
        String modelPrimaryButtonContentDescription = null;
        boolean modelShowButton = false;
        boolean modelHeader = false;
        int modelPageCountGet = 0;
        String modelBackContentDescription = null;
        boolean modelShowHeader = false;
        String modelNextContentDescription = null;
        int modelSelectedIndexGet = 0;
        androidx.databinding.ObservableInt modelSelectedIndex = null;
        CardModel model = this.model;
        // Example: a page-count change alone (0x1) passes only the 0xd tests, so the page count is
        // re-read and only the primary button text is reset. A selected-index change (0x2) passes
        // only 0xe and moves the pager.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    modelPageCount = model.getPrimaryButtonText();
                    modelBackContentDescription = model.getPrimaryButtonContentDescription();
                }
                // Slot 0 now watches the current page-count observable so that its updates reach
                // onPageCountChanged. A null model unregisters the slot.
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
                // Slot 1 watches the selected-index observable, and a null value clears the slot.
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
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, modelNextContentDescription);
            BindingAdaptersKt.setShowIf(this.secondaryButton, modelShowHeader);
        }
        // This block runs only after invalidateAll. It installs the four listeners, links the tab
        // strip to the pager and applies the bring-to-front adapter to the image button.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdaptersKt.setPageChangeListener(this.viewPager, checkedListener);
            this.button.setOnClickListener(backClickListener);
            BindingAdaptersKt.setBringToFront(this.button, true);
            this.primaryButton.setOnClickListener(cardClickListener);
            BindingAdaptersKt.linkTabLayout(this.tabLayout, this.viewPager);
            this.secondaryButton.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null model, the adapter receives 0 and null.
            BindingAdaptersKt.setButtonText(this.primaryButton, modelPageCountGet, modelBackContentDescription);
        }
    }


    /**
     * Nothing happens while the model is null. Id 1 also needs a non-null function from
     * getOnBackClick, and an id with no case, such as 2, is ignored.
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

                    // bottomLayout is the root ConstraintLayout taken from slot 0.
                    model.onPrimaryButtonClick(bottomLayout);
                }
                break;
            }
        }
    }

    /**
     * The first argument, the listener id, is ignored, and only the position reaches the model.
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
