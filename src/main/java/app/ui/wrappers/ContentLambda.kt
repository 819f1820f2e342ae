/*
 * Runs a composable content lambda inside a wrapper chosen by kind. Kinds 0 to 3 do the same work:
 * they open a layout node with a top-start box measure policy, set its measure policy, composition
 * locals, composite key hash and an empty modifier, compose content as its child and close the
 * node. Kind 4 emits no node and instead provides a text style derived from a typography token.
 * Any other kind repeats the node path, but with a modifier built from the label "Container" and
 * true as the policy's second argument. Every path skips to the group end when the change bits
 * allow skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.wrappers

import androidx.compose.ui.materialize

import app.compose.snapshot.ComposeUpdater
import androidx.compose.runtime.Composer
import app.ui.box.BoxPolicies
import app.ui.composition.KeyHashUpdater
import app.ui.modifier.EmptyModifier
import app.ui.text.TextStyle2
import app.ui.theme.TypographyKeys

// Emits the content inside a box layout node, or under an adjusted text style for kind 4.
class ContentLambda(
    val kind: Int,
    val content: Function2<Composer, Int, Any?>,
) : Function2<Composer, Int, Unit> {
    /**
     * changed carries the caller's change bits. In every node path, content is called with changed
     * 0.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The body runs unless the low two bits of changed equal 2; that test and bit 0 go
                // to shouldExecute. The else branch skips to the group end so the composer's
                // groups stay balanced.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Top-start alignment; the second argument is false here and true only in the
                    // fallback kind.
                    val measurePolicy = BoxPolicies.measurePolicyFor(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = ComposeUpdater.compositeKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    // Materializes the empty modifier against the composer before it is set on the
                    // node.
                    val modifier = composer.materialize(EmptyModifier.instance)
                    val factory = app.compose.layout.Layouts.Constructor
                    // The node must be opened before createNode or useNode. While inserting, a new
                    // node is built from the factory; otherwise the existing one is reused.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These setters act on the node opened above, so they must run between
                    // startNode and endNode.
                    ComposeUpdater.set(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written on first insertion or when the remembered value
                    // differs, so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdater.set(composer, modifier, app.compose.layout.Layouts.SetModifier)
                    // content is composed after the node's properties are set, so the children it
                    // emits attach beneath this node.
                    content.invoke(composer, 0)
                    // Closes the node opened above; each startNode needs this matching call.
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kinds 1, 2 and 3 have the same body as kind 0, so they emit the same kind of node.
            1 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val measurePolicy = BoxPolicies.measurePolicyFor(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = ComposeUpdater.compositeKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(EmptyModifier.instance)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdater.set(composer, modifier, app.compose.layout.Layouts.SetModifier)
                    content.invoke(composer, 0)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val measurePolicy = BoxPolicies.measurePolicyFor(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = ComposeUpdater.compositeKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(EmptyModifier.instance)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdater.set(composer, modifier, app.compose.layout.Layouts.SetModifier)
                    content.invoke(composer, 0)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val measurePolicy = BoxPolicies.measurePolicyFor(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = ComposeUpdater.compositeKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(EmptyModifier.instance)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdater.set(composer, modifier, app.compose.layout.Layouts.SetModifier)
                    content.invoke(composer, 0)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The typography token is resolved through the composer and copied with the
                    // listed arguments, which are passed as given, and content runs under the
                    // resulting style.
                    TextComposable.provideTextStyle(
                        TextStyle2.copyWith(
                            TypographyTokens.resolve(TypographyKeys.textKey, composer),
                            0L, 0L, null, null, 0L, null, 3, 0L, null, 16744447,
                        ),
                        content, composer, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The only node path with a non-empty modifier: the empty modifier and the
                    // label "Container" go through a_2.c, and its result is what gets materialized
                    // below.
                    val containerModifier = androidx.compose.ui.layout.a_2.c(EmptyModifier.instance, "Container")
                    // Unlike the other node paths, true is passed as the policy's second argument.
                    val measurePolicy = BoxPolicies.measurePolicyFor(androidx.compose.ui.Alignment.TopStart, true)
                    val keyHash = ComposeUpdater.compositeKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(containerModifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdater.set(composer, modifier, app.compose.layout.Layouts.SetModifier)
                    // As in the other node paths, content composes inside the node and the
                    // matching endNode closes it.
                    content.invoke(composer, 0)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
