/*
 * Binds a fixed list of reward categories into rows, each with an image, title and description.
 * The list is given at construction and never changed here, so item count and positions stay
 * stable. Each holder adjusts its flexbox params once when created, and each bind picks a light or
 * dark image from the current theme.
 */
package carousel2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.bindings.RewardCategoryBinding
import app.context.createLazyResolver
import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayoutManager
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class RewardsAdapter(private val rewardCategories: List<RewardCategoryUiModel>) : RecyclerView.Adapter<RewardsAdapter.RewardViewHolder>() {

    inner class RewardViewHolder(private val binding: RewardCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Only applies when the inflated root already carries FlexboxLayoutManager params;
            // flexShrink 0 keeps the row from shrinking and FLEX_START aligns it to the start of
            // its line.
            binding.root.layoutParams.let { params ->
                if (params is FlexboxLayoutManager.LayoutParams) {
                    params.flexShrink = 0f
                    params.alignSelf = AlignSelf.FLEX_START
                }
            }
        }

        private fun chooseImageUrl(rewardCampaignModel: RewardCategoryUiModel, isDarkModeEnabled: Boolean): String {
            val areDarkImageUrlsSupported = isDarkImageAvailable(isDarkModeEnabled, rewardCampaignModel.imageDarkUrl)
            return if (areDarkImageUrlsSupported) rewardCampaignModel.imageDarkUrl ?: ""
            else rewardCampaignModel.imageUrl ?: ""
        }

        fun bind(reward: RewardCategoryUiModel) {
            val context = binding.root.context
            // Delegated property, so the resolver is obtained only on its first use just below.
            val themeResolver by context.createLazyResolver()
            // The same placeholder shows while loading and when loading fails.
            Glide.with(context).load(chooseImageUrl(reward, themeResolver.isDarkTheme())).placeholder(R.drawable.visual_onboarding_placeholder).error(R.drawable.visual_onboarding_placeholder).into(binding.image)

            binding.title.apply {
                text = reward.title
                contentDescription = context.getString(R.string.content_description_heading, reward.title)
            }
            binding.description.text = reward.description
        }

        private fun isDarkImageAvailable(isDarkModeEnabled: Boolean, darkImageUrl: String?): Boolean =
            isDarkModeEnabled && darkImageUrl != null
    }

    override fun getItemCount(): Int = rewardCategories.size

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) = holder.bind(rewardCategories[position])

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RewardViewHolder {

        // attachToRoot is false so the RecyclerView attaches the row itself, yet parent still
        // supplies the layout params checked in init.
        val itemBinding = RewardCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RewardViewHolder(itemBinding)
    }

}
