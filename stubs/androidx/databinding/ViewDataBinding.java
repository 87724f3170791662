// Stand-in for the data-binding runtime's ViewDataBinding: view lookup by "binding_N" tags or by
// id, rebinds posted to the main thread (or run by executePendingBindings), and observable fields
// that rebind on change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private final View root;
    private final Observable[] localFields;
    private final Observable.OnPropertyChangedCallback[] listeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFields = new Observable[localFieldCount];
        this.listeners = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        // Rebinds are posted to a main-thread Handler. The library posts a Choreographer frame
        // callback on API 16 and later, and also holds rebinds off while a set lifecycle owner is
        // not started.
        handler.post(rebindRunnable);
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) view.setTag(this);
    }

    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        Observable old = localFields[localFieldId];
        if (old == observable) return false;
        if (old != null) old.removeOnPropertyChangedCallback(listeners[localFieldId]);
        localFields[localFieldId] = observable;
        if (observable == null) return true;
        if (listeners[localFieldId] == null) {
            listeners[localFieldId] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) requestRebind();
                }
            };
        }
        // The callback holds this binding strongly, so a registered observable keeps the binding
        // reachable. The library registers through weak listeners instead.
        observable.addOnPropertyChangedCallback(listeners[localFieldId]);
        return true;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        // includes is never read, so included layouts get no bindings of their own. The library
        // creates and binds included layouts from this argument.
        if (root instanceof ViewGroup) mapChildren((ViewGroup) root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(ViewGroup group, Object[] bindings, SparseIntArray viewsWithIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            int index = -1;
            if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
                index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
            } else if (viewsWithIds != null && child.getId() != View.NO_ID) {
                index = viewsWithIds.get(child.getId(), -1);
            }
            if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = child;
            if (child instanceof ViewGroup) mapChildren((ViewGroup) child, bindings, viewsWithIds);
        }
    }

    /** Included layouts of a binding; none are generated here. */
    protected static class IncludedLayouts {
    }
}
