package com.app.tgtg.feature.tabprofile.c2creferral

import app.feature.activityhooks.ActivityContextListener
import base.BaseProfileActivity

/** The referral screen's part of the graph: the listener (variant 28) that injects it once its context is available. */
abstract class Hilt_InviteFriendsActivity : BaseProfileActivity() {
    init {
        addOnContextAvailableListener(ActivityContextListener(this, 28))
    }
}
