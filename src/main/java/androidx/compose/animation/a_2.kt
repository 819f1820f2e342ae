/*
 * Composes content that animates between the states of a transition. b fills in defaults, creates
 * a transition for the target state and hands both to a. a remembers a scope, a list of the states
 * currently shown and a map from each state to a remembered composable, and rebuilds all three
 * when the transition argument changes. Each pass reconciles that list with the transition's
 * current and target states, derives the content transform and whether size animates, then emits
 * one layout node that composes every active state's content. c builds a ContentTransition from an
 * enter and an exit effect with a default size transform.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:JvmName("a_2")

package androidx.compose.animation

import androidx.compose.ui.materialize

import animations.Converters
import animations.LazyAnimation
import animations.StateTransition
import animations.Transitions
import contents.ComposableLambdaHolder
import decorations.ModifierDecorations
import kotlin.collections.x_2
import lambdas.ComposableBlock
import lambdas.ComposableLambdas
import locals.CompositionLocals
import compose.layout.modifiers.AlignmentCompanion
import modifiers.ContentAlignment
import modifiers.ModifierChain
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer as GroupComposer
import androidx.compose.runtime.MutableState as MutableValue
import scatter.KeyedStates
import snapshots.StateList
import transitions.ChildStateSetter
import transitions.ContentState
import transitions.ContentTransition
import transitions.DefaultContentKey
import transitions.DefaultContentTransform
import transitions.DefaultSizeSpec
import transitions.DefaultSizeTransform
import transitions.EnterEffect
import transitions.ExitEffect
import transitions.TargetStateRestart
import transitions.TransitionRestart
import units.Direction
import updates.KeyHashUpdates

// Int.MIN_VALUE packed into both halves of a Long.
@JvmField
val a: Long = run {
    // l sign-extends to 0xFFFFFFFF80000000; masking keeps 0x80000000 and shifting left by 32 gives
    // 0x8000000000000000, so the result is 0x8000000080000000.
    val l = Int.MIN_VALUE.toLong()
    (l and 0xffffffffL) or (l shl 32)
}

/**
 * Each parameter owns a three-bit slot in changed and dirty: transition 0xe, modifier 0x70,
 * transitionSpec 0x380, contentAlignment 0x1c00, contentKey 0xe000, content 0x70000. A slot
 * already nonzero in changed is kept as is; otherwise the composer is asked, and the slot's 4
 * value marks a change while its 2 value marks none.
 */
fun a(
    transition: StateTransition,
    modifier: ModifierChain,
    transitionSpec: (Any?) -> Any?,
    contentAlignment: ContentAlignment,
    contentKey: (Any?) -> Any?,
    content: ComposableBlock,
    composer: GroupComposer,
    changed: Int,
) {
    composer.startRestartGroup(511725103)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(transition)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(transitionSpec)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(contentAlignment)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(contentKey)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 131072 else 65536)
    }
    // The no-change values of all six slots add up to 2+16+128+1024+8192+65536 = 74898, and the
    // mask 0x12493 is that plus bit 1, so the first argument is false only when every slot reports
    // no change and bit 1 is clear.
    if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        val layoutDirection = app.compose.snapshot.ComposeUtils.consume(composer, CompositionLocals.layoutDirection) as Direction
        val transitionChanged = dirty and 0xe
        var scopeValue = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // transitionChanged equals 4 only when the transition slot reports a change, so a new
        // transition object rebuilds the scope, the active list and the content map, just as first
        // composition does.
        if (transitionChanged == 4 || scopeValue === empty) {
            scopeValue = ContentState(transition, contentAlignment, layoutDirection)
            composer.updateRememberedValue(scopeValue)
        }
        val contentMap = scopeValue as ContentState

        var listValue = composer.rememberedValue()
        if (transitionChanged == 4 || listValue === empty) {
            // The active list starts with the transition's current state alone.
            val initial = arrayOf<Any?>(transition.transitionState.currentState())
            val list = StateList()
            list.addAll(x_2.U(initial))
            composer.updateRememberedValue(list)
            listValue = list
        }
        val activeStates = listValue as StateList

        var statesValue = composer.rememberedValue()
        if (transitionChanged == 4 || statesValue === empty) {
            statesValue = KeyedStates()
            composer.updateRememberedValue(statesValue)
        }
        val currentContentStateHolder = statesValue as KeyedStates

        val transitionState = transition.transitionState
        val newTargetState = transition.targetState
        // This keeps the current state in the active list before any later step reads it.
        if (!activeStates.contains(transitionState.currentState())) {
            // Reset the active states to hold only the current state.
            activeStates.clear()
            activeStates.add(transitionState.currentState())
        }

        // Once the transition has settled, only the current state stays active, so contents that
        // finished leaving are dropped; this is the only place the scope takes the latest
        // alignment and layout direction.
        if (transitionState.currentState() == newTargetState.value) {
            if (activeStates.size != 1 || activeStates[0] != transitionState.currentState()) {
                activeStates.clear()
                activeStates.add(transitionState.currentState())
            }
            if (currentContentStateHolder.size != 1 ||
                currentContentStateHolder.hasKey(transitionState.currentState())
            ) {
                currentContentStateHolder.clear()
            }
            contentMap.alignment = contentAlignment
            contentMap.layoutDirection = layoutDirection
        }

        // A new target replaces the active state with the same content key, or is appended.
        if (transitionState.currentState() != newTargetState.value &&
            !activeStates.contains(newTargetState.value)
        ) {
            // States are matched by contentKey, not by equality: if contentKey maps 1 and 2 to the
            // same key and 1 is active, a target of 2 overwrites 1 at its index, so the same
            // movable group is reused instead of a second content being added.
            val index =
                activeStates.indexOfFirst {
                    contentKey(it) == contentKey(newTargetState.value)
                }
            if (index == -1) {
                activeStates.add(newTargetState.value)
            } else {
                activeStates[index] = newTargetState.value
            }
        }

        // Content lambdas are rebuilt only when the map lacks the target or the current state; a
        // rebuild clears the map and remembers one lambda per active state, each holding the
        // transition, its state, transitionSpec, the scope, the active list and content.
        if (currentContentStateHolder.hasKey(newTargetState.value) &&
            currentContentStateHolder.hasKey(transitionState.currentState())
        ) {
            composer.startReplaceGroup(1969054067)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1966468977)
            currentContentStateHolder.clear()
            val size = activeStates.size
            for (i in 0 until size) {
                val stateForContent = activeStates[i]
                val holder =
                    ComposableLambdaHolder(
                        transition,
                        stateForContent,
                        transitionSpec,
                        contentMap,
                        activeStates,
                        content,
                        1,
                    )
                currentContentStateHolder.add(
                    stateForContent,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-23915175, holder, composer),
                )
            }
            composer.endReplaceGroup()
        }

        val segment = transition.segment()
        // The infix or does not short-circuit, so both changed calls run on every pass and the
        // slot order stays stable; transitionSpec is called with the scope only when the segment
        // or the scope changed.
        val scopeChanged = composer.changed(contentMap)
        val specInvalid = composer.changed(segment) or scopeChanged
        var specValue = composer.rememberedValue()
        if (specInvalid || specValue === empty) {
            specValue = transitionSpec(contentMap) as ContentTransition
            composer.updateRememberedValue(specValue)
        }
        val contentTransform = specValue as ContentTransition

        val scopeTransition = contentMap.transition
        // A new false state is remembered whenever the scope instance changes.
        val animateInvalid = composer.changed(contentMap)
        var animateValue = composer.rememberedValue()
        if (animateInvalid || animateValue === empty) {
            animateValue = ComposeUtils.mutableStateOf(false)
            composer.updateRememberedValue(animateValue)
        }
        @Suppress("UNCHECKED_CAST")
        val shouldAnimateSize = animateValue as MutableValue<Any?>
        val sizeTransformState = ComposeUtils.rememberUpdatedState(contentTransform.sizeTransform, composer)
        // When the scope's transition has settled, size animation is turned off; while it runs,
        // size animation is turned on if a size transform exists, and otherwise keeps its last
        // value.
        if (scopeTransition.transitionState.currentState() == scopeTransition.targetState.value) {
            shouldAnimateSize.value = false
        } else if (sizeTransformState.value != null) {
            shouldAnimateSize.value = true
        }

        val animateSize = shouldAnimateSize.value as Boolean
        var sizeModifier: ModifierChain = androidx.compose.ui.Modifier
        val sizeAnimation: LazyAnimation?
        if (animateSize) {
            composer.startReplaceGroup(1353180665)
            sizeAnimation =
                Transitions.createDeferredAnimation(contentMap.transition, Converters.size, null, composer, 0, 2)
            val animationChanged = composer.changed(sizeAnimation)
            var decoratedValue = composer.rememberedValue()
            if (animationChanged || decoratedValue === empty) {
                val sizeTransform = sizeTransformState.value as DefaultSizeTransform?
                decoratedValue = ModifierDecorations.decorate(sizeModifier)
                composer.updateRememberedValue(decoratedValue)
            }
            sizeModifier = decoratedValue as ModifierChain
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1353446707)
            composer.endReplaceGroup()
            sizeAnimation = null
            contentMap.animatedSize = null
        }

        // The caller's modifier comes first, then the size modifier, then an element carrying the
        // size animation (null when not animating), the size transform state and the scope.
        val contentModifier =
            modifier.then(
                sizeModifier.then(
                    `AnimatedContentTransitionScopeImpl$SizeModifierElement`<Any?>(
                        sizeAnimation,
                        sizeTransformState,
                        contentMap,
                    )
                )
            )

        // The measure policy is created from the scope on first composition only.
        var policyValue = composer.rememberedValue()
        if (policyValue === empty) {
            policyValue = ChildStateSetter(contentMap)
            composer.updateRememberedValue(policyValue)
        }
        val childStateSetter = policyValue as ChildStateSetter

        // Emit the layout node holding all active contents.
        val hash = composer.compositeKeyHashCode
        val keyHash = (hash xor (hash ushr 32)).toInt()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(contentModifier)
        val nodeFactory = app.compose.layout.Layouts.Constructor
        // On insertion a node is created from the factory; otherwise the existing node is reused,
        // and updateNode then applies the policy, the composition locals and the modifier to it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        ComposeUtils.updateNode(composer, childStateSetter, app.compose.layout.Layouts.SetMeasurePolicy)
        ComposeUtils.updateNode(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
        val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
        // The key hash is written only on insertion or when it differs from the remembered value.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        ComposeUtils.updateNode(composer, materialized, app.compose.layout.Layouts.SetModifier)

        composer.startReplaceGroup(-860173498)
        val count = activeStates.size
        for (i in 0 until count) {
            val s = activeStates[i]
            // Each state's content sits in a movable group keyed by contentKey(s), so reordering
            // states, or replacing a state with one of the same key, keeps its composition; a
            // state with no lambda in the map composes nothing.
            composer.startMovableGroup(-2026002954, contentKey(s))
            @Suppress("UNCHECKED_CAST")
            val stateContent = currentContentStateHolder.get(s) as ((Any?, Any?) -> Any?)?
            if (stateContent == null) {
                composer.startReplaceGroup(1618454323)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2026001778)
                stateContent(composer, 0)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        }
        composer.endReplaceGroup()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    // A scope comes back only when something read in the body can trigger recomposition; its block
    // calls a again with the original arguments and changed.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block =
            TransitionRestart(transition, modifier, transitionSpec, contentAlignment, contentKey, content, changed)
    }
}

/**
 * Slots for b: targetState 0xe, modifier 0x70, transitionSpec 0x380, contentAlignment 0x1c00,
 * label 0xe000, contentKey 0x70000, content 0x380000. In defaults, 2 marks an omitted modifier, 4
 * transitionSpec, 8 contentAlignment, 0x10 label and 0x20 contentKey.
 */
fun b(
    targetState: Any?,
    modifier: ModifierChain?,
    transitionSpec: ((Any?) -> Any?)?,
    contentAlignment: ContentAlignment?,
    label: String?,
    contentKey: ((Any?) -> Any?)?,
    content: ComposableBlock,
    composer: GroupComposer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(1501828832)
    // When bit 8 of changed is set, targetState is compared with changedInstance rather than
    // changed.
    var dirty = if ((changed and 6) == 0) {
        val stateChanged =
            if ((changed and 8) == 0) composer.changed(targetState) else composer.changedInstance(targetState)
        (if (stateChanged) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        // An omitted argument sets both bits of its slot without asking the composer.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val specDefault = defaults and 4
    var currentSpec = transitionSpec
    if (specDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(transitionSpec)) 256 else 128)
    }
    // A defaulted alignment is never compared; a passed one is.
    val alignmentDefault = defaults and 8
    var flags = if (alignmentDefault != 0) dirty or 0xc00
        else if ((changed and 0xc00) == 0) dirty or (if (composer.changed(contentAlignment)) 2048 else 1024) else dirty
    val labelDefault = defaults and 0x10
    var currentLabel = label
    if (labelDefault != 0) {
        flags = flags or 0x6000
    } else if ((changed and 0x6000) == 0) {
        flags = flags or (if (composer.changed(label)) 16384 else 8192)
    }
    val keyDefault = defaults and 0x20
    var currentKey = contentKey
    if (keyDefault != 0) {
        flags = flags or 0x30000
    } else if ((0x30000 and changed) == 0) {
        flags = flags or (if (composer.changedInstance(contentKey)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        flags = flags or (if (composer.changedInstance(content)) 1048576 else 524288)
    }
    val currentAlignment: ContentAlignment?
    if (composer.shouldExecute((0x92493 and flags) != 599186, flags and 1)) {
        if (modifierDefault != 0) {
            currentModifier = androidx.compose.ui.Modifier
        }
        val empty = androidx.compose.runtime.Composer.Empty
        if (specDefault != 0) {
            var specValue = composer.rememberedValue()
            if (specValue === empty) {
                // The default spec and the default key are remembered once, so a receives the same
                // instance on every pass and changedInstance reports no change.
                specValue = DefaultContentTransform.instance
                composer.updateRememberedValue(specValue)
            }
            @Suppress("UNCHECKED_CAST")
            currentSpec = specValue as (Any?) -> Any?
        }
        // When defaulted, the alignment is the default one.
        val alignment = if (alignmentDefault != 0) AlignmentCompanion.defaultAlignment else contentAlignment
        currentLabel = if (labelDefault != 0) "AnimatedContent" else currentLabel
        if (keyDefault != 0) {
            var keyValue = composer.rememberedValue()
            if (keyValue === empty) {
                keyValue = DefaultContentKey.instance
                composer.updateRememberedValue(keyValue)
            }
            @Suppress("UNCHECKED_CAST")
            currentKey = keyValue as (Any?) -> Any?
        }
        // targetState's slot is passed unchanged, and the label's slot 0xe000 is shifted right by
        // 9 into 0x70.
        val transition =
            Transitions.updateTransition(
                targetState,
                currentLabel,
                composer,
                (flags and 0xe) or ((flags shr 9) and 0x70),
                0,
            )
        // Bits 0x1ff0 keep modifier, spec and alignment where a expects them. The transition slot
        // is left at 0, so a asks the composer, and the label is dropped. Shifting right by 3
        // moves contentKey from 0x70000 to 0xe000 and content from 0x380000 to 0x70000.
        val shifted = flags shr 3
        a(
            transition,
            currentModifier!!,
            currentSpec!!,
            alignment,
            currentKey!!,
            content,
            composer,
            (flags and 0x1ff0) or (0xe000 and shifted) or (shifted and 0x70000),
        )
        // When the body is skipped, the restart keeps the arguments as passed, including nulls for
        // omitted ones, and passes defaults along so the next run fills them in again.
        currentAlignment = alignment
    } else {
        composer.skipToGroupEnd()
        currentAlignment = contentAlignment
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block =
            TargetStateRestart(
                targetState,
                currentModifier,
                currentSpec,
                currentAlignment,
                currentLabel,
                currentKey,
                content,
                changed,
                defaults,
            )
    }
}

/**
 * The third ContentTransition argument is 0.0f, and every call creates a new DefaultSizeTransform
 * around the shared DefaultSizeSpec instance.
 */
fun c(enter: EnterEffect, exit: ExitEffect): ContentTransition {
    val sizeSpec = DefaultSizeSpec.instance
    val sizeTransform = DefaultSizeTransform(sizeSpec)
    return ContentTransition(enter, exit, 0.0f, sizeTransform)
}
