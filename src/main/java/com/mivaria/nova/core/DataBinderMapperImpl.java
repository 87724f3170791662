/*
 * Serves as this module's data binding mapper, with no layouts of its own. Its view-id, layout-id
 * and BR-id tables are filled only as far as their initialisers show, so lookups fall back to
 * defaults. collectDependencies returns five other modules' mappers, and both getDataBinder
 * overloads return null. The tag check in each overload depends on viewIdLookup holding a positive
 * value for the layout id.
 */
package com.mivaria.nova.core;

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
   * Created with no entries, so get(layoutId) returns SparseIntArray's default 0 for every id.
   */
  private static final SparseIntArray viewIdLookup;
  static {
    SparseIntArray newLookup = new SparseIntArray(0);
    viewIdLookup = newLookup;
  }
  private static class LayoutIdHolder {
    /**
     * Empty map, so every lookup through it yields null.
     */
    final static HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new list of five mapper instances on each call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.analytics.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.auth.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.common.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.sharedmodels.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For any id, e.g. 42, the lookup gives 0, so this branch is skipped and null is returned.
    if(viewIdLookup.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // An unknown tag, which here is any tag, maps to 0 through the null branch.
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered ("_all"), so any other id returns SparseArray's null default.
    return BrIdHolder.brIdNames.get(localId);
  }
  private static class BrIdHolder {
    final static SparseArray <String> brIdNames = new SparseArray<String>(1);
    static {
        brIdNames.put(0, "_all");
  }
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Short-circuit order matters: the null and length checks run before views[0] is read, so an
    // empty array returns null without an index error.
    if(views != null && views.length != 0 && viewIdLookup.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
