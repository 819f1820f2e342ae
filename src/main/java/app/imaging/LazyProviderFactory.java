/*
 * A single Function0 whose index picks what invoke produces, so one class backs many lazily
 * provided values. Indices 0 and 1 each build a one-element list, of fetchers and of decoders, by
 * wrapping an iterator in a sequence and collecting it; LazyProviders uses these two. Other
 * indices return Unit, a main-thread Handler, a fresh ComposeStateKey, results of static factory
 * calls, or serializer objects for the VoucherNavigation hierarchy. The index is fixed at
 * construction, so each instance always takes the same branch, though several branches build a new
 * object on every call.
 */
package app.imaging;

import sequences.ContentBinding;
import sequences.TranslationStatus;

import android.os.Handler;
import android.os.Looper;

import com.app.tgtg.feature.tabdiscover.discoverbuckets.loyaltycardpromo.DiscoverLoyaltyCardPromoView;
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest;
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse;
import com.app.tgtg.model.remote.support.response.RefundResponse;
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse;
import com.app.tgtg.model.remote.user.requests.OnboardingSurveyRequest;
import com.app.tgtg.model.remote.user.requests.SurveyResult;
import com.app.tgtg.model.remote.user.requests.UserAddress;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;
import com.google.android.gms.internal.measurement.f2_2;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

import fetching.CharityScheduleScreen;
import decoding.DefaultDecoderFactory;
import serializers.PolymorphicEntry;
import serializers.SealedClassSerializer;
import activity.ActivityModule;
import settings.SettingsViewModel;
import state.ComposeStateKey;
import vouchers.VoucherDetails;
import vouchers.VoucherExpiredList;
import vouchers.VoucherList;
import vouchers.VoucherNavigation;

public final class LazyProviderFactory implements Function0
{
    /**
     * Selects the branch in invoke. Any value outside 0 to 28 falls through to the default branch,
     * so an index such as 99 or -1 returns the VoucherList entry.
     */
    public final int index;

    public LazyProviderFactory(int i)
    {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke()
    {
        switch (this.index) {
            case 0:
                Iterator fetcherIterator;
                // A failure while building the iterator is rethrown as ServiceConfigurationError,
                // the error type java.util.ServiceLoader uses for provider problems.
                try {
                    fetcherIterator = Arrays.asList(new CharityScheduleScreen[]{new CharityScheduleScreen()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                // The iterator is turned into a sequence and collected into a list, and that list
                // is passed to f2_2.V, whose result is what invoke returns.
                return f2_2.V(TranslationStatus.toList(ContentBinding.asSequence(fetcherIterator)));

            case 1:
                Iterator decoderIterator;
                try {
                    decoderIterator = Arrays.asList(new DefaultDecoderFactory[]{new DefaultDecoderFactory()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return f2_2.V(TranslationStatus.toList(ContentBinding.asSequence(decoderIterator)));

            // Indices 2 through 7 only return Unit.
            case 2:
                return Unit.INSTANCE;

            case 3:
                return Unit.INSTANCE;

            case 4:
                return Unit.INSTANCE;

            case 5:
                return Unit.INSTANCE;

            case 6:
                return Unit.INSTANCE;

            case 7:
                return Unit.INSTANCE;

            case 8:
                // The value is unused; only the static field is read.
                int activityStable = ActivityModule.stable;
                return Unit.INSTANCE;

            // Indices 9 to 21, except 16 and 17, return whatever these static factory calls
            // produce.
            case 9:
                return ConsumerRefundChoiceRequest.a();

            case 10:
                return ConsumerSupportResponse.a();

            case 11:
                return RefundResponse.a();

            case 12:
                return SupportPictureUploadResponse.a();

            case 13:
                return DefaultBannerWebViewClientListener.b();

            case 14:
                return DefaultBannerWebViewClientListener.c();

            case 15:
                return DefaultBannerWebViewClientListener.e();

            case 16:
                // Each call creates a new Handler bound to the main thread's Looper, so work
                // posted to it runs on the main thread.
                Looper mainLooper = Looper.getMainLooper();
                return new Handler(mainLooper);

            case 17:
                return Unit.INSTANCE;

            case 18:
                return OnboardingSurveyRequest.a();

            case 19:
                return OnboardingSurveyRequest.b();

            case 20:
                return SurveyResult.a();

            case 21:
                return UserAddress.a();

            case 22:
                // A new key with both arguments zero is made on each call instead of being shared.
                return new ComposeStateKey(0, 0);

            case 23:
                return Unit.INSTANCE;

            case 24:
                // As in case 8, cases 24 and 25 only read a static field and return Unit.
                int promoStable = DiscoverLoyaltyCardPromoView.stable;
                return Unit.INSTANCE;

            case 25:
                int settingsStable = SettingsViewModel.stable;
                return Unit.INSTANCE;

            case 26:
                // Builds a sealed-class serializer for VoucherNavigation. The KClass array and the
                // serializer array both list VoucherDetails, VoucherExpiredList and VoucherList in
                // that order, so each subclass is paired with the entry at the same position and
                // the two arrays must stay in step.
                return new SealedClassSerializer("com.app.tgtg.feature.tabprofile.manageaccount.vouchers.screens.VoucherNavigation", Reflection.getOrCreateKotlinClass(VoucherNavigation.class), new KClass[]{Reflection.getOrCreateKotlinClass(VoucherDetails.class), Reflection.getOrCreateKotlinClass(VoucherExpiredList.class), Reflection.getOrCreateKotlinClass(VoucherList.class)}, new KSerializer[]{new PolymorphicEntry("com.app.tgtg.feature.tabprofile.manageaccount.vouchers.screens.VoucherNavigation.VoucherDetails", VoucherDetails.INSTANCE, new Annotation[0]), new PolymorphicEntry("com.app.tgtg.feature.tabprofile.manageaccount.vouchers.screens.VoucherNavigation.VoucherExpiredList", VoucherExpiredList.INSTANCE, new Annotation[0]), new PolymorphicEntry("com.app.tgtg.feature.tabprofile.manageaccount.vouchers.screens.VoucherNavigation.VoucherList", VoucherList.INSTANCE, new Annotation[0])}, new Annotation[0]);

            case 27:
                // Cases 27, 28 and the default build the same three entries as case 26, each as a
                // separate new object per call.
                return new PolymorphicEntry("com.app.tgtg.feature.tabprofile.manageaccount.vouchers.screens.VoucherNavigation.VoucherDetails", VoucherDetails.INSTANCE, new Annotation[0]);

            case 28:
                return new PolymorphicEntry("com.app.tgtg.feature.tabprofile.manageaccount.vouchers.screens.VoucherNavigation.VoucherExpiredList", VoucherExpiredList.INSTANCE, new Annotation[0]);

            // Every index above 28, and any negative index, lands here.
            default:
                return new PolymorphicEntry("com.app.tgtg.feature.tabprofile.manageaccount.vouchers.screens.VoucherNavigation.VoucherList", VoucherList.INSTANCE, new Annotation[0]);
        }
    }
}
