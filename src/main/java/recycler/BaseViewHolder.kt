package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The base of the list adapters' view holders. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
