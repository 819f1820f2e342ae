/*
 * Draws four pieces of reward and profile UI by driving the Compose Composer directly, with the
 * branch picked by variant: a clickable profile header with a link row, a titled message box with
 * an optional close icon, a special reward card, and a dispatcher over a profile feature's state.
 * RewardComposableKindConstructors packs each variant's arguments into the same slots, first to
 * fifth plus flag, that the function reads back under the same names, so a constructor and its
 * branch must agree on which slot holds what. Each layout node is opened with startReusableNode,
 * created or reused, given its measure policy, locals, key hash and modifier in that order, and
 * later closed with endNode. Optional content sits in replace groups with distinct keys, so the
 * slot table keeps the same shape whichever way a condition goes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.content2


import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import androidx.compose.runtime.State as ComposeState
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.profile.feature.ProfileFeatureComposables
import app.settings.AccountLinker
import app.ui.actions.ActionWrapper
import app.ui.buttons.ButtonHelper
import app.ui.callbacks.TextLambda
import app.ui.components.CommonComposables
import app.ui.dialog.IndexedCallback
import app.ui.forwarding.ForwardingCallback
import app.ui.image.ImageComposables
import kotlin.Function3 as TriFunction
import app.ui.layout.Arrangements
import app.ui.layout.RowScopeImpl
import app.ui.list.ListComposables
import app.favorites.ui2.StateAction
import app.favorites.ui.FavoritesViewModel as ListViewModel
import app.ui.material.ComposeErrors
import app.ui.measure.LayoutCallback
import app.ui.modifier.ModifierExtensions
import app.ui.resources.Painters
import app.ui.rewardactions.RewardClickAction
import app.ui.rewards.RewardUi
import specialrewards.RewardStatus as SpecialRewardStatus
import androidx.compose.ui.text.TextStyle
import theme.AppColors
import theme.AppTypography
import app.ui.theme.ButtonSize
import app.ui.theme.ButtonStyle
import theme.Dimens
import app.viewcallbacks.ViewComposables
import app.experiment.DateFormatter as DateFormats

import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.specialrewards.SpecialReward

import kotlin.reflect.KFunction

/**
 * RewardComposable's variants that the tree does not start: 0 (the profile header), 2 (a titled message), 3 (the
 * special reward card) and 4 (the profile's referral feature, which only ProfileFeatureComposables.ProfileFeatureDialog
 * builds, from a lambda that nothing starts), over classes that no file declares (AccountLinker, the reward and
 * referral composables). Left out of the build (build/excluded.txt): RewardComposable keeps variant 1, the favourites
 * list. Their branches of invoke, then their constructors, as they stood in the class.
 */
internal fun rewardComposableVariant(
    variant: Int, first: Any?, second: Any?, third: Any?, flag: Boolean, fourth: Any?, fifth: Any?,
    composerArg: Any?, changedArg: Any?,
): Any? {
        // rememberedValue returns this sentinel while a slot holds nothing yet, so every remember
        // block below compares against it by identity and builds its value on first composition.
        val empty = androidx.compose.runtime.Composer.Empty
        // Only 0, 2 and 3 have their own branches; any other number, including the 4 set by the
        // profile feature constructor, falls to the final else branch.
        when (variant) {
            0 -> {
                // The slots are read back as the variant 0 constructor filled them: second is
                // onLinkClick and third is imageUrl, not the other way round, so the casts only
                // hold for values built by that constructor.
                val onProfileClick = first as Function0<*>?
                val imageUrl = third as String?
                val onLinkClick = second as Function0<*>?
                val title = fourth as String?
                val subtitle = fifth as String?
                val composer = composerArg as Composer
                // The changed bits passed in by the caller decide whether this branch may skip,
                // and only the header, message and card branches test them.
                val changed = changedArg as Int
                // The branch may skip only when the 0x11 bits are exactly 16, and bit 1 is passed
                // as the force flag; for example changed = 16 gives 16 and 0x11 = 16, so false is
                // passed, while changed = 17 gives 17, which differs from 16, so the body runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The same 16 dp is used for the header padding, the avatar's top padding, the
                    // spacer before the image and the link row's top padding.
                    val spacing = 16f
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // Padding comes before fillMaxWidth in the chain, so the 16 dp margin lies
                    // outside the full-width area and outside the click target added next.
                    val headerModifier = modifierCompanion.padding(all = compose.dp(spacing)).fillMaxWidth(1.0f)
                    // The remembered click wrapper is rebuilt only when onProfileClick differs
                    // from last composition or the slot is still empty, so recomposition otherwise
                    // reuses the same object and the modifier stays equal.
                    val headerClickChanged = composer.changed(onProfileClick)
                    var headerClick = composer.rememberedValue()
                    if (headerClickChanged || headerClick === empty) {
                        // The header, text column and link row wrap their callbacks as
                        // ActionWrapper 16, 17 and 18, each in its own remembered slot; these
                        // remember calls must run in this order every time, because slots are
                        // matched by position.
                        headerClick = ActionWrapper(16, onProfileClick)
                        composer.updateRememberedValue(headerClick)
                    }
                    // The remembered value comes back as Any?, so it is cast to a plain function
                    // before clickable can take it; it only works because ActionWrapper is a
                    // Function0.
                    val clickableHeader = headerModifier.clickable(onClick = (headerClick as Function0<*>) as () -> Unit)
                    val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                    val columnTop = androidx.compose.foundation.layout.Arrangement.Top
                    // The header column stacks its children from the top and centres them
                    // horizontally.
                    val headerPolicy = app.compose.layout.Layouts.columnMeasurePolicy(columnTop, centerHorizontally, composer, 48)
                    // Group key hash folded from the composer's compound key
                    val keyHash = composer.compositeKeyHashCode
                    // The Long key hash is folded to an Int by xoring its high and low halves:
                    // 0x100000002 ushr 32 is 1, xor gives 0x100000003, and toInt keeps 3.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    // The locals map and the materialized modifier are taken before the node
                    // starts, so they come from the parent's scope, which is where the node is
                    // placed.
                    val localMap = composer.currentCompositionLocalMap
                    val materializedHeader = composer.materialize(clickableHeader)
                    val nodeFactory = app.compose.layout.Layouts.Constructor
                    // Each startReusableNode must be closed by a later composer.endNode(). Here
                    // the header column opened here is closed at the very end of this branch,
                    // after the link row.
                    composer.startReusableNode()
                    // On first composition the node is created from the factory; on later passes
                    // useNode steps onto the node already in the tree, and both must come after
                    // startReusableNode.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    // Every node in this file gets the same set-up order, measure policy, resolved
                    // locals, key hash, then modifier, applied to the node just created or reused.
                    ComposeUtils.setNodeValue(composer, headerPolicy, setMeasurePolicy)
                    val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    ComposeUtils.setNodeValue(composer, localMap, setLocalMap)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written when the node is new or when the remembered value
                    // differs, for example a stored 3 against a new hash of 5.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                    }
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    ComposeUtils.setNodeValue(composer, materializedHeader, setModifier)
                    // flag here is showAvatarView from the variant 0 constructor; the two branches
                    // use different group keys, so switching between the hosted view and the async
                    // image replaces the content instead of reusing slots shaped for the other.
                    if (flag) {
                        composer.startReplaceGroup(591106406)
                        val avatarPadding = modifierCompanion.padding(top = compose.dp(spacing), bottom = compose.dp(8f))
                        val avatarSize = 45f
                        val avatarModifier = androidx.compose.foundation.layout.d_2.l(
                            androidx.compose.foundation.layout.d_2.h(avatarPadding, avatarSize), avatarSize
                        )
                        // The view factory is remembered with no key, so it is built once from the
                        // single ComposableReference instance and never replaced.
                        var viewFactory = composer.rememberedValue()
                        if (viewFactory === empty) {
                            viewFactory = ComposableReference.instance
                            composer.updateRememberedValue(viewFactory)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val factory = (viewFactory as KFunction<*>) as TriFunction<Any?, Any?, Any?, Any?>
                        // A new TextLambda carrying the URL is made whenever imageUrl changes, so
                        // the hosted view is always handed a callback holding the current address.
                        val urlChanged = composer.changed(imageUrl)
                        var urlCallback = composer.rememberedValue()
                        if (urlChanged || urlCallback === empty) {
                            urlCallback = TextLambda(imageUrl, 12)
                            composer.updateRememberedValue(urlCallback)
                        }
                        // The hosted view gets the avatar modifier and the URL callback built just
                        // above.
                        ViewComposables.hostedView(factory, avatarModifier, urlCallback as Function1<*, *>, composer, 54, 0)
                        composer.endReplaceGroup()
                    } else {
                        // Without the avatar view a 16 dp spacer comes first, then a 48 dp image
                        // cropped and clipped to a circle.
                        composer.startReplaceGroup(591680681)
                        app.compose.layout.Layouts.spacer(composer, modifierCompanion.size(compose.dp(spacing)))
                        // The same painter resource is passed in both of asyncImage's painter
                        // positions.
                        images.ImageLoaders.asyncImage(
                            imageUrl, null,
                            modifierCompanion.clip(androidx.compose.foundation.shape.CircleShape).size(compose.dp(48f)),
                            app.compose.ComposeResources.painterResource(2131231230, 6, composer),
                            app.compose.ComposeResources.painterResource(2131231230, 6, composer), null, null, androidx.compose.ui.layout.ContentScale.Crop, 0.0f,
                            null, composer, 48, 6, 31712
                        )
                        org.bouncycastle.jcajce.provider.digest.a_2.v(modifierCompanion, 8f, composer, false)
                    }
                    // The text column sits 8 dp below the image and is clickable through its own
                    // wrapper around the same onProfileClick as the header.
                    val textColumnModifier = modifierCompanion.padding(top = compose.dp(8f)).fillMaxWidth(1.0f)
                    val textClickChanged = composer.changed(onProfileClick)
                    var textClick = composer.rememberedValue()
                    if (textClickChanged || textClick === empty) {
                        textClick = ActionWrapper(17, onProfileClick)
                        composer.updateRememberedValue(textClick)
                    }
                    val clickableTextColumn = textColumnModifier.clickable(onClick = (textClick as Function0<*>) as () -> Unit)
                    // The column aligns its children to the start, but both texts fill the width
                    // and use TextAlign.Center, so they still read as centred.
                    val textColumnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(columnTop, androidx.compose.ui.Alignment.Start, composer, 0)
                    val textKeyHash = composer.compositeKeyHashCode
                    val textHash = (textKeyHash xor (textKeyHash ushr 32)).toInt()
                    val textLocalMap = composer.currentCompositionLocalMap
                    val materializedTextColumn = composer.materialize(clickableTextColumn)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, textColumnPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, textLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != textHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(textHash, composer, textHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(composer, materializedTextColumn, setModifier)
                    // A null title or subtitle is drawn as an empty string, so both text slots are
                    // always emitted and the group shape never changes.
                    val titleText = title ?: ""
                    val titleStyle = AppTypography.headingSmall
                    val primaryText = AppColors.textPrimary
                    app.ui.wrappers.TextComposable.text(
                        titleText, modifierCompanion.fillMaxWidth(1.0f), primaryText, 0L,
                        null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle, composer, 432,
                        12582912, 130040
                    )
                    val subtitleText = subtitle ?: ""
                    val subtitleStyle = AppTypography.bodyMedium
                    app.ui.wrappers.TextComposable.text(
                        subtitleText, modifierCompanion.fillMaxWidth(1.0f), primaryText,
                        0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 432,
                        12582912, 130040
                    )
                    // Ends the text column, so the link row that follows is its sibling inside the
                    // header column.
                    composer.endNode()
                    // Here fillMaxWidth comes before padding, the reverse of the header, so the 16
                    // dp top padding falls inside the full-width clickable row.
                    val linkRowModifier = modifierCompanion.fillMaxWidth(1.0f).padding(top = compose.dp(spacing))
                    // The link row's wrapper is keyed on onLinkClick, not onProfileClick, so it is
                    // rebuilt only when that callback changes.
                    val linkClickChanged = composer.changed(onLinkClick)
                    var linkClick = composer.rememberedValue()
                    if (linkClickChanged || linkClick === empty) {
                        linkClick = ActionWrapper(18, onLinkClick)
                        composer.updateRememberedValue(linkClick)
                    }
                    val clickableLinkRow = linkRowModifier.clickable(onClick = (linkClick as Function0<*>) as () -> Unit)
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    // The link row lays out its label and trailing icon with the shared rowSpaced
                    // arrangement, centred vertically.
                    val linkRowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(Arrangements.rowSpaced, centerVertically, composer, 54)
                    val linkKeyHash = composer.compositeKeyHashCode
                    val linkHash = (linkKeyHash xor (linkKeyHash ushr 32)).toInt()
                    val linkLocalMap = composer.currentCompositionLocalMap
                    val materializedLinkRow = composer.materialize(clickableLinkRow)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, linkRowPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, linkLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != linkHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(linkHash, composer, linkHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(composer, materializedLinkRow, setModifier)
                    val linkLabel = app.compose.ComposeResources.stringResource(2132019281, composer)
                    val linkStyle = AppTypography.linkText
                    // The link label uses the accent colour and link text style, setting it apart
                    // from the primary coloured title and subtitle.
                    app.ui.wrappers.TextComposable.text(
                        linkLabel, null, AppColors.accent, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0,
                        null, linkStyle, composer, 384, 12582912, 130042
                    )
                    ImageComposables.painterImage(
                        app.compose.ComposeResources.painterResource(2131231108, 6, composer), null, null, null, null, 0.0f, null,
                        composer, 48, 124
                    )
                    // Ends the link row, leaving the header column as the only node this branch
                    // still has open.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // When skipping, the composer jumps over this whole group and leaves its slots
                    // as they are, so the header drawn last time stays on screen.
                    composer.skipToGroupEnd()
                }
                // Every branch returns Unit as Any?, since the function's return type is Any?.
                return Unit
            }
            2 -> {
                // Variant 2's slots hold two string resource ids, the close callback and two text
                // styles, placed there by the constructor that takes messageRes first.
                val messageRes = second as Int?
                val titleRes = third as Int?
                val onClose = first as Function0<*>?
                val titleStyle = fourth as TextStyle?
                val messageStyle = fifth as TextStyle?
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // The box fills the width and stacks its children from the top start, so the
                    // title and the close icon share the same box.
                    val boxModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val nodeFactory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // A missing title still opens a group, keyed one below the filled case, so the
                    // endReplaceGroup after the if always has a group to close.
                    if (titleRes == null) {
                        composer.startReplaceGroup(-548949498)
                    } else {
                        composer.startReplaceGroup(-548949497)
                        // The title's string is looked up from its resource id during composition
                        // through the composer.
                        val titleText = app.compose.ComposeResources.stringResource(titleRes, composer)
                        val horizontalPadding = 24f
                        // Padding depends on whether a message follows: with messageRes set the
                        // title gets 32 dp on top and 8 dp below, without it 16 dp on both sides,
                        // and 24 dp at start and end in either case.
                        app.ui.wrappers.TextComposable.text(
                            titleText,
                            boxScope.a(
                                modifierCompanion.padding(start = compose.dp(horizontalPadding), top = compose.dp(if (messageRes != null) 32f else 16f), end = compose.dp(horizontalPadding), bottom = compose.dp(if (messageRes != null) 8f else 16f)), androidx.compose.ui.Alignment.TopCenter
                            ),
                            AppColors.textPrimary, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 384, 0, 130040
                        )
                    }
                    composer.endReplaceGroup()
                    // flag here is showClose; both branches open one group and the shared
                    // endReplaceGroup below closes whichever was opened.
                    if (flag) {
                        composer.startReplaceGroup(-548160485)
                        val closeIcon = app.compose.ComposeResources.painterResource(2131231861, 6, composer)
                        val closeModifier = boxScope.a(
                            modifierCompanion.padding(all = compose.dp(16f)), androidx.compose.ui.Alignment.TopEnd
                        )
                        // The IndexedCallback around onClose is rebuilt only when onClose changes
                        // or its slot is empty.
                        val closeChanged = composer.changed(onClose)
                        var closeAction = composer.rememberedValue()
                        if (closeChanged || closeAction === empty) {
                            closeAction = IndexedCallback(19, onClose)
                            composer.updateRememberedValue(closeAction)
                        }
                        ImageComposables.painterImage(
                            closeIcon, null,
                            closeModifier.clickable(onClick = (closeAction as Function0<*>) as () -> Unit),
                            null, null, 0.0f, null, composer, 48, 120
                        )
                    } else {
                        // No close icon means an empty group with its own key, keeping the slot
                        // layout stable when showClose flips.
                        composer.startReplaceGroup(-553154306)
                    }
                    composer.endReplaceGroup()
                    // Closes the box, so the message below is placed under it in the parent rather
                    // than over the title.
                    composer.endNode()
                    // As with the title, a missing message still opens a group so that the
                    // endReplaceGroup after the if always matches.
                    if (messageRes == null) {
                        composer.startReplaceGroup(-1303171006)
                    } else {
                        composer.startReplaceGroup(-1303171005)
                        val messageText = app.compose.ComposeResources.stringResource(messageRes, composer)
                        val padding = 24f
                        // The message has 24 dp padding at start, end and bottom but none on top;
                        // the title's 8 dp bottom padding is the only gap between them.
                        app.ui.wrappers.TextComposable.text(
                            messageText,
                            modifierCompanion.padding(start = compose.dp(padding), end = compose.dp(padding), bottom = compose.dp(padding)),
                            AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle,
                            composer, 432, 0, 131064
                        )
                    }
                    composer.endReplaceGroup()
                    // A trailing 16 dp spacer is emitted in every executed pass, even when neither
                    // title nor message is shown.
                    app.compose.layout.Layouts.spacer(composer, modifierCompanion.size(compose.dp(16f)))
                } else {
                    // Skipping leaves the whole message block, box and spacer included, as it was
                    // drawn last time.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Variant 3's slots hold the account linker, the reward, a size state, the claim
                // callback and a button visibility state; reward and the visibility state are cast
                // as non-null, so they must be set.
                val accountLinker = first as AccountLinker?
                val reward = second as SpecialReward
                Dimens.baseSpacing
                val sizeState = third as MutableState<*>?
                val onClaim = fourth as Function1<*, *>?
                val buttonVisibleState: ComposeState<*> = fifth as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // The card is a full-width column that is only as tall as its content and
                    // holds the header row, a separator and the footer row.
                    val cardModifier = modifierCompanion.fillMaxWidth(1.0f).wrapContentHeight()
                    val columnTop = androidx.compose.foundation.layout.Arrangement.Top
                    val start = androidx.compose.ui.Alignment.Start
                    val cardPolicy = app.compose.layout.Layouts.columnMeasurePolicy(columnTop, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedCard = composer.materialize(cardModifier)
                    val nodeFactory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    ComposeUtils.setNodeValue(composer, cardPolicy, setMeasurePolicy)
                    val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    ComposeUtils.setNodeValue(composer, localMap, setLocalMap)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                    }
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    ComposeUtils.setNodeValue(composer, materializedCard, setModifier)
                    val headerBase = modifierCompanion.fillMaxWidth(1.0f).wrapContentHeight()
                    val horizontalPadding = Dimens.horizontalPadding
                    // The header row takes its start and end padding from Dimens.horizontalPadding
                    // and its top and bottom from separate Dimens values.
                    val headerModifier = headerBase.padding(start = compose.dp(horizontalPadding), top = compose.dp(Dimens.topPadding), end = compose.dp(horizontalPadding), bottom = compose.dp(Dimens.bottomPadding))
                    val rowStart = androidx.compose.foundation.layout.Arrangement.Start
                    val top = androidx.compose.ui.Alignment.Top
                    val headerPolicy = app.compose.layout.Layouts.rowMeasurePolicy(rowStart, top, composer, 0)
                    val headerKeyHash = composer.compositeKeyHashCode
                    val headerHash = (headerKeyHash xor (headerKeyHash ushr 32)).toInt()
                    val headerLocalMap = composer.currentCompositionLocalMap
                    val materializedHeader = composer.materialize(headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, headerPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, headerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(headerHash, composer, headerHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(composer, materializedHeader, setModifier)
                    val shape = androidx.compose.foundation.shape.CircleShape
                    // The logo is clipped to a circle, then given a 2 dp border in the same circle
                    // shape, then sized 64 dp.
                    val logoBorder = modifierCompanion.clip(shape).border(compose.dp(2f), AppColors.border, shape)
                    val logoSize = 64f
                    val logoModifier = logoBorder.size(compose.dp(logoSize))
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val rowScope = RowScopeImpl.instance
                    val alignedLogo = rowScope.align(centerVertically, logoModifier)
                    val storeLogoUrl = reward.storeLogoUrl
                    // The same content alpha from RewardUi, computed from the reward, is applied
                    // to the logo and to each text in the details column, so they all fade
                    // together.
                    val contentAlpha = RewardUi.contentAlpha(reward)
                    // The store logo loads from the reward's URL with ContentScale.Fit, and a
                    // painter resource is passed in one of asyncImage's painter positions.
                    images.ImageLoaders.asyncImage(
                        storeLogoUrl, null, alignedLogo, null, app.compose.ComposeResources.painterResource(2131231065, 6, composer), null,
                        null, androidx.compose.ui.layout.ContentScale.Fit, contentAlpha, null, composer, 48, 6, 29672
                    )
                    // The details column is centred vertically in the header row and padded from
                    // the logo by the same horizontal padding.
                    val detailsModifier = rowScope.align(
                            centerVertically,
                            modifierCompanion.fillMaxWidth(1.0f).wrapContentHeight()
                        ).padding(start = compose.dp(horizontalPadding))
                    val detailsPolicy = app.compose.layout.Layouts.columnMeasurePolicy(columnTop, start, composer, 0)
                    val detailsKeyHash = composer.compositeKeyHashCode
                    val detailsHash = (detailsKeyHash xor (detailsKeyHash ushr 32)).toInt()
                    val detailsLocalMap = composer.currentCompositionLocalMap
                    val materializedDetails = composer.materialize(detailsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, detailsPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, detailsLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != detailsHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(detailsHash, composer, detailsHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(composer, materializedDetails, setModifier)
                    val nameModifier = ModifierExtensions.alignHorizontally(
                            start, androidx.compose.foundation.layout.d_2.u(modifierCompanion, null, 3)
                        ).alpha(RewardUi.contentAlpha(reward))
                    // A null reward name is shown as an empty string, keeping the text slot in
                    // place.
                    val rewardName = reward.rewardName
                    val nameStyle = AppTypography.headingMedium
                    val primaryText = AppColors.textPrimary
                    app.ui.wrappers.TextComposable.text(
                        rewardName ?: "", nameModifier, primaryText, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0,
                        0, null, nameStyle, composer, 384, 12582912, 130040
                    )
                    val propertiesBase = ModifierExtensions.alignHorizontally(
                            start, androidx.compose.foundation.layout.d_2.u(modifierCompanion, null, 3)
                        ).alpha(RewardUi.contentAlpha(reward))
                    val smallSpacing = Dimens.smallSpacing
                    val propertiesModifier = propertiesBase.padding(top = compose.dp(smallSpacing))
                    // The first properties line is always emitted, as an empty string when null,
                    // while the second line below only appears when it is not null.
                    val rewardPropertiesFirstLine = reward.rewardPropertiesFirstLine
                    val bodyStyle = AppTypography.bodySmall
                    app.ui.wrappers.TextComposable.text(
                        rewardPropertiesFirstLine ?: "", propertiesModifier, primaryText, 0L, null, 0L, null,
                        androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0, null, bodyStyle, composer, 384, 12582912, 130040
                    )
                    val rewardPropertiesSecondLine = reward.rewardPropertiesSecondLine
                    // The null and filled cases use group keys one apart, so a second line
                    // appearing or vanishing replaces just this group.
                    if (rewardPropertiesSecondLine == null) {
                        composer.startReplaceGroup(1647553041)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1647553042)
                        app.ui.wrappers.TextComposable.text(
                            rewardPropertiesSecondLine,
                            androidx.compose.foundation.layout.a_2.q(
                                ModifierExtensions.alignHorizontally(
                                        start, androidx.compose.foundation.layout.d_2.u(modifierCompanion, null, 3)
                                    ).alpha(RewardUi.contentAlpha(reward)), 0.0f, smallSpacing, 0.0f, 0.0f, 13
                            ), primaryText, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0, null, bodyStyle,
                            composer, 384, 12582912, 130040
                        )
                        composer.endReplaceGroup()
                    }
                    val storeModifier = androidx.compose.foundation.layout.a_2.q(
                        ModifierExtensions.alignHorizontally(
                                start, androidx.compose.foundation.layout.d_2.u(modifierCompanion, null, 3)
                            ).alpha(RewardUi.contentAlpha(reward)), 0.0f, smallSpacing, 0.0f, 0.0f, 13
                    )
                    // The store name is drawn in the secondary text colour, the only line in the
                    // details column not in primary.
                    val storeName = reward.storeName
                    val secondaryText = AppColors.textSecondary
                    app.ui.wrappers.TextComposable.text(
                        storeName ?: "", storeModifier, secondaryText, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0,
                        0, null, bodyStyle, composer, 384, 12582912, 130040
                    )
                    // Ends the details column and then the header row, so the separator that
                    // follows is a direct child of the card column.
                    composer.endNode()
                    composer.endNode()
                    // A divider coloured line separates the header from the footer.
                    CommonComposables.separator(6, 0, AppColors.divider, composer)
                    // logoSize is passed again here, so the footer's size depends on the same 64
                    // that sizes the logo.
                    val footerModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.d_2.b(
                            modifierCompanion.fillMaxWidth(1.0f), 0.0f, logoSize, 1
                        ), horizontalPadding
                    )
                    // The layout callback is rebuilt only when accountLinker changes; sizeState is
                    // captured when it is built, so a new sizeState on its own does not replace
                    // it.
                    val linkerChanged = composer.changed(accountLinker)
                    var positionCallback = composer.rememberedValue()
                    if (linkerChanged || positionCallback === empty) {
                        positionCallback = LayoutCallback(accountLinker, sizeState)
                        composer.updateRememberedValue(positionCallback)
                    }
                    val measuredFooter = androidx.compose.ui.layout.a_2.d(footerModifier, positionCallback as Function1<*, *>)
                    val footerPolicy = app.compose.layout.Layouts.rowMeasurePolicy(rowStart, top, composer, 0)
                    val footerKeyHash = composer.compositeKeyHashCode
                    val footerHash = (footerKeyHash xor (footerKeyHash ushr 32)).toInt()
                    val footerLocalMap = composer.currentCompositionLocalMap
                    val materializedFooter = composer.materialize(measuredFooter)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, footerPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, footerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != footerHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(footerHash, composer, footerHash, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(composer, materializedFooter, setModifier)
                    // flag here is showStoreAddress: when set the footer shows only the address
                    // row, otherwise the status text and the claim button.
                    if (flag) {
                        composer.startReplaceGroup(-1698834682)
                        val addressRowModifier = rowScope.align(
                            centerVertically,
                            modifierCompanion.fillMaxWidth(1.0f).wrapContentHeight()
                        )
                        val addressPolicy = app.compose.layout.Layouts.rowMeasurePolicy(rowStart, top, composer, 0)
                        val addressKeyHash = composer.compositeKeyHashCode
                        val addressHash = (addressKeyHash xor (addressKeyHash ushr 32)).toInt()
                        val addressLocalMap = composer.currentCompositionLocalMap
                        val materializedAddress = composer.materialize(addressRowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeUtils.setNodeValue(composer, addressPolicy, setMeasurePolicy)
                        ComposeUtils.setNodeValue(composer, addressLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != addressHash) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(addressHash, composer, addressHash, setKeyHash)
                        }
                        ComposeUtils.setNodeValue(composer, materializedAddress, setModifier)
                        // The pin icon is centred vertically and passed an empty content
                        // description.
                        val pinModifier = rowScope.align(centerVertically, modifierCompanion)
                        ImageComposables.painterImage(
                            app.compose.ComposeResources.painterResource(2131231401, 6, composer), "", pinModifier, null, null, 0.0f, null,
                            composer, 48, 120
                        )
                        // The address text has weight 1 with fill, so it takes all the row width
                        // left after the pin icon.
                        val addressModifier = rowScope.weight(
                            rowScope.align(
                                centerVertically,
                                modifierCompanion.padding(start = compose.dp(horizontalPadding))
                            ), 1.0f, true
                        )
                        app.ui.wrappers.TextComposable.text(
                            reward.storeAddress ?: "", addressModifier, primaryText, 0L, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, AppTypography.bodyMedium, composer, 384, 12582912, 131064
                        )
                        // Ends the address row and then the address group, keeping both nested
                        // inside the footer row.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1697719178)
                        // The reward's status string is turned into a status value, which then
                        // picks the status text.
                        val status = SpecialRewardStatus.valueOf(reward.status)
                        val statusText: String?
                        when (status) {
                            // RESERVED yields an empty string, not null, so the status text below
                            // is still emitted, as an empty weighted text.
                            SpecialRewardStatus.RESERVED -> {
                                composer.startReplaceGroup(-753601518)
                                composer.endReplaceGroup()
                                statusText = ""
                            }
                            // CLAIMED shows its string resource filled with the formatted
                            // expiration date; with no expiration date the text is null and
                            // nothing is drawn.
                            SpecialRewardStatus.CLAIMED -> {
                                composer.startReplaceGroup(-753484586)
                                if (reward.expirationDate == null) {
                                    composer.startReplaceGroup(-753484587)
                                    composer.endReplaceGroup()
                                    statusText = null
                                } else {
                                    composer.startReplaceGroup(-753484586)
                                    statusText = app.compose.ComposeResources.stringResource(
                                        2132019796, arrayOf<Any?>(DateFormats.formatDate(reward.expirationDate)),
                                        composer
                                    )
                                    composer.endReplaceGroup()
                                }
                                composer.endReplaceGroup()
                            }
                            // REDEEMED formats redeemDate instead of expirationDate and shows no
                            // text when that date is missing.
                            SpecialRewardStatus.REDEEMED -> {
                                composer.startReplaceGroup(-753214855)
                                if (reward.redeemDate == null) {
                                    composer.startReplaceGroup(-753214856)
                                    composer.endReplaceGroup()
                                    statusText = null
                                } else {
                                    composer.startReplaceGroup(-753214855)
                                    statusText = app.compose.ComposeResources.stringResource(
                                        2132019798, arrayOf<Any?>(DateFormats.formatDate(reward.redeemDate)), composer
                                    )
                                    composer.endReplaceGroup()
                                }
                                composer.endReplaceGroup()
                            }
                            // EXPIRED formats expirationDate with its own string resource and
                            // shows no text when the date is missing.
                            SpecialRewardStatus.EXPIRED -> {
                                composer.startReplaceGroup(-752944938)
                                if (reward.expirationDate == null) {
                                    composer.startReplaceGroup(-752944939)
                                    composer.endReplaceGroup()
                                    statusText = null
                                } else {
                                    composer.startReplaceGroup(-752944938)
                                    statusText = app.compose.ComposeResources.stringResource(
                                        2132019795, arrayOf<Any?>(DateFormats.formatDate(reward.expirationDate)),
                                        composer
                                    )
                                    composer.endReplaceGroup()
                                }
                                composer.endReplaceGroup()
                            }
                            else -> throw ComposeErrors.noWhenBranchMatched(-1686881169, composer, false)
                        }
                        // A null status text opens an empty group, so the closing endReplaceGroup
                        // after the if always matches.
                        if (statusText == null) {
                            composer.startReplaceGroup(-1697697479)
                        } else {
                            composer.startReplaceGroup(-1697697478)
                            // The status text has weight 1 with fill, pushing the claim button,
                            // when shown, to the end of the row.
                            val statusModifier = rowScope.align(
                                centerVertically, rowScope.weight(modifierCompanion, 1.0f, true)
                            )
                            val statusStyle = AppTypography.bodyMedium
                            app.ui.wrappers.TextComposable.text(
                                statusText, statusModifier, secondaryText, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0,
                                false, 0, 0, null, statusStyle, composer, 384, 12582912, 130040
                            )
                        }
                        composer.endReplaceGroup()
                        // Reading the state's value during composition means this part recomposes
                        // when the visibility changes; the value is cast to Boolean, so it must
                        // hold one.
                        if (buttonVisibleState.value as Boolean) {
                            composer.startReplaceGroup(-1697133650)
                            val buttonModifier = rowScope.align(centerVertically, modifierCompanion)
                            val buttonLabel = app.compose.ComposeResources.stringResource(2132019797, composer)
                            val buttonStyle = ButtonStyle.REGULAR
                            val buttonSize = ButtonSize.SMALL
                            // The button is enabled only for CLAIMED; for any other status it is
                            // still shown when visible, but disabled.
                            val enabled = SpecialRewardStatus.valueOf(reward.status) == SpecialRewardStatus.CLAIMED
                            // The non-short-circuit or makes both changed calls run every time;
                            // with || the second would be skipped whenever the first is true, and
                            // the composer's slots would shift.
                            val claimChanged = composer.changed(onClaim) or composer.changed(reward)
                            var claimAction = composer.rememberedValue()
                            if (claimChanged || claimAction === empty) {
                                // The claim action holds both onClaim and the reward, which is why
                                // a change to either rebuilds it.
                                claimAction = RewardClickAction(2, onClaim, reward)
                                composer.updateRememberedValue(claimAction)
                            }
                            ButtonHelper.button(
                                buttonModifier, buttonLabel, null, buttonStyle, buttonSize, enabled, false, null, null,
                                claimAction as Function0<*>, composer, 27648, 452
                            )
                        } else {
                            // A hidden button still opens a group, closed by the endReplaceGroup
                            // just below.
                            composer.startReplaceGroup(-1708950602)
                        }
                        // Closes the button group, then the status footer group opened before the
                        // status was read.
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                    // Ends the footer row and then the card column, matching the first two nodes
                    // opened in this branch.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // Skipping keeps the whole card, header, separator and footer, as it was drawn
                    // last time.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Variant 4's slots hold the profile feature, the callbacks and a state; this
                // branch does not check the changed bits and always runs its dispatch.
                val feature = third as ProfileFeature
                val onDismiss = first as Function0<*>?
                val onAction = fourth as Function1<*, *>?
                val state = fifth as MutableState<*>?
                val onSecondaryAction = second as Function0<*>?
                val composer = composerArg as Composer
                val featureState = feature.featureState
                // Each known feature state gets its own group key, and any other state opens an
                // empty group, so switching states swaps the group instead of reusing slots.
                when (featureState) {
                    ProfileFeatureState.INITIAL -> {
                        composer.startReplaceGroup(1860044318)
                        // Only the INITIAL state receives flag and every callback; ACTIVE drops
                        // onAction and flag, and both ENDED states receive only onDismiss and
                        // onAction.
                        ProfileFeatureComposables.initialFeature(
                            feature, flag, onDismiss, onAction, state, onSecondaryAction, composer, 24576
                        )
                        composer.endReplaceGroup()
                    }
                    ProfileFeatureState.ACTIVE -> {
                        composer.startReplaceGroup(1860465081)
                        ProfileFeatureComposables.activeFeature(feature, onDismiss, state, onSecondaryAction, composer, 384)
                        composer.endReplaceGroup()
                    }
                    ProfileFeatureState.ENDED_WITH_REFERRALS -> {
                        composer.startReplaceGroup(1860780351)
                        ProfileFeatureComposables.endedWithReferrals(feature, onDismiss, onAction, composer, 0)
                        composer.endReplaceGroup()
                    }
                    ProfileFeatureState.ENDED_NO_REFERRALS -> {
                        composer.startReplaceGroup(1861057212)
                        ProfileFeatureComposables.endedNoReferrals(feature, onDismiss, onAction, composer, 0)
                        composer.endReplaceGroup()
                    }
                    else -> {
                        composer.startReplaceGroup(1861297772)
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
        }
}

/**
 * Holds one variant's arguments in the slots rewardComposableVariant reads, with matching names;
 * each constructor sets variant and places its arguments in the slots its branch casts them from.
 */
internal class RewardComposableKindConstructors {
    /**
     * 0 until a constructor runs; every constructor shown overwrites it with 0, 2, 3 or 4.
     */
    var variant: Int = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    /**
     * The only typed slot, read as showAvatarView, showClose, showStoreAddress or isEnabled
     * depending on the variant.
     */
    var flag: Boolean = false
    var fourth: Any? = null
    var fifth: Any? = null

    /**
     * Fills the special reward card's slots; reward and buttonVisibleState are nullable here but
     * are cast to non-null types when variant 3 runs.
     */
    constructor(
        accountLinker: AccountLinker?,
        reward: SpecialReward?,
        sizeState: MutableState<*>?,
        showStoreAddress: Boolean,
        onClaim: Function1<*, *>?,
        buttonVisibleState: MutableState<*>?
    ) {
        // Selects the reward card branch, which reads first as the account linker and second as
        // the reward.
        variant = 3
        Dimens.baseSpacing
        first = accountLinker
        second = reward
        third = sizeState
        flag = showStoreAddress
        fourth = onClaim
        fifth = buttonVisibleState
    }

    /**
     * Fills the profile feature's slots; feature goes in third, which the else branch casts as a
     * non-null ProfileFeature.
     */
    constructor(
        feature: ProfileFeature?,
        isEnabled: Boolean,
        onDismiss: Function0<*>?,
        onAction: Function1<*, *>?,
        state: MutableState<*>?,
        onSecondaryAction: Function0<*>?
    ) {
        // 4 has no branch of its own, so it reaches the profile feature code through the final
        // else.
        variant = 4
        third = feature
        flag = isEnabled
        first = onDismiss
        fourth = onAction
        fifth = state
        second = onSecondaryAction
    }

    /**
     * Fills the message box's slots; messageRes goes in second and titleRes in third, where
     * variant 2 reads them as nullable Ints.
     */
    constructor(
        messageRes: Int?,
        titleRes: Int?,
        showClose: Boolean,
        onClose: Function0<*>?,
        titleStyle: TextStyle?,
        messageStyle: TextStyle?
    ) {
        // Selects the message branch, which shows the title and the message only when their
        // resource ids are not null.
        variant = 2
        second = messageRes
        third = titleRes
        flag = showClose
        first = onClose
        fourth = titleStyle
        fifth = messageStyle
    }

    /**
     * Fills the profile header's slots; onLinkClick goes in second and imageUrl in third, the
     * order variant 0 casts them back from.
     */
    constructor(
        onProfileClick: Function0<*>?,
        showAvatarView: Boolean,
        imageUrl: String?,
        onLinkClick: Function0<*>?,
        title: String?,
        subtitle: String?
    ) {
        // Selects the profile header branch, whose flag chooses between the hosted avatar view and
        // the async image.
        variant = 0
        first = onProfileClick
        flag = showAvatarView
        third = imageUrl
        second = onLinkClick
        fourth = title
        fifth = subtitle
    }
}
