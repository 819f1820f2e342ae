/*
 * One Function0 whose result is chosen by the index fixed at construction, so a single class
 * stands in for many small providers. Indexes 0–13 return child serializers from the payment model
 * classes and 16–18 return serializers from the payment request classes. 19–22 return values from
 * c_2 and f_2. 23 returns ComposeEmptyValue.a, and 24–25 build new holder objects. 14, 15, 26–28
 * and every other index return Unit.INSTANCE.
 */
package app.provider;

import app.compose.snapshot.ComposeKeyHolder;

import androidx.compose.foundation.e_2;

import com.app.tgtg.customview.BasketButtonRow;
import com.app.tgtg.model.remote.payment.PaymentIcons;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PriceSpecification;
import com.app.tgtg.model.remote.payment.PriceSpecifications;
import com.app.tgtg.model.remote.payment.SavedPaymentMethod;
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse;
import com.app.tgtg.model.remote.payment.SupportedPayments;
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest;
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest;
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem;
import com.braze.triggers.actions.c_2;
import com.braze.triggers.actions.f_2;

import app.ui.compose6.ComposeEmptyValue;
import app.ui.compose6.ComposeSlotHolder;
import app.ui.compose6.ComposeStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {
    /**
     * Fixed at construction, so each instance always takes the same branch on every invoke.
     */
    public final int index;

    public ProviderLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Example: new ProviderLambda(7).invoke() takes case 7 and returns
        // PriceSpecifications.childSerializer(). Any index below 0 or above 28 falls to default.
        switch (this.index) {
            case 0:
                return PaymentIcons.firstChildSerializer();
            case 1:
                return PaymentIcons.secondChildSerializer();
            case 2:
                return PaymentMethods.firstChildSerializer();
            case 3:
                return PaymentMethods.secondChildSerializer();
            case 4:
                return PaymentMethods.thirdChildSerializer();
            case 5:
                return PriceSpecification.firstChildSerializer();
            case 6:
                return PriceSpecification.secondChildSerializer();
            case 7:
                return PriceSpecifications.childSerializer();
            case 8:
                return SavedPaymentMethod.firstChildSerializer();
            case 9:
                return SavedPaymentMethod.secondChildSerializer();
            case 10:
                return SavedPaymentMethod.thirdChildSerializer();
            case 11:
                return SavedPaymentMethodsResponse.childSerializer();
            case 12:
                return SupportedPayments.firstChildSerializer();
            case 13:
                return SupportedPayments.secondChildSerializer();
            // Indexes 14 and 15 do no work at all and just return Unit.
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return DeleteCardRequest.paymentProviderSerializer();
            case 17:
                return PaymentMethodsRequest.supportedTypesSerializer();
            case 18:
                return PaymentMethodsRequestItem.paymentTypesSerializer();
            case 19:
                return c_2.c();
            case 20:
                return c_2.b();
            case 21:
                return c_2.d();
            case 22:
                return f_2.b();
            case 23:
                // The static reads below only make sure the owning class is initialized.
                ComposeKeyHolder keyHolder = e_2.a;
                return ComposeEmptyValue.a;
            // Unlike the other branches, 24 and 25 allocate a fresh object on every invoke, so two
            // calls never give the same instance.
            case 24:
                return new ComposeStateHolder();
            case 25:
                return new ComposeSlotHolder(0);
            case 26:
                // Cases 26–28 and default share this body: they read BasketButtonRow.$stable,
                // ignore the value and return Unit. Negative indexes and those above 28 behave the
                // same as 26–28.
                int i = BasketButtonRow.$stable;
                return Unit.INSTANCE;
            case 27:
                int i2 = BasketButtonRow.$stable;
                return Unit.INSTANCE;
            case 28:
                int i3 = BasketButtonRow.$stable;
                return Unit.INSTANCE;
            default:
                int i4 = BasketButtonRow.$stable;
                return Unit.INSTANCE;
        }
    }
}
