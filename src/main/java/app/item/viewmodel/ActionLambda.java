/*
 * Packs many no-argument callbacks against one RatingViewModel into a single Function0 that always
 * returns Unit. Most bodies change one of the view model's state flows or flags and then call
 * incrementPhotoCount or decrementPhotoCount. Every effect therefore lands in that shared view
 * model, and nothing is kept here. Several kinds share the same body, and only kind 0 hands its
 * work to a coroutine.
 */
package app.item.viewmodel;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.internal.PhotoErrorType;

import app.catering.listeners.SwitchedSuspendLambda;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind selects which of the merged lambda bodies runs.
public final class ActionLambda implements Function0 {
    public final int kind;
    public final RatingViewModel viewModel;

    public ActionLambda(RatingViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The suspend work runs in the view model's scope. This returns Unit at once,
                // before that work finishes.
                RatingViewModel vm = viewModel;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, null,
                        new SwitchedSuspendLambda(vm, null, 3), 3);
                return Unit.INSTANCE;
            }
            // Kinds 1, 2, 3, 16 and 17 run the same body, each stepping the count back by one with
            // no other state change.
            case 1:
                viewModel.decrementPhotoCount();
                return Unit.INSTANCE;
            case 2:
                viewModel.decrementPhotoCount();
                return Unit.INSTANCE;
            case 3:
                viewModel.decrementPhotoCount();
                return Unit.INSTANCE;
            // Kinds 4 and 7, and every kind not matched above (18 or more, or negative), step the
            // count forward by one.
            case 4:
                viewModel.incrementPhotoCount();
                return Unit.INSTANCE;
            case 5:
                // Resets the photo error to NONE without moving the count.
                viewModel.photoErrorState.setValue(PhotoErrorType.NONE);
                return Unit.INSTANCE;
            case 6:
                // Drops the chosen photo URI; like kind 5, this leaves the count alone.
                viewModel.photoUriState.setValue(null);
                return Unit.INSTANCE;
            case 7:
                viewModel.incrementPhotoCount();
                return Unit.INSTANCE;
            // Kinds 8, 9 and 11 store TRUE in optionState, commentState and photoNoteState, and
            // kinds 12, 13 and 15 store FALSE in the same three flows. Each then advances the
            // count, so each pair records a yes or no answer for one flow.
            case 8: {
                RatingViewModel vm2 = viewModel;
                MutableStateFlow flow = vm2.optionState;
                Boolean value = Boolean.TRUE;
                // getClass throws NullPointerException if the flow is null, so a missing flow
                // fails before the count moves.
                flow.getClass();
                flow.setValue(value);
                vm2.incrementPhotoCount();
                return Unit.INSTANCE;
            }
            case 9: {
                RatingViewModel vm3 = viewModel;
                MutableStateFlow flow = vm3.commentState;
                Boolean value = Boolean.TRUE;
                flow.getClass();
                flow.setValue(value);
                vm3.incrementPhotoCount();
                return Unit.INSTANCE;
            }
            case 10:
                // Kinds 10 and 14 only show or hide the add-photo control and do not move the
                // count.
                viewModel.setAddPhotoVisible(true);
                return Unit.INSTANCE;
            case 11: {
                RatingViewModel vm4 = viewModel;
                MutableStateFlow flow = vm4.photoNoteState;
                Boolean value = Boolean.TRUE;
                flow.getClass();
                flow.setValue(value);
                vm4.incrementPhotoCount();
                return Unit.INSTANCE;
            }
            case 12: {
                RatingViewModel vm5 = viewModel;
                MutableStateFlow flow = vm5.optionState;
                Boolean value = Boolean.FALSE;
                flow.getClass();
                flow.setValue(value);
                vm5.incrementPhotoCount();
                return Unit.INSTANCE;
            }
            case 13: {
                RatingViewModel vm6 = viewModel;
                MutableStateFlow flow = vm6.commentState;
                Boolean value = Boolean.FALSE;
                flow.getClass();
                flow.setValue(value);
                vm6.incrementPhotoCount();
                return Unit.INSTANCE;
            }
            case 14:
                viewModel.setAddPhotoVisible(false);
                return Unit.INSTANCE;
            case 15: {
                RatingViewModel vm7 = viewModel;
                MutableStateFlow flow = vm7.photoNoteState;
                Boolean value = Boolean.FALSE;
                flow.getClass();
                flow.setValue(value);
                vm7.incrementPhotoCount();
                return Unit.INSTANCE;
            }
            case 16:
                viewModel.decrementPhotoCount();
                return Unit.INSTANCE;
            case 17:
                viewModel.decrementPhotoCount();
                return Unit.INSTANCE;
            default:
                viewModel.incrementPhotoCount();
                return Unit.INSTANCE;
        }
    }
}
