/*
 * Custom row view for a manage-account option that inflates its binding into itself and exposes
 * setters for title, description, icon, chevron and a new badge. A shimmer placeholder stands in
 * while the description loads. showShimmer starts it and pads it. Either setDescription overload
 * stops it, clears its label, fills the text and sends a selected accessibility event. hideShimmer
 * and resetState both zero the shimmer padding.
 */
package accountdetails2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.text.SpannableBuilder
import app.ui.binding.ManageAccountOptionBinding
import com.mivaria.banking.R

class ManageAccountOptionView(context: Context) : ConstraintLayout(context) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = ManageAccountOptionBinding.inflate(LayoutInflater.from(context), this, true)

    val viewManageAccountOptionBinding: ManageAccountOptionBinding
        get() = binding

    fun hideShimmer() {
        binding.creditCardLockUnlockStatusShimmer.stop()
        binding.creditCardLockUnlockStatusShimmer.setPadding(0, 0, 0, 0)
    }

    fun hideNewBadge() {
        binding.newBadge.visibility = View.GONE
    }

    fun resetState() {
        binding.creditCardLockUnlockStatusShimmer.setPadding(0, 0, 0, 0)
        // Gives the title the same bottom padding as setDescriptionVisibility, then hides both the
        // shimmer and the description.
        binding.optionTitle.setPadding(0, 0, 0, resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18))
        binding.creditCardLockUnlockStatusShimmer.visibility = View.GONE
        binding.optionDescription.visibility = View.GONE
    }

    fun setChevron(drawable: Drawable?) {
        binding.optionChevron.setImageDrawable(drawable)
    }

    fun setChevronVisibility(visible: Boolean) {
        binding.optionChevron.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDescription(text: String?) {
        binding.creditCardLockUnlockStatusShimmer.stop()
        // Clears the shimmer's label and reuses the description text as its content description,
        // so accessibility reads the loaded text instead of the loading label set in showShimmer.
        binding.creditCardLockUnlockStatusShimmer.contentDescription = ""
        binding.optionDescription.text = text
        binding.optionDescription.contentDescription = text
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    fun setDescriptionVisibility(visible: Boolean) {
        binding.optionTitle.setPadding(0, 0, 0, resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18))
        binding.optionDescription.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setIcon(drawable: Drawable?) {
        binding.optionIcon.setImageDrawable(drawable)
    }

    fun setNewBadgeVisibility(visible: Boolean) {
        binding.newBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showShimmer() {
        binding.creditCardLockUnlockStatusShimmer.contentDescription = resources.getString(R.string.shimmer_content_description)
        // Starts the shimmer at a width and height taken from dimension resources, then pads its
        // start and bottom; hideShimmer and resetState zero that padding.
        binding.creditCardLockUnlockStatusShimmer.startWithSize(resources.getDimensionPixelSize(R.dimen.margin_102), resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_16))
        binding.creditCardLockUnlockStatusShimmer.setPadding(
            resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_20), 0, 0, resources.getDimensionPixelOffset(
                com.zenrivik.R.dimen.margin_18
            )
        )
    }

    fun setTitle(text: String?) {
        binding.optionTitle.text = text
    }

    /**
     * Same steps as the String overload, taking the builder as the CharSequence for both text and
     * content description.
     */
    fun setDescription(storedCardBuilder: SpannableBuilder?) {
        binding.creditCardLockUnlockStatusShimmer.stop()
        binding.creditCardLockUnlockStatusShimmer.contentDescription = ""
        binding.optionDescription.text = storedCardBuilder
        binding.optionDescription.contentDescription = storedCardBuilder
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

}
