/*
 * Chooses and draws the card for one order or invitation, lays out an order's detail rows with a
 * ticking pick-up countdown, and wraps a few fixed sections in cards. OrderContent works by hand
 * with the Compose runtime. It folds each argument into change flags, skips its body when nothing
 * changed, remembers one cut-out card shape, and picks one of four card bodies from the order's
 * state. Every startRestartGroup is closed by endRestartGroup, and each startReplaceGroup by
 * endReplaceGroup. The returned restart scope gets a block holding all the current arguments, so a
 * recomposition of this scope alone can redraw the card. The remaining composables are plain
 * Compose and keep only their own remembered state.
 */
package app.ui.invitation

import android.animation.ObjectAnimator
import android.graphics.DashPathEffect
import android.text.format.DateUtils
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import app.charity.lambda.PathShape
import app.compose.lambda.ComposableLambda
import app.compose.nodes.NodeUpdates
import app.compose.snapshot.ComposeUtils
import app.experiment.DateFormatter
import app.item.ui2.OrderStateViews
import app.order.ui.OrderComposables
import app.order.ui2.OrderComponents
import app.ui.actions.ActionLambda
import app.ui.box.BoxLayout
import app.ui.cardshape.CardShapePath
import app.ui.components.Separator
import app.ui.content2.OrderTimeZones
import app.ui.dialog.TwoButtonDialog
import app.ui.dialogs.AlertDialogShell
import app.ui.divider.TgtgDivider
import app.ui.inforow.InfoRow
import app.ui.infotext.infoTextWithTwoAnnotatedString
import app.ui.invitationcard.InvitationCardLambda
import app.ui.lambda.ComposeNode
import app.ui.orderdetail.OrderDetailRow
import app.ui.orderstatus.OrderStatusColors
import app.ui.platform.CompositionLocals
import app.ui.position.trackPosition
import app.ui.rating.TGTGStarRating
import app.ui.style.ContentDescriptionLambda
import app.ui.ticket.DashedTwoWaysTicket
import app.ui.unit.Density
import app.ui.wrappers.AnimationSpecs
import app.ui.wrappers.TextComposable
import app.ui3.UiHelpers
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.OrderSwiper
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderState.ACTIVE
import com.app.tgtg.model.remote.order.OrderState.AUTO_REFUNDED
import com.app.tgtg.model.remote.order.OrderState.CANCELLED
import com.app.tgtg.model.remote.order.OrderState.COLLECTION_DELEGATED
import com.app.tgtg.model.remote.order.OrderState.COLLECTION_OFFERED
import com.app.tgtg.model.remote.order.OrderState.NOT_COLLECTED
import com.app.tgtg.model.remote.order.OrderState.REDEEMED
import com.app.tgtg.model.remote.order.OrderState.REFUNDED
import com.app.tgtg.model.remote.order.OrderState.REFUNDED_OR_CANCELLED
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.Price
import app.experiment.formatPrice
import components.Dividers
import dates.DateHelper
import details.DetailRows
import info.InfoRows
import item.ItemCard
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lambdas.ComposableLambdas
import modifiers.trackedBy
import pickup.PickupTimes
import pickup.TimeZones
import redeem.RedeemListener
import rows.ValueRows
import theme.AppColors
import theme.AppTextStyles
import theme.AppTypography
import theme.Colors
import theme.Dimens
import theme.SpanStyles
import theme.Typography
import util.DateFormatting

/**
 * InvitationComposables' members in compiled form that no built file calls (the invitation cards' header row and the
 * order card picker), over Compose internals and card classes that no file declares; moved unchanged, kept out of
 * the build.
 */
internal object InvitationComposablesKinds {
    /**
     * Takes 21 values plus the composer, two change-flag words (changed for the first ten
     * arguments, changedA for the next ten) and a defaults bit set. Bit i of defaults marks
     * argument i as left at its default. Bits 3 and 4 are never read, so isCurrent and currentTime
     * must always be passed. The argument changedOrderId has no slot in either word, and its flag
     * is worked out anew each call.
     */
    @JvmStatic
    fun OrderContent(
        progress: Long?,
        onOpenMap: Boolean?,
        openComment: MutableState<*>?,
        isCurrent: Boolean,
        currentTime: Boolean,
        page: Order?,
        currentPage: Invitation?,
        onPageChange: OrderDataForInvitation?,
        onDismiss: MutableState<*>?,
        progress1: (() -> Unit)?,
        onOpenComment: (() -> Unit)?,
        progress2: (() -> Unit)?,
        onOpenMap1: (() -> Unit)?,
        onCloseMap: (() -> Unit)?,
        onCommentChange: (() -> Unit)?,
        onSendComment: (() -> Unit)?,
        orderState: MutableState<*>?,
        openCommentPage: (() -> Unit)?,
        col: Boolean,
        isRefreshing: MutableState<*>?,
        changedOrderId: Int?,
        composer: Composer,
        changed: Int,
        changedA: Int,
        defaults: Int
    ) {
        // Mutable copies of the parameters, because defaulted arguments are replaced below and the
        // restart block must capture the values actually used.
        var invitationCount = progress
        var opensOrder = onOpenMap
        var invitationState = openComment
        var orderStateStateMap = page
        var stateMap = currentPage
        var coinAnimationState = onPageChange
        var dialogState = onDismiss
        var onOrderTap = progress1
        var onFavoriteTap = onOpenComment
        var onMoreTap = progress2
        var onMapTap = onOpenMap1
        var onDismissDialog = onCloseMap
        var onStateReceived = onCommentChange
        var onCommentChanged = onSendComment
        var currentState = orderState
        var onStateUpdated = openCommentPage
        var updatedCol = col
        var isLoading = isRefreshing
        var changedOrderIdValue = changedOrderId

        // Opens the restart group that endRestartGroup closes at the end; an early return without
        // closing it would unbalance the composer.
        composer.startRestartGroup(-2133793827)

        // Change flags of the arguments; a set bit in defaults marks an argument left at its default
        var changedCombined = changed
        if ((defaults and 1) != 0) {
            changedCombined = changedCombined or 6
        } else if ((changed and 6) == 0) {
            changedCombined = changedCombined or (if (composer.changed(invitationCount)) 4 else 2)
        }
        if ((defaults and 2) != 0) {
            changedCombined = changedCombined or 0x30
        } else if ((changed and 0x30) == 0) {
            changedCombined = changedCombined or (if (composer.changed(opensOrder)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            changedCombined = changedCombined or 0x180
        } else if ((changed and 0x180) == 0) {
            changedCombined = changedCombined or (if (composer.changed(invitationState)) 256 else 128)
        }
        // isCurrent and currentTime have no default bit, so their slots only ever come from the
        // caller or from composer.changed.
        if ((changed and 0xC00) == 0) {
            changedCombined = changedCombined or (if (composer.changed(isCurrent)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            changedCombined = changedCombined or (if (composer.changed(currentTime)) 16384 else 8192)
        }
        if ((defaults and 0x20) != 0) {
            changedCombined = changedCombined or 0x30000
        } else if ((changed and 0x30000) == 0) {
            // changedInstance compares by identity rather than equals, so a new Order object with
            // equal fields still counts as changed.
            changedCombined = changedCombined or (if (composer.changedInstance(orderStateStateMap)) 131072 else 65536)
        }
        if ((defaults and 0x40) != 0) {
            changedCombined = changedCombined or 0x180000
        } else if ((changed and 0x180000) == 0) {
            changedCombined = changedCombined or (if (composer.changed(stateMap)) 1048576 else 524288)
        }
        if ((defaults and 0x80) != 0) {
            changedCombined = changedCombined or 0xC00000
        } else if ((changed and 0xC00000) == 0) {
            changedCombined = changedCombined or (if (composer.changedInstance(coinAnimationState)) 8388608 else 4194304)
        }
        if ((defaults and 0x100) != 0) {
            changedCombined = changedCombined or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            changedCombined = changedCombined or (if (composer.changed(dialogState)) 67108864 else 33554432)
        }
        if ((defaults and 0x200) != 0) {
            changedCombined = changedCombined or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            changedCombined = changedCombined or (if (composer.changedInstance(onOrderTap)) 536870912 else 268435456)
        }

        // The second word repeats the scheme for onOpenComment through isRefreshing, using
        // defaults bits 0x400 to 0x80000.
        var changedCombinedA = changedA
        if ((defaults and 0x400) != 0) {
            changedCombinedA = changedCombinedA or 6
        } else if ((changedA and 6) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changedInstance(onFavoriteTap)) 4 else 2)
        }
        if ((defaults and 0x800) != 0) {
            changedCombinedA = changedCombinedA or 0x30
        } else if ((changedA and 0x30) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changedInstance(onMoreTap)) 32 else 16)
        }
        if ((defaults and 0x1000) != 0) {
            changedCombinedA = changedCombinedA or 0x180
        } else if ((changedA and 0x180) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changedInstance(onMapTap)) 256 else 128)
        }
        if ((defaults and 0x2000) != 0) {
            changedCombinedA = changedCombinedA or 0xC00
        } else if ((changedA and 0xC00) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changedInstance(onDismissDialog)) 2048 else 1024)
        }
        if ((defaults and 0x4000) != 0) {
            changedCombinedA = changedCombinedA or 0x6000
        } else if ((changedA and 0x6000) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changedInstance(onStateReceived)) 16384 else 8192)
        }
        if ((defaults and 0x8000) != 0) {
            changedCombinedA = changedCombinedA or 0x30000
        } else if ((changedA and 0x30000) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changedInstance(onCommentChanged)) 131072 else 65536)
        }
        if ((defaults and 0x10000) != 0) {
            changedCombinedA = changedCombinedA or 0x180000
        } else if ((changedA and 0x180000) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changed(currentState)) 1048576 else 524288)
        }
        if ((defaults and 0x20000) != 0) {
            changedCombinedA = changedCombinedA or 0xC00000
        } else if ((changedA and 0xC00000) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changedInstance(onStateUpdated)) 8388608 else 4194304)
        }
        if ((defaults and 0x40000) != 0) {
            changedCombinedA = changedCombinedA or 0x6000000
        } else if ((changedA and 0x6000000) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changed(updatedCol)) 67108864 else 33554432)
        }
        if ((defaults and 0x80000) != 0) {
            changedCombinedA = changedCombinedA or 0x30000000
        } else if ((changedA and 0x30000000) == 0) {
            changedCombinedA = changedCombinedA or (if (composer.changed(isLoading)) 536870912 else 268435456)
        }
        // changedOrderId has no slot in either incoming word, so it is always checked against the
        // composer unless defaulted. With defaults bit 0x100000 set it is 6, otherwise 4 when
        // changed and 2 when equal.
        val changedCombinedB = if ((defaults and 0x100000) != 0) 6 else if (composer.changed(changedOrderIdValue)) 4 else 2

        // The mask keeps bit 0 and the lower bit of each slot; equality with 306783378 means bit 0
        // is clear and every slot holds 2 or 6. So the body is skipped only when no argument
        // changed, changedCombinedB is 2 or 6, and the composer allows it. The second argument,
        // bit 0 of changed, is passed through to shouldExecute.
        if (composer.shouldExecute((changedCombined and 0x12492493) != 306783378 ||
                        (changedCombinedA and 0x12492493) != 306783378 ||
                        (changedCombinedB and 3) != 2, changedCombined and 1)
        ) {
            // Defaulted arguments become null, or false for col, only here inside the executed
            // branch. On a skip they keep whatever the caller passed for the restart block.
            if ((defaults and 1) != 0) {
                invitationCount = null
            }
            if ((defaults and 2) != 0) {
                opensOrder = null
            }
            if ((defaults and 4) != 0) {
                invitationState = null
            }
            if ((defaults and 0x20) != 0) {
                orderStateStateMap = null
            }
            if ((defaults and 0x40) != 0) {
                stateMap = null
            }
            if ((defaults and 0x80) != 0) {
                coinAnimationState = null
            }
            if ((defaults and 0x100) != 0) {
                dialogState = null
            }
            if ((defaults and 0x200) != 0) {
                onOrderTap = null
            }
            if ((defaults and 0x400) != 0) {
                onFavoriteTap = null
            }
            if ((defaults and 0x800) != 0) {
                onMoreTap = null
            }
            if ((defaults and 0x1000) != 0) {
                onMapTap = null
            }
            if ((defaults and 0x2000) != 0) {
                onDismissDialog = null
            }
            if ((defaults and 0x4000) != 0) {
                onStateReceived = null
            }
            if ((defaults and 0x8000) != 0) {
                onCommentChanged = null
            }
            if ((defaults and 0x10000) != 0) {
                currentState = null
            }
            if ((defaults and 0x20000) != 0) {
                onStateUpdated = null
            }
            if ((defaults and 0x40000) != 0) {
                updatedCol = false
            }
            if ((defaults and 0x80000) != 0) {
                isLoading = null
            }
            if ((defaults and 0x100000) != 0) {
                changedOrderIdValue = null
            }
            // The corner radius in dp is turned to pixels through the composition's density, e.g.
            // 12 dp at density 2.0 gives 24 px.
            val cornerRadius = 12f
            val density = app.compose.snapshot.ComposeUtils.consume(composer, CompositionLocals.localDensity) as Density
            val cornerRadiusPx = density.toPx(cornerRadius)
            // A delegated collection that is not the current card gets a deeper cut-out, 140 dp
            // instead of 80 dp; at density 2.0 that is 280 px against 160 px.
            val cutoutOffsetPx = if (orderStateStateMap?.state == OrderState.COLLECTION_DELEGATED && !isCurrent) {
                density.toPx(140f)
            } else {
                density.toPx(80f)
            }
            // The shape is keyed on the px radius and offset, so changes to density, order state
            // or isCurrent rebuild it.
            val shapeKeysChanged = composer.changed(cornerRadiusPx) or composer.changed(cutoutOffsetPx)
            // The shape is built once and reused until either pixel key changes. Composer.Empty
            // marks the first composition, when no value is stored yet.
            var rememberedShape = composer.rememberedValue()
            if (shapeKeysChanged || rememberedShape === androidx.compose.runtime.Composer.Empty) {
                rememberedShape = PathShape(CardShapePath(cornerRadiusPx, cutoutOffsetPx, 1))
                composer.updateRememberedValue(rememberedShape)
            }
            val cardShape = rememberedShape as PathShape
            val modifier = androidx.compose.ui.Modifier
            // A present coinAnimationState takes priority over the order state: the invitation
            // card lambda is drawn in the cut-out shape, and the state branches below are never
            // reached.
            if (coinAnimationState != null) {
                composer.startReplaceGroup(1960730001)
                AnimationSpecs.card(
                    modifier.fillMaxWidth(1.0f),
                    cardShape,
                    AnimationSpecs.cardColors(AppColors.cardBackground, composer, 6),
                    AnimationSpecs.cardElevation(2f, 0.0f, 0.0f, 0.0f, 62),
                    null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(679931562, InvitationCardLambda(coinAnimationState, onDismissDialog, 6), composer),
                    composer,
                    196662,
                    16
                )
                composer.endReplaceGroup()
                // This path closes the restart group itself and returns, so its restart block,
                // with 0 as the last value, replaces the one set at the end.
                val endRestartGroup = composer.endRestartGroup()
                if (endRestartGroup != null) {
                    endRestartGroup.block = OrderContentRestart(
                        invitationCount, opensOrder, invitationState, isCurrent, currentTime, orderStateStateMap,
                        stateMap, coinAnimationState, dialogState, onOrderTap, onFavoriteTap, onMoreTap, onMapTap,
                        onDismissDialog, onStateReceived, onCommentChanged, currentState, onStateUpdated, updatedCol,
                        isLoading, changedOrderIdValue, changed, changedA, defaults, 0
                    )
                    return
                }
                return
            }
            // An empty replace group sits on every path that reaches the state switch, before the
            // switch runs.
            composer.startReplaceGroup(1955653317)
            composer.endReplaceGroup()
            // A missing order gives index -1, which falls to the final else branch and draws the
            // status-coloured card.
            val state = if (orderStateStateMap != null) orderStateStateMap.state else null
            // The index comes from OrderStateMappings.mapping by enum ordinal, so the table must
            // have an entry for every OrderState constant.
            val stateIndex = if (state == null) -1 else OrderStateMappings.mapping[state.ordinal]
            // Indexes 1 and 2 draw the invitation card in the cut-out shape. Index 3 draws the
            // secondary card, and every other index, including -1, draws the order card.
            if (stateIndex != 1 && stateIndex != 2) {
                if (stateIndex != 3) {
                    composer.startReplaceGroup(1963868596)
                    val cardModifier = modifier.fillMaxWidth(1.0f)
                    // The container colour follows the order through OrderStatusColors.cardColor,
                    // and this card alone uses 16 dp rounded corners and passes null for the
                    // elevation.
                    val cardColors = AnimationSpecs.cardColors(OrderStatusColors.cardColor(orderStateStateMap), composer, 0)
                    AnimationSpecs.card(
                        cardModifier,
                        app.charity.lambda.RoundedCornerShape.create(16f),
                        cardColors,
                        null,
                        null,
                        app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                            2081610448,
                            OrderCardContentLambda(
                                orderStateStateMap, isCurrent, currentTime, invitationCount, opensOrder, onOrderTap,
                                onMoreTap, currentState, onStateUpdated, updatedCol, isLoading
                            ),
                            composer
                        ),
                        composer,
                        196614,
                        24
                    )
                    composer.endReplaceGroup()
                } else {
                    // The current card gets plain 12 dp rounded corners, and any other card reuses
                    // the remembered cut-out shape.
                    composer.startReplaceGroup(1962781953)
                    AnimationSpecs.card(
                        modifier.fillMaxWidth(1.0f),
                        if (isCurrent) app.charity.lambda.RoundedCornerShape.create(cornerRadius) else cardShape,
                        AnimationSpecs.cardColors(AppColors.cardBackground, composer, 6),
                        AnimationSpecs.cardElevation(2f, 0.0f, 0.0f, 0.0f, 62),
                        null,
                        app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                            -1809510736,
                            SecondaryOrderCardContent(
                                orderStateStateMap, isCurrent, opensOrder, invitationCount, onMoreTap, onOrderTap,
                                onStateReceived, onStateUpdated, currentState, updatedCol, isLoading
                            ),
                            composer
                        ),
                        composer,
                        196614,
                        16
                    )
                    composer.endReplaceGroup()
                }
            } else {
                // The invitation body receives the most arguments, including the comment and
                // dialog states and changedOrderId.
                composer.startReplaceGroup(1961332827)
                AnimationSpecs.card(
                    modifier.fillMaxWidth(1.0f),
                    cardShape,
                    AnimationSpecs.cardColors(AppColors.cardBackground, composer, 6),
                    AnimationSpecs.cardElevation(2f, 0.0f, 0.0f, 0.0f, 62),
                    null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                        -1121804857,
                        InvitationOrderCardContent(
                            stateMap, onFavoriteTap, onMapTap, onCommentChanged, invitationState, dialogState,
                            changedOrderIdValue, orderStateStateMap, invitationCount, opensOrder, onOrderTap, onMoreTap,
                            currentState, onStateUpdated, updatedCol, isLoading
                        ),
                        composer
                    ),
                    composer,
                    196662,
                    16
                )
                composer.endReplaceGroup()
            }
        } else {
            // On a skip, the composer keeps the previous output of this group unchanged.
            composer.skipToGroupEnd()
        }

        // endRestartGroup returns null when nothing read inside the group can trigger a restart;
        // otherwise the block redraws with the same arguments and the caller's flags.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = OrderContentRestart(
                invitationCount, opensOrder, invitationState, isCurrent, currentTime, orderStateStateMap, stateMap,
                coinAnimationState, dialogState, onOrderTap, onFavoriteTap, onMoreTap, onMapTap, onDismissDialog,
                onStateReceived, onCommentChanged, currentState, onStateUpdated, updatedCol, isLoading,
                changedOrderIdValue, changed, changedA, defaults, 1
            )
        }
    }

    /**
     * Lays out one order's details. It shows a state banner, the pick-up day with either a
     * countdown, a time window or the order id, and the quantity and price. Until isReady, it adds
     * packaging, description, food handling, the countdown button, the action row and a link box;
     * once ready, it shows only the payment method.
     */
    @Composable
    fun renderOrderDetails(
        order: Order,
        isReady: Boolean,
        showCountdown: Boolean?,
        countdownTime: Long?,
        onOrderCancel: () -> Unit,
        onSetOrderDelivered: () -> Unit,
        onAttendLesson: () -> Unit,
        onInfoClicked: () -> Unit,
        onAddFavorite: MutableState<Boolean>,
        showFavorite: Boolean,
        isDeliveryOrder: MutableState<Boolean>,
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // The countdown text survives recomposition; it starts empty and stays empty when there is
        // no pick-up end or it already passed.
        val countdownText = remember { mutableStateOf("") }

        // Time left is read once per composition from the interval end and the wall clock. For
        // example, an end 90 500 ms away gives remainingTime 90500.
        val expiryTime = order.pickupInterval?.intervalEnd?.let { DateFormatter.parseMillis(it) }
        val currentTime = System.currentTimeMillis()
        val remainingTime = expiryTime?.let { it - currentTime }

        val seltaRia = order.isSeltaRia
        // Counts as active only for an ACTIVE or COLLECTION_DELEGATED order whose store zone is
        // not flagged by TimeZones.isOtherTimeZone.
        val isActive = !TimeZones.isOtherTimeZone(order.storeTimeZone) &&
                (order.state == OrderState.ACTIVE || order.state == OrderState.COLLECTION_DELEGATED)

        // Keyed on order, so a recomposition with the same order keeps the running countdown. A
        // new order cancels it and starts another from the freshly computed remainingTime.
        LaunchedEffect(order) {
            // Keeps the countdown text in step with the time left until the pickup window ends
            val endsIn = remainingTime ?: return@LaunchedEffect
            launch {
                var left = endsIn
                // Ticks once a second from the first value. From 90500 it shows 01:30, then 01:29,
                // and so on; the last tick at 500 ms shows 00:00 and the loop ends at -500. A zero
                // or negative start never writes the text.
                while (left > 0) {
                    countdownText.value = DateUtils.formatElapsedTime(left / 1000)
                    delay(1000)
                    left -= 1000
                }
            }
        }

        Column {
            Spacer(Modifier.height(12.dp))
            val rowModifier = Modifier.padding(start = 24.dp, end = 24.dp).wrapContentHeight()
            Spacer(Modifier.size(24.dp))
            Column {
                // The banner appears for every state but ACTIVE and receives onOrderCancel.
                if (order.state != OrderState.ACTIVE) {
                    OrderStateViews.StateBanner(onOrderCancel, order, rowModifier)
                }
                DetailRows.LabelValueRow(
                    rowModifier,
                    stringResource(2132019284),
                    if (!isReady) stringResource(2132019293) else stringResource(2132019288),
                )
                // For isSeltaRia orders the right-hand value is the live countdown, styled as
                // emphasis.
                if (seltaRia) {
                    ValueRows.LabeledValue(
                        rowModifier,
                        DateFormatter.formatPickupDate(context, order.pickupInterval?.intervalStart),
                        countdownText.value,
                        isActive,
                        style = AppTextStyles.emphasis.copy(color = AppColors.primaryText),
                    )
                } else {
                    val time = DateFormatter.formatPickupDate(context, order.pickupInterval?.intervalStart)
                    // Before the order is ready the row shows the pick-up window in the store's
                    // zone; afterwards it shows the order id instead.
                    val date = if (!isReady) {
                        TimeZones.pickupTimeText(isActive, order.pickupInterval, order.storeTimeZone)
                    } else {
                        order.orderId.value
                    }
                    ValueRows.LabeledValue(rowModifier, time, date, isActive)
                }
                DetailRows.LabelValueRow(
                    rowModifier.padding(top = 24.dp),
                    stringResource(2132019292),
                    stringResource(2132019294),
                )
                ValueRows.LabeledValue(
                    rowModifier.padding(top = 2.dp),
                    stringResource(2132019287, order.quantity.toString(), order.itemName.toString()),
                    formatPrice(order.totalPrice),
                )

                // These rows use isReady as the switch, not the order state.
                if (!isReady) {
                    // UNKNOWN packaging is left out, and the description and handling rows are
                    // shown only when their text is non-empty.
                    if (order.packagingOption != PackagingOptions.UNKNOWN) {
                        InfoRows.InfoRow(
                            R.string.PackagingOption,
                            order.packagingOption.stringId,
                        )
                    }
                    if (order.itemCollectionInfo?.isNotEmpty() == true) {
                        InfoRows.InfoRow(
                            R.string.Description,
                            value = order.itemCollectionInfo,
                        )
                    }
                    if (order.foodHandlingInstruction?.isNotEmpty() == true) {
                        InfoRows.InfoRow(
                            R.string.FoodHandling,
                            value = order.foodHandlingInstruction,
                        )
                    }
                    Dividers.Line()
                    val orderType = order.orderType
                    // The button's modifier is tied to onAddFavorite through trackedBy, and the
                    // countdown values are passed through unchanged.
                    OrderCountdownButton(
                        countdownTime,
                        orderType,
                        showCountdown,
                        onSetOrderDelivered,
                        Modifier.trackedBy(onAddFavorite),
                    )
                    ActionRow(
                        showFavorite,
                        countdownTime,
                        showCountdown,
                        onInfoClicked,
                        null,
                        isDeliveryOrder,
                    )
                    // A full-width tappable box, at least 44 dp high, that calls onAttendLesson
                    // and centres its link-coloured text.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .defaultMinSize(minHeight = 44.dp)
                            .fillMaxWidth(1.0f)
                            .background(Color.White, RectangleShape)
                            .clickable { onAttendLesson() }
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Text(
                            stringResource(2132019262),
                            Modifier.align(Alignment.Center),
                            color = AppColors.linkText,
                        )
                    }
                } else {
                    // A ready order shows only the payment method's display name, followed by a 24
                    // dp gap.
                    InfoRows.InfoRow(
                        R.string.DeliveryPaymentMethod,
                        value = order.paymentMethodDisplayName,
                    )
                    Spacer(Modifier.size(24.dp))
                }
            }
        }
    }

    /**
     * Wraps Content in a full-width card with 12 dp corners and 2 dp elevation; openPopup is
     * passed straight through.
     */
    @Composable
    fun OrderPopupCard(order: Order?, openPopup: () -> Unit) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            Content(order, openPopup)
        }
    }

    /**
     * Same card frame, on the highlight background with a 3 dp brand border around
     * SectionCardContent.
     */
    @Composable
    fun SectionDivider2() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.highlightBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(3.dp, AppColors.brandPrimary)
        ) {
            SectionCardContent()
        }
    }

    @Composable
    fun Divider2() {
        // The Int overload of RoundedCornerShape takes a percentage, so these corners are 12
        // percent of the size rather than 12 dp.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(3.dp, AppColors.primary),
            content = cardContent
        )
    }

    /**
     * A reminders section with a title, an explanation and two toggle rows. The state lives with
     * the caller: each row shows the checked flag it is given and reports taps through its
     * callback.
     */
    @Composable
    fun NotificationToggles(
        notificationsOn: Boolean,
        calendarOn: Boolean,
        onNotificationToggleClick: (Boolean) -> Unit,
        onCalendarToggleClick: (Boolean) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.change_automatic_reminders_title),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.Start),
                color = AppColors.textPrimary,
                style = AppTypography.title
            )
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(R.string.customize_expiration_notifications),
                Modifier.padding(horizontal = 24.dp),
                color = AppColors.textPrimary,
                style = AppTypography.body
            )
            Spacer(Modifier.height(24.dp))

            // The first row is bound to notificationsOn and the second to calendarOn; both rows
            // share the same layout.
            TitledDescriptionRow(
                title = stringResource(R.string.pickup_reminders),
                description = stringResource(R.string.show_pickup_notification),
                checked = notificationsOn,
                onToggle = onNotificationToggleClick
            )

            TitledDescriptionRow(
                title = stringResource(R.string.share),
                description = stringResource(R.string.calendar_will_navigate),
                checked = calendarOn,
                onToggle = onCalendarToggleClick
            )

            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
