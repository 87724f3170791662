/*
 * Binds the theme settings screen's layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind finds each required child by ID below
 * that root and passes them all to the private constructor, so an instance exists only when every
 * view was found. Callers then read the public final fields and getRoot. A missing child makes
 * bind throw a NullPointerException naming the ID, and a root that is not a ConstraintLayout fails
 * the cast in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaria.banking.R;
import com.mivaria.canvascore.selectors.CanvasRadioButton;
import com.mivaria.canvascore.views.BuddyTip;
import com.mivaria.canvascore.views.CanvasTextView;
import com.mivaria.nova.ui.components.TitleBarComponent;

/**
 * Holds one reference per required view. All fields are final and set once in the constructor from
 * lookups below the same root, so a binding only points at views inside the tree it was bound to.
 */
public final class ThemeSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View darkThemeDividerLine;

  /**
   * A ConstraintLayout Group only references other views by ID, and setting its visibility applies
   * to every view it references, so callers can show or hide a whole set through this one field.
   */
  @NonNull
  public final Group darkThemeGroup;

  @NonNull
  public final CanvasRadioButton darkThemeRadioButton;

  @NonNull
  public final CanvasTextView darkThemeText;

  @NonNull
  public final View lightThemeDividerLine;

  @NonNull
  public final Group lightThemeGroup;

  @NonNull
  public final CanvasRadioButton lightThemeRadioButton;

  @NonNull
  public final CanvasTextView lightThemeText;

  @NonNull
  public final Group systemDefaultGroup;

  @NonNull
  public final CanvasRadioButton systemDefaultRadioButton;

  @NonNull
  public final CanvasTextView systemDefaultText;

  @NonNull
  public final BuddyTip themeBuddyTip;

  @NonNull
  public final CanvasTextView themeDescription;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final TitleBarComponent themeSettingsTitleBar;

  @NonNull
  public final CanvasTextView themeTitle;

  @NonNull
  public final View themeTitleBarShadow;

  /**
   * Private, so bind is the only path that creates a binding. Arguments are positional and several
   * share a type, such as the CanvasTextView ones. Swapping two of those at the call in bind still
   * compiles but wires a field to the wrong view.
   */
  private ThemeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View darkThemeDividerLine, @NonNull Group darkThemeGroup,
      @NonNull CanvasRadioButton darkThemeRadioButton, @NonNull CanvasTextView darkThemeText,
      @NonNull View lightThemeDividerLine, @NonNull Group lightThemeGroup,
      @NonNull CanvasRadioButton lightThemeRadioButton, @NonNull CanvasTextView lightThemeText,
      @NonNull Group systemDefaultGroup, @NonNull CanvasRadioButton systemDefaultRadioButton,
      @NonNull CanvasTextView systemDefaultText, @NonNull BuddyTip themeBuddyTip,
      @NonNull CanvasTextView themeDescription, @NonNull ImageView themeImage,
      @NonNull TitleBarComponent themeSettingsTitleBar, @NonNull CanvasTextView themeTitle,
      @NonNull View themeTitleBarShadow) {
    this.rootView = rootView;
    this.darkThemeDividerLine = darkThemeDividerLine;
    this.darkThemeGroup = darkThemeGroup;
    this.darkThemeRadioButton = darkThemeRadioButton;
    this.darkThemeText = darkThemeText;
    this.lightThemeDividerLine = lightThemeDividerLine;
    this.lightThemeGroup = lightThemeGroup;
    this.lightThemeRadioButton = lightThemeRadioButton;
    this.lightThemeText = lightThemeText;
    this.systemDefaultGroup = systemDefaultGroup;
    this.systemDefaultRadioButton = systemDefaultRadioButton;
    this.systemDefaultText = systemDefaultText;
    this.themeBuddyTip = themeBuddyTip;
    this.themeDescription = themeDescription;
    this.themeImage = themeImage;
    this.themeSettingsTitleBar = themeSettingsTitleBar;
    this.themeTitle = themeTitle;
    this.themeTitleBarShadow = themeTitleBarShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one call. Pass a non-null parent when attachToParent is
   * true, since the root is added to it directly. With false the parent may be null, and the
   * caller attaches getRoot itself.
   */
  @NonNull
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, while a non-null parent still supplies the layout params the root is built with.
    View root = inflater.inflate(R.layout.fragment_theme_settings, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout's root, which bind needs
    // as its search root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated outside inflate, provided it is a ConstraintLayout
   * holding all the required IDs.
   */
  @NonNull
  public static ThemeSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends in the exception below.
    int id;
    // Lookups run in alphabetical order of ID name, so when several views are missing, the one
    // reported is the alphabetically first. Each break jumps past the return to the throw, with id
    // still holding that ID.
    missingId: {
      id = R.ViewIds.dark_theme_divider_line;
      // findChildViewById searches below rootView, not rootView itself. Its result is cast to each
      // local's declared type, so a view that exists under the ID but has another class fails with
      // ClassCastException instead of the missing-view exception.
      View darkThemeDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeDividerLine == null) {
        break missingId;
      }

      id = R.ViewIds.dark_theme_group;
      Group darkThemeGroup = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeGroup == null) {
        break missingId;
      }

      id = R.ViewIds.dark_theme_radio_button;
      CanvasRadioButton darkThemeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeRadioButton == null) {
        break missingId;
      }

      id = R.ViewIds.dark_theme_text;
      CanvasTextView darkThemeText = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeText == null) {
        break missingId;
      }

      id = R.ViewIds.light_theme_divider_line;
      View lightThemeDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeDividerLine == null) {
        break missingId;
      }

      id = R.ViewIds.light_theme_group;
      Group lightThemeGroup = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeGroup == null) {
        break missingId;
      }

      id = R.ViewIds.light_theme_radio_button;
      CanvasRadioButton lightThemeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeRadioButton == null) {
        break missingId;
      }

      id = R.ViewIds.light_theme_text;
      CanvasTextView lightThemeText = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeText == null) {
        break missingId;
      }

      id = R.ViewIds.system_default_group;
      Group systemDefaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (systemDefaultGroup == null) {
        break missingId;
      }

      id = R.ViewIds.system_default_radio_button;
      CanvasRadioButton systemDefaultRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (systemDefaultRadioButton == null) {
        break missingId;
      }

      id = R.ViewIds.system_default_text;
      CanvasTextView systemDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (systemDefaultText == null) {
        break missingId;
      }

      id = R.ViewIds.theme_buddy_tip;
      BuddyTip themeBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (themeBuddyTip == null) {
        break missingId;
      }

      id = R.ViewIds.theme_description;
      CanvasTextView themeDescription = ViewBindings.findChildViewById(rootView, id);
      if (themeDescription == null) {
        break missingId;
      }

      id = R.ViewIds.theme_image;
      ImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.ViewIds.theme_settings_title_bar;
      TitleBarComponent themeSettingsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (themeSettingsTitleBar == null) {
        break missingId;
      }

      id = R.ViewIds.theme_title;
      CanvasTextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.ViewIds.theme_title_bar_shadow;
      View themeTitleBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleBarShadow == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no constructor argument is null, which backs
      // the NonNull annotations on the fields.
      return new ThemeSettingsBinding((ConstraintLayout) rootView, darkThemeDividerLine,
          darkThemeGroup, darkThemeRadioButton, darkThemeText, lightThemeDividerLine,
          lightThemeGroup, lightThemeRadioButton, lightThemeText, systemDefaultGroup,
          systemDefaultRadioButton, systemDefaultText, themeBuddyTip, themeDescription, themeImage,
          themeSettingsTitleBar, themeTitle, themeTitleBarShadow);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like <package>:id/theme_image, naming the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
