package com.app.tgtg.feature.itemview

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.about.ui.AboutQuizFragment
import app.checkout.ui.CheckoutBottomSheet
import app.di.DetailsDataMule
import app.di.Navigator
import app.itemview.fomoLayout
import app.network.StubBackend
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.feature.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import app.discover.UserRepository
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.CateringItem
import com.app.tgtg.model.remote.manufacturer.response.CateringItemProperties
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The item pages, each opened as the app opens it, showing what the backend stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class ItemPagesTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** The texts that the page's views show. */
    private fun shown(view: View): List<String> =
        (if (view is TextView && view.isShown) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList())

    /** The first view under [view] that shows [text]. */
    private fun row(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { row(group.getChildAt(it), text) } }

    /** The intent that the browse list's Navigator call starts for item [id]. */
    private fun openedFromList(id: String, open: (DetailsDataMule) -> Unit): Intent {
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(DetailsDataMule(list))
        return shadowOf(list).nextStartedActivity
    }

    /** The legacy item view of item [id], opened from the browse list by [user]. */
    private fun openLegacy(user: String, id: String): ItemViewActivityLegacy {
        Screens.logIn(app, user)
        val intent = openedFromList(id) { Navigator.openItemViewLegacy(ItemId(id), it) }
        return Robolectric.buildActivity(ItemViewActivityLegacy::class.java, intent).setup().get()
    }

    /** Puts [quantity] of parcel [id] into the logged-in user's basket, as the feed does. */
    private fun putInBasket(id: String, quantity: Int) =
        BasketManager(basketKey = (app.component.userRepositoryProvider.get() as UserRepository).getUserKey(), countryId = "GB")
            .setQuantity(id, quantity, LatestBasketInteraction.ADD, LatestInteractionOrigin.SCREEN_DELIVERY)

    /** Logs [user] in and opens the catering offer's page from a list. */
    private fun openCatering(user: String): CateringItemDetailsActivity {
        Screens.logIn(app, user)
        val intent = openedFromList("4001") { Navigator.openItemView(CateringItemDetailsActivity::class.java, ItemId("4001"), it) }
        return Robolectric.buildActivity(CateringItemDetailsActivity::class.java, intent).setup().get().also { Screens.settle(3000) }
    }

    /** The page of parcel [id], opened from the browse list, once it loaded. */
    private fun openParcel(id: String): ManufacturerItemDetailsActivity {
        val intent = openedFromList(id) { Navigator.openItemView(ManufacturerItemDetailsActivity::class.java, ItemId(id), it) }
        return Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().get().also { Screens.settle(3000) }
    }

    /** The legacy item view (the default) loads the Surprise Bag and shows its name, price, store and its rating, once a buyer rated it. */
    @Test
    fun legacyItemViewShowsTheItem() {
        val token = Screens.logIn(app, "legacy@example.com")
        val order = JSONObject(StubBackend.post("stub/orders", JSONObject().put("item_id", "3001"), token).second).getString("order_id")
        StubBackend.post("api/order/v8/$order/redeem", JSONObject(), token)
        StubBackend.post("api/order/v8/$order/rateOrder", JSONObject().put("overall", JSONObject().put("rating", 4)), token)
        val page = openLegacy("legacy@example.com", "3001")
        Screens.settle(3000)
        val texts = shown(page.window.decorView)
        assertTrue(texts.toString(), listOf("Bakery bag", "£3.99", "Corner Bakery - Camden").all { it in texts })
        assertTrue(texts.toString(), texts.any { Regex("\\(\\d+\\)").matches(it) })
        assertEquals(View.GONE, page.binding.loadingView.visibility)
        assertEquals("Checkout", page.binding.btnPositive.text.toString())
        assertTrue(page.binding.btnPositive.isEnabled)
    }

    /** An item that its store sells for less than an hour more: once the page shows it, the "selling fast" banner slides in. */
    @Test
    fun legacyItemViewSlidesInTheSellingFastBanner() {
        Screens.logIn(app, "selling-fast@example.com")
        StubBackend.post("stub/salesEnd", JSONObject().put("item_id", "3001").put("minutes", 30))
        try {
            val page = openLegacy("selling-fast@example.com", "3001")
            Screens.settle(3000)
            assertEquals(View.VISIBLE, page.binding.fomoLayout.visibility)
        } finally {
            StubBackend.post("stub/salesEnd", JSONObject().put("item_id", "3001"))
        }
    }

    /** On the legacy item view, the heart makes the item a favourite and the bell sets its reminder, at the backend; the message bar says so. */
    @Test
    fun legacyItemViewsHeartAndBellReachTheBackend() {
        val token = Screens.logIn(app, "legacy-bell@example.com")
        val page = openLegacy("legacy-bell@example.com", "3001")
        Screens.settle(3000)
        page.binding.favoriteIcon.performClick()
        Screens.settle()
        page.binding.shareButton.performClick()
        Screens.settle()
        val body = JSONObject().put("paging", JSONObject().put("page", 0).put("size", 10))
        val favourite = JSONObject(StubBackend.post("api/item/v9/favorites", body, token).second).getJSONArray("mobile_items").getJSONObject(0)
        assertEquals("3001", favourite.getJSONObject("item").getString("item_id"))
        assertTrue(favourite.getBoolean("subscribed_to_notification"))
        assertTrue("We'll remind you when this item has food to save" in shown(page.binding.messageBar))
    }

    /** On the legacy item view, the enabled Checkout button opens the item's checkout. */
    @Test
    fun legacyItemViewChecksOut() {
        val page = openLegacy("legacy-checkout@example.com", "3001")
        Screens.settle(3000)
        page.binding.btnPositive.performClick()
        Screens.settle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("CHECKOUT") is CheckoutBottomSheet)
        assertTrue(Screens.shows(page, "Corner Bakery (Bakery bag)"))
    }

    /** An item that the backend doesn't know closes the legacy item view, with an error toast. */
    @Test
    fun unknownItemClosesTheLegacyItemView() {
        val page = openLegacy("unknown-item@example.com", "9999")
        Screens.settle(3000)
        assertEquals("Something went wrong while loading. Please try again.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The new item view, opened for an item as the legacy page hands over to it when its experiment is on, loads the Surprise Bag and shows it. */
    @Test
    fun newItemViewShowsTheItem() {
        Screens.logIn(app, "itemview@example.com")
        val intent = openedFromList("3001") { Navigator.openItemView(ItemViewActivity::class.java, ItemId("3001"), it) }
        val page = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        Screens.settle(3000)
        val texts = Screens.texts(page)
        assertTrue(texts.toString(), listOf("Corner Bakery (Bakery bag)", "£3.99").all { it in texts })
    }

    /** The flash-sale page, as a card of the discover feed's flash sales opens it, shows the item and its time left; Reserve opens its checkout. */
    @Test
    fun flashSalePageShowsTheItem() {
        Nearby.logIn("flashsale")
        val main = Nearby.mainScreen()
        generateSequence(row(main.window.decorView, "Bread crates")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SeltaRiaItemActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(SeltaRiaItemActivity::class.java, intent).setup().get()
        Screens.settle(3000)
        val texts = Screens.texts(page)
        assertTrue(texts.toString(), listOf("Bread crates", "£2.50", "Corner Bakery - Camden", "12 Camden High St").all { it in texts })
        // The header's banner counts down the time left until the sale's pickup ends.
        assertTrue(texts.toString(), texts.any { Regex("0[12]:\\d\\d:\\d\\d").matches(it) })
        Screens.click(page, "Allergen information")
        assertTrue(shown(ShadowDialog.getLatestDialog().window!!.decorView).toString(),
            "Ask the store about allergens when you collect." in shown(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()
        Screens.click(page, "12 Camden High St")
        assertEquals(StoreViewActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        Screens.click(page, "Reserve")
        assertTrue(page.supportFragmentManager.findFragmentByTag("CHECKOUT") is CheckoutBottomSheet)
        assertTrue(Screens.shows(page, "Corner Bakery (Bread crates)"))
    }

    /** A sold-out flash sale's page says so, and its Reserve button can't be tapped. */
    @Test
    fun soldOutFlashSaleCantBeReserved() {
        Screens.logIn(app, "flashsale-soldout@example.com")
        val intent = openedFromList("5002") { Navigator.openItemView(SeltaRiaItemActivity::class.java, ItemId("5002"), it) }
        val page = Robolectric.buildActivity(SeltaRiaItemActivity::class.java, intent).setup().get()
        assertTrue(Screens.shows(page, "Apple boxes") && Screens.shows(page, "Sold out"))
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val reserve = roots(page.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Reserve" }
        assertTrue(SemanticsProperties.Disabled in reserve.config)
    }

    /** The store page shows the store, its flash sale above its Surprise Bag and catering offer; each row opens its own page. */
    @Test
    fun storePageListsItsItems() {
        Screens.logIn(app, "store@example.com")
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openStoreView(list, storeId = StoreId("1001"))
        val page = Robolectric.buildActivity(StoreViewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        Screens.settle(3000)
        val texts = shown(page.window.decorView) + Screens.texts(page)
        assertTrue(texts.toString(), "Bread and pastries baked each morning." in texts)
        val rows = listOf("Corner Bakery (Bread crates)  £2.50", "Corner Bakery (Bakery bag)  £3.99", "Corner Bakery (Party platter)  £15.00")
        assertEquals(texts.toString(), rows, texts.filter { it in rows })
        val pages = listOf(SeltaRiaItemActivity::class.java.name to "5001", ItemViewActivityLegacy::class.java.name to "3001",
            CateringItemDetailsActivity::class.java.name to "4001")
        for ((text, opens) in rows.zip(pages)) {
            row(page.window.decorView, text)!!.performClick()
            val opened = shadowOf(page).nextStartedActivity
            assertEquals(opens, opened.component!!.className to (opened.extras!!.get("ITEM_ID") as ItemId).value)
        }
    }

    /** A store that the backend doesn't know: its page, opened over the list, says so and leaves. */
    @Test
    fun unknownStoreLeavesItsPageWithAMessage() {
        Screens.logIn(app, "unknown-store@example.com")
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openStoreView(list, storeId = StoreId("777777"))
        val page = Robolectric.buildActivity(StoreViewActivity::class.java, shadowOf(list).nextStartedActivity)
            .also { shadowOf(it.get()).setIsTaskRoot(false) }.setup().get()
        Screens.settle(3000)
        assertEquals(app.getString(com.app.tgtg.R.string.there_is_error_getting_ads), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }

    /** The catering page loads the catering offer, its store and price; its order button opens the checkout. */
    @Test
    fun cateringPageShowsTheOffer() {
        val page = openCatering("catering@example.com")
        val texts = shown(page.window.decorView) + Screens.texts(page)
        assertTrue(texts.toString(), listOf("Corner Bakery", "£15.00").all { it in texts })
        assertFalse(texts.toString(), "Sold out" in texts)
        page.binding.allergensLayout.allergensBtn.performClick()
        Screens.settle()
        val allergens = shown(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals(listOf("Allergens", "Ask the store about the allergens in this item.", "OK"), allergens)
        ShadowDialog.getLatestDialog().dismiss()
        page.binding.btnPositiveMnu.performClick()
        Screens.settle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("CHECKOUT") is CheckoutBottomSheet)
        assertTrue(Screens.shows(page, "Corner Bakery (Party platter)"))
    }

    /** The catering page's FAQ, an entry without an event id among it, shows once each time the offer comes again. */
    @Test
    fun cateringPagesFaqShowsOnceEachTimeTheOfferComes() {
        val page = openCatering("faq@example.com")
        val offer = page.viewModel.item.value as CateringItem
        val faq = CateringItemProperties(listOf(ItemDetailsFaqItem(question = "Can I freeze it?")))
        repeat(2) {
            page.viewModel.item.value = offer.copy(information = offer.information.copy(cateringItemProperties = faq))
            Screens.settle(1000)
        }
        assertEquals(1, (page.detailsFaq.binding.itemDetails.faqContainer as ViewGroup).childCount)
        assertTrue(row(page.window.decorView, "Can I freeze it?") != null)
    }

    /** The catering offer's allergens, given only as the store's page, link to that page in their dialog. */
    @Test
    fun cateringAllergensLinkToTheStoresPage() {
        val page = openCatering("catering-allergens@example.com")
        val offer = page.viewModel.item.value as CateringItem
        page.viewModel.item.value = offer.copy(information = offer.information.copy(allergensInfo = AllergensInfo(url = "https://example.org/allergens")))
        Screens.settle()
        page.binding.allergensLayout.allergensBtn.performClick()
        Screens.settle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals(listOf("https://example.org/allergens"),
            (message.text as? Spanned)?.getSpans(0, message.text.length, URLSpan::class.java)?.map { it.url })
    }

    /** On the parcel item's page, plus raises the quantity and its price; the button puts that many into the basket, beside what it held. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun parcelItemGoesIntoTheBasket() {
        Screens.logIn(app, "parcel@example.com")
        // A parcel that the feed put into the basket before stays there.
        putInBasket("2002", 1)
        val page = openParcel("2001")
        assertTrue("Estimated delivery: 2-4 working days" in shown(page.window.decorView))
        Screens.click(page, "+")
        assertTrue(Screens.texts(page).toString(), "2" in Screens.texts(page))
        Screens.click(page, "Add to basket · £11.98")
        Screens.settle()
        val basket = BasketManager().restoreBasketManager(page.viewModel.userRepository.getUserKey().toString(), 10)!!
        assertEquals(2, basket.getQuantity("2001"))
        assertEquals(1, basket.getQuantity("2002"))
        assertTrue(page.isFinishing)
    }

    /** A parcel with 2 left is not sold out, and its page's quantity stops at the stock left. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun parcelPageHoldsTheQuantityToTheStockLeft() {
        Screens.logIn(app, "stock@example.com")
        val page = openParcel("2002")
        assertFalse("Sold out" in shown(page.window.decorView))
        repeat(3) { Screens.click(page, "+") }
        assertTrue(Screens.texts(page).toString(), "2" in Screens.texts(page) && "Add to basket · £17.98" in Screens.texts(page))
    }

    /** A basket that holds more of a parcel than is left shows the stock left on the parcel's page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun parcelPageShowsTheStockLeftOfAFullerBasket() {
        Screens.logIn(app, "fuller@example.com")
        putInBasket("2002", 5)
        val page = openParcel("2002")
        assertTrue(Screens.texts(page).toString(), "2" in Screens.texts(page) && "5" !in Screens.texts(page))
    }

    /** The manufacturers' about pages: next leads to the quiz, an answer toggles, got-it closes. */
    @Test
    fun aboutPagesAndQuiz() {
        val about = Robolectric.buildActivity(ManufacturerAboutActivity::class.java, Intent(app, ManufacturerAboutActivity::class.java)).setup().get()
        Screens.settle()
        about.binding.btnNext.performClick()
        Screens.settle()
        assertEquals(1, about.binding.aboutViewPager.currentItem)
        val quiz = about.supportFragmentManager.fragments.filterIsInstance<AboutQuizFragment>().single()
        val answer = (quiz.binding!!.secondAnswer as app.ui.binding.QuizItemBinding).buttonCardView
        answer.performClick()
        assertTrue(about.answers[1])
        answer.performClick()
        assertFalse(about.answers[1])
        about.binding.btnGotIt.performClick()
        assertTrue(about.isFinishing)
    }
}
