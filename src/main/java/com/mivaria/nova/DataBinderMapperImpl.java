/*
 * Acts as the top-level data-binding mapper but owns no layouts itself. Its layout tables are
 * empty, so both getDataBinder overloads return null and getLayoutId returns 0 for any tag. The
 * real work is in collectDependencies, which lists eleven module mappers, among them the
 * base-adapters one and canvascore's, so that lookups can be handed on to them.
 * convertBrIdToString names three binding-variable ids.
 */
package com.mivaria.nova;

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

  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the eleven mappers added below, which appear in the list in the order
    // they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivaria.canvascore.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.analytics.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.auth.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.common.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.core.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.domain.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.navigator.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.sharedmodels.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.ui.DataBinderMapperImpl());
    result.add(new com.zenrivik.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // With an empty table this is always 0, so the block is skipped and the view's tag is never
    // checked.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every non-null tag also ends in 0.
    Integer tmpVal = LayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids 0, 1 and 2 map to "_all", "content" and "manager"; any other id gives null.
    String tmpVal = BrIdNames.brIdNames.get(id);
    return tmpVal;
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(3);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "content");
      brIdNames.put(2, "manager");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(0);
  }
}
