/*
 * Runs one of two coroutine bodies against a RatingViewModel and Compose state. Each instance
 * holds its captured states and values in fields. create copies them into a new instance bound to
 * the given continuation, and invoke runs that copy at once with Unit as the result. Neither body
 * suspends, so invokeSuspend finishes in one pass and returns Unit. The same fields hold different
 * types depending on kind, and the casts in each body assume the matching constructor set that
 * kind.
 */
package app.item.viewmodel;

import app.compose.helpers2.ComposeUiHelpers;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import app.encoding.ValueEncoder;

import app.item.model.ListItemModel;
import app.item.model.PageLoader;

import app.navigation.NavController;
import app.navigation.RecipeHost;

import app.ui3.UiHelpers;

import android.app.Activity;

import com.google.android.gms.internal.measurement.D1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

// Two merged coroutine bodies; kind 0 drives page navigation, kind 1 saves the rating reasons.
public final class ItemSuspendLambda extends SuspendLambda implements Function2 {
    public final int kind;
    /**
     * Read as a Number page index when kind is 0 and as a Boolean save flag when kind is 1.
     */
    public final MutableState countState;
    public final RatingViewModel viewModel;
    public final MutableState selectedState;
    /**
     * Per kind, list is the ArrayList of pages or the ListItemModel, and queryState is a
     * MutableIntState with the last shown index or a state holding the comment String. items is
     * the RecipeHost used as NavController or the category List, and activity is the Activity or
     * an int State.
     */
    public final Serializable list;
    public final MutableState queryState;
    public final Object items;
    public final Object activity;

    public ItemSuspendLambda(MutableState countState, RatingViewModel viewModel,
            MutableState selectedState, ListItemModel list, MutableState queryState,
            List items, State activity, Continuation continuation) {
        // Arity 2 matches invoke taking a scope and a continuation.
        super(2, continuation);
        this.kind = 1;
        this.countState = countState;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
        this.list = list;
        this.queryState = queryState;
        this.items = items;
        this.activity = activity;
    }

    public ItemSuspendLambda(ArrayList list, MutableIntState queryState, RecipeHost items,
            MutableState countState, RatingViewModel viewModel,
            Activity activity, MutableState selectedState, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.list = list;
        this.queryState = queryState;
        this.items = items;
        this.countState = countState;
        this.viewModel = viewModel;
        this.activity = activity;
        this.selectedState = selectedState;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        switch (kind) {
            case 0: {
                ArrayList items = (ArrayList) this.list;
                MutableIntState queryState = (MutableIntState) this.queryState;
                RecipeHost navController = (RecipeHost) this.items;
                Activity activity = (Activity) this.activity;
                MutableState selectedState = this.selectedState;
                return new ItemSuspendLambda(items, queryState, navController,
                        this.countState, this.viewModel, activity, selectedState, cont);
            }
            default: {
                ListItemModel list = (ListItemModel) this.list;
                List items = (List) this.items;
                State activityHolder = (State) this.activity;
                return new ItemSuspendLambda(this.countState, this.viewModel,
                        this.selectedState, list, this.queryState, items, activityHolder, cont);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        switch (kind) {
            case 0:
                return ((ItemSuspendLambda) create((CoroutineScope) scope, (Continuation) cont))
                        .invokeSuspend(Unit.INSTANCE);
            default:
                return ((ItemSuspendLambda) create((CoroutineScope) scope, (Continuation) cont))
                        .invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableState countState;
        MutableState selectedState;
        Object activity;
        Object items;
        MutableState queryState;
        Serializable list;
        RatingViewModel viewModel;
        switch (kind) {
            case 0: {
                countState = this.countState;
                viewModel = this.viewModel;
                activity = this.activity;
                selectedState = this.selectedState;
                list = this.list;
                items = this.items;
                queryState = this.queryState;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(result);
                // When the index reaches or passes the page count, the rating is submitted and
                // navigation goes to the loader page instead of a list entry.
                if (((Number) countState.getValue()).intValue()
                        >= ((ArrayList) list).size()) {
                    UiHelpers.submitRating(viewModel, (Activity) activity);
                    ((MutableIntState) queryState).setIntValue(((ArrayList) list).size());
                    selectedState.setValue(Boolean.TRUE);
                    NavController.navigate((NavController) items, PageLoader.INSTANCE);
                } else if (((MutableIntState) queryState).getIntValue()
                        < ((Number) countState.getValue()).intValue()) {
                    Object page = ((ArrayList) list).get(((Number) countState.getValue()).intValue());
                    NavController.navigate((NavController) items, page);
                } else {
                    ((NavController) items).popBackStack();
                }
                ((MutableIntState) queryState).setIntValue(((Number) countState.getValue()).intValue());
                // By here, last shown has been overwritten with the index in every branch. After
                // the end branch it therefore holds the index, not the page count: with five pages
                // and index 6, it ends at 6.
                return Unit.INSTANCE;
            }
            default: {
                countState = this.countState;
                viewModel = this.viewModel;
                selectedState = this.selectedState;
                ListItemModel listItem = (ListItemModel) this.list;
                queryState = this.queryState;
                items = this.items;
                activity = this.activity;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(result);
                // Nothing is saved unless this flag is TRUE.
                if ((Boolean) countState.getValue()) {
                    List reasons = (List) selectedState.getValue();
                    String comment = (String) queryState.getValue();
                    List categories = (List) items;
                    // The comment survives only if the selected reasons contain the element
                    // CollectionsKt.R takes from the categories list; otherwise it is saved as
                    // null.
                    if (!((List) selectedState.getValue())
                            .contains(CollectionsKt.R(categories))) {
                        comment = null;
                    }
                    viewModel.setReasons(reasons, comment, listItem);
                    // Tracking runs after setReasons, with a value built from the int state and
                    // the list model.
                    viewModel.trackCloseRating(D1_2.C(
                            ComposeUiHelpers.getIntValue((State) activity), listItem));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
