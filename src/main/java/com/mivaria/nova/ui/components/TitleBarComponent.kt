/*
 * A title bar built on an inflated toolbar layout, with a left slot holding a navigation icon or a
 * logo, a title, a right image button and a greeting line. Many property setters write straight
 * into the toolbar and ignore null or 0, so those properties keep their previous values.
 * setLeftIcon is the common path for left-slot setters. It stores the drawable in
 * leftIconDrawable, so leftIconVisibility can remove the drawable and later restore it. The logo
 * and help icon choices depend on feature flags, read lazily from the application's core
 * component.
 */
package com.mivaria.nova.ui.components

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.config3.FeatureFlags
import app.core.applicationCoreComponent
import app.bindings.ViewTitleBarV2Binding
import app.fonts.AppFonts
import res.Anims
import app.di.resources.Colors2
import app.di.resources.Drawables
import app.di.resources.ResIds
import app.di.resources.StyleIds
import app.di.resources.Styleable
import app.text.SpannableBuilder
import titlebar.GreetingType
import titlebar.TitleBarIconResolver

class TitleBarComponent(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private var leftIconDrawable: Drawable? = null

    /**
     * Lazy, so the layout is inflated on first use: in the init block when an AttributeSet is
     * given, otherwise at the first setter that touches a view.
     */
    private val viewTitleBarV2Binding: ViewTitleBarV2Binding by lazy {
        ViewTitleBarV2Binding.inflate(LayoutInflater.from(context), this)
    }
    private val featureFlags: FeatureFlags by lazy {
        context.applicationCoreComponent.featureResolver
    }

    /**
     * Turning off moves the toolbar's navigation icon into leftIconDrawable and clears it. Turning
     * on puts the stored drawable back, and setVisible(true, true) asks the drawable to restart.
     */
    var leftIconVisibility: Boolean = false
        set(value) {
            field = value
            if (value && leftIconDrawable != null) {
                viewTitleBarV2Binding.titleBarToolBar.navigationIcon = leftIconDrawable
                viewTitleBarV2Binding.titleBarToolBar.navigationIcon?.setVisible(true, true)
            } else {
                if (viewTitleBarV2Binding.titleBarToolBar.navigationIcon != null) {
                    leftIconDrawable = viewTitleBarV2Binding.titleBarToolBar.navigationIcon
                    viewTitleBarV2Binding.titleBarToolBar.navigationIcon = null
                }
            }
        }
    /**
     * Null is ignored, so the field and the toolbar keep their previous description.
     */
    var titleBarContentDescription: CharSequence? = null
        set(value) {
            value?.let {
                field = value
                viewTitleBarV2Binding.titleBarToolBar.contentDescription = value
            }
        }
    /**
     * 0 is ignored. Any other id is resolved and passed through titleBarText, which also applies
     * the title style.
     */
    @StringRes
    var titleBarTextRes: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                titleBarText = context.getString(value)
            }
        }

    /**
     * Null leaves the current title. Every non-null title reapplies STYLE_FIRST as the text
     * appearance.
     */
    var titleBarText: CharSequence? = null
        set(value) {
            value?.let {
                field = value
                viewTitleBarV2Binding.titleBarToolBar.let {
                    it.title = value
                    it.setTitleTextAppearance(it.context, StyleIds.STYLE_FIRST)
                }
            }
        }

    /**
     * Assigning installs the close icon and its description through setLeftIcon, with the lambda
     * as the navigation handler. The two back variants below differ only in drawable and
     * description.
     */
    var leftIconCloseListener: () -> Unit = {}
        set(value) {
            setLeftIcon(Drawables.ic_close, ResIds.close_button_description, onClickListener = value)
        }

    var leftIconBackListener: () -> Unit = {}
        set(value) {
            setLeftIcon(Drawables.ic_back, ResIds.back_button_description, onClickListener = value)
        }

    var leftIconWhiteBackListener: () -> Unit = {}
        set(value) {
            setLeftIcon(Drawables.ic_back_white, ResIds.back_button_description, onClickListener = value)
        }

    /**
     * Only setLeftIconScotiaLogo(Boolean) writes this, and nothing in this class reads it.
     */
    private var leftIconScotiaLogo: Boolean = true

    var rightIconVisibility: Boolean = false
        set(value) {
            field = value
            viewTitleBarV2Binding.rightImage.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * With 0 the colour lookup is skipped and the root keeps its current background.
     */
    @ColorRes
    var containerBackGroundRes: Int = 0
        set(value) {
            field = value
            if (value != 0) {
                viewTitleBarV2Binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context, value
                    )
                )
            }
        }
    /**
     * With 0 the toolbar's title colour stays as it is.
     */
    @ColorRes
    var titleTextColorRes: Int = 0
        set(value) {
            field = value
            if (value != 0) {
                viewTitleBarV2Binding.titleBarToolBar.setTitleTextColor(
                    ContextCompat.getColor(
                        context, value
                    )
                )
            }
        }

    /**
     * Only bars inflated from XML get this background colour. A missing titleText attribute yields
     * null, which titleBarText ignores.
     */
    init {
        attributeSet?.let { attrs ->
            with(
                context.theme.obtainStyledAttributes(
                    attrs,
                    Styleable.TitlebarComponentV2,
                    0, 0
                )
            ) {
                try {
                    val titleText = getString(Styleable.TitlebarComponentV2_titleText)
                    containerBackGroundRes = Colors2.COLOR_BG_COLOR
                    titleBarText = titleText
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Both branches draw the logo through setLeftIcon's asLogo path, which also clears the
     * navigation icon and sets no click handler.
     */
    fun setLeftIconScotiaLogo(value: Boolean) {
        leftIconScotiaLogo = value
        if (value) {
            setLeftIcon(
                TitleBarIconResolver.primaryLogo(featureFlags), ResIds.logo_description, true
            )
        } else {
            setLeftIcon(
                TitleBarIconResolver.secondaryLogo(featureFlags), ResIds.logo_description, true
            )
        }
    }

    fun setupLeftImage(@DrawableRes drawableRes: Int) {
        setLeftIcon(drawableRes)
    }

    fun setupRightImage(onClickListener: () -> Unit) {
        setRightIcon(onClickListener = onClickListener)
    }

    fun setupHelp(onClickListener: () -> Unit) {
        setHelpIcon(onClickListener = onClickListener)
    }

    /**
     * Shows the greeting line and fades it in with whatever text it has, so call setGreetingText
     * first.
     */
    fun playHelpAnimation() {
        with(viewTitleBarV2Binding.helpGreetingText) {
            visibility = View.VISIBLE
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    Anims.anim_fade_in
                )
            )
        }
    }

    /**
     * Built in order: greeting string, joiner, name prefix, then the name. For example, a greeting
     * type whose string is "Hello" followed by the name "Ana" ends with "Ana", and only "Ana"
     * carries the regular-font span.
     */
    fun setGreetingText(firstName: String, greetingType: GreetingType) {
        val componentContext = context

        with(viewTitleBarV2Binding.helpGreetingText) {
            this.text =
                SpannableBuilder(componentContext).apply {
                    appendText(componentContext.getString(greetingType.stringTextResId))
                    appendText(componentContext.getString(ResIds.greeting_joiner))
                    appendText(componentContext.getString(ResIds.greeting_name_prefix))
                    appendTextWithSpan(
                        firstName,
                        createTypefaceSpan(AppFonts.getRegularFont(componentContext))
                    )
                }
        }
    }

    /**
     * Sets visibility directly, so rightIconVisibility keeps its own value and may still read
     * false.
     */
    fun setRightIcon(
        @DrawableRes iconRes: Int = Drawables.ic_close,
        descriptionRes: Int = ResIds.close_button_description,
        onClickListener: () -> Unit,
    ) {
        viewTitleBarV2Binding.rightImage.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    context, iconRes
                )
            )
            contentDescription = context.getString(descriptionRes)
            setOnClickListener { onClickListener() }
            visibility = View.VISIBLE
        }
    }

    /**
     * alternate is passed to the resolver to choose the icon variant. The help icon uses the right
     * image slot, so it replaces any other right icon.
     */
    fun setHelpIcon(
        alternate: Boolean = false,
        onClickListener: () -> Unit
    ) {
        val icon = TitleBarIconResolver.helpIcon(featureFlags, alternate)
        setRightIcon(
            iconRes = icon,
            descriptionRes = ResIds.help_button_description,
            onClickListener = onClickListener
        )
    }

    /**
     * With asLogo, the icon becomes the toolbar logo and the navigation icon is cleared;
     * descriptionRes and onClickListener are not applied, and leftIconDrawable keeps its old
     * value. Otherwise the logo is cleared and the drawable is stored before it is shown, so
     * leftIconVisibility can hide and restore it.
     */
    fun setLeftIcon(
        @DrawableRes iconRes: Int = Drawables.ic_back,
        @StringRes descriptionRes: Int = ResIds.back_button_description,
        asLogo: Boolean = false,
        onClickListener: () -> Unit = {}
    ) {
        viewTitleBarV2Binding.titleBarToolBar.apply {
            if (asLogo) {
                setLogo(iconRes)
                navigationIcon = null
            } else {
                leftIconDrawable = ContextCompat.getDrawable(context, iconRes)
                logo = null
                navigationIcon = leftIconDrawable
                navigationContentDescription = context.getString(descriptionRes)
                setNavigationOnClickListener { onClickListener() }
            }
        }
    }

    /**
     * The content description takes precedence over the title. Nothing is announced when both are
     * empty.
     */
    fun announceTitle() {
        viewTitleBarV2Binding.titleBarToolBar.apply {
            if (!this.contentDescription.isNullOrEmpty()) {
                announceForAccessibility(this.contentDescription)
            } else if (!title.isNullOrEmpty()) {
                announceForAccessibility(title)
            }
        }
    }

    /**
     * Finishes a screen's title bar after its title and right icon are set: the back arrow on the
     * left goes back as the system back button does.
     */
    fun initialize() {
        // Walks the ContextWrapper chain to the hosting ComponentActivity, because a view's
        // context may be a wrapper such as a themed context. If no activity is found, the tap does
        // nothing.
        setLeftIcon(onClickListener = {
            var host: Context? = context
            while (host is ContextWrapper && host !is ComponentActivity) host = host.baseContext
            (host as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        })
    }

    // Kotlin callers set these properties in call form; the JVM names keep the properties' own setters.
    @JvmName("titleBarTextResCall")
    fun setTitleBarTextRes(@StringRes value: Int) { titleBarTextRes = value }

    @JvmName("leftIconCloseListenerCall")
    fun setLeftIconCloseListener(value: () -> Unit) { leftIconCloseListener = value }

    /** The logo beside the left icon, leading where the listener goes when tapped. */
    fun setLeftIconScotiaLogo(onClickListener: () -> Unit) {
        // Unlike the Boolean overload, this keeps the navigation icon and sets the listener on the
        // whole toolbar view rather than on the logo alone.
        viewTitleBarV2Binding.titleBarToolBar.apply {
            setLogo(TitleBarIconResolver.primaryLogo(featureFlags))
            logoDescription = context.getString(ResIds.logo_description)
            setOnClickListener { onClickListener() }
        }
    }

    @JvmName("leftIconBackListenerCall")
    fun setLeftIconBackListener(value: () -> Unit) { leftIconBackListener = value }
    /**
     * Goes through leftIconBackListener, so it also installs the back icon.
     */
    fun setupBackNavigation(value: () -> Unit) = setLeftIconBackListener(value)

    @JvmName("leftIconVisibilityCall")
    fun setLeftIconVisibility(value: Boolean) { leftIconVisibility = value }

    /**
     * Same effect as setLeftIconCloseListener: installs the close icon with this listener.
     */
    fun setCloseIconListener(value: () -> Unit) { leftIconCloseListener = value }

    /** A tap on the left icon, whichever it shows. */
    fun setLeftIconListener(value: () -> Unit) {
        // Replaces only the navigation click handler. The icon, its description and any logo are
        // left as they are.
        viewTitleBarV2Binding.titleBarToolBar.setNavigationOnClickListener { value() }
    }

    @JvmName("rightIconVisibilityCall")
    fun setRightIconVisibility(value: Boolean) { rightIconVisibility = value }

    @JvmName("titleBarTextCall")
    fun setTitleBarText(value: CharSequence?) { titleBarText = value }

    @JvmName("titleBarContentDescriptionCall")
    fun setTitleBarContentDescription(value: CharSequence?) { titleBarContentDescription = value }

    /** White title text, for bars drawn over a coloured header. */
    fun setWhiteText() {
        // Goes through titleTextColorRes, so the colour id is also kept in that property.
        titleTextColorRes = android.R.color.white
    }
}
