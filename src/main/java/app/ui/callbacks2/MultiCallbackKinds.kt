/*
 * Runs the body of a MultiCallback by its kind. Each kind reads the two values fixed at
 * construction (first and second) and the value passed on each call, and casts all three to the
 * types that kind expects. The kinds cover location option clicks, image loader keys, the store
 * recommendation form, navigation options and back stack entries, inset placement, text link
 * styles and clip shapes, the location picker's search state, and terms or privacy links. Any kind
 * without its own branch, such as 5, 6 or 11, falls into the last branch, which casts first to
 * TermsConsentView. The two builders at the end put their arguments into first and second in the
 * order that their branches read them.
 */
package app.ui.callbacks2

import app.address.form.MdoCardData
import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.ui.binding.AboutQuizBinding
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.feature.login.terms.TermsConsentView
import com.app.tgtg.feature.tabprofile.storelogin.ui.RecommendStoreFragment
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreSignupFragmentWeb
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.profile.response.SpecialRewardsCardDetails
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.user.response.Address
import composables.ColorSet
import composenav.NavEntryHolder
import composenav.NoOpDisposal
import concurrent.TaskLauncher
import concurrent.TaskScope
import app.coroutines.ActionSuspendLambda
import effects.DisposableResult
import events.DiscoverOrigin
import format.StringFormatter
import geometry.PixelOffset
import app.account.ListItemGetter
import graphics.LayerScope
import graphics.OutlinePath
import app.manufacturer.ActionHandler
import app.helpers.AppHelpers
import content.links.InfoPageType
import kotlin.jvm.internal.Ref
import app.ui.lambdas2.InsetsHolder
import app.ui.lambdas2.LayoutCoordinates
import layout.MeasuredChild
import lazylist.LazyItemsScope
import links.Lnk
import loader.ImageLoader
import app.location.picker.LocationPickerViewModel
import markers.MarkerExtras
import markers.MarkerTypeMappings
import material.OffsetSource
import navigation.AnimBuilder
import navigation.BackStackEntry
import navigation.Destinations
import navigation.DiscoverItemBaseBinding
import navigation.NavController
import navigation.NavGraph
import navigation.NavHostState
import navigation.NavLambda
import navigation.NavOptionsDsl
import navigation.NavigationOptions
import navigation.PopUpToBuilder
import navigation.ScaffoldSlot
import util.once.OneShotValue
import app.onboarding.ListAction
import app.onboarding.LocationOptionItem
import profile.TabProfileHelper
import app.ui.content.ListItemRenderer
import requests.ContactRequestBlock
import routing.BucketListRouter
import androidx.compose.runtime.DisposableEffectScope
import runtime.EffectTarget
import androidx.compose.runtime.MutableState
import search.LocationStateReason
import search.SearchState
import sequences.SequenceBuilders
import sequences.SequenceOps
import support.ResultEventSuccess
import text.AnnotatedRange
import text.Emitter
import text.TextLayout
import textlinks.InlineMeasure
import textlinks.LinkLayoutHelper
import textlinks.PathShape
import textlinks.SharedStateBase
import textlinks.StyleObservation
import app.experiment.ConnectivityUtils
import webevents.UrlEvent

/**
 * MultiCallback's kinds that the tree does not start (and its constructors for a text link and a card, kinds 12
 * and 3, which nothing calls): copies of libraries' own lambdas (Compose's text links, insets and measuring,
 * navigation) under renamed members, and kinds over classes that no file declares or builds yet. Left out of the
 * build (build/excluded.txt): MultiCallback holds the kinds that the tree starts.
 */
internal fun MultiCallback.multiCallbackKind(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // The function is nullable, so a missing handler skips the call. The branch still
                // returns Unit.
                val function = first as Function2<Any?, Any?, Any?>?
                val locationOptionItem = second as LocationOptionItem
                val action = value as ListAction
                function?.invoke(locationOptionItem, action)
                Unit
            }

            1 -> {
                // Registers the key with the loader before the disposable result is returned. The
                // effect scope is only cast and is not otherwise read.
                val imageLoader = first as ImageLoader
                val key = second
                value as DisposableEffectScope
                imageLoader.keys.add(key)
                DisposableResult(14, imageLoader, key)
            }

            2 -> {
                // The segments map passed on the call is used, along with the mappings and extras,
                // to build a new ImageLoader, which is returned.
                val mappings = first as MarkerTypeMappings
                val extras = second as MarkerExtras
                val segments = value as Map<*, *>
                ImageLoader(mappings, segments, extras)
            }

            3 -> {
                // The card sits in second and the function in first, the order that
                // multiCallbackForCard stores them in. The function gets the card's id and the
                // tapped view's LayoutCoordinates, but only while the card is not disabled.
                val addressInfo = second as MdoCardData
                val function = first as Function2<Any?, Any?, Any?>?
                val coordinates = value as LayoutCoordinates
                val shopId = addressInfo.id
                if (!addressInfo.disabled && function != null) {
                    function.invoke(shopId, coordinates)
                }
                Unit
            }

            4 -> {
                // Handles a tap on the recommend form's send button. The tapped view is only cast.
                val fragment = first as RecommendStoreFragment
                val binding = second as AboutQuizBinding
                value as View
                val activity = fragment.activity
                // The keyboard is hidden only when the activity exists and has a focused view. A
                // fragment with no activity skips this step.
                if (activity?.currentFocus != null) {
                    val mgr = activity.getSystemService("input_method") as InputMethodManager
                    mgr.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                }

                // The fragment's own binding is needed for the input fields, and this throws if
                // its view binding has already been released.
                val binding2 = fragment.binding!!
                // The checks run in order: a bad name, then the send path, then a phone error. So
                // a name error wins even when the phone is also wrong.
                when {
                    // An empty name is never flagged. A non-empty name that isInvalidName rejects
                    // shows the error and disables the send button.
                    fragment.viewModel.nameText.length > 0 && ConnectivityUtils.isInvalidName(fragment.viewModel.nameText) -> {
                        val inputFieldView = binding2.nameInput as InputFieldView
                        inputFieldView.showError(fragment.getString(2132019418))
                        (binding.sendButton as Button).isEnabled = false
                    }

                    // The send path is taken when phoneText or messageText is empty, or when
                    // isInvalidPhoneNumber is false for "+" followed by both joined. For example,
                    // phoneText "46" and messageText "123" are checked as "+46123". The phone
                    // error therefore shows only when both parts are filled and the check returns
                    // true.
                    fragment.viewModel.phoneText.length <= 0 || fragment.viewModel.messageText.length <= 0 || !ConnectivityUtils.isInvalidPhoneNumber(
                        "+${fragment.viewModel.phoneText}${fragment.viewModel.messageText}"
                    ) -> {
                        // Builds "label = email", then appends ", label = name", ", label = +"
                        // with phoneText and messageText, and ", label = subject", each only when
                        // its field is filled. With only the email and subject set, the message
                        // has two parts.
                        val message = AppHelpers.concatThree(
                            fragment.getString(2132019692),
                            " = ",
                            fragment.viewModel.emailText
                        ) + if (fragment.viewModel.nameText.length > 0) {
                            StringFormatter.concatFour(
                                ", ",
                                fragment.getString(2132019690),
                                " = ",
                                fragment.viewModel.nameText
                            )
                        } else {
                            ""
                        } + if (fragment.viewModel.phoneText.length > 0 && fragment.viewModel.messageText.length > 0) {
                            StringFormatter.concatFive(
                                ", ",
                                fragment.getString(2132019694),
                                " = +",
                                fragment.viewModel.phoneText,
                                fragment.viewModel.messageText
                            )
                        } else {
                            ""
                        } + if (fragment.viewModel.subjectText.length > 0) {
                            StringFormatter.concatFour(
                                ", ",
                                fragment.getString(2132019696),
                                " = ",
                                fragment.viewModel.subjectText
                            )
                        } else {
                            ""
                        }

                        // The loading event is posted before the request starts. The subject
                        // string comes from STORE_SUGGESTION's subjectRes, and the !! throws if
                        // that is null.
                        val viewModel = fragment.viewModel
                        val reason = ResultEventSuccess.STORE_SUGGESTION
                        val subject = fragment.getString(reason.subjectRes()!!)
                        viewModel.loadingEvent.post(OneShotValue(true))
                        // The request runs in the view model's scope. It is therefore tied to the
                        // view model's life, not to the fragment's view.
                        TaskLauncher.launch(
                            viewModel.viewModelScope, null, null,
                            ContactRequestBlock(message, subject, reason, viewModel, null, 4), 3
                        )
                    }

                    else -> {
                        // Reached only when both phone parts are filled and the number check
                        // returns true. The send button is disabled as well.
                        val inputFieldView = binding2.phoneInput as InputFieldView
                        inputFieldView.showError(fragment.getString(2132019457))
                        (binding.sendButton as Button).isEnabled = false
                    }
                }
                Unit
            }

            7 -> {
                // Fills the navigation options. The enter and exit animations start at -1,
                // NavLambda(1) may change them, and both pop animations are set to -1.
                val entry = first as DiscoverItemBaseBinding
                val navCore = (second as NavController).core
                val uiState = value as NavOptionsDsl
                val animLambda = NavLambda(1)
                val builder = AnimBuilder()
                builder.enter = -1
                builder.exit = -1
                animLambda.invoke(builder)
                val options = uiState.options
                options.enterAnim = builder.enter
                options.exitAnim = builder.exit
                options.popEnterAnim = -1
                options.popExitAnim = -1
                if (entry is NavGraph) {
                    // pop up only when no destination in the hierarchy is the current destination's parent
                    var matched = false
                    for (graph in Destinations.hierarchy(entry)) {
                        if (graph == navCore.currentDestination()?.parent) {
                            matched = true
                            break
                        }
                    }
                    if (!matched) {
                        // The pop target is the id of the last node in the sequence that
                        // NavLambda(7) generates from the controller's graph.
                        val child = navCore.graph()
                        val firstIdRoute = (
                            SequenceOps.last(
                                SequenceBuilders.generate(
                                    child, NavLambda(7)
                                )
                            ) as DiscoverItemBaseBinding
                            ).core.id
                        val navActionBuilder = NavLambda(2)
                        // popUpToId is set first. inclusive is set to false and then replaced,
                        // together with saveState, by whatever NavLambda(2) leaves on a fresh
                        // PopUpToBuilder.
                        uiState.popUpToId = firstIdRoute
                        uiState.inclusive = false
                        val popUpToBuilder = PopUpToBuilder()
                        navActionBuilder.invoke(popUpToBuilder)
                        uiState.inclusive = popUpToBuilder.inclusive
                        uiState.saveState = popUpToBuilder.saveState
                    }
                }
                Unit
            }

            8 -> {
                // Maps a back stack entry to the entry that navigation produces. An entry with no
                // destination yields null.
                val cellProducer = first as ScaffoldSlot
                val navOptions = second as NavigationOptions
                val route = value as BackStackEntry
                var destination = route.destination
                val entryState = route.state
                if (destination == null) {
                    destination = null
                }
                if (destination == null) {
                    null
                } else {
                    val target = cellProducer.navigate(destination, entryState.arguments(), navOptions)
                    // A null navigation result yields null. If navigate returns the same
                    // destination, the original entry is reused. Otherwise a new entry is created
                    // for the target, with the old arguments passed through withDefaultArguments.
                    if (target == null) {
                        null
                    } else if (target == destination) {
                        route
                    } else {
                        cellProducer.state().createEntry(target, target.withDefaultArguments(entryState.arguments()))
                    }
                }
            }

            9 -> {
                // Only the card's rewardId is passed on. The SpecialReward given on the call is
                // cast but not read.
                val function = first as Function1<Any?, Any?>
                val card = second as SpecialRewardsCardDetails
                val reward = value as SpecialReward
                function.invoke(card.rewardId)
                Unit
            }

            10 -> {
                // If InlineMeasure.measure returns null, nothing is placed.
                val dynamicStates = first as List<*>
                val row = second as OffsetSource
                val scopeState = value as InsetsHolder
                InlineMeasure.measure(dynamicStates, row.provider as Function0<*>)?.let { dynamicList ->
                    var index = 0
                    val size = dynamicList.size
                    // Each pair places its child at the offset its function returns, or at 0L when
                    // that function is null.
                    while (index < size) {
                        val element = dynamicList[index] as Pair<*, *>
                        val override = element.first as MeasuredChild
                        val duration = element.second as Function0<*>?
                        InsetsHolder.place(
                            scopeState, override,
                            if (duration != null) (duration.invoke() as PixelOffset).packedValue else 0L
                        )
                        index++
                    }
                }
                Unit
            }

            12 -> {
                // Works out the style of one text link. The base style is merged with the focused
                // style (flag bit 1), then the hovered style (bit 2), then the pressed style (bit
                // 4). Each later style is merged over the earlier result.
                val mapIndex = first as AnnotatedRange
                val offsetMapping = (second as SharedStateBase).flagState
                val basePxToSp = value as StyleObservation
                val emitter = mapIndex.item as Emitter
                val input = emitter.styles()
                val baseSrc = input?.style
                // A state's style is used only while its bit is set. For flags 5, the focused and
                // pressed styles apply and the hovered style is skipped. With no base style, left
                // is just the focused style or null.
                var left = if ((offsetMapping.flags() and 1) != 0) emitter.styles()?.focusedStyle else null
                if (baseSrc != null) {
                    left = baseSrc.merge(left)
                }
                var targetStyle = if ((offsetMapping.flags() and 2) != 0) emitter.styles()?.hoveredStyle else null
                if (left != null) {
                    targetStyle = left.merge(targetStyle)
                }
                val shadowSource = if ((offsetMapping.flags() and 4) != 0) emitter.styles()?.pressedStyle else null
                // This is null only when no base or state style applies at all.
                val shadowSourceSpanStyle = if (targetStyle != null) targetStyle.merge(shadowSource) else shadowSource
                val hasMatchingSourceStyle = Ref.BooleanRef()
                // The merged style goes to the observation's reader through ActionHandler kind 16.
                // The reader's result is stored back on the observation.
                basePxToSp.result = basePxToSp.reader.read(
                    ActionHandler(hasMatchingSourceStyle, mapIndex, shadowSourceSpanStyle, 16)
                )
                Unit
            }

            13 -> {
                // Clips a layer to the shape of a link's text range. This happens only while the
                // helper's text equals the input text of the current layout.
                val linkHelper = first as LinkLayoutHelper
                val range = second as AnnotatedRange
                val layerScope = value as LayerScope
                val text = linkHelper.text
                val layoutState = linkHelper.layoutState
                val layout = layoutState.value as TextLayout?
                val layoutText = layout?.input?.text
                var path: OutlinePath? = null
                if (text == layoutText) {
                    val currentLayout = layoutState.value as TextLayout?
                    if (currentLayout != null) {
                        val paragraphs = currentLayout.paragraphs
                        val visibleRange = LinkLayoutHelper.visibleRange(range, currentLayout)
                        // A range with no visible part leaves path null, so the layer is left as
                        // it is.
                        if (visibleRange != null) {
                            val end = visibleRange.end
                            val start = visibleRange.start
                            val rangePath = currentLayout.pathForRange(start, end)
                            path = rangePath
                            val startBounds = currentLayout.boundsAt(start)
                            val last = end - 1
                            val endBounds = currentLayout.boundsAt(last)
                            // On one line, leftEdge is the smaller left bound of the first and
                            // last characters. For example, lefts of 40 and 90 give 40. A range
                            // spanning lines uses 0.
                            val leftEdge = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(last)) {
                                Math.min(endBounds.left, startBounds.left)
                            } else {
                                0.0f
                            }
                            val top = startBounds.top
                            // leftEdge's float bits go into the upper 32 bits and top's bits into
                            // the lower 32. The xor flips the sign bit of each half, which negates
                            // both values.
                            val x = leftEdge.toRawBits().toLong()
                            // moves the path by (-leftEdge, -top), both packed into one offset value
                            rangePath.translate(
                                ((top.toRawBits().toLong() and 0xffffffffL) or (x shl 32)) xor -0x7fffffff80000000L
                            )
                        }
                    }
                }
                // The shape and clipping are set together, and only when a path was built.
                if (path != null) {
                    layerScope.setShape(PathShape(path))
                    layerScope.setClip(true)
                }
                Unit
            }

            14 -> {
                // Places children in two passes. Fixed offsets from the first list are placed
                // first, then offsets computed by the functions in the second list. A null list is
                // skipped.
                val weights = first as List<*>?
                val nonNormalizedWeights = second as List<*>?
                val accumulator = value as InsetsHolder
                if (weights != null) {
                    var i = 0
                    val size = weights.size
                    while (i < size) {
                        val item = weights[i] as Pair<*, *>
                        val featureId = item.first as MeasuredChild
                        val item2 = item.second as PixelOffset
                        InsetsHolder.place(accumulator, featureId, item2.packedValue)
                        i++
                    }
                }
                if (nonNormalizedWeights != null) {
                    var index = 0
                    val size = nonNormalizedWeights.size
                    while (index < size) {
                        val element = nonNormalizedWeights[index] as Pair<*, *>
                        val override = element.first as MeasuredChild
                        val duration = element.second as Function0<*>?
                        InsetsHolder.place(
                            accumulator, override,
                            if (duration != null) (duration.invoke() as PixelOffset).packedValue else 0L
                        )
                        index++
                    }
                }
                Unit
            }

            15 -> {
                // Drag on the map: the search query is the first comma-separated part of the
                // string, trimmed. "A, B, C" gives "A", and an empty string gives "".
                val viewModel = first as LocationPickerViewModel
                val targetLocation = second as LatLngInfo
                val shortenCardName = value as String
                val formattedCardName = shortenCardName.split(",").firstOrNull()?.trim() ?: ""
                // The same text becomes both the query and the selected address's name. The
                // address carries the target location.
                viewModel.setSearchState(
                    SearchState(
                        query = formattedCardName,
                        selectedAddress = Address(formattedCardName, targetLocation),
                        type = LocationStateReason.DRAGGING_MAP,
                    )
                )
                Unit
            }

            // Emits one lazy item per address, with null keys. Item types come from ListItemGetter
            // kind 18, and each row is drawn by ListItemRenderer kind 3 with the view model.
            16 -> {
                val addresses = first as List<*>
                val detailsPopupSize = second as LocationPickerViewModel
                val scope = value as LazyItemsScope
                scope.items(
                    addresses.size, null, ListItemGetter(addresses, 18), ColorSet(
                        ListItemRenderer(addresses, 3, detailsPopupSize), true, 802480018
                    )
                )
                Unit
            }

            17 -> {
                // When the effect starts, gives the nav host state the lifecycle owner.
                val settledScroll = first as NavHostState
                val androidContext = second as LifecycleOwner
                val compose = value as DisposableEffectScope
                settledScroll.setLifecycleOwner(androidContext)
                NoOpDisposal() // valor para limpeza quando for desprezado no futuro
            }

            18 -> {
                // Returns DisposableResult kind 19 over the target and the holder. The effect
                // scope is only cast.
                val subject = first as EffectTarget
                val callbacks = second as NavEntryHolder
                val ls = value as DisposableEffectScope
                DisposableResult(
                    19, subject, callbacks
                )
            }

            else -> {
                // Opens the privacy or terms page for a tapped link. With no country set, a long
                // toast shows instead.
                val termsConsentView = first as TermsConsentView
                val context = second as Activity
                val url = value as String
                if (termsConsentView.country == null) {
                    Toast.makeText(termsConsentView.context, 2132019832, 1).show()
                } else {
                    val countryIso = termsConsentView.context

                    // Without a network connection, a long toast shows and no page opens.
                    if (ConnectivityUtils.isNetworkAvailable(countryIso)) {
                        // The URL is matched by equality, and privacy is checked first. A URL
                        // equal to neither of the country's URLs does nothing.
                        if (url == termsConsentView.country!!.privacyUrl) {
                            TabProfileHelper.openWebViewDefaults(
                                context = context,
                                infoPageType = InfoPageType.PRIVACY,
                                url = url,
                                toolbarTitleRes = 2132020055,
                            )
                        } else if (url == termsConsentView.country!!.termsUrl) {
                            TabProfileHelper.openWebViewDefaults(
                                context = context,
                                infoPageType = InfoPageType.TERMS_AND_CONDITIONS,
                                url = url,
                                toolbarTitleRes = 2132020056,
                            )
                        }
                    } else {
                        Toast.makeText(termsConsentView.context, 2132018209, 1).show()
                    }
                }
                Unit
            }
        }
}

/**
 * Builds kind 12 from the link range and the shared state. The helper argument is not stored.
 */
internal fun multiCallbackForLink(unused: LinkLayoutHelper, first: AnnotatedRange, second: SharedStateBase) = MultiCallback(
        kind = 12,
        first = first,
        second = second,
    )

/**
 * The function goes into first and the card into second, which is how kind 3 reads them.
 */
internal fun multiCallbackForCard(addressInfo: MdoCardData, function: Function2<*, *, *>?) = MultiCallback(
        kind = 3,
        first = function,
        second = addressInfo,
    )

