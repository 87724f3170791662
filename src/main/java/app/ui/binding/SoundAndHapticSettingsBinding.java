/*
 * Wraps the views of the sound and haptics settings layout in typed final fields. inflate creates
 * that layout and passes its root to bind. bind finds eight required children, casts each to its
 * widget type and builds the binding through the private constructor. If any child is absent, bind
 * throws a NullPointerException that names the missing resource instead of returning a partly
 * filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.cards.CanvasCardView;
import com.mivaria.canvascore.selectors.ToggleSwitch;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

public final class SoundAndHapticSettingsBinding implements ViewBinding {
    /**
     * Private so the root is only reached through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToggleSwitch hapticsSwitch;

    @NonNull
    public final CanvasTextView settingsDescriptionText;

    @NonNull
    public final FrameLayout settingsImageContainer;

    @NonNull
    public final TitleBarComponent titleBar;

    @NonNull
    public final View titleBarShadow;

    @NonNull
    public final CanvasTextView titleText;

    @NonNull
    public final ToggleSwitch soundsSwitch;

    @NonNull
    public final CanvasCardView soundsSwitchCard;

    /**
     * Order is positional. hapticsSwitch and soundsSwitch are both ToggleSwitch, and
     * settingsDescriptionText and titleText are both CanvasTextView, so a swapped argument would
     * compile but hand callers the wrong widget.
     */
    private SoundAndHapticSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToggleSwitch hapticsSwitch, @NonNull CanvasTextView settingsDescriptionText,
            @NonNull FrameLayout settingsImageContainer, @NonNull TitleBarComponent titleBar,
            @NonNull View titleBarShadow, @NonNull CanvasTextView titleText,
            @NonNull ToggleSwitch soundsSwitch, @NonNull CanvasCardView soundsSwitchCard) {
        this.rootView = rootView;
        this.hapticsSwitch = hapticsSwitch;
        this.settingsDescriptionText = settingsDescriptionText;
        this.settingsImageContainer = settingsImageContainer;
        this.titleBar = titleBar;
        this.titleBarShadow = titleBarShadow;
        this.titleText = titleText;
        this.soundsSwitch = soundsSwitch;
        this.soundsSwitchCard = soundsSwitchCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundAndHapticSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the settings root itself rather than the
        // parent, which is what bind has to search. Passing the parent still gives the root layout
        // params from it.
        View root = inflater.inflate(R.layout.fragment_sound_and_haptics_settings, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundAndHapticSettingsBinding bind(@NonNull View rootView) {
        // Each lookup runs only inside the branch where the previous one succeeded. id is updated
        // right before each lookup, so on failure it names the innermost view that was not found.
        int id = R.ViewIds.sound_and_haptic_haptics_switch;
        ToggleSwitch hapticsSwitch = (ToggleSwitch) ViewBindings.findChildViewById(rootView, R.ViewIds.sound_and_haptic_haptics_switch);
        if (hapticsSwitch != null) {
            id = R.ViewIds.sound_and_haptic_settings_description_text;
            CanvasTextView settingsDescriptionText = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.sound_and_haptic_settings_description_text);
            if (settingsDescriptionText != null) {
                id = R.ViewIds.sound_and_haptic_settings_image_container;
                FrameLayout settingsImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.ViewIds.sound_and_haptic_settings_image_container);
                if (settingsImageContainer != null) {
                    id = R.ViewIds.sound_and_haptic_settings_title_bar;
                    TitleBarComponent titleBar = (TitleBarComponent) ViewBindings.findChildViewById(rootView, R.ViewIds.sound_and_haptic_settings_title_bar);
                    if (titleBar != null) {
                        id = R.ViewIds.sound_and_haptic_settings_title_bar_shadow;
                        View titleBarShadow = ViewBindings.findChildViewById(rootView, R.ViewIds.sound_and_haptic_settings_title_bar_shadow);
                        if (titleBarShadow != null) {
                            id = R.ViewIds.sound_and_haptic_settings_title_text;
                            CanvasTextView titleText = (CanvasTextView) ViewBindings.findChildViewById(rootView, R.ViewIds.sound_and_haptic_settings_title_text);
                            if (titleText != null) {
                                id = R.ViewIds.sound_and_haptic_sounds_switch;
                                ToggleSwitch soundsSwitch = (ToggleSwitch) ViewBindings.findChildViewById(rootView, R.ViewIds.sound_and_haptic_sounds_switch);
                                if (soundsSwitch != null) {
                                    id = R.ViewIds.sound_and_haptic_sounds_switch_card;
                                    CanvasCardView soundsSwitchCard = (CanvasCardView) ViewBindings.findChildViewById(rootView, R.ViewIds.sound_and_haptic_sounds_switch_card);
                                    if (soundsSwitchCard != null) {
                                        // This is reached only when all eight lookups returned a
                                        // view. The cast throws ClassCastException if the root is
                                        // not a ConstraintLayout.
                                        return new SoundAndHapticSettingsBinding((ConstraintLayout) rootView, hapticsSwitch, settingsDescriptionText, settingsImageContainer, titleBar, titleBarShadow, titleText, soundsSwitch, soundsSwitchCard);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view except sound_and_haptic_sounds_switch_card is present, id still
        // holds that card's ID, and the NullPointerException message ends with its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
