package app.deeplink

import app.launchers.RouteFactory
import com.app.tgtg.model.remote.ItemId
import kotlinx.parcelize.Parcelize

/** The catering offer's share link (item/<id>/catering, as the offer's page shares it): it opens the offer's page. */
@Parcelize
data class CateringItemDetailDeepLink(
    val itemId: ItemId,
    val deeplinkParametersMap: HashMap<String?, String?>?,
) : DeepLinkData() {
    override fun getUrl(): String = "item/catering"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 20)
}
