/*
 * Binds an OnBoardingContent to a card layout. setItem or setVariable stores the item, sets a
 * dirty bit and asks for a rebind. executeBindings later copies the header, description and image
 * fields into the views. A 64-bit mask tracks what changed: bit 0x1 for the item and 0x2 for a
 * full refresh. The mask is read and cleared under the object's lock, so an update that arrives
 * during a bind is kept for the next pass.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.di.resources.ModeIds;

public class CardItemBindingImpl extends CardItemBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of the layout into an array, the root plus three
        // children. The private constructor then picks each view out by its index in that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mivaria.canvascore.views.CanvasTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.mivaria.canvascore.views.CanvasTextView) bindings[2]
            );
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root with this binding lets the binding be found again from the view.
        setRootTag(root);
        // Schedules the first bind, so the views get values (or nulls) even before any item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The value 0x2 on its own already passes the 0x3
                // test in executeBindings, so a pending item bit would add nothing.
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
        // Any variable id other than item returns false, which tells the caller the layout has no
        // such variable.
        if (ModeIds.item == variableId) {
            setItem((app.onboarding.OnBoardingContent) variable);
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
            // ORing keeps a full refresh (0x2) that is still pending alongside the new item bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ModeIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are tracked, so a field change never triggers a rebind.
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets under the lock. A setItem that arrives after this point
            // sets a fresh bit and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrlDark = null;
        java.lang.CharSequence itemHeader = null;
        app.onboarding.OnBoardingContent item = mItem;
        java.lang.CharSequence itemDesc = null;
        java.lang.String itemImageUrlLight = null;
        int itemImgRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value stays null or 0. Clearing the item therefore blanks
                // both texts and passes an image resource of 0 to setImageUrl.
                if (item != null) {
                    // read item.imageUrlDark
                    itemImageUrlDark = item.getImageUrlDark();
                    // read item.header
                    itemHeader = item.getHeader();
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.imgRes
                    itemImgRes = item.getImgRes();
                    // read item.imageUrlLight
                    itemImageUrlLight = item.getImageUrlLight();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 is nonzero, so all three
            // views are set. A later setItem gives 0x1, which also passes the test.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemHeader);
            // Both image URLs and the drawable resource are handed over, and setImageUrl decides
            // which one is shown.
            ui.extensions.BindingAdaptersKt.setImageUrl(this.icon, itemImageUrlDark, itemImageUrlLight, itemImgRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
