/*
 * Holds one onboarding page's display data and is Parcelable, so it can be passed between Android
 * components.
 */
package onboarding

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * The title is the only mutable field, so it can be changed after the model is built.
 */
@Parcelize
data class OnboardingPageUiModel(
    var title: String,
    val subtitle: String,
    val imageUrl: String? = null,
    val imageDark: String? = null,
    @param:DrawableRes val image: Int? = null,
    val buttonText: String? = null,
    val entitlements: List<String>? = null,
    val deepLink: String? = null,
    val featureFlag: String? = null,
    val subtitleClickListener: () -> Unit = {},
) : Parcelable
