/*
 * Returns one value chosen by the integer id fixed at construction, letting one Function0 class
 * stand in for many separate factories. Most ids build a fresh object on each call, such as
 * LiveEvent holders, serializers for two sealed route hierarchies and their single route entries,
 * list serializers and N_2 instances. A few ids return shared values instead: Unit, the default
 * coroutine dispatcher, or null for id 12. Any id without a case gets a new Store(1L).
 */
package app.checkout;

import app.selection.Store;

import androidx.lifecycle.g0_2;

import com.app.tgtg.feature.orderview.charity.CharityOrderActivity;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

import events.LiveEvent;
import androidx.lifecycle.N_2;
import app.coroutine.lambda.Analytics;
import oblarel.EmailLoginRoute;
import oblarel.MainLoginRoute;
import oblarel.OblaRelNavigation;
import serializers.PolymorphicEntry;
import serializers.SealedClassSerializer;
import holders.LazyHolder;
import serialhelpers.ListSerializer;
import serialhelpers.SerializationHelper;
import app.compose.snapshot.ComposeKeyHolder;
import ui.compose.layout.ConfigHolder;
import invitation.ui.EnterEmailRoute;
import invitation.ui.AuthMainRoute;
import invitation.ui.PinRoute;
import invitation.ui.AuthScreenRoot;
import app.favorites.EmptyListFactory;
import app.launchers.NavigationAction;
import handlers.ClickHandler;
import app.ui.compose2.ContextualKey;
import keys.ProviderKey;
import dispatch.ComputeDispatcher;
import kotlinx.coroutines.Dispatchers;
import threading.CoroutineDispatchers;

public final class ProviderFactory implements Function0 {
    /**
     * Selects the branch in invoke; only the constructor sets it, so an instance always takes the
     * same branch.
     */
    public final int id;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Reading this static field makes sure CheckoutProviders is initialised before the
                // LiveEvent is returned; id 1 does the same, but ids 2 and 4 do not.
                ProviderKey providerKey = CheckoutProviders.PROVIDER_KEY;
                return new LiveEvent();
            case 1:
                ProviderKey providerKey2 = CheckoutProviders.PROVIDER_KEY;
                return new LiveEvent();
            case 2:
                return new LiveEvent();
            case 3:
                return new N_2();
            case 4:
                return new LiveEvent();
            case 5:
                return Analytics.create();
            case 6:
                // Builds the serializer for the OblaRelNavigation hierarchy. The subclass array
                // and the serializer array list the routes in the same order, EmailLoginRoute then
                // MainLoginRoute, so a new route needs a matching entry at the same position in
                // both.
                KClass baseClass = Reflection.getOrCreateKotlinClass(OblaRelNavigation.class);
                KClass[] kClassArr = {Reflection.getOrCreateKotlinClass(EmailLoginRoute.class), Reflection.getOrCreateKotlinClass(MainLoginRoute.class)};
                KSerializer[] kSerializerArr = {new PolymorphicEntry("com.app.tgtg.feature.oblarel.domain.NavigationOblaRel.EmailLoginScreen", EmailLoginRoute.INSTANCE, new Annotation[0]), new PolymorphicEntry("com.app.tgtg.feature.oblarel.domain.NavigationOblaRel.MainLoginScreen", MainLoginRoute.INSTANCE, new Annotation[0])};
                Annotation[] annotationArr = new Annotation[0];
                return new SealedClassSerializer("com.app.tgtg.feature.oblarel.domain.NavigationOblaRel", baseClass, kClassArr, kSerializerArr, annotationArr);
            case 7:
                // Ids 7 and 8 return fresh copies of the first and second entries of id 6's
                // serializer array.
                return new PolymorphicEntry("com.app.tgtg.feature.oblarel.domain.NavigationOblaRel.EmailLoginScreen", EmailLoginRoute.INSTANCE, new Annotation[0]);
            case 8:
                return new PolymorphicEntry("com.app.tgtg.feature.oblarel.domain.NavigationOblaRel.MainLoginScreen", MainLoginRoute.INSTANCE, new Annotation[0]);
            case 9:
                // Wraps LazyHolder.INSTANCE in a list serializer; ids 22 and 23 build the same
                // shape around an enum serializer.
                return new ListSerializer(LazyHolder.INSTANCE, 0);
            case 10:
                return new g0_2();
            case 11:
                // Registers a NavigationAction under the ContextualKey class, then returns what
                // build() produces rather than the handler itself.
                ClickHandler clickHandler = new ClickHandler(27);
                clickHandler.add(Reflection.getOrCreateKotlinClass(ContextualKey.class), new NavigationAction(3));
                return clickHandler.build();
            case 12:
                // Reading ConfigHolder.INSTANCE forces its class to initialise, then null is
                // returned, so callers using id 12 must accept null.
                ComposeKeyHolder composeKeyHolder = ConfigHolder.INSTANCE;
                return null;
            case 13:
                // Follows the same pattern as id 6 for AuthScreenRoot, with three routes in the
                // order EnterEmailRoute, AuthMainRoute, PinRoute; ids 14 to 16 return those
                // entries one at a time.
                KClass baseClass2 = Reflection.getOrCreateKotlinClass(AuthScreenRoot.class);
                KClass[] kClassArr2 = {Reflection.getOrCreateKotlinClass(EnterEmailRoute.class), Reflection.getOrCreateKotlinClass(AuthMainRoute.class), Reflection.getOrCreateKotlinClass(PinRoute.class)};
                KSerializer[] kSerializerArr2 = {new PolymorphicEntry("com.app.tgtg.feature.authentication.ui.AuthenticationScreen.EnterEmailScreen", EnterEmailRoute.INSTANCE, new Annotation[0]), new PolymorphicEntry("com.app.tgtg.feature.authentication.ui.AuthenticationScreen.MainScreen", AuthMainRoute.INSTANCE, new Annotation[0]), new PolymorphicEntry("com.app.tgtg.feature.authentication.ui.AuthenticationScreen.PinScreen", PinRoute.INSTANCE, new Annotation[0])};
                Annotation[] annotationArr2 = new Annotation[0];
                return new SealedClassSerializer("com.app.tgtg.feature.authentication.ui.AuthenticationScreen", baseClass2, kClassArr2, kSerializerArr2, annotationArr2);
            case 14:
                return new PolymorphicEntry("com.app.tgtg.feature.authentication.ui.AuthenticationScreen.EnterEmailScreen", EnterEmailRoute.INSTANCE, new Annotation[0]);
            case 15:
                return new PolymorphicEntry("com.app.tgtg.feature.authentication.ui.AuthenticationScreen.MainScreen", AuthMainRoute.INSTANCE, new Annotation[0]);
            case 16:
                return new PolymorphicEntry("com.app.tgtg.feature.authentication.ui.AuthenticationScreen.PinScreen", PinRoute.INSTANCE, new Annotation[0]);
            case 17:
                // Ids 17 to 21 only return Unit; ids 20 and 21 first read
                // CharityOrderActivity.RESULT_NONE into a local.
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                int resultNone = CharityOrderActivity.RESULT_NONE;
                return Unit.INSTANCE;
            case 21:
                int resultNone2 = CharityOrderActivity.RESULT_NONE;
                return Unit.INSTANCE;
            case 22:
                // Ids 22 and 23 are identical: each makes a new list serializer whose elements use
                // an enum serializer built over EmptyListFactory.values().
                return new ListSerializer(SerializationHelper.createEnumSerializer("com.app.tgtg.feature.favorites.model.WeekDaysEnum", EmptyListFactory.values()), 0);
            case 23:
                return new ListSerializer(SerializationHelper.createEnumSerializer("com.app.tgtg.feature.favorites.model.WeekDaysEnum", EmptyListFactory.values()), 0);
            case 24:
                // Ids 24 to 27, like id 3, each return a new N_2.
                return new N_2();
            case 25:
                return new N_2();
            case 26:
                return new N_2();
            case 27:
                return new N_2();
            case 28:
                // Reading COMPUTE forces CoroutineDispatchers to initialise; the value returned is
                // the shared default dispatcher, so every call with id 28 gets the same object.
                ComputeDispatcher computeDispatcher = CoroutineDispatchers.COMPUTE;
                return Dispatchers.getDefault();
            default:
                // Any id outside 0 to 28, such as 29 or -1, gets a new Store(1L) here.
                return new Store(1L);
        }
    }

    public ProviderFactory(int i) {
        this.id = i;
    }
}
