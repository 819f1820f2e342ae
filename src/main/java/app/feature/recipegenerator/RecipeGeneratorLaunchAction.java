/*
 * A no-argument callback that passes the captured host, state, activity, view model and context to
 * SharedComposables.handleLaunch and returns Unit.
 */
package app.feature.recipegenerator;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import android.app.Activity;
import android.content.Context;

import app.ui.shared.SharedComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navhost.RecipeHost;

public final class RecipeGeneratorLaunchAction implements Function0 {
    public final int variant;
    public final RecipeHost host;
    /**
     * Kept as the read-only State type, although the constructor accepts only a MutableState.
     */
    public final State state;
    public final Activity activity;
    public final DateSelectionHandler viewModel;
    public final Context context;

    public RecipeGeneratorLaunchAction(RecipeHost host, MutableState state, Activity activity, DateSelectionHandler viewModel, Context context, int variant) {
        this.variant = variant;
        this.host = host;
        this.state = state;
        this.activity = activity;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call with the same arguments, so the result does not depend
        // on variant, whatever value it holds.
        switch (this.variant) {
            case 0:
                SharedComposables.handleLaunch(this.host, this.state, this.activity, this.viewModel, this.context);
                return Unit.INSTANCE;
            default:
                SharedComposables.handleLaunch(this.host, this.state, this.activity, this.viewModel, this.context);
                return Unit.INSTANCE;
        }
    }
}
