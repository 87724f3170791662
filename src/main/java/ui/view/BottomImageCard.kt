/*
 * Card with a title, a description and an optional bottom image, inflating its layout into itself
 * on first use.
 */
package ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.NoRecentActivityLargeBinding

public class BottomImageCard(context: Context, attrs: AttributeSet? = null) :
  LinearLayout(context, attrs) {
  /**
   * The layout is inflated lazily and attached to this view the first time any setter touches it.
   */
  private val binding: NoRecentActivityLargeBinding by lazy {
    NoRecentActivityLargeBinding.inflate(LayoutInflater.from(context), this, true)
  }

  /**
   * A null drawable hides the image entirely, while any other drawable shows it and replaces the
   * previous one.
   */
  public fun setBottomImage(drawable: Drawable?) {
    binding.image.apply {
      if (drawable == null) {
        visibility = View.GONE
      } else {
        visibility = View.VISIBLE
        setImageDrawable(drawable)
      }
    }
  }

  public fun setDescription(text: CharSequence?) {
    binding.description.text = text
  }

  public fun setTitle(text: CharSequence?) {
    binding.title.text = text
  }
}
