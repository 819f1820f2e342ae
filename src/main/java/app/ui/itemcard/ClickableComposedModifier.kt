/*
 * Builds the click-handling modifier factory that ItemCardContent hands to Modifier.composed,
 * where it runs with a Modifier receiver and a Composer. Each constructor fixes kind and stores
 * its four arguments in shared fields. invoke casts those fields back according to kind, opens a
 * replace group, gets an interaction source and wraps a BasketAction as the click handler. Kind 0
 * carries a BasicItem with two callbacks, and kind 1 carries a menu item with a BasketManager and
 * one callback.
 */
package app.ui.itemcard

import androidx.compose.foundation.clickable
import android.os.Parcelable
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem

class ClickableComposedModifier : kotlin.Function3<Any?, Any?, Any?, Any?> {
    // 0 handles a BasicItem, 1 handles a menu item with its basket.
    @JvmField val kind: Int
    @JvmField val enabled: Boolean
    /**
     * Holds the BasketManager for kind 1 and the onSecondary callback for kind 0, so its cast in
     * invoke must agree with kind.
     */
    @JvmField val target: Any?
    @JvmField val item: Parcelable
    /**
     * Passed to BasketAction as its second argument for kind 0 and as its fourth for kind 1.
     */
    @JvmField val onResult: Function1<*, *>

    constructor(
        enabled: Boolean,
        basketManager: BasketManager,
        item: BaseItemMnuV2,
        onResult: Function1<*, *>
    ) {
        kind = 1
        this.enabled = enabled
        target = basketManager
        this.item = item
        this.onResult = onResult
    }

    constructor(
        enabled: Boolean,
        onResult: Function1<*, *>,
        item: BasicItem,
        onSecondary: Function1<*, *>
    ) {
        kind = 0
        this.enabled = enabled
        this.onResult = onResult
        this.item = item
        target = onSecondary
    }

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = receiver as androidx.compose.ui.Modifier
                val composer = composerArg as androidx.compose.runtime.Composer
                composer.startReplaceGroup(1702118549)
                val remembered = composer.rememberedValue()
                // Reuses the interaction source remembered in this group's slot, and calls
                // ComposeUtils.rememberInteractionSource only when the slot reads Composer.Empty,
                // as on first composition.
                val interactionSource = (if (remembered === androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource
                val basicItem = item as BasicItem
                val onSecondary = target as Function1<*, *>
                // A null indication gives the click no visual ripple; the BasketAction takes its
                // arguments in the order enabled, onResult, item, onSecondary and is cast to the
                // click lambda.
                val clickable = modifier.clickable(interactionSource, null, onClick = (BasketAction(enabled, onResult, basicItem, onSecondary)) as () -> Unit)
                // Closes the group opened above before returning, which keeps the composer's group
                // stack balanced.
                composer.endReplaceGroup()
                return clickable
            }
            else -> {
                val modifier = receiver as androidx.compose.ui.Modifier
                val composer = composerArg as androidx.compose.runtime.Composer
                composer.startReplaceGroup(1702118549)
                val remembered = composer.rememberedValue()
                val interactionSource = (if (remembered === androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource
                val basketManager = target as BasketManager
                val menuItem = item as BaseItemMnuV2
                // Same steps as kind 0, but here the BasketAction arguments run enabled,
                // basketManager, menu item, onResult.
                val clickable = modifier.clickable(interactionSource, null, onClick = (BasketAction(enabled, basketManager, menuItem, onResult)) as () -> Unit)
                composer.endReplaceGroup()
                return clickable
            }
        }
    }
}
