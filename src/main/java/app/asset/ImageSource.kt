package app.asset

/** Where an image comes from: an asset by its name (Asset) or an address (Url). */
sealed interface ImageSource
