package app.item.callback;

import com.app.tgtg.model.remote.item.response.BasicItem;

public final class BasicItemHolder {
    public final BasicItem item;
    public final String title;

    // Bits 2 and 4 of mask mark arguments that were left out and fall back to null.
    public BasicItemHolder(int mask, BasicItem item, String title) {
        item = (mask & 2) != 0 ? null : item;
        title = (mask & 4) != 0 ? null : title;
        // The fields take the masked values, so a set bit yields null whatever argument was
        // passed.
        this.item = item;
        this.title = title;
    }
}
