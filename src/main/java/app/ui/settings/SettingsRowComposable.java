/*
 * Composable lambda that redraws one settings row. It calls AccountLinker.SettingsRow with its
 * captured index, count, three booleans, change callback and two int masks.
 */
package app.ui.settings;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import account.AccountLinker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsRowComposable implements Function2 {
    public final int changed;
    public final boolean checked;
    public final int count;
    public final boolean enabled;
    public final int flags;
    public final int index;
    public final Function1 onChange;
    public final boolean visible;

    public SettingsRowComposable(int i, int i2, boolean z, boolean z2, boolean z3, Function1 function1, int i3, int i4) {
        this.index = i;
        this.count = i2;
        this.checked = z;
        this.enabled = z2;
        this.visible = z3;
        this.onChange = function1;
        this.flags = i3;
        this.changed = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs 1 into the stored flags before updateChangedFlags, so bit 0 is always set in what
        // gets converted. For example, a stored 6 becomes 7. The caller's own flags int is unused.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        // changed is passed through as the second mask with no conversion.
        AccountLinker.SettingsRow(this.index, this.count, this.checked, this.enabled, this.visible, this.onChange, composer, updateChangedFlags, this.changed);
        return Unit.INSTANCE;
    }
}
