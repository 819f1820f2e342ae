package com.app.tgtg.model.remote.badge

/**
 * Enum representing the different states a badge can be in for a user.
 */
enum class BadgeUserStatus {
  /**
   * A badge status is always exactly one of these two states.
   */
  ACCOMPLISHED,
  IN_PROGRESS
}
