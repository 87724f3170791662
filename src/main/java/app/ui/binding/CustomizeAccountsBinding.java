/*
 * Holds typed references to the views of the fragment_customize_accounts layout, so callers do not
 * have to look each view up. A caller either calls inflate, which builds the tree and passes it to
 * bind, or calls bind directly on a tree that already exists. bind looks up fourteen child IDs in
 * a fixed order. Only when every one is found does it call the private constructor, which stores
 * the root and each child in final fields. A missing child stops the process with a
 * NullPointerException naming the first absent ID, so no partly filled instance is ever created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.CanvasButton;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.common.ui.ContentBlockingSpinner;
import com.mivaria.nova.common.ui.OfflineComponent;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * A view binding class for the layout
 *
 * @see R.layout#fragment_customize_accounts
 */
public final class CustomizeAccountsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the view it receives to
     * ConstraintLayout, so a root of any other type throws ClassCastException at that cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field here is final and set once in the constructor. It keeps pointing at the
     * same view for the life of this instance, even if the layout is inflated again elsewhere.
     */
    @NonNull
    public final ContentBlockingSpinner contentBlockingSpinner;

    @NonNull
    public final LinearLayout fullScreenError;

    @NonNull
    public final OfflineComponent offlineComponent;

    @NonNull
    public final CanvasTextView customizeAccountsTitle;

    @NonNull
    public final LinearLayout accountList;

    @NonNull
    public final CanvasButton saveChangesButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TitleBarComponent titleBar;

    @NonNull
    public final CanvasTextView fullPageErrorDescription;

    @NonNull
    public final CanvasTextView fullPageErrorTitle;

    @NonNull
    public final CanvasCardView hiddenAccountsCardView;

    @NonNull
    public final View shadowHeader;

    @NonNull
    public final CanvasTextView updatesInfoDescription;

    @NonNull
    public final CanvasTextView updatesInfoTitle;

    /**
     * Private, so bind is the only way to create an instance. It receives views that bind has
     * already checked for null and stores them as they are.
     */
    private CustomizeAccountsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentBlockingSpinner contentBlockingSpinner,
            @NonNull LinearLayout fullScreenError,
            @NonNull OfflineComponent offlineComponent,
            @NonNull CanvasTextView customizeAccountsTitle, @NonNull LinearLayout accountList,
            @NonNull CanvasButton saveChangesButton, @NonNull NestedScrollView scrollView,
            @NonNull TitleBarComponent titleBar,
            @NonNull CanvasTextView fullPageErrorDescription,
            @NonNull CanvasTextView fullPageErrorTitle,
            @NonNull CanvasCardView hiddenAccountsCardView, @NonNull View shadowHeader,
            @NonNull CanvasTextView updatesInfoDescription,
            @NonNull CanvasTextView updatesInfoTitle) {
        this.rootView = rootView;
        this.contentBlockingSpinner = contentBlockingSpinner;
        this.fullScreenError = fullScreenError;
        this.offlineComponent = offlineComponent;
        this.customizeAccountsTitle = customizeAccountsTitle;
        this.accountList = accountList;
        this.saveChangesButton = saveChangesButton;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.fullPageErrorDescription = fullPageErrorDescription;
        this.fullPageErrorTitle = fullPageErrorTitle;
        this.hiddenAccountsCardView = hiddenAccountsCardView;
        this.shadowHeader = shadowHeader;
        this.updatesInfoDescription = updatesInfoDescription;
        this.updatesInfoTitle = updatesInfoTitle;
    }

    /**
     * Returns the stored root field itself, so adding it to a parent or removing it changes the
     * tree that every field points into.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Always passes false to the inflater and adds the root by hand, so bind receives the layout
     * root rather than the parent. The parent still reaches the inflater so it can build layout
     * params for it. When attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static CustomizeAccountsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_customize_accounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws here, after the root may already have been
        // added to parent.
        return bind(root);
    }

    /**
     * Example: if updates_info_title were the only absent ID, the thirteen earlier lookups
     * succeed. id ends as R.id.updates_info_title, and the exception message names that resource.
     */
    @NonNull
    public static CustomizeAccountsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID whose
        // lookup just failed.
        int id;
        // Each null check breaks out of this block to the error path below. The return at its end
        // is the only normal exit.
        missingId: {
            // id is assigned before each lookup, so the order of these steps decides which ID is
            // reported when several are missing.
            id = R.id.content_blocking_spinner;
            ContentBlockingSpinner contentBlockingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockingSpinner == null) {
                break missingId;
            }

            id = R.id.customize_accounts_full_screen_error;
            LinearLayout fullScreenError = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenError == null) {
                break missingId;
            }

            id = R.id.customize_accounts_offline_component;
            OfflineComponent offlineComponent = ViewBindings.findChildViewById(rootView, id);
            if (offlineComponent == null) {
                break missingId;
            }

            id = R.id.customize_accounts_title;
            CanvasTextView customizeAccountsTitle = ViewBindings.findChildViewById(rootView, id);
            if (customizeAccountsTitle == null) {
                break missingId;
            }

            id = R.id.fragment_customize_accounts_account_list;
            LinearLayout accountList = ViewBindings.findChildViewById(rootView, id);
            if (accountList == null) {
                break missingId;
            }

            id = R.id.fragment_customize_accounts_save_changes;
            CanvasButton saveChangesButton = ViewBindings.findChildViewById(rootView, id);
            if (saveChangesButton == null) {
                break missingId;
            }

            id = R.id.fragment_customize_accounts_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.fragment_customize_accounts_title_bar;
            TitleBarComponent titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.full_page_error_description;
            CanvasTextView fullPageErrorDescription = ViewBindings.findChildViewById(rootView, id);
            if (fullPageErrorDescription == null) {
                break missingId;
            }

            id = R.id.full_page_error_title;
            CanvasTextView fullPageErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (fullPageErrorTitle == null) {
                break missingId;
            }

            id = R.id.hidden_accounts_card_view_container;
            CanvasCardView hiddenAccountsCardView = ViewBindings.findChildViewById(rootView, id);
            if (hiddenAccountsCardView == null) {
                break missingId;
            }

            id = R.id.shadow_header;
            View shadowHeader = ViewBindings.findChildViewById(rootView, id);
            if (shadowHeader == null) {
                break missingId;
            }

            id = R.id.updates_info_description;
            CanvasTextView updatesInfoDescription = ViewBindings.findChildViewById(rootView, id);
            if (updatesInfoDescription == null) {
                break missingId;
            }

            id = R.id.updates_info_title;
            CanvasTextView updatesInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (updatesInfoTitle == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned non-null, so every argument meets
            // the constructor's @NonNull contract.
            return new CustomizeAccountsBinding((ConstraintLayout) rootView,
                    contentBlockingSpinner, fullScreenError, offlineComponent,
                    customizeAccountsTitle, accountList, saveChangesButton, scrollView, titleBar,
                    fullPageErrorDescription, fullPageErrorTitle, hiddenAccountsCardView,
                    shadowHeader, updatesInfoDescription, updatesInfoTitle);
        }
        // Turns the numeric ID into its package:type/entry resource name, so the message shows a
        // readable identifier.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null; a missing view always ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
