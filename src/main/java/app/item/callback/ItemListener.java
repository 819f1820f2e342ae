/*
 * Listener for a BasicItem being selected or removed, on top of the inherited change callback.
 */
package app.item.callback;

import recycler.ItemChangedCallback;

import com.app.tgtg.model.remote.item.response.BasicItem;

public interface ItemListener extends ItemChangedCallback {
    void onItemSelected(BasicItem item);

    void onItemRemoved(BasicItem item);
}
