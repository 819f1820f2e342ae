/*
 * Declares Continue, a CharityScheduleScreen case that carries one ViewState and is compared by
 * value.
 */
package app.continuation

import model.ViewState

data class Continue(val provider: ViewState) : CharityScheduleScreen()
