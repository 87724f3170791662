/*
 * Collects typed references to the views of the fragment_slice_pager_content layout so callers can
 * reach them without their own id lookups. An instance comes either from inflate, which builds the
 * layout and then delegates, or from bind applied to a view tree the caller already has. Both
 * routes end in bind, which finds each required view in a fixed order and wraps each included
 * sub-layout in its own binding. It then passes everything to the private constructor. The object
 * holds nothing but these final references, and bind throws instead of returning a partly filled
 * binding when a view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.details.credit.slice.ui.SliceInfoNoticeComponent;

/**
 * A view binding class to retrieve the views of the {@code fragment_slice_pager_content} layout.
 */
public final class SlicePagerContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBlockingSpinner contentBlockingSpinner;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final View shadowHeader;

  @NonNull
  public final Barrier shadowHeaderContentBoxBarrier;

  /**
   * Included sub-layouts are kept as their own binding objects rather than raw views, so callers
   * reach their children through sliceErrorView, sliceNoItemsEmptyView, sliceOnboardingContentBox
   * and sliceTabHeader.
   */
  @NonNull
  public final SliceErrorViewBinding sliceErrorView;

  @NonNull
  public final RecyclerView sliceItemsRecyclerView;

  @NonNull
  public final SliceInfoNoticeComponent sliceMessageInfoComponent;

  @NonNull
  public final SliceEmptyViewBinding sliceNoItemsEmptyView;

  @NonNull
  public final OfflineComponent sliceOfflineComponent;

  @NonNull
  public final SliceContentfulBoxBinding sliceOnboardingContentBox;

  @NonNull
  public final SliceHeaderBinding sliceTabHeader;

  @NonNull
  public final NestedScrollView sliceTabScroll;

  /**
   * Private so that every instance is built by bind, which has already checked that each argument
   * was found and is non-null.
   */
  private SlicePagerContentBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ContentBlockingSpinner contentBlockingSpinner,
                                   @NonNull View sectionDivider, @NonNull View shadowHeader,
                                   @NonNull Barrier shadowHeaderContentBoxBarrier,
                                   @NonNull SliceErrorViewBinding sliceErrorView,
                                   @NonNull RecyclerView sliceItemsRecyclerView,
                                   @NonNull SliceInfoNoticeComponent sliceMessageInfoComponent,
                                   @NonNull SliceEmptyViewBinding sliceNoItemsEmptyView,
                                   @NonNull OfflineComponent sliceOfflineComponent,
                                   @NonNull SliceContentfulBoxBinding sliceOnboardingContentBox,
                                   @NonNull SliceHeaderBinding sliceTabHeader,
                                   @NonNull NestedScrollView sliceTabScroll) {
    this.rootView = rootView;
    this.contentBlockingSpinner = contentBlockingSpinner;
    this.sectionDivider = sectionDivider;
    this.shadowHeader = shadowHeader;
    this.shadowHeaderContentBoxBarrier = shadowHeaderContentBoxBarrier;
    this.sliceErrorView = sliceErrorView;
    this.sliceItemsRecyclerView = sliceItemsRecyclerView;
    this.sliceMessageInfoComponent = sliceMessageInfoComponent;
    this.sliceNoItemsEmptyView = sliceNoItemsEmptyView;
    this.sliceOfflineComponent = sliceOfflineComponent;
    this.sliceOnboardingContentBox = sliceOnboardingContentBox;
    this.sliceTabHeader = sliceTabHeader;
    this.sliceTabScroll = sliceTabScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull
  SlicePagerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                   boolean attachToParent) {
    // Passing the parent with attach set to false lets the root receive layout params suited to
    // that parent without being added yet; the add below runs only on request, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_slice_pager_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull
  SlicePagerContentBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so when a lookup returns null and breaks out of
    // the labeled block, id still holds the missing view's id for the message below.
    int id;
    missingId:
    {
      id = R.id.content_blocking_spinner;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // return type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException at this assignment.
      ContentBlockingSpinner contentBlockingSpinner =
          ViewBindings.findChildViewById(rootView, id);
      if (contentBlockingSpinner == null) {
        break missingId;
      }

      id = R.id.section_divider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.shadow_header;
      View shadowHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeader == null) {
        break missingId;
      }

      id = R.id.shadow_header_content_box_barrier;
      Barrier shadowHeaderContentBoxBarrier = ViewBindings.findChildViewById(rootView, id);
      if (shadowHeaderContentBoxBarrier == null) {
        break missingId;
      }

      id = R.id.slice_error_view;
      View sliceErrorView = ViewBindings.findChildViewById(rootView, id);
      if (sliceErrorView == null) {
        break missingId;
      }
      // The nested bind runs immediately and throws on its own for a missing child of the included
      // layout, before any later view here is looked up.
      SliceErrorViewBinding binderSliceErrorView = SliceErrorViewBinding.bind(sliceErrorView);

      id = R.id.slice_items_recycler_view;
      RecyclerView sliceItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sliceItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.slice_message_info_component;
      SliceInfoNoticeComponent sliceMessageInfoComponent = ViewBindings.findChildViewById(rootView, id);
      if (sliceMessageInfoComponent == null) {
        break missingId;
      }

      id = R.id.slice_no_items_empty_view;
      View sliceNoItemsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (sliceNoItemsEmptyView == null) {
        break missingId;
      }
      SliceEmptyViewBinding binderSliceNoItemsEmptyView =
          SliceEmptyViewBinding.bind(sliceNoItemsEmptyView);

      id = R.id.slice_offline_component;
      OfflineComponent sliceOfflineComponent = ViewBindings.findChildViewById(rootView, id);
      if (sliceOfflineComponent == null) {
        break missingId;
      }

      id = R.id.slice_onboarding_content_box;
      View sliceOnboardingContentBox = ViewBindings.findChildViewById(rootView, id);
      if (sliceOnboardingContentBox == null) {
        break missingId;
      }
      SliceContentfulBoxBinding binderSliceOnboardingContentBox =
          SliceContentfulBoxBinding.bind(sliceOnboardingContentBox);

      id = R.id.slice_tab_header;
      View sliceTabHeader = ViewBindings.findChildViewById(rootView, id);
      if (sliceTabHeader == null) {
        break missingId;
      }
      SliceHeaderBinding binderSliceTabHeader = SliceHeaderBinding.bind(sliceTabHeader);

      id = R.id.slice_tab_scroll;
      NestedScrollView sliceTabScroll = ViewBindings.findChildViewById(rootView, id);
      if (sliceTabScroll == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root of the given
      // tree to be a ConstraintLayout.
      return new SlicePagerContentBinding((ConstraintLayout) rootView, contentBlockingSpinner,
          sectionDivider, shadowHeader, shadowHeaderContentBoxBarrier,
          binderSliceErrorView, sliceItemsRecyclerView, sliceMessageInfoComponent,
          binderSliceNoItemsEmptyView, sliceOfflineComponent,
          binderSliceOnboardingContentBox, binderSliceTabHeader, sliceTabScroll);
    }
    // Only the first missing view in lookup order is reported: if both section_divider and
    // slice_tab_scroll are absent, the break at section_divider leaves id equal to
    // R.id.section_divider, so the message names that resource and slice_tab_scroll is never
    // checked.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
