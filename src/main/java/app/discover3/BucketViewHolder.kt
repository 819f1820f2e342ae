/*
 * Holds one DiscoverRowView as the RecyclerView item view, exposed as rowView.
 */
package app.discover3

import androidx.recyclerview.widget.RecyclerView

class BucketViewHolder(val rowView: DiscoverRowView) : RecyclerView.ViewHolder(rowView) {

}
