/*
 * Renders a keyed list of delivery option rows and picks each row's layout from the element's
 * type. Item rows get an MdoCardData built from their row position and are drawn through
 * showDeliveryOptionList. Title rows go to showOptionTitle, and separator rows draw spacing above
 * a divider. Before drawing, every row writes into itemIndex the number of titles and separators
 * up to that row. Item cards then receive that count.
 */
package app.address.form

import androidx.compose.foundation.layout.m
import kotlin.Function3 as TriFunction
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal
import app.ui.itemcard.MapSheetStateCallback
import kotlin.jvm.internal.Ref
import lists.FilterState
import compose.layout.modifiers.ModifierCompanion
import org.bouncycastle.jcajce.provider.digest.c
import spacing.Space
import theme.AppColors
import theme.Dimens

/**
 * itemIndex is a shared mutable counter that is set from the row position, so it stays the same
 * across repeated invoke calls.
 */
class DeliveryOptionListContent(
    private val items: ArrayList<DeliveryOptionElement>,
    private val deliveryOptionsLocal: DeliveryOptionsLocal,
    private val elements: List<DeliveryOptionElement>,
    private val onSelect: TriFunction<Int, DeliveryOptionMethod, PickupOptionLocal?, Unit>,
    private val stateHolder: MapSheetStateCallback,
    private val selectedPickupOptionId: ParcelDeliveryOptionId?,
    private val pickupOptions: List<PickupOptionLocal>?,
    private val isMultiItem: Boolean,
    private val itemIndex: Ref.IntRef
) : Function1<FilterState, Unit> {
    override fun invoke(lazyColumn: FilterState) {
        lazyColumn.c(items.size, key = { index -> items[index].elementId }) { index ->
            val element = items[index]
            // Any other DeliveryOptionElement type draws nothing and leaves itemIndex unchanged.
            when (element) {
                is DeliveryOptionItemElement -> {
                    val deliveryOptionMethod = element.deliveryOptionMethod
                    // When pickupOptions is null, homeCount is 0. isOverview is always false here,
                    // and pos is the raw row index, which also counts title and separator rows.
                    val mdoCardData = MdoCardData(
                        index,
                        deliveryOptionMethod,
                        selectedPickupOptionId,
                        false,
                        pickupOptions?.size ?: 0,
                        isMultiItem
                    )
                    // The card reads the number of titles and separators before this row. Title,
                    // item, item gives both items 1.
                    itemIndex.element = countMarkers(index)
                    showDeliveryOptionList(
                        items,
                        deliveryOptionsLocal,
                        elements,
                        onSelect,
                        stateHolder,
                        mdoCardData,
                        itemIndex.element
                    )
                }

                // Titles and separators advance the running counter handed to item cards
                is DeliveryOptionTitleElement -> {
                    // Counting through index + 1 includes this title itself, so a title at row 0
                    // sets the counter to 1.
                    itemIndex.element = countMarkers(index + 1)
                    showOptionTitle(element, pickupOptions?.size ?: 0)
                }

                is DeliveryOptionStipleSeparator -> {
                    // This separator counts itself too: for title, item, separator at rows 0 to 2,
                    // the separator sets 2.
                    itemIndex.element = countMarkers(index + 1)
                    Space(
                        ModifierCompanion
                            .m(Dimens.separatorSpacing)
                    )
                    Divider(AppColors.dividerColor)
                }
            }
        }
    }

    /**
     * Scans the first upTo elements on every call, so the cost grows with row position. upTo 0
     * gives 0, and upTo past the end counts the whole list.
     */
    private fun countMarkers(upTo: Int): Int =
        items.take(upTo).count { it is DeliveryOptionTitleElement || it is DeliveryOptionStipleSeparator }
}
