/*
 * A RecyclerView holder that only wraps the given item view, with no fields or binding of its own.
 */
package app.feature.activityhooks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StoreViewHolder extends RecyclerView.ViewHolder {
    public StoreViewHolder(View view) {
        super(view);
    }
}
