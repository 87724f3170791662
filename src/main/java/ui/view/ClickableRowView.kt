/*
 * Row with a title and a button that stays in its layout-defined state until a click action is
 * given.
 */
package ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.EmtSearchNoResultsBinding

public class ClickableRowView(context: Context, attrs: AttributeSet? = null) :
  LinearLayout(context, attrs) {
  /**
   * The layout is inflated lazily and attached to this view on the first setter call.
   */
  private val binding: EmtSearchNoResultsBinding by lazy {
    EmtSearchNoResultsBinding.inflate(LayoutInflater.from(context), this, true)
  }

  /**
   * The button becomes visible only here, and each call replaces the previous click action.
   */
  public fun setClickListener(clickAction: () -> Unit) {
    binding.viewOlderTransactionsButton.apply {
      visibility = View.VISIBLE
      setOnClickListener { clickAction() }
    }
  }

  public fun setTitle(text: CharSequence?) {
    binding.noResultsTitle.text = text
  }
}
