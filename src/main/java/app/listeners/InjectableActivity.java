package app.listeners;

import app.activity.BaseActivity;

import com.app.tgtg.feature.helpdesk.HelpCenterActivity;
import com.app.tgtg.feature.locationpicker.LocationPickerActivity;
import com.app.tgtg.feature.login.optin.OptInActivity;
import com.app.tgtg.feature.main.MainActivity;
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity;

import app.di.ActivityComponentImpl;
import app.di.ApplicationComponent;

import app.experiment.AppConfig;

import app.activity.ActivityBinding;

import app.feature.activityhooks.ActivityContextListener;

import app.locationpicker.LocationPickerBinding;

import notifications.NotificationsBinding;

import app.optin.OptInBinding;

import app.coroutine.lambda.TokenManager;

/**
 * Shared base for six activities. Kind must match the concrete subclass, because every branch
 * below casts this to it.
 */
public abstract class InjectableActivity extends BaseActivity {
    public final int kind;
    public boolean injected2;

    /**
     * Kinds are 0 OrderList, 1 Main, 2 HelpCenter, 3 NotificationSettings, 4 LocationPicker and 5
     * OptIn. Any kind outside 1–5 registers the OrderList listener.
     */
    public InjectableActivity(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.injected2 = false;
                addOnContextAvailableListener(new ActivityContextListener((MainActivity) this, 22));
                return;
            case 2:
                this.injected2 = false;
                addOnContextAvailableListener(new ActivityContextListener((HelpCenterActivity) this, 23));
                return;
            case 3:
                this.injected2 = false;
                addOnContextAvailableListener(new ActivityContextListener((NotificationSettingsActivity) this, 8));
                return;
            case 4:
                this.injected2 = false;
                addOnContextAvailableListener(new ActivityContextListener((LocationPickerActivity) this, 9));
                return;
            case 5:
                this.injected2 = false;
                addOnContextAvailableListener(new ActivityContextListener((OptInActivity) this, 24));
                return;
            // Kind 0 lands here and casts to OrderListActivity.
            default:
                this.injected2 = false;
                addOnContextAvailableListener(new ActivityContextListener((OrderListActivity) this, 4));
                return;
        }
    }

    @Override
    public final void injectTokenManager() {
        // Here OrderList is case 0 and the default is OptIn, so this switch and the constructor's
        // pick the same activity only for kinds 0–5.
        switch (this.kind) {
            case 0:
                // With injected2 set, injection runs at most once, and repeat calls keep the first
                // tokenManager.
                if (!this.injected2) {
                    this.injected2 = true;
                    ((OrderListActivity) this).tokenManager = (TokenManager) ((ActivityComponentImpl) ((ActivityBinding) getComponent())).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 1:
                if (!this.injected2) {
                    this.injected2 = true;
                    ActivityBinding component = (ActivityBinding) getComponent();
                    BaseActivity activity = (MainActivity) this;
                    ApplicationComponent appComponent = ((ActivityComponentImpl) component).appComponent;
                    activity.tokenManager = (TokenManager) appComponent.tokenManagerProvider.get();
                    AppConfig appConfig = (AppConfig) appComponent.appConfigProvider.get();
                    return;
                }
                return;
            case 2:
                if (!this.injected2) {
                    this.injected2 = true;
                    ((HelpCenterActivity) this).tokenManager = (TokenManager) ((ActivityComponentImpl) ((ActivityBinding) getComponent())).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 3:
                if (!this.injected2) {
                    this.injected2 = true;
                    ((NotificationSettingsActivity) this).tokenManager = (TokenManager) ((ActivityComponentImpl) ((NotificationsBinding) getComponent())).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 4:
                if (!this.injected2) {
                    this.injected2 = true;
                    ((LocationPickerActivity) this).tokenManager = (TokenManager) ((ActivityComponentImpl) ((LocationPickerBinding) getComponent())).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            default:
                if (!this.injected2) {
                    this.injected2 = true;
                    ((OptInActivity) this).tokenManager = (TokenManager) ((ActivityComponentImpl) ((OptInBinding) getComponent())).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
        }
    }
}
