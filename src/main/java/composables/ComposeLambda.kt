@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package composables

import androidx.compose.foundation.layout.fillMaxWidth
import android.graphics.drawable.Drawable
import animation.DpAnimations
import animation.TransitionAnimator
import animation.TransitionHolder
import animation.VectorConverters
import app.charity.lambda.CharityMainViewState
import app.charity.lambda.SwitchingAction
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.remote.OrderId
import tracking.TrackingEvent
import fonts.FontResolver
import fonts.FontResolverImpl
import fonts.FontWeightValue
import kotlin.Function3 as TriFunction
import graphics.ColorUtils
import app.helpers.AppHelpers
import helpers.ContentSlot
import interaction.ErrorHandler
import app.ui.itemcard.ErrorInfo
import lambdas.ComposableLambdas
import app.launchers.DispatchFunction0
import content.links.InfoPageType
import app.ui.wrappers.AnimationSpecs
import material.OffsetFromState
import app.ui.wrappers.ProgressIndicator
import app.ui.wrappers.ProgressState
import app.ui.wrappers.SliderState
import measure.MeasureLambda
import compose.layout.modifiers.AlignmentCompanion
import androidx.compose.ui.Modifier as Modifier2
import modifiers.ModifierWrapping
import motion.MotionKey
import app.di.Navigator
import nodes.NodeWrapper
import nodes.ObserverSource
import nodes.ObserverWrapper
import nodes.ScrollController
import nodes.ScrollHandle
import nodes.SubscriptionHolder
import platform.CompositionLocals
import platform.InspectorDefaults
import profile.tooltip.ProfileToolTipData
import androidx.compose.runtime.State as ComposeState
import app.compose.snapshot.ComposeUtils
import runtime.Composers
import androidx.compose.runtime.Composer as GroupComposer
import runtime.MutableHolder
import runtime.ObservedValue
import app.selection.CallbackFactory
import app.selection.ClickHandler
import app.selection.ScopeHolder
import app.selection.SearchSession
import text.TextFieldFactory
import text.TextStyle2
import textlayout.LayoutMath
import textlayout.SnapshotState
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import units.Direction
import units.DpValue
import units.IntPair
import units.Message2

/**
 * Composable lambda bodies selected by [kind], each working on the captured [value].
 */
class ComposeLambda(val value: Any?, val kind: Int) : TriFunction<Any?, Any?, Any?, Any?> {
    /**
     * Every kind except 5 reads p2 as the composer and p3 as the changed-bits int, and a wrong
     * type throws ClassCastException. Any kind outside 0 to 14 falls through to the text-style
     * branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptyValue = Composers.empty
        val one = 1f
        val four = 4
        val two = 2
        val eighteen = 18
        val twelve = 12
        val sixteen = 16
        val minValue = 0

        return when (kind) {
            0 ->  {
                val bodyContent = (p1 as ColorUtils).value
                val p2 = p2 as GroupComposer
                var i = (p3 as Number).toInt()

                // The two low bits of the mask are zero when the caller left the change state of
                // p1 undecided. They are then set to 2 when changedLong reports no change and to 4
                // when it does.
                if ((i and 6) == 0) {
                    i = i or if (!p2.changedLong(bodyContent)) two else four
                }

                // The body is skipped only when the bits under mask 19 equal exactly 18, with bit
                // 1 clear. Any other combination runs it.
                val defaultParams = p2.shouldExecute(i and one.toInt(), if ((i and 19) != eighteen) true else false)
                if (defaultParams) {
                    // Moves the change bits of p1 into the next parameter slot. For example i = 4
                    // gives (4 shl 3) and 0x70 = 32.
                    SlotRenderer.render((value as ContentSlot).content, (i shl 3) and 0x70, bodyContent, p2)
                } else {
                    p2.skipToGroupEnd()
                }
                return Unit
            }
            1 ->  {
                val composer = p2 as GroupComposer
                val i = (p3 as Number).toInt()

                // Same skip rule as kind 0, on mask 17: only 16 with bit 1 clear skips.
                val defaultParams = composer.shouldExecute(i and one.toInt(), if ((i and 17) != sixteen)  true else false)

                if (defaultParams) {
                    val drawable = value as Drawable
                    DrawableImage.draw(drawable, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 ->  {
                val p1 = p1 as Modifier2
                val p2 = p2 as GroupComposer
                (p3 as Number).toInt()

                // The rememberedValue reads inside a group must happen in the same order on every
                // composition. Adding or reordering reads shifts which slot each one returns.
                p2.startGroup(1702118549)
                val defaultParams = p2.rememberedValue()
                // The remembered slot holds the handler once it is stored. The helper receives the
                // composer only while the slot is empty.
                val errorHandler: ErrorHandler = (if (defaultParams === emptyValue) {
                    AppHelpers.rememberErrorHandler(p2)
                } else {
                    defaultParams
                }) as ErrorHandler

                val charityMainViewState = value as CharityMainViewState
                val result = androidx.compose.foundation.d_2.a(p1, errorHandler, null, false, null, null, SwitchingAction(charityMainViewState, 0), 28)
                p2.endGroup(false)
                return result
            }
            3 ->  {
                val modifier = p1 as Modifier2
                val composer = p2 as GroupComposer
                (p3 as Number).toInt()

                val searchSession2 = value as SearchSession
                composer.startGroup(-1914520728)
                val density = app.compose.snapshot.ComposeUtils.consume(composer, CompositionLocals.localDensity) as Message2
                val defaultParams = composer.rememberedValue()
                val composeState2 = (if (defaultParams === emptyValue) {
                    // The offset holder starts at IntPair(0L) and is created once. The callbacks
                    // below share this same instance, so they read and write one value.
                    val composeState2 = ComposeUtils.createMutable(IntPair(0L))
                    composer.updateRememberedValue(composeState2)
                    composeState2
                } else {
                    defaultParams
                }) as MutableHolder

                // changedInstance is evaluated before rememberedValue so its slot is consumed in a
                // fixed order. A new session instance always replaces the dispatch function, even
                // when a remembered one exists.
                val instanceChanged = composer.changedInstance(searchSession2)
                val function0 = composer.rememberedValue()

                val defaultParams2 = if (!instanceChanged) {
                    if (function0 !== emptyValue) {
                        function0
                    } else {
                        val dispatch = DispatchFunction0(9, searchSession2, composeState2)
                        composer.updateRememberedValue(dispatch)
                        dispatch
                    }
                } else {
                    val dispatch = DispatchFunction0(9, searchSession2, composeState2)
                    composer.updateRememberedValue(dispatch)
                    dispatch
                }

                // The callback captures density, so it is rebuilt whenever the density changes and
                // is otherwise reused.
                val function1 = composer.changed(density)
                var density2 = composer.rememberedValue()
                if (function1 || density2 === emptyValue) {
                    density2 = CallbackFactory(density, composeState2, 1)
                    composer.updateRememberedValue(density2)
                }
                val result = ModifierWrapping.wrap(modifier, InspectorDefaults.noInfo, ScopeHolder(defaultParams2 as Function0<*>, density2 as Function1<*, *>))
                composer.endGroup(false)
                return result
            }
            4 ->  {
                val modifier = p1 as Modifier2
                val composer = p2 as GroupComposer
                (p3 as Number).toInt()

                val searchSession2 = value as ClickHandler
                composer.startGroup(1980580247)
                val density = app.compose.snapshot.ComposeUtils.consume(composer, CompositionLocals.localDensity) as Message2
                val defaultParams = composer.rememberedValue()
                // Same layout as kind 3, with a ClickHandler and dispatch variant 11 instead of 9,
                // and callback variant 2.
                val composeState2 = (if (defaultParams === emptyValue) {
                    val composeState2 = ComposeUtils.createMutable(IntPair(0L))
                    composer.updateRememberedValue(composeState2)
                    composeState2
                } else {
                    defaultParams
                }) as MutableHolder

                val function1 = composer.changedInstance(searchSession2)
                val function0 = composer.rememberedValue()
                val defaultParams2 = if (!function1) {
                    if (function0 !== emptyValue) {
                        function0
                    } else {
                        val dispatch = DispatchFunction0(11, searchSession2, composeState2)
                        composer.updateRememberedValue(dispatch)
                        dispatch
                    }
                } else {
                    val dispatch = DispatchFunction0(11, searchSession2, composeState2)
                    composer.updateRememberedValue(dispatch)
                    dispatch
                }

                val function12 = composer.changed(density)
                var density2 = composer.rememberedValue()
                if (function12 || density2 === emptyValue) {
                    density2 = CallbackFactory(density, composeState2, 2)
                    composer.updateRememberedValue(density2)
                }
                val result = ModifierWrapping.wrap(modifier, InspectorDefaults.noInfo, ScopeHolder(defaultParams2 as Function0<*>, density2 as Function1<*, *>))
                composer.endGroup(false)
                return result
            }
            5 -> {
                // Not a composable call: the three parameters are order id, url and title. The
                // tracking event is sent before the info page opens.
                val orderId = (p1 as OrderId).unbox_impl()
                val url = p2 as String
                val trackTitle = p3 as String

                val activity = value as ManufacturerOrderActivity
                val manufacturerOrderViewModel = activity.getViewModel()
                manufacturerOrderViewModel.tracker.track(TrackingEvent.TEMP_ACTION_TRACK_PARCEL, mapOf(TrackingKey.ORDER_ID to AnalyticsValue(orderId)))
                Navigator.openInfoPage(activity, InfoPageType.FAQ_ITEM_MANUFACTURER, url, 2132020057, true, trackTitle)
                return Unit
            }
            6 -> {
                val scope = p1 as ProgressState
                val startDate = p2 as GroupComposer
                var i = (p3 as Number).toInt()

                // Bit 8 selects the comparison: changed by equality when it is clear,
                // changedInstance when it is set. The result fills the low bits with 2 or 4, as in
                // kind 0.
                if ((i and 6) == 0) {
                    i = i or if ((i and 8) == 0) {
                        if (!startDate.changed(scope)) two else four
                    } else {
                        if (!startDate.changedInstance(scope)) two else four
                    }
                }
                if (startDate.shouldExecute(i and one.toInt(), if ((i and 19) == 18) false else true)) {
                    val text = value as String
                    // Only the scope's change bits (mask 14) are passed on, combined with the
                    // fixed flag 0x30000000.
                    ProgressIndicator.show(scope, null, 0f, null, 0L, 0L, 0f, 0f, ComposableLambdas.create(-999924215, ComposableContent(text, 8), startDate), startDate, (i and 14) or 0x30000000)
                } else {
                    startDate.skipToGroupEnd()
                }

                return Unit
            }
            7 -> {
                val modifier = p1 as Modifier2
                val condition = p2 as GroupComposer
                (p3 as Number).toInt()

                condition.startGroup(-1541271084)
                val sliderState = value as SliderState
                val targetHeight = sliderState.height
                val spatial = MotionKey.DefaultSpatial

                // Height and offset animate with the same spatial spec. The last argument 12 is
                // passed unchanged to animateAsState.
                val heightAnimation = DpAnimations.animateAsState(targetHeight, AnimationSpecs.specFor(spatial, condition), null, condition, 0, twelve) as ComposeState<Any?>
                val offsetAnimation = DpAnimations.animateAsState(sliderState.offset, AnimationSpecs.specFor(spatial, condition), null, condition, 0, twelve) as ComposeState<Any?>

                val modifierDefaultParams = androidx.compose.foundation.layout.d_2.u(modifier.fillMaxWidth(1f), AlignmentCompanion.verticalAlignment, two)
                // The offset lambda is keyed on the animation state object, not its current value.
                // It is rebuilt only when that object changes, and it reads the latest offset
                // itself.
                val function1 = condition.changed(offsetAnimation)
                val const = condition.rememberedValue()
                val function12 = (if (function1 || const === emptyValue) {
                    val offsetBlock = OffsetFromState(offsetAnimation, 2)
                    condition.updateRememberedValue(offsetBlock)
                    offsetBlock
                } else {
                    const
                }) as Function1<*, *>

                // Height is read here during composition, so a change in the animated height
                // recomposes this modifier.
                val result = androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.a_2.i(modifierDefaultParams, function12), (heightAnimation.getValue() as DpValue).value)

                condition.endGroup(false)
                return result
            }
            8 -> {
                val modifier = p1 as Modifier2
                val composer = p2 as GroupComposer
                (p3 as Number).toInt()

                composer.startGroup(-1498516085)
                // Scale uses the fast spatial spec and the third value uses the fast effects spec,
                // so the two can settle at different times.
                val modifierDefaultParams = AnimationSpecs.specFor(MotionKey.FastSpatial, composer)
                val animationValue1 = AnimationSpecs.specFor(MotionKey.FastEffects, composer)

                val defaultParams = value as TransitionHolder
                val spring = VectorConverters.floatConverter
                val current = defaultParams.currentState.current()
                // Each mapping from a Boolean state to a float sits in its own group. Current and
                // target use the same key so their group structure matches on every composition.
                composer.startGroup(-1553362193)
                // A shown state maps to scale 1, a hidden one to 0.8. For example, current true
                // and target false animates the scale from 1 to 0.8.
                val type = if (current as Boolean) one else 0.8f

                composer.endGroup(false)
                val number = type.toFloat()
                val target = defaultParams.targetState.getValue()
                composer.startGroup(-1553362193)

                val floatValue = number

                val type2 = if (target as Boolean) one else 0.8f

                composer.endGroup(false)
                val type2Float = type2.toFloat()
                defaultParams.segment()

                composer.startGroup(386845748)

                composer.endGroup(false)
                val type3 = TransitionAnimator.animateValue(defaultParams, floatValue, type2Float, modifierDefaultParams, spring, composer, 196608)
                val current2 = defaultParams.currentState.current()
                composer.startGroup(2073045083)
                // The second value goes from 0 when hidden to 1 when shown.
                val type4 = if (current2 as Boolean) one else minValue.toFloat()

                composer.endGroup(false)
                val floatValue1 = type4

                val target2 = defaultParams.targetState.getValue()
                composer.startGroup(2073045083)
                val floatValue2 = if (target2 as Boolean) one else minValue.toFloat()
                composer.endGroup(false)
                defaultParams.segment()

                composer.startGroup(-281714272)
                composer.endGroup(false)
                val animationResult = TransitionAnimator.animateValue(defaultParams, floatValue1, floatValue2, animationValue1, spring, composer, 196608)
                // The scale value is passed twice, so both axes always scale by the same amount.
                val modifierB = androidx.compose.ui.graphics.a_2.b(modifier, (type3.valueState.getValue() as Number).toFloat(), (type3.valueState.getValue() as Number).toFloat(), (animationResult.valueState.getValue() as Number).toFloat(), 0f, null, 131064)

                composer.endGroup(false)
                return modifierB
            }
            9 -> {
                val modifier = p1 as Modifier2
                val errorHandler = p2 as GroupComposer
                (p3 as Number).toInt()

                errorHandler.startGroup(1702118549)
                val const = errorHandler.rememberedValue()
                // Same error-handler lookup as kind 2. Only the SwitchingAction payload and
                // variant differ.
                val errorHandler2 = (if (const === emptyValue) {
                    AppHelpers.rememberErrorHandler(errorHandler)
                } else {
                    const
                }) as ErrorHandler

                val result = androidx.compose.foundation.d_2.a(modifier, errorHandler2, null, false, null, null, SwitchingAction(value as ErrorInfo, 3), 28)
                errorHandler.endGroup(false)
                return result
            }
            10 -> {
                val modifier = p1 as Modifier2
                val condition = p2 as GroupComposer
                (p3 as Number).toInt()

                condition.startGroup(1702118549)
                val defaultParams = condition.rememberedValue()
                // Same error-handler lookup as kind 2, with an ObservedValue payload and variant
                // 4.
                val errorHandler: ErrorHandler = (if (defaultParams === emptyValue) {
                    AppHelpers.rememberErrorHandler(condition)
                } else {
                    defaultParams
                }) as ErrorHandler

                val result = androidx.compose.foundation.d_2.a(modifier, errorHandler, null, false, null, null, SwitchingAction(value as ObservedValue, 4), 28)
                condition.endGroup(false)
                return result
            }
            11 -> {
                p1 as Modifier2
                val errorHandler = p2 as GroupComposer
                (p3 as Number).toInt()

                errorHandler.startGroup(788931215)
                val defaultParams = value as ScrollController
                // A changed controller replaces the remembered handle. An equal controller keeps
                // the existing one.
                val function1 = errorHandler.changed(defaultParams)
                val const = errorHandler.rememberedValue()
                val errorHandler2 = (if (function1 || const === emptyValue) {
                    val handle = ScrollHandle(defaultParams)
                    errorHandler.updateRememberedValue(handle)
                    handle
                } else {
                    const
                }) as ScrollHandle

                errorHandler.endGroup(false)
                return errorHandler2
            }
            12 -> {
                p1 as Modifier2
                val errorHandler = p2 as GroupComposer
                (p3 as Number).toInt()

                errorHandler.startGroup(114694318)
                val defaultParams = value as ObserverSource
                // A changed source replaces the remembered wrapper. An equal source keeps the
                // existing one.
                val function1 = errorHandler.changed(defaultParams)
                val const = errorHandler.rememberedValue()
                val errorHandler2 = (if (function1 || const === emptyValue) {
                    val wrapper = ObserverWrapper(defaultParams)
                    errorHandler.updateRememberedValue(wrapper)
                    wrapper
                } else {
                    const
                }) as ObserverWrapper

                errorHandler.endGroup(false)
                return errorHandler2
            }
            13 -> {
                p1 as Modifier2
                val errorHandler = p2 as GroupComposer
                (p3 as Number).toInt()

                errorHandler.startGroup(-1415685722)
                val defaultParams = value as SubscriptionHolder
                // A changed holder replaces the remembered node. An equal holder keeps the
                // existing one.
                val function1 = errorHandler.changed(defaultParams)
                val const = errorHandler.rememberedValue()
                val errorHandler2 = (if (function1 || const === emptyValue) {
                    val node = NodeWrapper(defaultParams)
                    errorHandler.updateRememberedValue(node)
                    node
                } else {
                    const
                }) as NodeWrapper

                errorHandler.endGroup(false)
                return errorHandler2
            }
            14->  {
                val modifier = p1 as Modifier2
                val condition = p2 as GroupComposer
                (p3 as Number).toInt()

                condition.startGroup(1702118549)
                val remembered = condition.rememberedValue()
                // Same error-handler lookup as kind 2, with ProfileToolTipData and variant 5.
                val errorHandler: ErrorHandler = (if (remembered === emptyValue) {
                    AppHelpers.rememberErrorHandler(condition)
                } else {
                    remembered
                }) as ErrorHandler

                val profileToolTipData = value as ProfileToolTipData
                val result = androidx.compose.foundation.d_2.a(modifier, errorHandler, null, false, null, null, SwitchingAction(profileToolTipData, 5), 28)
                condition.endGroup(false)
                return result
            }
            else -> {
                return run {

                    p1 as Modifier2
                    val condition = p2 as GroupComposer
                    (p3 as Number).toInt()

                    condition.startGroup(1582736677)
                    val density = condition.consume(CompositionLocals.localDensity) as Message2

                    val fontResolver = condition.consume(CompositionLocals.localFontResolver) as FontResolver

                    val layoutDirection = condition.consume(CompositionLocals.localDirection) as Direction

                    val defaultParams = value as TextStyle2

                    val styleChanged = condition.changed(defaultParams)
                    // Direction is compared by ordinal, so any change of layout direction
                    // re-resolves the style defaults.
                    val directionChanged = condition.changedInt(layoutDirection.ordinal)
                    val styleOrDirectionChanged = styleChanged or directionChanged
                    val rememberedStyle = condition.rememberedValue()
                    val textStyle2: TextStyle2
                    if (styleOrDirectionChanged || rememberedStyle === emptyValue) {
                        val textStyle = TextFieldFactory.resolveDefaults(defaultParams, layoutDirection)
                        condition.updateRememberedValue(textStyle)
                        textStyle2 = textStyle as TextStyle2
                    } else {
                        textStyle2 = rememberedStyle as TextStyle2
                    }

                    // The font lookup is redone when either the resolver or the resolved style
                    // changes. The style change matters because weight, style and synthesis come
                    // from it.
                    val fontChanged = condition.changed(fontResolver) or condition.changed(textStyle2)
                    val rememberedTypeface = condition.rememberedValue()
                    val composeState: ComposeState<Any?>
                    if (fontChanged || rememberedTypeface === emptyValue) {
                        val spanStyle = textStyle2.spanStyle
                        val fontFamilyValue = spanStyle.fontFamily
                        val weight = spanStyle.fontWeight
                        // Null span attributes fall back to fixed values: normal weight, style 0
                        // and synthesis 0xFFFF.
                        val fontWeight = weight ?: FontWeightValue.normal
                        val style = spanStyle.fontStyle
                        val styleValue: Int = style?.value ?: 0

                        val synthesis = spanStyle.fontSynthesis
                        val synthesisValue = synthesis?.value ?: (0xFFFF)
                        val resolved = (fontResolver as FontResolverImpl).resolve(
                            fontFamilyValue,
                            fontWeight,
                            styleValue,
                            synthesisValue
                        )
                        condition.updateRememberedValue(resolved)
                        composeState = resolved as ComposeState<Any?>
                    } else {
                        composeState = rememberedTypeface as ComposeState<Any?>
                    }

                    val snapshotState: SnapshotState
                    val rememberedState = condition.rememberedValue()
                    // The layout state is created only once per slot and then mutated in place,
                    // never replaced.
                    if (rememberedState === emptyValue) {
                        val initialTypeface = composeState.getValue()
                        val created = SnapshotState()
                        created.direction = layoutDirection
                        created.density = density
                        created.fontResolver = fontResolver
                        // It is created with the raw style. When the resolved style differs from
                        // the raw one, the check below also runs on the first composition and
                        // swaps in the resolved style.
                        created.style = defaultParams
                        created.typeface = initialTypeface
                        created.measured = LayoutMath.compute(defaultParams, density, fontResolver)
                        condition.updateRememberedValue(created)
                        snapshotState = created
                    } else {
                        snapshotState = rememberedState as SnapshotState
                    }

                    val typeface = composeState.getValue()
                    // Any differing input (direction, density, resolver, style or typeface)
                    // recomputes the measured value. If all are equal, the previous measurement is
                    // kept.
                    if (layoutDirection != snapshotState.direction || density != snapshotState.density || fontResolver != snapshotState.fontResolver || textStyle2 != snapshotState.style || typeface != snapshotState.typeface) {
                        snapshotState.direction = layoutDirection
                        snapshotState.density = density
                        snapshotState.fontResolver = fontResolver
                        snapshotState.style = textStyle2
                        snapshotState.typeface = typeface
                        snapshotState.measured = LayoutMath.compute(textStyle2, density, fontResolver)
                    }


                    // The state object stays the same across compositions, so the measure lambda
                    // is normally reused. It sees later updates through the shared instance.
                    val stateChanged = condition.changedInstance(snapshotState)
                    val rememberedMeasure = condition.rememberedValue()

                    val function3: TriFunction<*, *, *, *>
                    if (stateChanged || rememberedMeasure === emptyValue) {
                        val measure = MeasureLambda(snapshotState, 24)
                        condition.updateRememberedValue(measure)
                        function3 = measure
                    } else {
                        function3 = rememberedMeasure as TriFunction<*, *, *, *>
                    }

                    // The measure lambda is attached to an empty modifier. p1 is only type-checked
                    // and not used in the result.
                    val layoutModifier = androidx.compose.ui.layout.a_2.b(androidx.compose.ui.Modifier, function3)
                    condition.endGroup(false)
                    layoutModifier
                }
            }
        }
    }
}
