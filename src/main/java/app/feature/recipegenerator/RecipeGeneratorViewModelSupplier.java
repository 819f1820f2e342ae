/*
 * Supplies one of the three inputs that a lazily created view model needs from
 * RecipeGeneratorActivity. Variant 0 returns the default ViewModelProvider factory, 1 the
 * ViewModelStore, and any other value the default CreationExtras.
 */
package app.feature.recipegenerator;

import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity;

import kotlin.jvm.functions.Function0;

public final class RecipeGeneratorViewModelSupplier implements Function0 {
    public final int variant;
    public final RecipeGeneratorActivity activity;

    public RecipeGeneratorViewModelSupplier(RecipeGeneratorActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The activity is read at call time on every invocation, and no value is cached between
        // calls.
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
