/*
 * Shows a person's initials inside a tinted, sized frame as a profile avatar. Construction
 * inflates the layout, then reads the XML size, the font and the base text style. setAvatar turns
 * a name into initials: stripPrefixes, then stripSuffixes, then buildInitials. It then picks a
 * colour from a hash of the name, tints the frame and resizes it through setAvatarSize. The
 * companion's title and suffix tables are shared by every instance and only read after creation.
 */
package com.mivaria.canvascore.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mivaria.canvascore.R
import app.ui.binding2.CardItemBinding
import app.fonts.AppFonts
import java.util.Locale
import kotlin.math.abs

/**
 * This CanvasCore component represents various sizes of profile image avatars.
 * These avatars can be controlled by passing in a size like [Avatar.Companion.Size.TYPE_EXTRA_LARGE].
 */
class Avatar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lookup tables shared by all instances; only stripPrefixes and stripSuffixes read them.
     */
    companion object {
        /**
         * Keys are titles without a period and values are the same titles with one. stripPrefixes
         * checks both keys and values, so a first word of "Dr" or "Dr." is removed. Matching is
         * case-sensitive, so "dr" is kept as a name.
         */
        private val prefixes: MutableMap<String, String> = createPrefixes()
        /**
         * Same key/value scheme as prefixes, checked against the last word only, so "Jr" and "Jr."
         * both match.
         */
        private val suffixes: MutableMap<String, String> = createSuffixes()
        /**
         * Removed anywhere in the name, not just at the start. "Lt Col." comes before "Lt Col", so
         * for "Lt Col. Ann Lee" the period goes with it, leaving "Ann Lee". The later "Lt Col"
         * entry then finds nothing left to replace.
         */
        private val militaryRanks = arrayOf("1st Lt", "Lt Col.", "Lt Col", "Lt. Col.")
        private fun createPrefixes(): MutableMap<String, String> {
            val prefixMap = HashMap<String, String>()
            prefixMap["Mr"] = "Mr."
            prefixMap["Mrs"] = "Mrs."
            prefixMap["Ms"] = "Ms."
            prefixMap["Dr"] = "Dr."
            prefixMap["Prof"] = "Prof."
            prefixMap["Gen"] = "Gen."
            prefixMap["Rev"] = "Rev."
            prefixMap["Hon"] = "Hon."
            prefixMap["Capt"] = "Capt."
            prefixMap["Col"] = "Col."
            prefixMap["Maj"] = "Maj."
            prefixMap["Adm"] = "Adm."
            prefixMap["Atty"] = "Atty."
            prefixMap["Brother"] = "Brother."
            prefixMap["Chief"] = "Chief."
            prefixMap["Cmdr"] = "Cmdr."
            prefixMap["Dean"] = "Dean."
            prefixMap["Elder"] = "Elder."
            prefixMap["Father"] = "Father."
            prefixMap["Gov"] = "Gov."
            prefixMap["MSgt"] = "MSgt."
            prefixMap["Prince"] = "Prince."
            prefixMap["Rabbi"] = "Rabbi."
            prefixMap["Sister"] = "Sister."
            return prefixMap
        }

        private fun createSuffixes(): MutableMap<String, String> {
            val suffixMap = HashMap<String, String>()
            suffixMap["Jr"] = "Jr."
            suffixMap["Sr"] = "Sr."
            suffixMap["II"] = "II."
            suffixMap["III"] = "III."
            suffixMap["IV"] = "IV."
            suffixMap["CPA"] = "CPA."
            suffixMap["DDS"] = "DDS."
            suffixMap["Esq"] = "Esq."
            suffixMap["JD"] = "JD."
            suffixMap["LLD"] = "LLD."
            suffixMap["MD"] = "MD."
            suffixMap["PhD"] = "PhD."
            suffixMap["Ret"] = "Ret."
            suffixMap["RN"] = "RN."
            suffixMap["DO"] = "DO."
            return suffixMap
        }

        /**
         * Each size holds an integer from 1 to 4; TYPE_SMALL's value is the default for
         * avatarSize.
         */
        enum class Size(private val size: Int) {
            TYPE_SMALL(1),
            TYPE_MEDIUM(2),
            TYPE_LARGE(3),
            TYPE_EXTRA_LARGE(4);

            fun getSize(): Int {
                return size
            }
        }
    }

    /**
     * Declared before the init block, so the layout is inflated and attached before readAttributes
     * touches binding.label.
     */
    private val binding = CardItemBinding.inflate(LayoutInflater.from(this.context), this, true)
    private var avatarSize: Int = 0

    /**
     * The small size is set first, then replaced by the XML avatarSize attribute when one is
     * given.
     */
    init {
        this.avatarSize = Size.TYPE_SMALL.getSize()
        this.readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        var a = context.obtainStyledAttributes(attrs, R.styleable.Avatar)
        this.avatarSize = a.getInt(R.styleable.Avatar_avatarSize, Size.TYPE_SMALL.getSize())
        a.recycle()
        // The font index comes from the CanvasTextView attributes on the same AttributeSet,
        // resolved through the theme, with 2 as the default.
        a = context.theme.obtainStyledAttributes(attrs, R.styleable.CanvasTextView, 0, 0)
        val typeFaceIndex = a.getInt(R.styleable.CanvasTextView_fontType, 2)
        binding.label.typeface = AppFonts.getFontByType(context, typeFaceIndex)
        a.recycle()
        // A starting text size in pixels, since getDimension already returns pixels. setAvatar
        // later replaces it through the size helpers.
        binding.label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, binding.label.resources.getDimension(R.dimen.text_alpha)
        )
        binding.label.setTextColor(binding.label.resources.getColor(R.color.canvas_white))
    }

    /**
     * Dispatches on the size. shouldSetBackground also decides whether the card radius and image
     * size are set; setAvatar always passes false.
     */
    private fun setAvatarSize(theme: Size, shouldSetBackground: Boolean) {
        when (theme) {
            Size.TYPE_SMALL -> {
                this.setSmallAvatar(shouldSetBackground)
            }

            Size.TYPE_MEDIUM -> {
                this.setMediumAvatar(shouldSetBackground)
            }

            Size.TYPE_LARGE -> {
                this.setLargeAvatar(shouldSetBackground)
            }

            Size.TYPE_EXTRA_LARGE -> {
                this.setExtraLargeAvatar(shouldSetBackground)
            }
        }
    }

    /**
     * Makes the frame a square of the small dimension and uses font_small. applyDimension with
     * COMPLEX_UNIT_PX returns its value unchanged, so the card radius equals the resource
     * dimension in pixels.
     */
    private fun setSmallAvatar(shouldSetBackground: Boolean) {
        val params = LayoutParams(
            this.resources.getDimensionPixelOffset(R.dimen.dimen_small_avatar_size),
            this.resources.getDimensionPixelOffset(R.dimen.dimen_small_avatar_size)
        )
        this.binding.frame.setLayoutParams(params)
        binding.label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, binding.label.resources.getDimension(R.dimen.font_small)
        )
        if (shouldSetBackground) {
            val radiusSmall = this.resources.getDimension(R.dimen.dimen_small_avatar_radius)
            val scaleDensity = this.context.resources.displayMetrics
            val appliedCardRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, radiusSmall, scaleDensity
            )
            this.binding.card.radius = appliedCardRadius
            binding.image.layoutParams = LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.dimen_small_avatar_size),
                this.resources.getDimensionPixelOffset(R.dimen.dimen_small_avatar_size)
            )
        }
    }

    /**
     * Same steps as setSmallAvatar, using the medium dimensions and font_regular.
     */
    private fun setMediumAvatar(shouldSetBackground: Boolean) {
        val params = LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.dimen_medium_avatar_size),
            resources.getDimensionPixelOffset(R.dimen.dimen_medium_avatar_size)
        )
        this.binding.frame.setLayoutParams(params)
        binding.label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, binding.label.resources.getDimension(R.dimen.font_regular)
        )
        if (shouldSetBackground) {
            val radiusMedium = this.resources.getDimension(R.dimen.dimen_medium_avatar_radius)
            val scaleDensity = this.context.resources.displayMetrics
            val appliedCardRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, radiusMedium, scaleDensity
            )
            this.binding.card.radius = appliedCardRadius
            binding.image.layoutParams = LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.dimen_medium_avatar_size),
                resources.getDimensionPixelOffset(R.dimen.dimen_medium_avatar_size)
            )
        }
    }

    /**
     * Same steps as setSmallAvatar, using the large dimensions and font_medium.
     */
    private fun setLargeAvatar(shouldSetBackground: Boolean) {
        val params = LayoutParams(
            this.resources.getDimensionPixelOffset(R.dimen.dimen_large_avatar_size),
            this.resources.getDimensionPixelOffset(R.dimen.dimen_large_avatar_size)
        )
        binding.frame.setLayoutParams(params)
        binding.label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, binding.label.resources.getDimension(R.dimen.font_medium)
        )
        if (shouldSetBackground) {
            val radiusLarge = this.resources.getDimension(R.dimen.dimen_large_avatar_radius)
            val scaleDensity = this.context.resources.displayMetrics
            val appliedCardRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, radiusLarge, scaleDensity
            )
            this.binding.card.radius = appliedCardRadius
            binding.image.layoutParams = LayoutParams(
                this.resources.getDimensionPixelOffset(R.dimen.dimen_large_avatar_size),
                this.resources.getDimensionPixelOffset(R.dimen.dimen_large_avatar_size)
            )
        }
    }

    /**
     * Same steps as setSmallAvatar, using the extra large dimensions and text_alpha, the same text
     * size readAttributes starts with.
     */
    private fun setExtraLargeAvatar(shouldSetBackground: Boolean) {
        val params = LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.dimen_extra_large_avatar_size),
            resources.getDimensionPixelOffset(R.dimen.dimen_extra_large_avatar_size)
        )
        this.binding.frame.setLayoutParams(params)
        binding.label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, binding.label.resources.getDimension(R.dimen.text_alpha)
        )
        if (shouldSetBackground) {
            val radiusMedium =
                this.resources.getDimension(R.dimen.dimen_extra_large_avatar_radius)
            val scaleDensity = this.context.resources.displayMetrics
            val appliedCardRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, radiusMedium, scaleDensity
            )
            this.binding.card.radius = appliedCardRadius
            binding.image.layoutParams = LayoutParams(
                this.resources.getDimensionPixelOffset(R.dimen.dimen_extra_large_avatar_size),
                this.resources.getDimensionPixelOffset(R.dimen.dimen_extra_large_avatar_size)
            )
        }
    }

    /**
     * Shows the initials of [name] on a background colour picked from the name, then applies [size].
     *
     * @param name the name used to generate initials
     * @param size one of the [Size] values
     */
    fun setAvatar(name: String?, size: Size) {
        // Empty for a null, empty or blank name, and for a name made only of a title.
        val initial: String = getInitials(name)
        // Kotlin writes a null name as "null" here, so every null name gets the same colour. A
        // given name always gives the same key and so the same colour.
        val key = name + initial
        val color = pickColor(key, size)
        binding.label.text = initial
        // SRC_ATOP tints only where the existing background is drawn, so its shape is kept.
        binding.frame.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // Runs last so the size's text size replaces the one set in readAttributes.
        this.setAvatarSize(size, false)
    }

    /**
     * Prefixes are stripped before suffixes. "Dr. John Smith Jr." becomes "John Smith Jr.", then
     * "John Smith", then "JS".
     */
    private fun getInitials(name: String?): String {
        if (name.isNullOrEmpty()) {
            return ""
        }
        val strippedNamePrefixes = stripPrefixes(name)
        val strippedNameSuffixes = stripSuffixes(strippedNamePrefixes)
        return buildInitials(strippedNameSuffixes)
    }

    private fun stripSuffixes(name: String): String {
        val trimmedName = name.trim()
        // Only the last whitespace-separated word is checked, and at most one suffix is removed.
        // With no match the input comes back trimmed.
        var truncatedName = name
        val trimmedSplit = trimmedName.split("[\\s]+".toRegex()).toTypedArray()
        val hasSuffix = trimmedSplit[trimmedSplit.size - 1]
        if (suffixes.containsValue(hasSuffix) || suffixes.containsKey(hasSuffix)) {
            truncatedName = trimmedName.removeSuffix(hasSuffix)
        }
        return truncatedName.trim()
    }

    private fun stripPrefixes(name: String): String {
        val trimmedName = name.trim()
        var truncatedName = name
        val trimmedSplit = trimmedName.split("[\\s]+".toRegex()).toTypedArray()
        // Only the first word is checked. removePrefix drops it from the trimmed name, and the
        // leftover space is trimmed at the end.
        val hasPrefix = trimmedSplit[0]
        if (prefixes.containsValue(hasPrefix) || prefixes.containsKey(hasPrefix)) {
            truncatedName = trimmedName.removePrefix(hasPrefix)
        }
        for (rank in militaryRanks) {
            // The check looks at the original name, but the replacement is made on the already
            // truncated text.
            if (name.contains(rank)) {
                truncatedName = truncatedName.replace(rank, "")
            }
        }
        return truncatedName.trim()
    }

    private fun buildInitials(name: String): String {
        if (name.isEmpty()) {
            return ""
        }
        val initials = StringBuilder()
        val trimmedName = name.trim()
        val splitStrings = trimmedName.split("[\\s]+".toRegex()).toTypedArray()
        // With three or more words only the first and last count: "Mary Ann Lee" gives "ML". One
        // or two words give one initial each: "ann lee" gives "AL" and "Cher" gives "C".
        if (splitStrings.size > 2) {
            val last = splitStrings.size - 1
            val firstName = splitStrings[0]
            val lastName = splitStrings[last]
            var initialString = ""
            if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
                val firstInitial = firstName[0].toString().uppercase(Locale.getDefault())
                val lastInitial = lastName[0].toString().uppercase(Locale.getDefault())
                initialString = "$firstInitial$lastInitial"
            }
            return initialString
        }
        for (name in splitStrings) {
            val initial = name[0].toString().uppercase(Locale.getDefault())
            initials.append(initial)
        }
        return initials.toString()
    }

    private fun pickColor(key: String?, size: Size): Int {
        // Every size resolves to the same colour array.
        var array = R.array.all_graph_colors
        when (size) {
            Size.TYPE_SMALL -> {
                array = R.array.all_graph_colors
            }

            Size.TYPE_MEDIUM -> {
                array = R.array.all_graph_colors
            }

            Size.TYPE_LARGE -> {
                array = R.array.all_graph_colors
            }

            Size.TYPE_EXTRA_LARGE -> {
                array = R.array.all_graph_colors
            }
        }
        val colors = this.context.resources.getIntArray(array)
        var color = colors[0]
        if (key != null) {
            // hashCode may be negative, and Kotlin's % keeps the sign of the dividend, so abs
            // brings the result into range. A hash of -7 with 5 colours gives -2, so index 2.
            val index = abs(key.hashCode() % colors.size)
            color = colors[index]
        }
        return color
    }
}
