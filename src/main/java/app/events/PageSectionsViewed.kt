/*
 * Event value listing viewed sections as untyped, nullable elements.
 */
package app.events

data class PageSectionsViewed(
    val sectionsViewed: List<Any?>
) : AePreCaptureController
