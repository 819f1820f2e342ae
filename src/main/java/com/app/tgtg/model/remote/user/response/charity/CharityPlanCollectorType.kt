/*
 * Serializable enum of charity plan collector roles, each tied to a string resource used as its
 * label.
 */
package com.app.tgtg.model.remote.user.response.charity

import androidx.annotation.StringRes
import com.app.tgtg.R
import kotlinx.serialization.Serializable

@Serializable
enum class CharityPlanCollectorType(
    @param:StringRes val nameRes: Int
) {
    PRIMARY(R.string.configureCharity_primaryAction),
    BACKUP(R.string.configureCharity_backupAction)
}
