/*
 * Routes one argument o to an action chosen by the handler's caseId, with the handler's target as
 * that action's receiver. Each kind casts target and o to the fixed types it expects, then does a
 * single thing: it shows an error, toggles a flag, navigates, updates a binding or repository, or
 * calls a library helper. Most kinds return Unit, but kinds 2, 11 and 16, the else branch's
 * fallthrough kinds and the helper kinds return a value. The caseId and target must already be
 * paired correctly when the handler is built, as actionHandlerForCompletion does for kind 28,
 * because a wrong pairing fails at the first cast.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.anim.AnimationEntry
import app.anim.Converters
import app.anim.ValueConverter
import app.async.CompletionTarget
import app.async.RetryAction
import app.cache.JournalCache
import app.challenge.ChallengeAnswer
import app.checkout.CheckoutDialogFragment
import app.checkoutdata.BasketCheckoutData
import app.clicks.ClickHandler
import app.collection.ObservedSet
import app.common.ContextUtils
import app.experiment.TransitionAnimations
import app.compose.ColorSet
import app.ui.internal.DelegatingHolder
import app.delivery.feed.BasketFragment
import app.delivery.feed.FeedAction
import app.delivery.feed.ItemEventType
import app.delivery.feed.ItemWithCallbackViewHolder
import app.ui.widgets.AlertDialogBuilder
import app.dialogactions.NoResultsMessage
import app.favorites.binding.ItemCardBinding
import app.ui.binding.ItemViewBinding
import app.favorites.binding.MainMenuBinding
import app.font.TypefaceQuery
import app.font.TypefaceResolver
import app.dispatch3.SwitchFunction0
import app.help.HelpEvent
import app.help.ItemNavigation
import app.help.MenuListState
import app.help.NavEvent
import app.help.OpenCharityContactUs
import app.help.OpenContactUs
import app.help.OpenUrl
import app.help.OpenWebPage
import app.help.SecondVoucherNavigation
import app.help.ThirdVoucherNavigation
import app.help.VoucherNavigation
import app.item.callback.ItemListener
import app.ui.compose6.MultiLambda
import app.lazylist.FilterState
import app.account.ListItemGetter
import app.ui.content.ListItemRenderer
import app.math.Rounding
import app.navhost.NavHostActions
import app.navhost.RecipeNavHost
import app.voucher.ui.VoucherUiUtils
import app.di.Navigator
import app.offset.OffsetController
import app.parcelbasket.ParcelBasketViewModel
import app.popup.PopupController
import app.profile.FragmentHelper
import app.recipe.model.ImageSource
import app.recipe.model.ReviewRequestHelper
import app.feature.recipegenerator.DateSelectionHandler
import app.itemview.listeners.SoldOutStateRunnable
import app.misc.CacheEntry
import app.misc.NotifierSet
import app.state.StateMap
import app.stock.MissingStockHandler
import app.store.getOrCreateStoreInformation
import app.events.TagInfoWrapper
import app.dispatch.ScrollRunnable
import app.units.DurationValue
import app.units.Message2
import app.validation.Validator
import app.validation.ValidatorHolder
import atd.a.getSDKAppID
import atd.c.ChallengeResult
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import com.app.tgtg.feature.itemview.legacy.modules.ItemAddressModuleView
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity
import com.app.tgtg.feature.postpurchase.email.AddEmailFragment
import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.feature.tabprofile.legal.LegalActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.manufacturer.request.BasketBriefItem
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.order.Order
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.managers.BrazeGeofenceManager
import com.braze.managers.m_2
import com.braze.models.IBrazeLocation
import com.braze.storage.b1_2
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import java.io.IOException
import app.item.ui2.ItemCardBinder
import app.item.ui2.Repository

/**
 * ActionHandler's kinds that the tree does not start (and its constructor for a completion target, kind 28, which
 * nothing calls): copies of libraries' own lambdas (Braze's user, geofence, storage and in-app steps) under renamed
 * members, and kinds over classes that no file declares or builds yet. Left out of the build (build/excluded.txt):
 * ActionHandler holds the kinds that the tree starts.
 */
internal fun ActionHandler.actionHandlerKind(o: Any?): Any? {
        // caseId alone picks the branch, and each cast assumes its kind. Kinds 14, 15, 19, 20, 21,
        // 25 and any number above 28 have no branch of their own, so they reach the else branch
        // and are treated as a two-argument function.
        return when (caseId) {
            0 -> {
                val addEmailFragment: AddEmailFragment = this.target as AddEmailFragment
                val it = o as Throwable
                // Kind 0 shows the received Throwable through ContextUtils. requireContext throws
                // IllegalStateException when the fragment is no longer attached, so this kind must
                // run while the fragment has a context.
                ContextUtils.showError(addEmailFragment.requireContext(), it)
                Unit
            }

            1 -> {
                val map: StateMap = this.target as StateMap
                val it = o as Int
                // Kind 1 toggles a per-key boolean, and a missing or null entry counts as false.
                // For example, if key 5 is absent, the first call stores true and the second
                // stores false.
                val nullable: Boolean? = map.get(it) as Boolean?
                map.put(it, !(nullable ?: false))
                Unit
            }

            2 -> {
                val loader: TypefaceResolver = this.target as TypefaceResolver
                val op: TypefaceQuery = o as TypefaceQuery
                // Kind 2 re-resolves the same query with its first constructor argument set to
                // null, keeping weight, style, synthesis and cache key. It returns the resolved
                // value rather than Unit.
                val result = loader.resolve(
                    TypefaceQuery(
                        null,
                        op.weight,
                        op.style,
                        op.synthesis,
                        op.cacheKey
                    )
                )
                result.value
            }

            3 -> {
                val `$this$doOnEnd`: MainMenuBinding = this.target as MainMenuBinding
                val it = o as Animation
                // Kind 3 makes the bottom navigation shadow and layout visible again, because
                // setVisibility(0) is View.VISIBLE.
                `$this$doOnEnd`.bottomNavShadowMnu.setVisibility(0)
                `$this$doOnEnd`.bottomNavLayoutMnu.setVisibility(0)
                Unit
            }

            // Kinds 4 and 5 pass the target and the location straight to static helpers and return
            // whatever those return.
            4 -> BrazeGeofenceManager.h(this.target as BrazeGeofenceManager, o as IBrazeLocation)
            5 -> m_2.a(this.target as m_2, o as IBrazeLocation)
            6 -> {
                val fragmentHelper: FragmentHelper = this.target as FragmentHelper
                val it: HelpEvent = o as HelpEvent
                // Kind 6 maps each help event to one navigation. This when is a statement, so an
                // event that matches no branch does nothing and the kind still returns Unit. All
                // three voucher events lead to the same destination.
                when (it) {
                    is ItemNavigation -> {
                        VoucherUiUtils.findNavController(fragmentHelper)
                            .navigate(R.id.action_deliveryHomeFragment_to_clockStoreItemFragment, null)
                    }

                    is VoucherNavigation -> {
                        VoucherUiUtils.findNavController(fragmentHelper)
                            .navigate(R.id.action_voucherFragment_to_clockStoreVoucherFragment, null)
                    }

                    is SecondVoucherNavigation -> {
                        VoucherUiUtils.findNavController(fragmentHelper)
                            .navigate(R.id.action_voucherFragment_to_clockStoreVoucherFragment, null)
                    }

                    is ThirdVoucherNavigation -> {
                        VoucherUiUtils.findNavController(fragmentHelper)
                            .navigate(R.id.action_voucherFragment_to_clockStoreVoucherFragment, null)
                    }

                    is OpenContactUs -> {
                        val entryData = it.entryData
                        val requireActivity: Activity = fragmentHelper.requireActivity()
                        val intent = Intent(
                            requireActivity,
                            ContactUsActivity::class.java
                        )
                        intent.putExtra("ENTRY_DATA", entryData)
                        // Request code 1000 is also used for the order list, so the activity's
                        // result handler cannot tell these two screens apart by code alone.
                        requireActivity.startActivityForResult(
                            intent,
                            1000,
                            TransitionAnimations.defaultOptions(requireActivity)
                        )
                    }

                    is OpenWebPage -> {
                        val `$this$with`: OpenWebPage = it
                        val pageTitle = `$this$with`.page
                        val pageUrl: String = `$this$with`.url
                        val requireActivity = fragmentHelper.requireActivity()
                        // Opens the page's url in an in-app web view through Navigator, titled
                        // with the page, together with a fixed string resource and flag value.
                        Navigator.openWebViewDefaults(
                            requireActivity,
                            pageTitle,
                            pageUrl,
                            R.string.profile_legal_irs_text,
                            48
                        )
                    }

                    is OpenCharityContactUs -> {
                        val requireActivity2: Activity = fragmentHelper.requireActivity()
                        val order: Order? = it.order
                        // itemId stays null when the event carries no order, and the ORDER_ID
                        // extra is then put as null.
                        var itemId: String? = null
                        if (order != null) {
                            itemId = order.orderId
                        }
                        val intent2 = Intent(
                            requireActivity2,
                            CharityContactUsActivity::class.java
                        )
                        intent2.putExtra("ORDER_ID", itemId)
                        requireActivity2.startActivity(
                            intent2,
                            TransitionAnimations.defaultOptions(requireActivity2)
                        )
                    }

                    is OpenUrl -> {
                        val it2: String = it.url
                        val requireActivity3: Activity = fragmentHelper.requireActivity()
                        // Uri.parse does not validate the url. startActivity throws
                        // ActivityNotFoundException when no installed app handles ACTION_VIEW for
                        // it.
                        val parse: Uri = Uri.parse(it2)
                        val intent3 = Intent("android.intent.action.VIEW", parse)
                        requireActivity3.startActivity(intent3)
                    }

                    // The NavEvent branches compare by equality. The order list and legal screens
                    // are started for a result with codes 1000 and 2.
                    NavEvent.ORDER_LIST -> {
                        val requireActivity4: Activity = fragmentHelper.requireActivity()
                        requireActivity4.startActivityForResult(
                            Intent(requireActivity4, OrderListActivity::class.java),
                            1000,
                            TransitionAnimations.defaultOptions(requireActivity4)
                        )
                    }

                    NavEvent.LEGAL -> {
                        val requireActivity5: Activity = fragmentHelper.requireActivity()
                        requireActivity5.startActivityForResult(
                            Intent(requireActivity5, LegalActivity::class.java),
                            2,
                            TransitionAnimations.defaultOptions(requireActivity5)
                        )
                    }

                    NavEvent.THIRD_TAB -> {
                        // The tabs are passed to FragmentHelper.openTab as 3, 2 and 1 for the
                        // third, second and first tab events.
                        FragmentHelper.openTab(fragmentHelper, 3)
                    }

                    NavEvent.SECOND_TAB -> {
                        FragmentHelper.openTab(fragmentHelper, 2)
                    }

                    NavEvent.FIRST_TAB -> {
                        FragmentHelper.openTab(fragmentHelper, 1)
                    }
                }
                Unit
            }

            7 -> {
                val popupController: PopupController = this.target as PopupController
                val listView: View = o as View
                // Kind 7 first dismisses the popup if one is shown. It then posts a ScrollRunnable
                // with 20 to the main looper 300 ms later, so the scroll runs after this call
                // returns and on the main thread whichever thread invoked it.
                val popup = popupController.popupWindow
                if (popup != null) {
                    popup.dismiss()
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    ScrollRunnable(popupController, 20),
                    300L
                )
                Unit
            }

            8 -> {
                val customItemBinding = this.target as ItemCardBinder<*, *>
                val view: View = o as View
                // Kind 8 flips the favourite flag on the card's item before touching the view, so
                // the icon is set from the new value. For example, a favourite item becomes false
                // and the icon is set to not-favourite. The item is then passed to the listener's
                // onItemRemoved.
                val clickedItem = customItemBinding.owner as BasicItem
                clickedItem.setFavorite(!clickedItem.getFavorite())
                val binding = customItemBinding.binding
                val favoriteIcon = (binding as ItemCardBinding).favIcon
                favoriteIcon.setIsFavorite(clickedItem.getFavorite(), true)
                (customItemBinding.callback as ItemListener).onItemRemoved(clickedItem)
                Unit
            }

            9 -> {
                val filterScreen: MenuListState = this.target as MenuListState
                val filterState: FilterState = o as FilterState
                // Kind 9 fills the filter list with one row per entry and no item keys. Rows are
                // read by a ListItemGetter of kind 3 and drawn by a ListItemRenderer of kind 1
                // over the same entries, wrapped in a ColorSet.
                filterState.items(
                    filterScreen.entries.size,
                    null,
                    ListItemGetter(filterScreen.entries, 3),
                    ColorSet(ListItemRenderer(filterScreen.entries, 1, filterScreen), true, 802480018)
                )
                Unit
            }

            10 -> {
                val secretManager: JournalCache = this.target as JournalCache
                val e = o as IOException
                // Kind 10 only raises the journal error flag, and the IOException itself is not
                // kept or rethrown.
                secretManager.hasJournalErrors = true
                Unit
            }

            11 -> {
                val onActionClickedHandler: OffsetController = this.target as OffsetController
                val shoppingCartMiniItem: Message2 = o as Message2
                // Kind 11 masks the rounded value with 0xffffffff, so a negative result does not
                // spill into the high half. For example, a rounded 7 gives 7L, while a rounded -1
                // gives 4294967295L.
                val repository = onActionClickedHandler.offsetState as Repository
                // x stays 0 in the high 32 bits, the rounded value goes into the low 32 bits
                DurationValue((0L shl 32) or (Rounding.round(repository.currentValue()).toLong() and 0xffffffffL))
            }

            12 -> {
                val recipeGeneratorActivity: RecipeGeneratorActivity = this.target as RecipeGeneratorActivity
                val list = o as List<Uri>
                // Kind 12 navigates to the review route only when a nav host exists. It submits
                // the images with device info and the gallery source in either case, after the
                // navigation.
                val navController: RecipeNavHost? = recipeGeneratorActivity.navHost
                if (navController != null) {
                    NavHostActions.navigateTo(
                        navController,
                        ReviewRequestHelper.route
                    )
                }
                (recipeGeneratorActivity.viewModel.value as DateSelectionHandler).submitImages(
                    list,
                    ContextUtils.deviceInfo(
                        recipeGeneratorActivity
                    ),
                    ImageSource.FROM_GALLERY
                )
                Unit
            }

            13 -> {
                val recipeGeneratorActivity: ActionHandler = this.target as ActionHandler
                val list = o as List<Uri>
                // Kind 13 forwards the list unchanged to another ActionHandler, so handlers can be
                // chained. For example, a kind 13 whose target is a kind 12 handler ends in that
                // activity's image submission.
                recipeGeneratorActivity.invoke(list)
                Unit
            }

            16 -> {
                // Kind 16 returns a boolean straight from the function. When there is no
                // validator, every value is accepted.
                val c: Validator? = (this.target as ValidatorHolder).validator
                return if (c != null) {
                    c.accept(o)
                } else {
                    true
                }
            }

            17 -> {
                val handleAttackResult: ChallengeResult = this.target as ChallengeResult
                val generateUserResponse: ChallengeAnswer = o as ChallengeAnswer
                // Kind 17 hands the result and answer to a static helper and returns its result.
                getSDKAppID.a(handleAttackResult, generateUserResponse)
            }

            18 -> {
                val mapH: NotifierSet = this.target as NotifierSet
                // Kind 18 holds the set's lock for the whole read-create-record sequence, so
                // concurrent calls cannot create two sets for one entry. currentEntry and its key
                // must be non-null, or the !! throws NullPointerException.
                synchronized(mapH.lock) {
                    val collector = mapH.currentEntry
                    val entry: CacheEntry = collector!!
                    val key = entry.key!!
                    val token = entry.token
                    var result = entry.currentSet
                    // The first record for an entry creates its set, stores it on the entry and
                    // adds it to scopeMap under the key. Later calls reuse that set.
                    if (result == null) {
                        result = ObservedSet()
                        entry.currentSet = result
                        entry.scopeMap.add(key, result)
                    }
                    entry.record(
                        o,
                        token,
                        key,
                        result
                    )
                }
                Unit
            }

            22 -> UserJavascriptInterfaceBase.C(this.target as Gender?, o as BrazeUser?)
            23 -> RemoveFromCustomAttributeArrayStep.a(
                this.target as StepData?,
                o as BrazeUser?
            )

            24 -> {
                // Kind 24 accepts a null manager, and then no fragment is looked up and nothing is
                // run.
                val fragmentManagerLocal: FragmentManager? = this.target as FragmentManager?
                val fragmentContainerView: FragmentContainerView = o as FragmentContainerView
                val fragmentInContainer: Fragment? = if (fragmentManagerLocal != null) {
                    fragmentManagerLocal.findFragmentById(fragmentContainerView.getId())
                } else {
                    null
                }
                // The transaction runs only when the container holds a fragment and the manager's
                // P() returns false. The transaction is built and finished on that one fragment.
                if (fragmentInContainer != null && !fragmentManagerLocal!!.P()) {
                    val fragmentTransactionLocal = fragmentManagerLocal.beginTransaction()
                    fragmentTransactionLocal.k(fragmentInContainer)
                    fragmentTransactionLocal.i()
                }
                Unit
            }

            26 -> {
                val loggingHelper: ClickHandler = this.target as ClickHandler
                val tagInfo: ItemTagInfo = o as ItemTagInfo
                // Kind 26 wraps the tag info in a TagInfoWrapper and stores it in the repository
                // behind the handler's tagInfoState.
                val saveRecipeInfo: Repository = loggingHelper.tagInfoState as Repository
                val wrapper: TagInfoWrapper = TagInfoWrapper(tagInfo)
                saveRecipeInfo.update(wrapper)
                Unit
            }

            // Kind 27 passes the nullable target and string to a static helper and returns its
            // result.
            27 -> b1_2.a(this.target as b1_2?, o as String?)
            28 -> {
                // Kind 28 completes the target with null for any Throwable it receives.
                val b: CompletionTarget = this.target as CompletionTarget
                val it: Throwable = o as Throwable
                b.complete(null)
                Unit
            }

            else -> {
                // Any kind without a branch treats the target as a two-argument function. It calls
                // that function with the entry's target state value and the entry's vector
                // converted back by the default converter, and returns Unit whatever the function
                // returns.
                val `$this$composed`: Function2<Any?, Any?, Any?> =
                    this.target as Function2<Any?, Any?, Any?>
                val converter: ValueConverter = Converters.defaultConverter
                val entry: AnimationEntry = o as AnimationEntry
                `$this$composed`.invoke(
                    entry.targetState.value,
                    converter.convertBack.invoke(entry.vector)
                )
                Unit
            }
        }
}

/**
 * Pairs the completion target with kind 28, so invoking the handler with a Throwable completes the
 * target with null.
 */
internal fun actionHandlerForCompletion(receiver: CompletionTarget, onRetry: RetryAction) = ActionHandler(receiver, 28)
