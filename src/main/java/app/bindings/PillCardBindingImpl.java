/*
 * Binds an OnBoardingConfirmationParams to a confirmation card. setItem stores the item and
 * schedules a rebind. executeBindings reads the item's config to fill the title, subtitle and
 * button label. Two PositionClickListeners send clicks on the action button and on an image button
 * back into onItemClick. That method reads the current item and runs its close or call-to-action
 * callback. Dirty bit 0x1 marks an item change and 0x2 a full refresh, which is also the only time
 * the listeners are attached.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.di.resources.ModeIds;
import app.di.resources.ViewIds2;

public class PillCardBindingImpl extends PillCardBinding implements app.ui.listener.PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The card image is located by id and placed at index 5 of the bindings array. That is why
        // mapBindings is sized 6 and why the icon is taken from bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.cardImage, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public PillCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PillCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mivaria.canvascore.views.CanvasTextView) bindings[3]
            , (com.mivaria.canvascore.views.CanvasTextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.mivaria.canvascore.buttons.PillButton) bindings[4]
            );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The image button at index 1 is held privately; its only role here is the close click.
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new app.ui.listener.PositionClickListener(this, 2);
        // Position 2 belongs to the action button and position 1 to the image button. onItemClick
        // switches on these numbers, so they must stay in step with its cases.
        mCallback8 = new app.ui.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The item is accepted under the ModeIds.detail id, which is also the id setItem reports
        // through notifyPropertyChanged. Any other id returns false.
        if (ModeIds.detail == variableId) {
            setItem((app.onboarding.OnBoardingConfirmationParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.onboarding.OnBoardingConfirmationParams Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ModeIds.detail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.onboarding.OnBoardingConfirmationParams item = mItem;
        java.lang.CharSequence itemConfigDesc = null;
        int itemConfigCtaRes = 0;
        app.onboarding.OnBoardingConfirmationConfig itemConfig = null;
        int itemConfigHeaderRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemConfig null. A null config leaves the description null
                // and both resource ids at 0.
                if (item != null) {
                    // read item.config
                    itemConfig = item.getConfig();
                }


                if (itemConfig != null) {
                    // read item.config.desc
                    itemConfigDesc = itemConfig.getDesc();
                    // read item.config.headerRes
                    itemConfigHeaderRes = itemConfig.getHeader();
                    // read item.config.ctaRes
                    itemConfigCtaRes = itemConfig.getCta();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The title gets the config's description text. The subtitle and the button are set
            // from string resource ids through the adapters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemConfigDesc);
            ui.extensions.BindingAdaptersKt.setStringRes(this.subtitle, itemConfigHeaderRes);
            ui.extensions.BindingAdaptersKt.setButtonText(this.actionButton, itemConfigCtaRes, null);
        }
        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x2 is 0, so the listeners are
        // not reattached. They were already set during the constructor's invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback7);
            this.mboundView1.setOnClickListener(mCallback8);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // The item and each callback are checked for null when the click arrives. A click with no
        // item, or with no handler, does nothing.
        app.onboarding.OnBoardingConfirmationParams item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.onCtaClick != null
        boolean itemOnCtaClickJavaLangObjectNull = false;
        // item
        app.onboarding.OnBoardingConfirmationParams item_1 = mItem;
        // item.onCloseClick
        kotlin.jvm.functions.Function0<kotlin.Unit> itemOnCloseClick = null;
        // item != null
        boolean itemJavaLangObjectNull_1 = false;
        // item.onCtaClick
        kotlin.jvm.functions.Function0<kotlin.Unit> itemOnCtaClick = null;
        // item.onCloseClick != null
        boolean itemOnCloseClickJavaLangObjectNull = false;



        // A position other than 1 or 2 matches no case and has no effect.
        switch(position) {
            case 1: {
                // item
                item_1 = mItem;
                // item != null
                itemJavaLangObjectNull_1 = (item_1) != (null);
                if (itemJavaLangObjectNull_1) {


                    // item.onCloseClick
                    itemOnCloseClick = item_1.getOnCloseClick();
                    // item.onCloseClick != null
                    itemOnCloseClickJavaLangObjectNull = (itemOnCloseClick) != (null);
                    if (itemOnCloseClickJavaLangObjectNull) {


                        // The item's close handler runs synchronously inside the click dispatch.
                        itemOnCloseClick.invoke();
                    }
                }
                break;
            }
            case 2: {
                // item
                item = mItem;
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    // item.onCtaClick
                    itemOnCtaClick = item.getOnCtaClick();
                    // item.onCtaClick != null
                    itemOnCtaClickJavaLangObjectNull = (itemOnCtaClick) != (null);
                    if (itemOnCtaClickJavaLangObjectNull) {


                        // Same pattern as the close case, using the item's call-to-action handler.
                        itemOnCtaClick.invoke();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
