/*
 * Builds impression batches for the delivery feed from its visible rows and reports them, along
 * with one-time visibility events for its info, NPS and basket-intro banners. trackImpressions
 * walks the feed from the first row to the last visible one, turning single items, highlighted
 * items and duo pairs into positioned elements and replaying previousElements at each carousel
 * row, then hands the batch to the ItemViewTracker. Banner events go through trackViewVisibility,
 * whose callback sets the matching sent flag. Carousel sightings collect in seenCarouselElements
 * until sendCarouselImpressions reports and clears them.
 */
package app.basket.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.delivery.feed.DeliveryFeedItem
import app.delivery.feed.ManufacturerItemsViewModel
import app.experiment.DeliveryScreen
import app.experiment.ItemViewTracker
import app.ui.binding.DeliveryFeedBinding
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasketIntroBannerMnu
import com.app.tgtg.model.remote.item.response.DuoMnu
import com.app.tgtg.model.remote.item.response.HeroCarouselMnu
import com.app.tgtg.model.remote.item.response.HighlightedItemCardsCarouselMnuV2
import com.app.tgtg.model.remote.item.response.HighlightedItemMnuV2
import com.app.tgtg.model.remote.item.response.InfoMnuV2
import com.app.tgtg.model.remote.item.response.ItemCarouselMnu
import com.app.tgtg.model.remote.item.response.ItemCarouselMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnu
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.NpsMnuV2
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

import discover.rows.BucketType
import tracking.TrackingEvent

/**
 * Tracks impressions of the delivery feed's items, carousels and banners.
 */
class ParcelFeedImpressionTracker(
    private val binding: DeliveryFeedBinding,
    private val impressionHelper: ItemViewTracker,
    val viewModel: ManufacturerItemsViewModel
) {
    /**
     * Sent as the context of every impression batch.
     */
    private val contextType = BucketType.DELIVERY_LIST

    /**
     * Only duo items take their view from this map, and an id without an entry gives a null view.
     */
    val itemViews = mutableMapOf<ItemId, View>()
    /**
     * Replayed at each carousel row with that row's vertical position; while null, carousel rows
     * add no elements but still take a vertical slot.
     */
    var previousElements: ArrayList<MnuImpressionsElementV2>? = null
    /**
     * Maps horizontal position to item id, and a repeated position overwrites its id.
     */
    val seenCarouselElements = mutableMapOf<Int, String>()
    /**
     * Set only by the visibility callbacks below; once true, that banner is not requested again.
     */
    var parcelStorySent = false
    var npsViewSent = false
    var basketIntroSent = false

    /**
     * Vertical positions count from row 0 of the list, not from the first visible row, so rows
     * scrolled past still advance vertPos; horPos tracks the column inside duo pairs and resets on
     * single items.
     */
    fun trackImpressions(list: List<DeliveryFeedItem>?) {
        val impressionElements = arrayListOf<MnuImpressionsElementV2>()
        var vertPos = 0
        var horPos = 0
        var infoSentView: View? = null
        var npsSentView: View? = null
        var basketIntroSentView: View? = null
        // Each banner type keeps only its last row in range, because a later row overwrites both
        // the flag and the view.
        var makeInfoSentView = false
        var makeNpsSentView = false
        var makeBasketIntroSentView = false

        if (list != null) {
            val feedList = binding.recyclerView
            val layoutManager = (feedList.layoutManager as LinearLayoutManager)
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem =
                (feedList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // Clamping keeps the index inside the list, and an empty list or NO_POSITION (-1) from
            // the layout manager makes the loop empty.
            val lastPositionItem = lastVisibleItem.coerceAtMost(list.size - 1)
            for (i in 0..lastPositionItem) {
                val item = list[i]
                val element = item.element
                when {
                    element is ItemMnu || element is ItemMnuV2 -> {
                        val baseItem =
                            if (element is ItemMnu) element.item else (element as ItemMnuV2).item
                        val impressionObject =
                            LeanImpressionObject(
                                baseItem.itemId,
                                baseItem.coverPicture?.pictureId,
                                baseItem.availableStock
                            )
                        // Single rows are added even above the first visible position;
                        // findViewByPosition gives null for a row that is not laid out, and the
                        // element sits in column 0.
                        val itemSentView = layoutManager.findViewByPosition(i)
                        val impressionElement = MnuImpressionsElementV2(
                            impressionObject,
                            itemSentView,
                            0,
                            vertPos
                        )
                        impressionElements.add(impressionElement)
                        vertPos++
                        horPos = 0
                    }

                    // Handled like a single item, taking column 0 and one vertical slot.
                    element is HighlightedItemMnuV2 -> {
                        val baseItem = element.item
                        val impressionObject = LeanImpressionObject(
                            baseItem.itemId,
                            baseItem.coverPicture?.pictureId,
                            baseItem.availableStock
                        )
                        val itemSentView = layoutManager.findViewByPosition(i)
                        val impressionElement =
                            MnuImpressionsElementV2(
                                impressionObject, itemSentView,
                                0,
                                vertPos
                            )
                        impressionElements.add(impressionElement)
                        vertPos++
                        horPos = 0
                    }

                    element is DuoMnu -> {
                        val duoImpressionElements = arrayListOf<MnuImpressionsElementV2>()
                        val duo = arrayListOf<BaseItemMnuV2?>()
                        duo.add(element.itemLeft)
                        duo.add(element.itemRight)

                        // Both items of the pair use the positions from before the pair;
                        // the updated positions apply to the elements that follow.
                        var duoHorPos = horPos
                        var duoVertPos = vertPos
                        for ((idx, itemInDuo) in duo.withIndex()) {
                            // A missing side is skipped without touching the counters.
                            itemInDuo ?: continue
                            val itemId = itemInDuo.itemId
                            // Duo items are reported only from the first visible row on, though
                            // rows above still move the counters.
                            if (i >= firstPosition) {
                                val leanObject = LeanImpressionObject(
                                    itemId,
                                    itemInDuo.coverPicture?.pictureId,
                                    itemInDuo.availableStock
                                )
                                duoImpressionElements.add(
                                    MnuImpressionsElementV2(
                                        leanObject,
                                        itemViews[itemId],
                                        horPos,
                                        vertPos
                                    )
                                )
                            }
                            // horPos is not updated inside the loop, so both sides compute the
                            // same values: with horPos 0, vertPos 3 and both sides present, both
                            // elements get (0, 3) and the next element starts at horPos 1, vertPos
                            // 5; with horPos 1, vertPos stays and horPos returns to 0.
                            duoHorPos = (horPos + 1) % 2
                            if (horPos % 2 == 0) duoVertPos++
                        }
                        impressionElements.addAll(duoImpressionElements)
                        horPos = duoHorPos
                        vertPos = duoVertPos
                    }

                    element is ItemCarouselMnu
                        || element is HighlightedItemCardsCarouselMnuV2
                        || element is ItemCarouselMnuV2
                        || element is HeroCarouselMnu -> {
                        // Keeps each stored element's item, view and column but moves it to this
                        // row, and horPos is left as it was.
                        val elements =
                            previousElements?.map { MnuImpressionsElementV2(it.leanImpressionObject, it.view, it.horPos, vertPos) }
                        if (elements != null) impressionElements.addAll(elements)
                        vertPos++
                    }

                    element is InfoMnuV2 -> {
                        // Rows above the first visible position leave the flag false and skip the
                        // view lookup.
                        makeInfoSentView = i >= firstPosition
                        if (makeInfoSentView) infoSentView = findViewAtPosition(i)
                    }

                    element is NpsMnuV2 -> {
                        makeNpsSentView = i >= firstPosition
                        if (makeNpsSentView) npsSentView = findViewAtPosition(i)
                    }
                    element is BasketIntroBannerMnu -> {
                        makeBasketIntroSentView = i >= firstPosition
                        if (makeBasketIntroSentView) basketIntroSentView = findViewAtPosition(i)
                    }
                }
            }
        }
        // This is called on every pass, even with an empty batch; each impression goes to the event queue.
        impressionHelper.trackItems(impressionElements, contextType, BannerStateAction(this, 0))

        // All three conditions are needed: a row in range, a found view and no earlier success;
        // until the callback sets parcelStorySent, each pass with the banner in range asks again.
        if (makeInfoSentView && !parcelStorySent && infoSentView != null) {
            impressionHelper.trackViewVisibility(infoSentView, DeliveryScreen.DELIVERY_PARCEL_STORY, 0) {
                parcelStorySent = true
            }
        }
        if (makeNpsSentView && !npsViewSent && npsSentView != null) {
            impressionHelper.trackViewVisibility(npsSentView, DeliveryScreen.DELIVERY_NPS_VIEW, 0) {
                npsViewSent = true
            }
        }
        if (makeBasketIntroSentView && !basketIntroSent && basketIntroSentView != null) {
            impressionHelper.trackViewVisibility(basketIntroSentView, DeliveryScreen.DELIVERY_BASKET_INTRO, 0) {
                basketIntroSent = true
            }
        }
    }

    /**
     * Returns null when no view is laid out for that position.
     */
    private fun findViewAtPosition(position: Int): View? {
        val feedList = binding.recyclerView
        val layoutManager = (feedList.layoutManager as LinearLayoutManager)
        return layoutManager.findViewByPosition(position)
    }

    /**
     * Reports values and keys as two parallel lists in the map's insertion order, then clears the
     * map so the next call sends only new sightings; an empty map sends nothing.
     */
    fun sendCarouselImpressions() {
        if (seenCarouselElements.isNotEmpty()) {
            viewModel.trackEvent(
                TrackingEvent.TEMP_ACTION_SEE_CAROUSEL_ELEMENT,
                mapOf(
                    TrackingKey.SEEN to AnalyticsValue(seenCarouselElements.values.toList()),
                    TrackingKey.HORIZONTAL_POSITION to AnalyticsValue(seenCarouselElements.keys.toList())
                )
            )
            seenCarouselElements.clear()
        }
    }
}
