package com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions

import app.feature.activityhooks.ActivityContextListener
import base.BaseProfileActivity

/** The payment options screen's part of the graph: the listener (variant 13) that injects it once its context is available. */
abstract class Hilt_PaymentOptionsActivity : BaseProfileActivity() {
    init {
        addOnContextAvailableListener(ActivityContextListener(this, 13))
    }
}
