package app.item.ui2

/** The catering page's name for the item pages' description expand callback. */
typealias BannerParams = expand.DescriptionExpandCallback
