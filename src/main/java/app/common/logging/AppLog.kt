package app.common.logging

/** An event of the bucket list screen that its interactor handles: a load, an item's click, a favourite, an impression. */
abstract class AppLog
