/*
 * Concrete binding for the form layout, with no variables or observable fields. The constructor
 * maps the root's views into a nine-slot array, hands eight of them to FormDataBinding, and marks
 * bindings pending; executeBindings only clears that mark. dirtyFlags, read and written under the
 * instance lock, is the only state the binding methods share.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

import com.mivaria.canvascore.inputs.FreezableTextInputEditText;

public class FormDataBindingImpl extends FormDataBinding {
    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each child view id to its slot in the array returned by mapBindings; slot 0 holds the
     * root, so slots 1 to 8 are used and the size passed is 9.
     */
    @Nullable
    private static final SparseIntArray sparseIntArray;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ViewIds.formFifthText, 1);
        sparseIntArray.put(ViewIds.formFourthText, 2);
        sparseIntArray.put(ViewIds.formInput, 3);
        sparseIntArray.put(ViewIds.formThirdText, 4);
        sparseIntArray.put(ViewIds.formFirstText, 5);
        sparseIntArray.put(ViewIds.formIcon, 6);
        sparseIntArray.put(ViewIds.formDivider, 7);
        sparseIntArray.put(ViewIds.formSecondText, 8);
    }

    public FormDataBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings fills a nine-element array indexed by the slot numbers in sparseIntArray,
        // which the private constructor then unpacks.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    private FormDataBindingImpl(DataBindingComponent component, View view, Object[] data) {
        // Slots are unpacked by the static table: formFirstText was put at slot 5, so data[5]
        // becomes firstText, and formFifthText at slot 1 makes data[1] fifthText.
        super(component, view, 0, (AppCompatTextView) data[5], (View)
                        data[7], (AppCompatImageView) data[6], (AppCompatTextView) data[8], (AppCompatTextView)
                        data[4], (AppCompatTextView) data[2], (FreezableTextInputEditText)
                        data[3], (AppCompatTextView) data[1]);
        this.rootLayout = (ConstraintLayout) data[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // Called last, after every field is assigned, so the requested rebind sees a fully built
        // binding.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set, without storing anything.
        return true;
    }
}
