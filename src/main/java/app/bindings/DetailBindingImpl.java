/*
 * Binds an onboarding detail screen. setItem and setDetail store their values and raise dirty
 * bits, and executeBindings fills the texts and the image from the item. A click on the title is
 * routed through a PositionClickListener back into onItemClick. The OnBoardingState is consulted
 * only at click time, to open the item's link. Dirty bits are 0x1 for the item, 0x2 for detail and
 * 0x4 for a full refresh, all guarded by the object's lock.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.di.resources.ModeIds;

public class DetailBindingImpl extends DetailBinding implements app.ui.listener.PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mivaria.canvascore.views.CanvasTextView) bindings[3]
            , (com.mivaria.canvascore.views.CanvasTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new app.ui.listener.PositionClickListener(this, 1);
        // invalidateAll runs after the listener is created, so the first bind can attach the
        // listener to the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, so it must be set before
                // the first bind.
                mDirtyFlags = 0x4L;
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
        if (ModeIds.item == variableId) {
            setItem((app.onboarding.OnBoardingContent) variable);
        }
        else if (ModeIds.detail == variableId) {
            setDetail((app.onboarding.OnBoardingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.onboarding.OnBoardingContent Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ModeIds.item);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable app.onboarding.OnBoardingState Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Setting detail alone gives 0x2, which matches neither mask in executeBindings, so no
            // view changes. The next click still sees the new value, because onItemClick reads
            // mDetail directly.
            mDirtyFlags |= 0x2L;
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
            // Takes a snapshot and clears under the lock, so a setter that runs mid-bind schedules
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrlDark = null;
        java.lang.CharSequence itemHeader = null;
        app.onboarding.OnBoardingContent item = mItem;
        java.lang.CharSequence itemDesc = null;
        java.lang.String itemImageUrlLight = null;

        // The mask 0x5 covers an item change and a full refresh. Example: after setItem the flags
        // are 0x1, and 0x1 & 0x5 is nonzero, so the texts and the image are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.imageUrlDark
                    itemImageUrlDark = item.getImageUrlDark();
                    // read item.header
                    itemHeader = item.getHeader();
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.imageUrlLight
                    itemImageUrlLight = item.getImageUrlLight();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached once per full refresh, not on every item change.
            this.title.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemHeader);
            // The image resource argument is fixed at 0 here, so only the two URLs vary with the
            // item.
            ui.extensions.BindingAdaptersKt.setImageUrl(this.icon, itemImageUrlDark, itemImageUrlLight, 0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // The position argument is ignored, since this binding registers a single callback. Both
        // fields are read when the click arrives, so the latest setItem and setDetail values are
        // used.
        app.onboarding.OnBoardingContent item = mItem;
        app.onboarding.OnBoardingState detail = mDetail;
        // detail == null
        boolean detailJavaLangObjectNull = false;
        // item == null
        boolean itemJavaLangObjectNull = false;
        // item.descAction
        java.lang.String itemDescAction = null;

        detailJavaLangObjectNull = (detail) == (null);
        // If either value is unset the method returns, so a click that comes before both setters
        // have run is dropped.
        if (detailJavaLangObjectNull) {
            return;
        }

        itemJavaLangObjectNull = (item) == (null);
        if (itemJavaLangObjectNull) {
            return;
        }

        // item.descAction
        itemDescAction = item.getDescAction();

        // android.content.Context
        android.content.Context androidContentContextRef = getRoot().getContext();

        // The item's descAction is passed together with the Context of the root view.
        detail.openLink(androidContentContextRef, itemDescAction);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): detail
        flag 2 (0x4L): null
    flag mapping end*/
}
