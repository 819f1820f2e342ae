package app.basket.compose;

import app.basket.BasketState;

import app.basket.ui2.ContentBinding;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.app.tgtg.model.local.BasketManager;
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard;
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse;
import com.app.tgtg.model.remote.profile.response.ProfileFeature;

import app.item.ui2.CategoryComposeHelpers;

import app.profile.feature.ProfileFeatureComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.ColumnScope;

/**
 * One class serving three composables. The constructor overload fixes the mode and what each
 * Object field holds, and invoke() casts the fields back. A field stored with the wrong type fails
 * with ClassCastException only when invoke() runs.
 */
public final class BasketScreenAction implements Function2, Function0 {
    // Picks the branch taken in invoke(); the Object fields hold different types per branch
    public final int mode;
    public final int index;
    public final Object items;
    public final Object response;
    public final Object weight;
    public final Object manager;
    public final Object pager;
    public final int count;

    /**
     * Mode 1 layout: items is the list, response the card, weight the String, and manager and
     * pager the two Function2 callbacks.
     */
    public BasketScreenAction(int index, List list, CategoryNavigationCard categoryNavigationCard, String str, Function2 function2, Function2 function22, int count) {
        this.mode = 1;
        this.index = index;
        this.items = list;
        this.response = categoryNavigationCard;
        this.weight = str;
        this.manager = function2;
        this.pager = function22;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Mode 0 reads response, items, weight, manager and pager as BasketResponse, List,
                // LayoutWeightElement, BasketManager and BasketState.
                BasketResponse basketResponse = (BasketResponse) this.response;
                List list = (List) this.items;
                LayoutWeightElement layoutWeightElement = (LayoutWeightElement) this.weight;
                BasketManager basketManager = (BasketManager) this.manager;
                BasketState basketState = (BasketState) this.pager;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ContentBinding.BasketList2(basketResponse, list, layoutWeightElement, basketManager, this.index, basketState, composer, ComposeUtils.changedFlags(this.count | 1));
                return Unit.INSTANCE;
            case 1:
                List list2 = (List) this.items;
                CategoryNavigationCard categoryNavigationCard = (CategoryNavigationCard) this.response;
                String str = (String) this.weight;
                Function2 function2 = (Function2) this.manager;
                Function2 function22 = (Function2) this.pager;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // The | 1 forces bit 0 on, so count 2 is passed as 3.
                CategoryComposeHelpers.CategoryNavigationItem(this.index, list2, categoryNavigationCard, str, function2, function22, composer2, ComposeUtils.changedFlags(this.count | 1));
                return Unit.INSTANCE;
            // Mode 2 swaps the int roles. Here index | 1 becomes the flags, and count is passed
            // unchanged as the final argument.
            default:
                ProfileFeature profileFeature = (ProfileFeature) this.response;
                ColumnScope columnScope = (ColumnScope) this.items;
                Function0 function0 = (Function0) this.weight;
                Function0 function02 = (Function0) this.manager;
                MutableState mutableState = (MutableState) this.pager;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ProfileFeatureComposables.ProfileFeatureCard(profileFeature, columnScope, function0, function02, mutableState, composer3, ComposeUtils.changedFlags(this.index | 1), this.count);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 3: one of the basket screen's actions on its host, by kind: 2 checks the basket again, 4 and 5 close the
     * warning shown (the item-count and the delivery warning), any other (1 and 3, the back actions) leaves the
     * basket.
     */
    public BasketScreenAction(BasketState basketState, int kind) {
        this.mode = 3;
        this.index = kind;
        this.items = null;
        this.response = null;
        this.weight = null;
        this.manager = null;
        this.pager = basketState;
        this.count = 0;
    }

    @Override
    public final Object invoke() {
        BasketState basketState = (BasketState) this.pager;
        switch (this.index) {
            case 2:
                basketState.refreshBasket();
                break;
            case 4:
            case 5:
                basketState.closeWarning();
                break;
            default:
                basketState.closeBasket();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Mode 0 overload. Its field assignments must match the casts in invoke().
     */
    public BasketScreenAction(BasketResponse basketResponse, List list, LayoutWeightElement layoutWeightElement, BasketManager basketManager, int index, BasketState basketState, int count) {
        this.mode = 0;
        this.response = basketResponse;
        this.items = list;
        this.weight = layoutWeightElement;
        this.manager = basketManager;
        this.index = index;
        this.pager = basketState;
        this.count = count;
    }

    /**
     * Mode 2 overload. Unlike the other modes, index carries the change flags and count is the
     * trailing int.
     */
    public BasketScreenAction(ProfileFeature profileFeature, ColumnScope columnScope, Function0 function0, Function0 function02, MutableState mutableState, int index, int count) {
        this.mode = 2;
        this.response = profileFeature;
        this.items = columnScope;
        this.weight = function0;
        this.manager = function02;
        this.pager = mutableState;
        this.index = index;
        this.count = count;
    }
}
