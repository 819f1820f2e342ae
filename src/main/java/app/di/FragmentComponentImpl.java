/*
 * Serves one fragment inside an activity by keeping the application component and its parent
 * ActivityComponentImpl, sending view-model factory requests to that parent, and holding one
 * memoized provider built from a FragmentProviderFactory. The two injection methods set nothing,
 * so the fragments passed to them are left as they are.
 */
package app.di;

import app.delivery.feed.DeliveryFeedBinding;

import app.ui.widgets.WidgetsLayoutBinding;
import app.ui.widgets.WidgetsUpdateBinding;

import app.address.validation.AddressValidationBinding;

import app.checkout.ui.CheckoutFlowBinding;
import app.checkout.ui.CheckoutUiBinding;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponentImpl implements WidgetsLayoutBinding, WidgetsUpdateBinding, AddressValidationBinding, r6.BucketBinding, CheckoutUiBinding, CheckoutFlowBinding, K7.FavoritesBinding, M7.M7Binding, U7.U7Binding, V7.V7Binding, W7.ActionsBinding, app.locationpicker.LocationPickerFragmentBinding, app.details.DetailsBinding, onboarding.OnboardingFragmentBinding, z8.Z8Binding, U8.BrowseBinding, W8.SearchBinding, X8.BrowseMapBinding, DeliveryFeedBinding, app.profile.ui.ProfileUiBinding, l9.L9Binding, app.profile.ProfileBinding, F9.DownloadBinding, Q9.HandlersBinding, R9.PushBinding, phone.PhoneEntryPoint, specialrewards.RewardEntryPoint, U9.U9Binding, storelogin.ui.bindings.StoreLoginFragmentBaseInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final ActivityComponentImpl activityComponent;
    public final ApplicationComponent appComponent;
    /**
     * Wrapped by DoubleCheck, so the factory's get runs at most once per FragmentComponentImpl and
     * later calls return that same object.
     */
    public final dagger.internal.Provider provider;

    /**
     * The SingletonProviders argument is not stored; only the application component and the parent
     * are kept.
     */
    public FragmentComponentImpl(ApplicationComponent applicationComponent, SingletonProviders singletonProviders, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = applicationComponent;
        this.activityComponent = activityComponentImpl;
        this.provider = dagger.internal.DoubleCheck.provider(new FragmentProviderFactory(applicationComponent));
    }

    // A fragment's view models come from its activity's view-model graph.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectPhoneEntry(com.app.tgtg.feature.postpurchase.phone.AddPhoneNumberFragment fragment) {
    }

    @Override
    public void injectRewardEntry(com.app.tgtg.feature.postpurchase.specialrewards.SpecialRewardCelebrationFragment fragment) {
    }
}
