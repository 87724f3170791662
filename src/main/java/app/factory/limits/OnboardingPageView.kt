/*
 * Shows one onboarding slide: an image, a markdown title and subtitle, and a shimmer while a
 * remote image loads. The binding is inflated once in the constructor. bindPage then fills the
 * page, and the pager adapter calls it for each new page. announceAndAnimate is called separately,
 * whenever the pager asks for item positions.
 */
package app.factory.limits

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide as GlideApp
import imageloading.ShimmerRequestListener
import app.context.ThemeResolver
import app.context.createLazyResolver
import app.ui.binding.OnboardingContentBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import onboarding.OnboardingPageUiModel

class OnboardingPageView : ConstraintLayout {

    /**
     * The theme resolver is created lazily and is read only when an image must be loaded by URL.
     */
    private val themeHelperLazy = context.createLazyResolver()
    private val themeHelper: ThemeResolver
        get() {
            return themeHelperLazy.value
        }
    private val binding: OnboardingContentBinding

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        // Inflating with attachToParent true adds the layout as this view's own children.
        binding = OnboardingContentBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Focuses the title and announces it to accessibility services, then plays
     * the slide-in animation on it, finally with a start offset.
     *
     */
    fun announceAndAnimate() {
        val titleView = binding.onboardingTitle
        // Focusable is set first so the title can hold accessibility focus when the event
        // announces it.
        titleView.isFocusable = true
        titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        titleView.startAnimation(
                AnimationUtils.loadAnimation(titleView.context, R.anim.anim_fade_slide_in_left))
        AnimationUtils.loadAnimation(titleView.context,
                R.anim.anim_fade_slide_in_left).apply {
            startOffset = 200
            titleView.startAnimation(this)
        }

    }

    fun bindPage(onboardingPage: OnboardingPageUiModel) {
        // Binding starts by hiding the error image and starting the shimmer, which clears any
        // earlier error state. The shimmer is square because the width dimension is used for both
        // sides.
        binding.onboardingErrorImage.visibility = View.GONE
        binding.onboardingShimmer.startWithSizeAndBackground(
            resources.getDimensionPixelSize(R.dimen.onboarding_shimmer_image_width),
            resources.getDimensionPixelSize(R.dimen.onboarding_shimmer_image_width),
            R.drawable.background_loading_image_onboarding
        )
        // A local image resource takes priority. Only when image is null does Glide load a
        // PictureDrawable: imageUrl in a light theme, imageDark otherwise. The shimmer listener
        // gets the shimmer and error views, and the placeholder is shown while loading and on
        // error.
        onboardingPage.image?.let {
            binding.onboardingImage.setImageResource(it)
        } ?: run {
            GlideApp.with(binding.root)
                .`as`(PictureDrawable::class.java)
                .listener(ShimmerRequestListener(binding.onboardingShimmer,binding.onboardingErrorImage))
                .load(if(themeHelper.isLightTheme())onboardingPage.imageUrl else onboardingPage.imageDark)
                .placeholder(R.drawable.visual_onboarding_placeholder)
                .error(R.drawable.visual_onboarding_placeholder)
                .into(binding.onboardingImage)
        }

        val htmlTextFormatter =
            BankingApplication.fromContext(context).mainComponent.analytics

        binding.onboardingTitle.text = htmlTextFormatter.formatMarkdown(onboardingPage.title)

        binding.onboardingSubtitle.text = htmlTextFormatter.formatMarkdown(onboardingPage.subtitle)
        // The listener is read once here and then invoked on every subtitle tap.
        val subtitleClickListener = onboardingPage.subtitleClickListener
        binding.onboardingSubtitle.setOnClickListener {
            subtitleClickListener.invoke()
        }
    }
}
