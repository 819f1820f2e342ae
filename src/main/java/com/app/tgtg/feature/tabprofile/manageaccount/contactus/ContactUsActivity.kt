package com.app.tgtg.feature.tabprofile.manageaccount.contactus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund.AutoRefundActivity
import loading.LoadingOverlay

/**
 * Contact support: the user writes to support, about the order that the screen was opened for (ENTRY_DATA: the help
 * center's order, if any; ORDER_ID: a link's); ContactUsViewModel sends the message. When support offers a refund for the order, the
 * refund's choice follows (AutoRefundActivity, result 1002); else the screen says that the message was sent and
 * closes (result 1001).
 */
class ContactUsActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 26))
    }

    private val viewModel: ContactUsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        requireViewById<View>(R.id.iv_toolbar_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        viewModel.order.observe(this) { order ->
            if (order != null) requireViewById<TextView>(R.id.tvOrder).apply {
                text = getString(R.string.contact_us_order, order.storeNameAndBranch, order.itemName.orEmpty())
                visibility = View.VISIBLE
            }
        }
        val message = requireViewById<EditText>(R.id.etMessage)
        requireViewById<View>(R.id.btnSend).setOnClickListener {
            if (message.text.isBlank()) {
                Toast.makeText(this, R.string.contact_us_message_missing, Toast.LENGTH_SHORT).show()
            } else {
                viewModel.send(message.text.toString())
            }
        }
        val overlay = LoadingOverlay(this)
        viewModel.loading.observe(this) { if (it) overlay.show(requireViewById<ViewGroup>(R.id.container)) else overlay.hide() }
        viewModel.getErrors().observe(this) {
            Toast.makeText(this, R.string.generic_error_message, Toast.LENGTH_SHORT).show()
        }
        viewModel.supportResponse.observe(this) { response ->
            if (!response.refundOptions.isNullOrEmpty()) {
                startActivity(Intent(this, AutoRefundActivity::class.java)
                    .putExtra("SUPPORT_TICKET_RESPONSE", response)
                    .putExtra("ORDER_ID", viewModel.orderId))
                setResult(1002)
            } else {
                Toast.makeText(this, R.string.contact_us_sent, Toast.LENGTH_LONG).show()
                setResult(1001)
            }
            finish()
        }
    }

    /** The activity context injector's kind 26 injects through here: the token manager. */
    fun inject() = injectTokenManager()
}
