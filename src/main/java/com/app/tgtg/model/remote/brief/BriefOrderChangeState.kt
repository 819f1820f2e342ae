/*
 * Lists the kinds of change a brief order may report; five values concern delegation.
 */
package com.app.tgtg.model.remote.brief

enum class BriefOrderChangeState {
  NO_CHANGE,
  TIME_CHANGED,
  CANCELLED,
  REFUNDED,
  DELEGATE_ACCEPTED,
  DELEGATED_RETURNED,
  DELEGATED_CANCELLED,
  DELEGATED_TIME_RETURNED,
  DELEGATED_FULFILLED,
}
