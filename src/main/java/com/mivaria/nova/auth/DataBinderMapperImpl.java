/*
 * Does the same lookups as a module mapper with no layouts. Tags resolve to layout id 0, and both
 * getDataBinder overloads return null after an optional tag check. Only binding id 0 has a name.
 * Unlike a mapper with two dependencies, collectDependencies returns three: the base-adapters,
 * common and sharedmodels mappers, so the runtime also searches those modules.
 */
package com.mivaria.nova.auth;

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
   * Nothing is ever put here, so every layout id reads as 0 tags and the checks below never raise.
   */
  private static final SparseIntArray viewTagCounts = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the three mappers appended next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.common.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.sharedmodels.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(viewTagCounts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views,
      final int layoutId) {
    // Short-circuit order keeps views[0] from being read when views is null or empty.
    if(views != null && views.length != 0 && viewTagCounts.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if(tag == null) {
      return 0;
    }

    final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // A missing key gives a null Integer, which is turned into 0 rather than unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    final String tmpVal = BrIdMap.brIds.get(localId);
    // Returns null for every id except 0.
    return tmpVal;
  }

  private static class BrIdMap {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding id with a name here.
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
