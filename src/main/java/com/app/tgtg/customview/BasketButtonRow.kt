package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import app.ui.widgets.AnimationState
import compose.callComposable

/**
 * The basket buttons of a parcel item: minus, the quantity, plus, and the reserve button. Plus asks for the
 * limit popup instead once the quantity has reached the stock or the basket's limit.
 */
class BasketButtonRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    var addQuantity: () -> Any = {}
    var removeQuantity: () -> Any = {}
    var onReserveClick: () -> Any = {}
    var onShowMaxLimitPopup: () -> Any = {}

    var quantity by mutableIntStateOf(0)
    var stock by mutableIntStateOf(0)
    var buttonText by mutableStateOf("")
    var buttonType by mutableStateOf(AnimationState.REGULAR)
    var atMaxLimit by mutableStateOf(false)
    var loading by mutableStateOf(false)
    /** False hides the reserve button (no price for the chosen quantity). */
    var reserveBtnVisible by mutableStateOf(true)

    @Composable
    override fun Content() {
        a(0, currentComposer)
    }

    /** The row's content, with the composer handed in. */
    fun a(changed: Int, composer: Composer) = callComposable(composer) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedButton(onClick = { removeQuantity() }, enabled = !loading && quantity > 1) { Text("-") }
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                Text(quantity.toString())
            }
            OutlinedButton(
                onClick = { if (atMaxLimit || quantity >= stock) onShowMaxLimitPopup() else addQuantity() },
                enabled = !loading,
            ) { Text("+") }
            if (reserveBtnVisible) Button(
                onClick = { onReserveClick() },
                enabled = !loading,
                modifier = Modifier.weight(1f),
                colors = when (buttonType) {
                    AnimationState.REGULAR -> ButtonDefaults.buttonColors(containerColor = Color(0xFF00615F), contentColor = Color.White)
                    AnimationState.DANGER -> ButtonDefaults.buttonColors(containerColor = Color(0xFFC62828), contentColor = Color.White)
                    AnimationState.INVERTED -> ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color(0xFF00615F))
                },
            ) { Text(buttonText) }
        }
    }
}
