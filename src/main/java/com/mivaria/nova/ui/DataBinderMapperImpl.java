/*
 * Data binding mapper that turns an inflated view of one of five layouts into its generated
 * binding class. A static SparseIntArray maps each layout resource id to a local constant from 1
 * to 5. getDataBinder looks that constant up, then uses the view's tag string to pick the exact
 * binding, and throws when the tag is missing or does not match. getLayoutId goes the other way,
 * from a tag to a resource id, and convertBrIdToString names binding variable ids.
 */
package com.mivaria.nova.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.CardItemBindingImpl;
import app.bindings.DetailBindingImpl;
import app.bindings.PagerTabsBinding;
import app.bindings.PillCardBindingImpl;
import app.bindings.TabbedPagerAltBindingImpl;
import app.bindings.TabbedPagerBindingImpl;
import app.di.resources.LayoutIds2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_COACHMARKCONTENT = 1;

  private static final int LAYOUT_ONBOARDINGCONFIRMATIONDIALOG = 2;

  private static final int LAYOUT_ONBOARDINGCONTENT = 3;

  private static final int LAYOUT_ONBOARDINGDIALOG = 4;

  private static final int LAYOUT_VIEWCOACHMARKONBOARDING = 5;

  private static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    layoutIdMap.put(LayoutIds2.coach_mark_content, LAYOUT_COACHMARKCONTENT);
    layoutIdMap.put(LayoutIds2.onboarding_confirmation_dialog, LAYOUT_ONBOARDINGCONFIRMATIONDIALOG);
    layoutIdMap.put(LayoutIds2.onboarding_content, LAYOUT_ONBOARDINGCONTENT);
    layoutIdMap.put(LayoutIds2.onboarding_dialog, LAYOUT_ONBOARDINGDIALOG);
    layoutIdMap.put(LayoutIds2.view_coach_mark_onboarding, LAYOUT_VIEWCOACHMARKONBOARDING);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below, each covering bindings outside this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivaria.canvascore.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.analytics.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.auth.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.common.DataBinderMapperImpl());
    result.add(new com.mivaria.nova.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout id not in the map this is 0, so the method skips straight to returning null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must name the same layout as layoutId: for example, a coach_mark_content id with
      // the tag "layout/onboarding_content_0" reaches case 1 and throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_COACHMARKCONTENT: {
          if("layout/coach_mark_content_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coach_mark_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGCONFIRMATIONDIALOG: {
          if("layout/onboarding_confirmation_dialog_0".equals(tag)) {
            return new PillCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_confirmation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGCONTENT: {
          if("layout/onboarding_content_0".equals(tag)) {
            return new DetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGDIALOG: {
          if("layout/onboarding_dialog_0".equals(tag)) {
            return new PagerTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOACHMARKONBOARDING: {
          // The tablet layout has its own binding class.
          if("layout-sw600dp/view_coach_mark_onboarding_0".equals(tag)) {
            return new TabbedPagerAltBindingImpl(bindingComponent, view);
          }
          // Any tag other than these two, including one for another layout, falls through to the
          // exception below.
          if("layout/view_coach_mark_onboarding_0".equals(tag)) {
            return new TabbedPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_coach_mark_onboarding is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, instead of being looked up in the
    // map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty or null array returns null at once, since there is no first view to read a tag
    // from.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only the first view's tag is checked, and the method returns null for every layout, so its
    // one effect is throwing on a missing tag.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Six entries cover five layouts because view_coach_mark_onboarding has a default tag and an
     * sw600dp tag that both map to its id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/coach_mark_content_0", LayoutIds2.coach_mark_content);
      sKeys.put("layout/onboarding_confirmation_dialog_0", LayoutIds2.onboarding_confirmation_dialog);
      sKeys.put("layout/onboarding_content_0", LayoutIds2.onboarding_content);
      sKeys.put("layout/onboarding_dialog_0", LayoutIds2.onboarding_dialog);
      sKeys.put("layout-sw600dp/view_coach_mark_onboarding_0", LayoutIds2.view_coach_mark_onboarding);
      sKeys.put("layout/view_coach_mark_onboarding_0", LayoutIds2.view_coach_mark_onboarding);
    }
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids run from 0 to 2; any other id has no name here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "manager");
    }
  }
}
