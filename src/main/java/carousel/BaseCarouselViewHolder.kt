/*
 * Common ViewHolder supertype that carousel adapters bind to.
 */
package carousel

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseCarouselViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)
