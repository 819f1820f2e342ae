package com.app.tgtg.feature.tabprofile.manageaccount.contactus

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.viewModels
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.compose.snapshot.Controller
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund.AutoRefundActivity
import databinding.ActivityContactUsBinding
import loading.LoadingOverlay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Contact support: the user writes to support, about the order that the screen was opened for (ENTRY_DATA: the help
 * center's order, if any; ORDER_ID: a link's); ContactUsViewModel sends the message. When support offers a refund for the order, the
 * refund's choice follows (AutoRefundActivity, result 1002); else the screen says that the message was sent and
 * closes (result 1001). Up to two photos go with the message (the photo picker's; a tap on one takes it off, Controller 8).
 */
class ContactUsActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 26))
    }

    private val viewModel: ContactUsViewModel by viewModels()

    val binding by lazy { ActivityContactUsBinding.inflate(layoutInflater) }

    private val pickImage = registerForActivityResult(PickVisualMedia()) { uri -> if (uri != null) addAttachment(uri) }

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivPickImage.setOnClickListener { pickImage.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly)) }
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

    /** Keeps the picked photo as its upload part, and shows it; a tap on it takes it off. */
    private fun addAttachment(uri: Uri) {
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "picture.jpg"
        val bytes = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        viewModel.attachments.add(MultipartBody.Part.createFormData("images", name, bytes.toRequestBody("image/jpeg".toMediaType())))
        val size = binding.ivPickImage.layoutParams.width
        binding.attachmentsContainer.addView(ImageView(this).apply {
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            contentDescription = getString(R.string.contact_us_remove_photo)
            setOnClickListener { Controller(8, this@ContactUsActivity, it)(null) }
        }, size, size)
        updatePickImageButton(viewModel.attachments.size < 2, binding.ivPickImage)
    }

    /** The activity context injector's kind 26 injects through here: the token manager. */
    fun inject() = injectTokenManager()

    companion object {
        /** The photo button shows while another photo may go with the message. */
        @JvmStatic
        fun updatePickImageButton(canAddMore: Boolean, button: View) {
            button.visibility = if (canAddMore) View.VISIBLE else View.GONE
        }
    }
}
