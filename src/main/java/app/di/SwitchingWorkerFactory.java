/*
 * Creates WorkManager workers for the dependency graph. The index fixed at construction picks
 * which worker class create builds. Each worker's repository or session dependency is fetched from
 * the providers of the SwitchingProvider's component at the moment of the call.
 */
package app.di;

import app.tasks.OrderRepository;

import app.discover.AuthRepository;
import app.discover.EventRepository;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.app.tgtg.feature.recipegenerator.network.RecipeGeneratorPollingHelper;
import com.app.tgtg.services.user.AuthPolling;
import com.app.tgtg.tasks.EventWorker;
import com.app.tgtg.tasks.RedeemWorker;

import androidx.work.ListenableWorker;

public final class SwitchingWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory<ListenableWorker> {
    public final SwitchingProvider<?> component;
    /**
     * Chosen once in the constructor; 0, 1 and 2 select the first three cases.
     */
    public final int index;

    public SwitchingWorkerFactory(SwitchingProvider<?> callbackManager, int i) {
        this.index = i;
        this.component = callbackManager;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        WorkerParameters workerParameters2 = workerParameters;
        // Any index other than 0, 1 or 2, for example 3 or -1, falls to the default and builds a
        // RedeemWorker.
        switch (this.index) {
            case 0:
                Context context2 = context;
                // Case 0 is the only one needing two dependencies, the auth repository and the
                // session manager.
                return new AuthPolling(context2, workerParameters2, (AuthRepository) this.component.component.authRepositoryProvider.get(), (repositories.SessionManager) this.component.component.sessionManagerProvider.get());
            case 1:
                return new EventWorker(context, workerParameters2, (EventRepository) this.component.component.eventRepositoryProvider.get());
            case 2:
                Context context3 = context;
                return new RecipeGeneratorPollingHelper(context3, workerParameters2, (app.recipe.RecipeRepository) this.component.component.recipeRepositoryProvider.get());
            default:
                Context context4 = context;
                return new RedeemWorker(context4, workerParameters2, (OrderRepository) this.component.component.orderRepositoryProvider.get());
        }
    }
}
