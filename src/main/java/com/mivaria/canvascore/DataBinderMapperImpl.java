/*
 * Resolves data-binding objects for one layout in this module. A static table maps that layout's
 * resource id to a local case number, and getDataBinder uses that number plus the view's tag to
 * build the binding. getLayoutId goes the other way, from a tag string to the resource id, and
 * convertBrIdToString names binding-variable ids. Requests this mapper does not handle come back
 * as null or 0, and collectDependencies supplies the base-adapters mapper alongside it.
 */
package com.mivaria.canvascore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.BindingIds;
import app.ui.binding2.FormDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CANVASCORERESIZABLEEDITTEXTVIEW = 1;

  /**
   * Maps the layout resource id to a local case number; SparseIntArray.get returns 0 for an absent
   * key, so 0 means the layout is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(BindingIds.canvascore_resizable_edit_text_view, LAYOUT_CANVASCORERESIZABLEEDITTEXTVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layout id not in the table gives 0, skips the block and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CANVASCORERESIZABLEEDITTEXTVIEW: {
          // Only the exact tag with the _0 suffix is accepted; any other non-null tag throws
          // instead of returning null.
          if ("layout/canvascore_resizable_edit_text_view_0".equals(tag)) {
            return new FormDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for canvascore_resizable_edit_text_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout the multi-view form still returns null once the
      // first view's tag is non-null.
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
    // A null tag and an unknown tag both yield 0.
    Integer tmpVal = LayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 is registered; any other id gives null from SparseArray.get.
    String tmpVal = BrIdNames.brIdNames.get(id);
    return tmpVal;
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(1);

    static {
      layoutIdsByTag.put("layout/canvascore_resizable_edit_text_view_0", BindingIds.canvascore_resizable_edit_text_view);
    }
  }
}
