/*
 * Enumerates the three sort orders a request can choose between.
 */
package com.app.tgtg.model.remote.item.requests

enum class SortingType { RELEVANCE, DISTANCE, RANDOMIZED }
