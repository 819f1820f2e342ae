package com.app.tgtg.model.remote.profile.response

/**
 * Where a profile card stands. Names the server sends that are not listed decode as UNKNOWN
 * (ProfileFeatureStateSerializer).
 */
enum class ProfileFeatureState {
    INITIAL,
    ENABLED,
    ACTIVE,
    LIMITED,
    CLOSE_TO_EXPIRE,
    EXPIRED,
    COMPLETED,
    COMPLETED_CONFIRMED,
    ENDED_NO_REFERRALS,
    ENDED_WITH_REFERRALS,
    SINGLE_CLAIMED_REWARD,
    SINGLE_REWARD_CLOSE_TO_EXPIRE,
    MULTIPLE_CLAIMED_REWARDS,
    UNKNOWN,
}
