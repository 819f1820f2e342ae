package app.seltaria;

import app.ui.itemcard.SheetValue;

import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy;
import com.app.tgtg.feature.itemview.ui.ItemViewActivity;
import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet;
import com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions.PaymentOptionsActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.specialrewards.SpecialRewardsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets, clears or toggles a state value depending on its kind.
 */
public final class StateToggleLambda implements Function0 {
    
    /**
     * The kind/type of operation to perform.
     * 
     * Values:
     * - 0: SeltaRiaScreen.dismissTooltip()
     * - 1: Set to true
     * - 2: Set to true
     * - 3: Set to false
     * - 4: Set to SheetValue.Hidden
     * - 5: Set to false
     * - 6: Toggle
     * - 7: Set to false
     * - 8: Set to false
     * - 9: Set to null (clear)
     * - 10: Set to false
     * - 11: Set to false
     * - 12: Set to false
     * - 13: Set to false
     * - 14: Set to false
     * - 15: Set to false
     * - 16: Set to false
     * - 17: Set to false
     * - 18: Set to null (clear)
     * - 19: Set to false
     * - 20: Set to false
     * - 21: Toggle
     * - 22: Set to false
     * - 23: Set to true
     * - 24: Set to false
     * - 25: Set to true
     * - 26: Set to false
     * - 27: Set to false
     * - 28: Set to true
     * - other: Set to false
     */
    public final int kind;
    
    /** The state to toggle. */
    public final androidx.compose.runtime.MutableState state;
    
    public StateToggleLambda(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    
    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState mutableState = this.state;
        // The kind table in the field comment has to stay in step with these cases. Any kind above
        // 28 or below 0 sets false.
        switch (this.kind) {
            case 0:
                // Kind 0 leaves the change to SeltaRiaScreen.dismissTooltip and sets no value
                // here.
                SeltaRiaScreen.dismissTooltip(mutableState);
                break;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 4:
                int defaultLimit = MapBottomSheet.$stable;
                // Kind 4 stores a SheetValue, so this state must not be one that the Boolean kinds
                // read.
                mutableState.setValue(SheetValue.Hidden);
                break;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 6:
                // The current value has to be a non-null Boolean; null, left by kind 9 or 18,
                // throws here.
                mutableState.setValue(!((Boolean)mutableState.getValue()).booleanValue());
                break;
            case 7:
                int defaultFlag = ItemViewActivityLegacy.DEFAULT_FLAG;
                mutableState.setValue(Boolean.FALSE);
                break;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 9:
                // Kinds 9 and 18 leave null behind, which a later toggle through kind 6 or 21
                // cannot read.
                mutableState.setValue(null);
                break;
            case 10:
                int defaultIndex = ItemViewActivity.DEFAULT_INDEX;
                mutableState.setValue(Boolean.FALSE);
                break;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 18:
                int stableIndex = PaymentOptionsActivity.STABLE_INDEX;
                mutableState.setValue(null);
                break;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 21:
                // Like kind 6, kind 21 needs a non-null Boolean current value.
                mutableState.setValue(!((Boolean)mutableState.getValue()).booleanValue());
                break;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 23:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 25:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 26:
                int defaultValue = SpecialRewardsActivity.DEFAULT_VALUE;
                mutableState.setValue(Boolean.FALSE);
                break;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 28:
                mutableState.setValue(Boolean.TRUE);
                break;
            default:
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
