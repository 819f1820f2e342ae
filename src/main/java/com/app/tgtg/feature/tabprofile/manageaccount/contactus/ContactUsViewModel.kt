package com.app.tgtg.feature.tabprofile.manageaccount.contactus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.snapshot.BranchingSuspendLambda
import app.network.ApiService
import app.support.ContactType
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.model.ContactReason
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * The contact form (ContactUsActivity): a consumer's message to support about the order that the screen was opened
 * for (the ENTRY_DATA extra, the order itself; or the ORDER_ID extra of a link, the order then fetched). BranchingSuspendLambda 7 sends it by the contact type; [supportResponse] gets
 * support's answer (the refund that it offers for the order, if any), [errors] a failure.
 */
class ContactUsViewModel(savedStateHandle: SavedStateHandle, val authApi: ApiService) : ViewModel() {
    val order = MutableLiveData<Order?>(savedStateHandle["ENTRY_DATA"])
    val orderId: OrderId? = order.value?.orderId ?: savedStateHandle["ORDER_ID"]
    val loading = MutableLiveData(false)
    val supportResponse = MutableLiveData<ConsumerSupportResponse>()
    private val errors = MutableLiveData<Throwable>()
    private val contactState = ContactState(ContactType.CONSUMER)

    /** The photos that go with the message, as their upload parts. */
    val attachments = mutableListOf<MultipartBody.Part>()

    /** The reason of a business's request. */
    var businessId: ContactReason? = null

    init {
        if (order.value == null && orderId != null) {
            viewModelScope.launch { authApi.getOrder(orderId.value).onSuccess { order.value = it.order } }
        }
    }

    /** Who writes: this form is a consumer's. */
    data class ContactState(val type: ContactType)

    fun getContactState(): ContactState? = contactState

    fun getErrors(): MutableLiveData<Throwable> = errors

    /** Sends [message] (BranchingSuspendLambda 7), showing the loading while it goes. */
    fun send(message: String) {
        loading.value = true
        viewModelScope.launch {
            BranchingSuspendLambda(this@ContactUsViewModel, message, null, null, 7).invoke(this)
            loading.value = false
        }
    }

    /** Uploads the photos, if any, and sends the message with them. */
    suspend fun sendSupportMessage(message: String) {
        val pictureIds = if (attachments.isEmpty()) emptyList() else authApi.uploadSupportPictures(attachments).getOrThrow().urls.orEmpty().toList()
        supportResponse.value = authApi.submitConsumerSupport(ConsumerSupportRequest(orderId?.value, message, pictureIds)).getOrThrow()
    }

    suspend fun sendBusinessSupportRequest(request: BusinessSupportRequest) {
        authApi.submitBusinessSupport(request).getOrThrow()
        supportResponse.value = ConsumerSupportResponse()
    }
}
