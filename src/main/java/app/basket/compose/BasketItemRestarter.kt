package app.basket.compose

/** The basket row's restart lambda, BasketItemAction's mode 0 (it composes the row again). */
typealias BasketItemRestarter = BasketItemAction
