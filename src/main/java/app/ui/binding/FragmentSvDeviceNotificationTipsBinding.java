/*
 * Binds the views of a notification tips layout: a help button, four tip texts, a nested info
 * section, a title and a title bar. inflate builds the layout unattached, optionally adds it to
 * the parent, and hands the new root to bind. bind looks up each required view by id in a fixed
 * order. It either returns one binding holding them all or throws for the first id it cannot find.
 * Callers reach the views through the public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.buttons.NavigationButton;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * The constructor is private and is only called from bind after every null check has passed, so a
 * binding exists only when all its views were found.
 */
public final class FragmentSvDeviceNotificationTipsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final NavigationButton stillNeedHelp;

    @NonNull
    public final CanvasTextView tip1Text;

    @NonNull
    public final CanvasTextView tip2Text;

    @NonNull
    public final CanvasTextView tip3Text;

    @NonNull
    public final CanvasTextView tip4Text;

    /**
     * Holds a second binding wrapped around the included info section rather than a bare view, so
     * that section's children are reached through it.
     */
    @NonNull
    public final InfoLayoutBinding tipsInfoLayout;

    @NonNull
    public final CanvasTextView title;

    @NonNull
    public final TitleBarComponent titleHeader;

    private FragmentSvDeviceNotificationTipsBinding(@NonNull LinearLayout rootView,
            @NonNull NavigationButton stillNeedHelp, @NonNull CanvasTextView tip1Text,
            @NonNull CanvasTextView tip2Text, @NonNull CanvasTextView tip3Text,
            @NonNull CanvasTextView tip4Text, @NonNull InfoLayoutBinding tipsInfoLayout,
            @NonNull CanvasTextView title, @NonNull TitleBarComponent titleHeader) {
        this.root = rootView;
        this.stillNeedHelp = stillNeedHelp;
        this.tip1Text = tip1Text;
        this.tip2Text = tip2Text;
        this.tip3Text = tip3Text;
        this.tip4Text = tip4Text;
        this.tipsInfoLayout = tipsInfoLayout;
        this.title = title;
        this.titleHeader = titleHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSvDeviceNotificationTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from it
        // without adding the view, and attachToParent then decides the add. A true flag with a
        // null parent fails at addView, so attaching requires a parent.
        View root = inflater.inflate(R.layout.fragment_2sv_device_notification_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSvDeviceNotificationTipsBinding bind(@NonNull View rootView) {
        // Each step stores its id here before the lookup, so when a lookup fails and breaks out,
        // id still names the missing view.
        int id;
        // Leaving this block means the view with the current id is missing.
        missingId:
        {
            id = R.id.still_need_help_text_view;
            NavigationButton stillNeedHelp = ViewBindings.findChildViewById(rootView, id);
            if (stillNeedHelp == null) {
                break missingId;
            }

            id = R.id.tip1_text_view;
            CanvasTextView tip1Text = ViewBindings.findChildViewById(rootView, id);
            if (tip1Text == null) {
                break missingId;
            }

            id = R.id.tip2_text_view;
            CanvasTextView tip2Text = ViewBindings.findChildViewById(rootView, id);
            if (tip2Text == null) {
                break missingId;
            }

            id = R.id.tip3_text_view;
            CanvasTextView tip3Text = ViewBindings.findChildViewById(rootView, id);
            if (tip3Text == null) {
                break missingId;
            }

            id = R.id.tip4_text_view;
            CanvasTextView tip4Text = ViewBindings.findChildViewById(rootView, id);
            if (tip4Text == null) {
                break missingId;
            }

            id = R.id.tips_info_layout;
            View tipsInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsInfoLayout == null) {
                break missingId;
            }
            // The found view is bound in turn, so the nested binding looks up its own children
            // within that subtree.
            InfoLayoutBinding binding_tipsInfoLayout = InfoLayoutBinding.bind(tipsInfoLayout);

            id = androidx.media.R.id.title;
            CanvasTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_header;
            TitleBarComponent titleHeader = ViewBindings.findChildViewById(rootView, id);
            if (titleHeader == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentSvDeviceNotificationTipsBinding((LinearLayout) rootView,
                    stillNeedHelp, tip1Text, tip2Text, tip3Text, tip4Text, binding_tipsInfoLayout,
                    title, titleHeader);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name, so with tip2 and tip3 both absent the message names tip2_text_view, the first one
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
