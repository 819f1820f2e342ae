/*
 * Serializable checkout payload wrapping an action, whose serializer must come from the
 * serializers module.
 */
package payment

import com.adyen.checkout.components.core.action.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class ActionWrapper(
    @Contextual val action: Action,
) : CheckoutPayload()
