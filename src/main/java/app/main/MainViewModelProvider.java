/*
 * Supplies one of three view-model lookup objects from the main activity, picked by the fixed kind
 * code, so a lazy view-model delegate can get them on first use.
 */
package app.main;

import com.app.tgtg.feature.main.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainViewModelProvider<T> implements Function0<T> {

    public final int kind;
    public final MainActivity activity;

    public MainViewModelProvider(final MainActivity activity, final int kind) {
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        // Kind 0 yields the default factory and 1 the view-model store. Every other value yields
        // the default creation extras, cast unchecked to T.
        return (T) switch (kind) {
            case 0 ->
                    activity.getDefaultViewModelProviderFactory();
            case 1 ->
                    activity.getViewModelStore();
            default ->
                    activity.getDefaultViewModelCreationExtras();
        };
    }
}
