/*
 * Answers data-binding lookups for a module with no layouts of its own. getLayoutId gives 0 for
 * any tag. Both getDataBinder overloads return null once their tag check passes.
 * convertBrIdToString knows only id 0. collectDependencies hands the data-binding runtime the
 * base-adapters mapper and the common module's mapper to consult as well.
 */
package com.mivaria.nova.analytics;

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
   * Built empty and never filled here, so get(layoutId) yields SparseIntArray's default 0 for
   * every id and neither tag check can throw.
   */
  private static final SparseIntArray viewTagCounts = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Would throw only when the layout is listed with tagged views but the root view carries no
    // tag.
    if(viewTagCounts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views,
      final int layoutId) {
    // The null and length checks come first so views[0] is never read from a null or empty array.
    if(views != null && views.length != 0 && viewTagCounts.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the answer for "no such layout"; a null tag skips the map lookup.
    if(tag == null) {
      return 0;
    }

    final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Unboxing a missing entry would throw, so null is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 has no entry, so the result is null.
    final String tmpVal = BrIdMap.brIds.get(localId);
    return tmpVal;
  }

  private static class BrIdMap {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
