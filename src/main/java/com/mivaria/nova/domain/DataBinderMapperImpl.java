/*
 * Data-binding mapper for a module that holds no layouts of its own. Its layout-id and tag tables
 * are empty, and both getDataBinder overloads return null, so it resolves no bindings itself.
 * collectDependencies() gives the binding runtime nine mappers from other modules to consult, and
 * convertBrIdToString() names the three binding variable ids.
 */
package com.mivaria.nova.domain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout ids whose root view must carry a tag. It is created empty, so get() returns the
     * default 0 for every id and neither getDataBinder overload ever throws.
     */
    private static final SparseIntArray requiresTagIds;

    static {
        requiresTagIds = new SparseIntArray(0);
    }

    /**
     * The map sits in a nested holder so it is built only when getLayoutId first touches it,
     * through Java's lazy class initialisation; it starts empty.
     */
    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.mivaria.canvascore.DataBinderMapperImpl());
        result.add(new com.mivaria.nova.analytics.DataBinderMapperImpl());
        result.add(new com.mivaria.nova.auth.DataBinderMapperImpl());
        result.add(new com.mivaria.nova.common.DataBinderMapperImpl());
        result.add(new com.mivaria.nova.core.DataBinderMapperImpl());
        result.add(new com.mivaria.nova.navigator.DataBinderMapperImpl());
        result.add(new com.mivaria.nova.sharedmodels.DataBinderMapperImpl());
        result.add(new com.mivaria.nova.ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 to 2; for example, 2 gives "manager" but
        // 3 gives null.
        return BrIdHolder.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if(requiresTagIds.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both map to 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This check comes first so views[0] is never read from a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        if(requiresTagIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    private static class BrIdHolder {
        static final SparseArray<String> brNames = new SparseArray<>(3);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "content");
            brNames.put(2, "manager");
        }
    }
}
