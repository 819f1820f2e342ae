/*
 * Binds the settings switch row through SwitchItemBindingBase, passing its three ComposeViews, its
 * SwitchCompat and its three TextViews straight up. VIEW_IDS registers 25 layout ids against slots
 * 1 to 25, but only the constructor's views become fields. invalidateAll() marks the row dirty and
 * requests a rebind. executeBindings() clears that mark without touching any view, and
 * hasPendingBindings() reads the mark under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;

import com.app.tgtg.R;

/**
 * Binding with no variables over the switch row: setVariable() returns false for every id, and executeBindings() only clears
 * mDirtyFlags.
 */
public final class SwitchSettingsBinding extends SwitchItemBindingBase {
    /**
     * Slots 1 to 4 hold the same ids as in ComposeBinding2's map. Slot 5 differs:
     * item_switch_third_compose here, button_delete there.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.item_switch_first_compose, 1);
        VIEW_IDS.put(R.id.item_switch_second_compose, 2);
        VIEW_IDS.put(R.id.item_switch_switch, 3);
        VIEW_IDS.put(R.id.item_switch_first_label, 4);
        VIEW_IDS.put(R.id.item_switch_third_compose, 5);
        VIEW_IDS.put(R.id.individual_settings_duplicate, 6);
        VIEW_IDS.put(R.id.item_switch_second_text, 7);
        VIEW_IDS.put(R.id.item_switch_first_text, 8);
        VIEW_IDS.put(R.id.item_switch_gateway_label, 9);
        VIEW_IDS.put(R.id.item_context_switch_split_layout, 10);
        VIEW_IDS.put(R.id.item_switch_before_gateway_label, 11);
        VIEW_IDS.put(R.id.item_switch_after_gateway_label, 12);
        VIEW_IDS.put(R.id.item_switch_gateway_value, 13);
        VIEW_IDS.put(R.id.split_time_divider, 14);
        VIEW_IDS.put(R.id.item_switch_text_before, 15);
        VIEW_IDS.put(R.id.item_switch_start_time_picker, 16);
        VIEW_IDS.put(R.id.item_switch_start_time_label, 17);
        VIEW_IDS.put(R.id.item_switch_after_gateway_value, 18);
        VIEW_IDS.put(R.id.snooze_layout, 19);
        VIEW_IDS.put(R.id.item_switch_fourth_label, 20);
        VIEW_IDS.put(R.id.item_switch_snooze_time_picker, 21);
        VIEW_IDS.put(R.id.snooze_description, 22);
        VIEW_IDS.put(R.id.description_description, 23);
        VIEW_IDS.put(R.id.item_switch_description, 24);
        VIEW_IDS.put(2131361998, 25);
    }

    @Override
    public final void executeBindings() {
        // Only the flag is reset; this pass never changes the switch state or the label texts.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll() assigns rather than ORs, so any other bits are dropped. With no variables, only
            // bit 1 is ever set here.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public SwitchSettingsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ComposeView composeView, ComposeView composeView2, SwitchCompat switchCompat, ComposeView composeView3, TextView textView, TextView textView2, TextView textView3) {
        super(dataBindingComponent, view, composeView, composeView2, switchCompat, composeView3, textView, textView2, textView3);
    }
}
