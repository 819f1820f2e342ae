package specialrewards

/** Where a special reward stands: reserved for an order, claimed, used in the store, or expired. */
enum class RewardStatus { RESERVED, CLAIMED, REDEEMED, EXPIRED }
