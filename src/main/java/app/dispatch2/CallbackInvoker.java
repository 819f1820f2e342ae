/*
 * Wraps a one-argument callback as a no-argument action. When invoked, it passes the callback one
 * constant picked by kind and returns Unit. The constant is an enum value such as ListAction,
 * AccountDataType, AccountAction, HelpTopic or TrackingScreen, a SheetState, the SearchSuggestion
 * singleton, or a Boolean. Both fields are set once in the constructor and the callback's own
 * return value is dropped, so repeated calls to invoke pass the same constant every time.
 */
package app.dispatch2;

import app.onboarding.ListAction;
import app.continuation.SearchSuggestion;
import app.email.AccountDataType;
import app.alviza.AccountAction;
import app.manageaccount.HelpTopic;
import analytics.screens.TrackingScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    // Selects which fixed value is passed to the callback.
    public final int kind;
    /**
     * Receives the chosen constant on every invoke. It is not checked for null here, so a null
     * callback fails with a NullPointerException when invoke runs, not at construction.
     */
    public final Function1 callback;

    /**
     * Any int is accepted for kind. Values 0 to 28 pick a listed case, and every other value,
     * negative ones included, reaches the default case.
     */
    public CallbackInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Each case makes exactly one callback call and returns Unit.INSTANCE, so no case falls
        // through into the next. For example, kind 5 passes AccountDataType.COUNTRY and kind 13
        // passes HelpTopic.ACCOUNT_DETAILS.
        switch (this.kind) {
            case 0:
                {
                    callback.invoke(SheetState.MINIMISED);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    callback.invoke(ListAction.SELECT);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    callback.invoke(SearchSuggestion.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Kinds 3, 9, 26 and 27 all pass Boolean.FALSE, the same as the default case,
                    // so they have the same effect; only kind 28 passes Boolean.TRUE.
                    callback.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    callback.invoke(AccountDataType.PHONE);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    callback.invoke(AccountDataType.COUNTRY);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    callback.invoke(AccountAction.DELETE_ACCOUNT);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    callback.invoke(AccountDataType.NAME);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    callback.invoke(AccountDataType.EMAIL);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    callback.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    callback.invoke(HelpTopic.HIDDEN_STORES);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    callback.invoke(HelpTopic.BLOG);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    callback.invoke(HelpTopic.LEGAL);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    callback.invoke(HelpTopic.ACCOUNT_DETAILS);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    callback.invoke(HelpTopic.PAYMENT_OPTIONS);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    callback.invoke(HelpTopic.SPECIAL_REWARDS);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    callback.invoke(HelpTopic.NOTIFICATIONS);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    callback.invoke(HelpTopic.INVITE_FRIENDS);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    callback.invoke(HelpTopic.RECOMMEND_STORE);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    callback.invoke(HelpTopic.GO_TO_MYSTORE);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    callback.invoke(HelpTopic.HELP_WITH_ORDER);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    callback.invoke(HelpTopic.HELP_CENTER);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    callback.invoke(HelpTopic.STORE_SIGNUP);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    callback.invoke(HelpTopic.JOIN_TGTG);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    // Kinds 24 and 25 hand the callback a TrackingScreen value rather than a
                    // HelpTopic, so a callback shared with the help-topic kinds receives both
                    // types.
                    callback.invoke(TrackingScreen.OTHER);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    callback.invoke(TrackingScreen.GOT_IT_BUTTON);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    callback.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    callback.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    callback.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for kind 29 and above and for negative kinds. For example, kind 40
                    // or kind -1 passes Boolean.FALSE, so an out-of-range kind gives the same
                    // result as kinds 3, 9, 26 and 27 instead of throwing.
                    callback.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
        }
    }
}
