/*
 * Resets two Compose states when invoked. visibleState becomes false, then panelState gets the
 * text that DateFormatter.formatDuration returns for zero, and Unit is returned.
 */
package app.dispatch2;

import androidx.compose.runtime.MutableState;
import app.experiment.DateFormatter;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PanelStateUpdateAction implements Function0 {
    public final int kind;
    public final MutableState visibleState;
    public final MutableState panelState;

    public PanelStateUpdateAction(MutableState visibleState, MutableState panelState, int kind) {
        this.kind = kind;
        this.visibleState = visibleState;
        this.panelState = panelState;
    }

    @Override
    public final Object invoke() {
        // The switch has only a default branch, so every kind value takes this same reset path.
        switch (kind) {
            // Kinds 0 to 3 stand in PanelStateUpdateActionKinds.java (not built).
            default:
                {
                    Boolean visible = Boolean.FALSE;
                    this.visibleState.setValue(visible);
                    String text = DateFormatter.formatDuration(0L);
                    this.panelState.setValue(text);
                    return Unit.INSTANCE;
                }
        }
    }
}
