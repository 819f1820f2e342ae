/*
 * Fills the basket activity's tokenManager once. The injected flag turns later injectDependencies
 * calls into no-ops, and the component from getComponent() is cast down to reach the application
 * component, whose provider supplies the token manager.
 */
package app.basket;

import app.activity.ActivityFinisherB;
import app.activity.BaseActivity;
import app.coroutine.lambda.TokenManager;
import app.di.ActivityComponentImpl;
import app.di.ApplicationComponent;
import events.EventStateHolder;

import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity;

public abstract class BasketActivityBase extends ActivityFinisherB {
    public boolean injected;

    @Override
    public final void injectDependencies() {
        if (this.injected) {
            return;
        }
        // The flag is set before any cast runs, so if a cast throws, every later call still
        // returns early without retrying.
        this.injected = true;
        // The cast holds only if getComponent() returns an ActivityComponentImpl.
        BasketBinding injector = (BasketBinding) getComponent();
        BaseActivity activity = (ParcelBasketActivity) this;
        ApplicationComponent singletonComponent = ((ActivityComponentImpl) injector).appComponent;
        activity.tokenManager = (TokenManager) singletonComponent.tokenManagerProvider.get();
        EventStateHolder eventStateHolder = (EventStateHolder) singletonComponent.eventStateHolderProvider.get();
    }
}
