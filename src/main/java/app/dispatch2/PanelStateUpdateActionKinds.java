/*
 * Holds two Compose states and a kind, and invoke applies that kind's update to the states and
 * returns Unit. Kinds 0 and 1 minimise the panel and leave it hidden. Kinds 2 and 3 show it and
 * put a fresh list in the panel state when its list is empty. The same panelState field therefore
 * holds a SheetState for the first pair of kinds and a List for the second, so callers must pair
 * each state with the matching kind.
 */
package app.dispatch2;

import androidx.compose.runtime.MutableState;
import app.favorites.EmptyListFactory;
import androidx.datastore.preferences.protobuf.Logger2;

import java.util.List;

import kotlin.Unit;

/*
 * PanelStateUpdateAction's kinds 0 to 3, which nothing in the tree starts, over classes that no file declares
 * (SheetState, Logger2, app.favorites.EmptyListFactory). Left out of the build (build/excluded.txt):
 * PanelStateUpdateAction holds its other kinds (the flash-sale page's countdown's end).
 */
final class PanelStateUpdateActionKinds {
    /**
     * Selects the update, and any value outside 0 to 3 makes invoke throw
     * IllegalArgumentException.
     */
    public final int kind;
    public final MutableState visibleState;
    public final MutableState panelState;

    PanelStateUpdateActionKinds(MutableState visibleState, MutableState panelState, int kind) {
        this.kind = kind;
        this.visibleState = visibleState;
        this.panelState = panelState;
    }

    public final Object invoke() {
        switch (kind) {
            // Passes the visible state and true to Logger2 before writing MINIMISED to the panel,
            // then writes false straight into the visible state, so the panel ends hidden.
            case 0:
                {
                    MutableState visibleState = this.visibleState;
                    Logger2.setBoolean(visibleState, true);
                    SheetState sheetState = SheetState.MINIMISED;
                    this.panelState.setValue(sheetState);
                    visibleState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            // Matches kind 0, except that the final false goes through Logger2.setBoolean instead
            // of a direct setValue.
            case 1:
                {
                    MutableState visibleState = this.visibleState;
                    Logger2.setBoolean(visibleState, true);
                    SheetState sheetState = SheetState.MINIMISED;
                    this.panelState.setValue(sheetState);
                    Logger2.setBoolean(visibleState, false);
                    return Unit.INSTANCE;
                }
            // The panel value is cast to List, so a non-list value throws ClassCastException; a
            // non-empty list is kept as it is, and kind 3 runs the same steps.
            case 2:
                {
                    Boolean visible = Boolean.TRUE;
                    this.visibleState.setValue(visible);
                    MutableState panelState = this.panelState;
                    if (((List) panelState.getValue()).isEmpty()) {
                        panelState.setValue(EmptyListFactory.create());
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Boolean visible = Boolean.TRUE;
                    this.visibleState.setValue(visible);
                    MutableState panelState = this.panelState;
                    if (((List) panelState.getValue()).isEmpty()) {
                        panelState.setValue(EmptyListFactory.create());
                    }
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalArgumentException("PanelStateUpdateActionKinds has no kind " + kind);
        }
    }
}
