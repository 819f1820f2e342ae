/*
 * Holds a BadgesApi instance as a public read-only property.
 */
package app.badges.model

import badgesapi.BadgesApi

class BadgesHolder(val badgesApi: BadgesApi)
