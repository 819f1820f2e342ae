package milestones

/**
 * The tiers of a store's meals-saved badge, highest first: a store shows the first tier whose [value] its count of
 * meals saved reaches.
 */
enum class MealsMilestone(val value: Int) {
    MEALS_10000(10000),
    MEALS_5000(5000),
    MEALS_1000(1000),
    MEALS_500(500),
    MEALS_100(100),
}
