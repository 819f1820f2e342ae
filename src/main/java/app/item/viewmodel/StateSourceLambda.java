/*
 * Runs one of three callbacks that read a Compose state and pass its value into a RatingViewModel.
 */
package app.item.viewmodel;

import androidx.compose.runtime.MutableState;

import coroutines.CoroutineLauncher;

import app.item.model.ListItemModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

// kind selects which of the merged lambda bodies runs.
public final class StateSourceLambda implements Function0 {
    public final int kind;
    public final RatingViewModel viewModel;
    public final MutableState source;

    public StateSourceLambda(RatingViewModel viewModel, MutableState source, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The Boolean is read now, at invoke time, and passed by value, so later changes
                // to source don't reach the coroutine.
                final boolean selected = (Boolean) source.getValue();
                RatingViewModel vm = viewModel;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), null, null,
                        new ToggleFavoriteCoroutine(vm, selected, null), 3);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 saves the overall rating with no reasons, only the comment text from
                // source, then advances the count.
                EmptyList reasons = EmptyList.INSTANCE;
                String comment = (String) source.getValue();
                ListItemModel model = ListItemModel.OVERALL;
                RatingViewModel vm2 = viewModel;
                vm2.setReasons(reasons, comment, model);
                vm2.incrementPhotoCount();
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 and 1 stores the note on expenseNote and advances the
                // count.
                String note = (String) source.getValue();
                RatingViewModel vm3 = viewModel;
                vm3.expenseNote = note;
                vm3.incrementPhotoCount();
                return Unit.INSTANCE;
        }
    }
}
