/*
 * Abstract RecyclerView view holder root with no members; subclasses supply the view.
 */
package app.delivery.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
