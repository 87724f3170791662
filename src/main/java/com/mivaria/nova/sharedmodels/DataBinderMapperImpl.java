/*
 * A data-binding mapper with empty tables. collectDependencies returns the library's base-adapters
 * mapper. Only BR id 0 has a name. getLayoutId returns 0 for every tag, and both getDataBinder
 * overloads return null after an optional tag check.
 */
package com.mivaria.nova.sharedmodels;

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
   * Maps a layout id to a tag requirement. SparseIntArray.get returns 0 for absent keys, and this
   * array starts empty, so every lookup here returns 0.
   */
  private static final SparseIntArray viewTagRequirements = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(final int id) {
    // SparseArray.get returns null for any id not stored; only id 0 is stored.
    return BrIdNames.names.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
                                       final View view, final int layoutId) {
    // The tag check applies only when a layout has a requirement above zero. The method returns
    // null either way.
    if (viewTagRequirements.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(final String tag) {
    // A null tag and an unregistered tag both give 0.
    if (tag == null) {
      return 0;
    }
    final Integer layoutId = LayoutIds.layoutIds.get(tag);
    if (layoutId == null) {
      return 0;
    }
    return layoutId;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
                                       final View[] views, final int layoutId) {
    // Only views[0] is checked for a tag. A null or empty array skips the check entirely.
    if (views != null && views.length != 0
            && viewTagRequirements.get(layoutId) > 0
            && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  private static class BrIdNames {
    static final SparseArray<String> names = new SparseArray<>(1);

    static {
      names.put(0, "_all");
    }
  }
}
