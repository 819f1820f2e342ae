package itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.tgtg.model.remote.item.response.BasicItem;

/**
 * Base of the legacy item screen's modules (item info, description, address, nearby stores, packaging, sold-out
 * state): a view that inflates its module's layout into itself and keeps the item it shows.
 */
public abstract class BaseModuleView extends FrameLayout {

    private BasicItem item;

    public BaseModuleView(Context context) {
        super(context);
    }

    public BaseModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicItem getItem() {
        return item;
    }

    public void setItem(BasicItem item) {
        this.item = item;
    }
}
