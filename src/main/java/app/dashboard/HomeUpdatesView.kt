/*
 * Inflates the home updates layout into a scroll view and gives callers its primary and secondary
 * updates components.
 */
package app.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.ui.binding.HomePageUpdatesBinding
import com.mivaria.nova.home.myupdates.PrimaryUpdatesComponent
import com.mivaria.nova.home.myupdates.SecondaryUpdatesComponent

class HomeUpdatesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : NestedScrollView(context, attributeSet) {

    /**
     * Inflated once at construction and attached to this view; both getters return its children.
     */
    private val binding = HomePageUpdatesBinding.inflate(LayoutInflater.from(context), this, true)

    fun getHomePrimaryUpdatesComponent(): PrimaryUpdatesComponent {
        return binding.primaryUpdates
    }

    fun getHomeSecondaryUpdatesComponent(): SecondaryUpdatesComponent {
        return binding.secondaryUpdates
    }
}
