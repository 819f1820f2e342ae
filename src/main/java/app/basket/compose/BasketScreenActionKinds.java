/*
 * Holds one callable that composes either a category navigation card or a profile feature card;
 * the constructor used decides which by setting mode to 1 or 2. Both constructors store their
 * arguments in the same shared fields (items, response, weight, manager, pager, index, count),
 * whose types differ by mode. invoke casts those fields back according to mode and calls the
 * composable with the composer taken from its first argument.
 */
package app.basket.compose;

import com.app.tgtg.model.remote.item.response.CategoryNavigationCard;
import com.app.tgtg.model.remote.profile.response.ProfileFeature;
import app.item.ui2.CategoryComposeHelpers;
import app.profile.feature.ProfileFeatureComposables;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/*
 * BasketScreenAction's modes that no file of the tree starts: the category navigation card (mode 1, over
 * app.item.ui2.CategoryComposeHelpers, which no file declares) and the profile feature card (mode 2, over a Java
 * facade ProfileFeatureComposables that no file declares). Left out of the build (build/excluded.txt):
 * BasketScreenAction holds the modes that the tree starts (0, the basket list's restart, and 3, the screen's
 * actions).
 */
final class BasketScreenActionKinds {
    /**
     * In mode 1, index is the item's position, items the list, response the card, weight a string,
     * manager and pager two Function2 callbacks, and count the flag base passed on with its lowest
     * bit set.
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

    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 1:
                List list2 = (List) this.items;
                CategoryNavigationCard categoryNavigationCard = (CategoryNavigationCard) this.response;
                String str = (String) this.weight;
                Function2 function2 = (Function2) this.manager;
                Function2 function22 = (Function2) this.pager;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // count | 1 sets the lowest bit, so a count of 6 is passed on as 7.
                CategoryComposeHelpers.CategoryNavigationItem(this.index, list2, categoryNavigationCard, str, function2, function22, composer2, ComposeUtils.changedFlags(this.count | 1));
                return Unit.INSTANCE;
            // Any mode other than 1 lands here, so the fields are read in mode 2's layout.
            default:
                ProfileFeature profileFeature = (ProfileFeature) this.response;
                ColumnScope columnScope = (ColumnScope) this.items;
                Function0 function0 = (Function0) this.weight;
                Function0 function02 = (Function0) this.manager;
                MutableState mutableState = (MutableState) this.pager;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // In mode 2 the roles of index and count swap: index supplies the flags with its
                // lowest bit set, and count is passed unchanged as the last argument.
                ProfileFeatureComposables.ProfileFeatureCard(profileFeature, columnScope, function0, function02, mutableState, composer3, ComposeUtils.changedFlags(this.index | 1), this.count);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 2 stores the feature in response, the column scope in items, the two Function0
     * callbacks in weight and manager, and the MutableState in pager.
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
