/*
 * View that only shows a description text, inflating its layout into itself the first time the
 * text is set.
 */
package ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.NoTransactionsBinding

public class DescriptionView(context: Context, attrs: AttributeSet? = null) :
  LinearLayout(context, attrs) {
  private val binding by lazy { NoTransactionsBinding.inflate(LayoutInflater.from(context), this,
      true) }

  public fun setDescription(text: CharSequence?) {
    binding.descriptionText.text = text
  }
}
