package app.dispatch2;

import androidx.compose.runtime.MutableState;
import app.experiment.DateFormatter;
import app.favorites.EmptyListFactory;
import androidx.datastore.preferences.protobuf.Logger2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that updates two MutableState holders, with kind choosing how. panelState holds a
 * SheetState, a List or a String depending on kind, so each caller must pass the matching holder.
 */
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
        switch (kind) {
            case 0:
                {
                    MutableState visibleState = this.visibleState;
                    // Within one call, visibleState goes true, then panelState becomes MINIMISED,
                    // then visibleState ends false.
                    Logger2.setBoolean(visibleState, true);
                    SheetState sheetState = SheetState.MINIMISED;
                    this.panelState.setValue(sheetState);
                    visibleState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableState visibleState = this.visibleState;
                    Logger2.setBoolean(visibleState, true);
                    SheetState sheetState = SheetState.MINIMISED;
                    this.panelState.setValue(sheetState);
                    Logger2.setBoolean(visibleState, false);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Boolean visible = Boolean.TRUE;
                    this.visibleState.setValue(visible);
                    MutableState panelState = this.panelState;
                    // The cast requires panelState to hold a non-null List. An empty list is
                    // replaced with EmptyListFactory.create(); a non-empty one is kept.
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
                    // Same steps as kind 2.
                    if (((List) panelState.getValue()).isEmpty()) {
                        panelState.setValue(EmptyListFactory.create());
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean visible = Boolean.FALSE;
                    this.visibleState.setValue(visible);
                    // visibleState is cleared and panelState receives the text formatted from 0L.
                    String text = DateFormatter.format(0L);
                    this.panelState.setValue(text);
                    return Unit.INSTANCE;
                }
        }
    }
}
