/*
 * Tables that let switches over three enums work with small fixed case numbers instead of raw
 * ordinals.
 */
package app.main;

import app.experiment.StartDestination;

import popups.PopupType;

import com.app.tgtg.model.remote.order.CancelOrderState;

public abstract class OrderStateMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Each array has one slot per enum constant. A listed constant's ordinal maps to its
        // 1-based case number, and every other slot stays 0, which matches no case. A switch on a
        // cancel state, for example, reads the third table at state.ordinal() and gets 3 for
        // SUCCESS or 0 for an unlisted state.
        int[] popupMapping = new int[PopupType.values().length];
        try {
            // A NoSuchFieldError from a constant that is missing at runtime is swallowed, so its
            // slot stays 0 and class setup still finishes.
            popupMapping[PopupType.BBMSURVEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            popupMapping[PopupType.USERREDEEMEDREWARDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            popupMapping[PopupType.USERHASEXPIREDREWARDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = popupMapping;
        int[] startMapping = new int[StartDestination.values().length];
        try {
            startMapping[StartDestination.MAIN_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = startMapping;
        int[] cancelMapping = new int[CancelOrderState.values().length];
        try {
            cancelMapping[CancelOrderState.ALREADY_CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cancelMapping[CancelOrderState.CANCEL_DEADLINE_EXCEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cancelMapping[CancelOrderState.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = cancelMapping;
    }
}
