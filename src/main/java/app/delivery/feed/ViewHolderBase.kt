package app.delivery.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Separate root for holders that take a CaptureState or no callback.
 */
abstract class ViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView)
