/*
 * Shows a no-results message that names the search text. The child layout is inflated into this
 * view only when setSearchTerm is first called.
 */
package app.ui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivaria.banking.R
import app.ui.binding.NoSearchResultsBinding

class EmptySearchView constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding by lazy {
        NoSearchResultsBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    fun setSearchTerm(searchText: String) {
        // The search text fills the placeholder in the title string resource.
        binding.searchResultsTitle.text = context.getString(
            R.string.no_search_results_title,
            searchText
        )
    }
}
