package com.app.tgtg.feature.deeplink

import analytics.screens.TrackingKey
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.deeplink.AboutDeepLink
import app.deeplink.CartDeepLink
import app.deeplink.CateringItemDetailDeepLink
import app.deeplink.ContactUsFollowUpDeepLink
import app.deeplink.ContactUsOrderDeepLink
import app.deeplink.DeepLinkData
import app.deeplink.DeliveryCategoryDeepLink
import app.deeplink.DeliveryItemDetailDeepLink
import app.deeplink.EmailLoginDeepLink
import app.deeplink.FavoritesDeepLink
import app.deeplink.FilterDeepLink
import app.deeplink.HelpDeepLink
import app.deeplink.HomeDeepLink
import app.deeplink.InvitationDeepLink
import app.deeplink.ItemDetailDeepLink
import app.deeplink.ItemReviewDeepLink
import app.deeplink.MenuDeepLink
import app.deeplink.NotificationsDeepLink
import app.deeplink.OrderDetailDeepLink
import app.deeplink.OrderRateDeepLink
import app.deeplink.OrdersDeepLink
import app.deeplink.PartnerLoginDeepLink
import app.deeplink.PickupDeepLink
import app.deeplink.PrivacyDeepLink
import app.deeplink.ProfileDeepLink
import app.deeplink.ReferralDeepLink
import app.deeplink.SearchDeepLink
import app.deeplink.StoreDeepLink
import app.deeplink.SupportDeepLink
import app.deeplink.TermsDeepLink
import app.deeplink.VerifyDeepLink
import app.deeplink.WalletDeepLink
import app.deeplink.WebLinkDeepLink
import app.discover.AuthRepository
import app.discover.UserRepository
import com.app.tgtg.App
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import kotlinx.coroutines.launch
import repositories.SessionManager
import tracking.EventTrackingManager
import tracking.TrackingEvent

/**
 * The link that opened DeepLinkActivity: what it is ([link]) and, for a link that logs the user in, that log-in.
 * Made by the activity's default view-model factory (it has no Hilt key), with the activity's extras as its
 * [savedStateHandle]: it takes the graph's singletons from the application.
 */
class DeepLinkViewModel(application: Application, private val savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {
    private val component = (application as App).component
    val sessionManager = component.sessionManagerProvider.get() as SessionManager
    val eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager
    private val authRepository = component.authRepositoryProvider.get() as AuthRepository
    private val userRepository = component.userRepositoryProvider.get() as UserRepository

    /**
     * Where a log-in link goes once its log-in is over: the link to open (the one that the user opened logged out,
     * else the main screen), the DeepLinkAction kind after a partner's log-in (0 a charity's app, 1 a store user's
     * tab), or null, the log-in screen, when the link couldn't log the user in.
     */
    val destination = MutableLiveData<Any?>()

    /** The link to follow: the one that the log-in hands on ("DEEPLINK"), else the one that opened the app, [uri]. */
    fun link(uri: Uri?): DeepLinkData = savedStateHandle.get<DeepLinkData>("DEEPLINK") ?: parse(uri)

    /** The e-mail's log-in link: its token logs the user in, unless that user is logged in already. */
    fun logIn(link: EmailLoginDeepLink) = viewModelScope.launch {
        if (sessionManager.session.isLoggedIn() && userRepository.getUserId() == link.userId) {
            destination.value = HomeDeepLink
            return@launch
        }
        val token = link.token
        destination.value = if (token == null) null else startSession(authRepository.loginByToken(AuthByRequestTokenRequest("ANDROID", token)))
            ?.let { sessionManager.pendingDeepLink?.also { sessionManager.pendingDeepLink = null } ?: HomeDeepLink }
    }

    /** A partner's log-in page sent the user back with a web-to-app token: it logs the user in. */
    fun logIn(link: PartnerLoginDeepLink) = viewModelScope.launch {
        val token = link.token
        destination.value = if (token == null) null else startSession(authRepository.loginByWebToApp(DirectWebToAppLoginRequest("ANDROID", token)))
            ?.let { if (userRepository.currentUser().charityUserDetails != null) 0 else 1 }
    }

    /** A log-in's answer: once it holds the session, the start data loads; true when both came, else null. */
    private suspend fun startSession(login: Result<LoginResponse>): Boolean? {
        if (login.isFailure || sessionManager.fetchAppStart().isFailure) return null
        eventTrackingManager.trackEvent(TrackingEvent.CORE_LOGGED_IN, TrackingKey.METHOD, "Link")
        return true
    }

    companion object {
        /** The app's own scheme, the one that the log-in redirects use; its host is a link's first path segment. */
        const val SCHEME = "exampleapp"

        /**
         * A link's data. The paths, under the app's scheme or a share host: item/<id> (a Surprise Bag),
         * item/<id>/delivery (a parcel item), item/<id>/catering (a catering offer), item/<id>/review?review=,
         * store/<id>, login/accept?user_id=&token= (the e-mail's log-in), delivery/category?query=,
         * contactus/order?order_id= and contactus/order/followup?order_id=, partnerlogin?token= (or error=),
         * invitation/<external id> (a shared order), order?order_id=, order/rate?order_id=, pickup?location=,
         * referral?code=, search?query=&category=, filter?<filters>, verify?token=&sign_up=, web?url=, and each other
         * link type's own path (its url: home, favorites, profile, orders, help, terms, ...); an item's link keeps its
         * query parameters. Any other link is the main screen's.
         */
        fun parse(uri: Uri?): DeepLinkData {
            uri ?: return HomeDeepLink
            val path = if (uri.scheme == SCHEME) listOfNotNull(uri.host) + uri.pathSegments else uri.pathSegments
            val parameters = uri.queryParameterNames.associateWithTo(HashMap<String?, String?>()) { uri.getQueryParameter(it) }
            val orderId = uri.getQueryParameter("order_id")
            return when (path.joinToString("/")) {
                "item/${path.getOrNull(1)}" -> ItemDetailDeepLink(ItemId(path[1]), parameters.ifEmpty { null })
                "item/${path.getOrNull(1)}/delivery" -> DeliveryItemDetailDeepLink(ItemId(path[1]), parameters.ifEmpty { null })
                "store/${path.getOrNull(1)}" -> StoreDeepLink(path[1])
                "login/accept" -> uri.getQueryParameter("user_id")?.let { EmailLoginDeepLink(it, uri.getQueryParameter("token")) }
                "delivery/category" -> uri.getQueryParameter("query")?.let(::DeliveryCategoryDeepLink)
                "contactus/order" -> orderId?.let(::ContactUsOrderDeepLink)
                "contactus/order/followup" -> orderId?.let(::ContactUsFollowUpDeepLink)
                "invitation/${path.getOrNull(1)}" -> InvitationDeepLink(path[1])
                "partnerlogin" -> PartnerLoginDeepLink(uri.getQueryParameter("token"), uri.getQueryParameter("error"))
                "item/${path.getOrNull(1)}/catering" -> CateringItemDetailDeepLink(ItemId(path[1]), parameters.ifEmpty { null })
                "item/${path.getOrNull(1)}/review" ->
                    ItemReviewDeepLink(ItemId(path[1]), uri.getQueryParameter("review"), parameters.ifEmpty { null })
                "order" -> OrderDetailDeepLink(orderId)
                "order/rate" -> OrderRateDeepLink(orderId)
                "pickup" -> PickupDeepLink(uri.getQueryParameter("location"))
                "referral" -> ReferralDeepLink(uri.getQueryParameter("code"))
                "search" -> SearchDeepLink(uri.getQueryParameter("query"), uri.getQueryParameter("category"))
                "filter" -> FilterDeepLink(parameters.ifEmpty { null })
                "verify" -> VerifyDeepLink(uri.getQueryParameter("token"), uri.getBooleanQueryParameter("sign_up", false))
                "web" -> uri.getQueryParameter("url")?.let { WebLinkDeepLink(Uri.parse(it)) }
                else -> listOf(HomeDeepLink, FavoritesDeepLink, ProfileDeepLink, MenuDeepLink, AboutDeepLink, WalletDeepLink,
                    CartDeepLink, OrdersDeepLink, NotificationsDeepLink, HelpDeepLink, SupportDeepLink, TermsDeepLink,
                    PrivacyDeepLink).firstOrNull { it.url == path.joinToString("/") }
            } ?: HomeDeepLink
        }
    }
}
