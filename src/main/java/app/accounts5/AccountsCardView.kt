/*
 * Card view that shows a vertical list of ScenePlusAdapter items, with rounded corners taken from
 * the margin_24 dimension; setAccounts later pushes new items into the adapter created here.
 */
package app.accounts5

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.rewards.sceneplus.ScenePlusAdapter
import app.ui.binding.PointsOverviewBottomSheetBinding
import com.mivaria.canvascore.cards.CanvasCardView
import com.zenrivik.R

class AccountsCardView(context: Context) : CanvasCardView(context) {
    
    private val binding: PointsOverviewBottomSheetBinding = PointsOverviewBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    
    init {
        val radius = resources.getDimensionPixelSize(R.dimen.margin_24).toFloat()
        setRadius(radius)
        binding.pointsOverviewRecyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = ScenePlusAdapter()
        }
    }
    
    /**
     * Does nothing if the adapter is not a ScenePlusAdapter; otherwise the items are replaced and
     * the whole list is redrawn, not just the changed rows.
     */
    fun setAccounts(accountsList: List<ScenePlusAdapter.Item>) {
        (binding.pointsOverviewRecyclerView.adapter as? ScenePlusAdapter)?.apply {
            setItems(accountsList)
            notifyDataSetChanged()
        }
    }
}
