/*
 * No-argument supplier that holds only an int and, on each invoke, returns the result of one
 * static factory picked by that int. Mode 0 returns Unit. Modes 1 to 4 call FilteredBy and
 * MapClustersRequest methods, 5 to 12 call methods of classes under com.braze.requests.framework,
 * and 13 to 28 call the item response classes' methods. The object keeps no result, so every
 * invoke calls the factory again, and any caching is up to the factory itself.
 */
package app.basket.compose;

import com.app.tgtg.model.remote.item.response.AlternateRecommendedItemResponse;
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2;
import com.app.tgtg.model.remote.item.response.BasicItem;
import com.app.tgtg.model.remote.item.response.CategoryCarouselMnuV2;
import com.app.tgtg.model.remote.item.response.CateringItem;
import com.app.tgtg.model.remote.item.response.CharityItem;
import com.app.tgtg.model.remote.item.response.ElementMnuV2;
import com.app.tgtg.model.remote.item.response.SeltaRiaItem;
import com.app.tgtg.model.remote.item.response.GroupMnuV2;
import com.app.tgtg.model.remote.mapService.request.FilteredBy;
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemFactoryLambda implements Function0 {
    // Picks which value invoke() supplies
    public final int mode;

    public ItemFactoryLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Unit.INSTANCE;
            // Mode numbers do not follow method names: FilteredBy's first, third and second
            // methods sit at modes 1, 2 and 3. Look up the case rather than inferring it from the
            // name.
            case 1:
                return FilteredBy.firstSerializer();
            case 2:
                return FilteredBy.thirdSerializer();
            case 3:
                return FilteredBy.secondSerializer();
            case 4:
                return MapClustersRequest.lazySerializer();
            case 5:
                return com.braze.requests.framework.d_2.a();
            case 6:
                return com.braze.requests.framework.d_2.b();
            case 7:
                return com.braze.requests.framework.d_2.c();
            case 8:
                return com.braze.requests.framework.g_2.b();
            case 9:
                return com.braze.requests.framework.g_2.h();
            case 10:
                return com.braze.requests.framework.g_2.f();
            case 11:
                return com.braze.requests.framework.g_2.c();
            case 12:
                return com.braze.requests.framework.g_2.d();
            case 13:
                return AlternateRecommendedItemResponse.recommendedItemSerializer();
            // Item classes also map out of name order; for example, BaseItemMnuV2's second method
            // is at 14 and its first at 15, and CateringItem's first is at 21.
            case 14:
                return BaseItemMnuV2.secondSerializer();
            case 15:
                return BaseItemMnuV2.firstSerializer();
            case 16:
                return BasicItem.firstSerializer();
            case 17:
                return BasicItem.secondSerializer();
            case 18:
                return CategoryCarouselMnuV2.lazySerializer();
            case 19:
                return CateringItem.secondSerializer();
            case 20:
                return CateringItem.thirdSerializer();
            case 21:
                return CateringItem.firstSerializer();
            case 22:
                return CharityItem.firstSerializer();
            case 23:
                return CharityItem.thirdSerializer();
            case 24:
                return CharityItem.secondSerializer();
            case 25:
                return ElementMnuV2.lazySerializer();
            case 26:
                return SeltaRiaItem.thirdSerializer();
            case 27:
                return SeltaRiaItem.firstSerializer();
            case 28:
                return SeltaRiaItem.secondSerializer();
            // Any int not matched above, including 29 and negative values, supplies this value
            // instead of throwing.
            default:
                return GroupMnuV2.lazySerializer();
        }
    }
}
