package milestones

/**
 * The tiers of a store's months-on-the-app badge, highest first: a store shows the first tier whose [value] its
 * count of months reaches.
 */
enum class MonthsMilestone(val value: Int) {
    MONTHS_60(60),
    MONTHS_36(36),
    MONTHS_24(24),
    MONTHS_12(12),
}
