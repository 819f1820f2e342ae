package app.delivery.feed

/** What a tap on a parcel feed card asks for (app.ui.handlers.ActionHandler kind 25). */
enum class FeedAction {
    MANUFACTURER_STORY_CARD_CLICK,
}
