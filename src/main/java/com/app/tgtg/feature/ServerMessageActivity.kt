package com.app.tgtg.feature

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import app.activity.BaseActivity
import app.notificationsettings.BackPressedHandler

/**
 * Shows a message that the backend sends in place of the app (an outage, a required update): the
 * text it is started with under "MESSAGE". Back leaves it with result 1 until the message is handled.
 */
class ServerMessageActivity : BaseActivity() {

    /** Set once the user has acted on the message; back then keeps the screen open. */
    var handled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = intent.getStringExtra("MESSAGE")
            gravity = Gravity.CENTER
        })
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 16))
    }
}
