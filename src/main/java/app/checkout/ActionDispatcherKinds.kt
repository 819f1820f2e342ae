package app.checkout

import android.app.Activity
import android.app.RemoteAction
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.feature.oblarel.ui.OblaRelActivity
import com.app.tgtg.feature.main.ui.BottomNavigation
import com.app.tgtg.feature.tabprofile.legal.privacy.evrilio.EvriLioDetailActivity
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.google.android.gms.internal.measurement.D1_2
import java.io.File
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import java.util.EnumSet
import java.util.concurrent.Callable
import app.actions.ActionCallback
import app.actions.ActionHandler
import theme.AppColors
import app.common.CheckoutSource
import app.main.OrderSyncRepository
import app.window.SystemUiCompat
import app.download.FragmentDownloadListener
import app.download.MyStoreFragment
import app.network.ServiceFactoryImpl
import app.listeners.OrderAdapter
import wallet.client.WalletClientHolder
import app.ui.compose2.ConfigOption
import app.ui.compose2.ConfigSource
import deeplink.CaseFunction

/**
 * ActionDispatcher's kinds that the tree does not build yet: copies of libraries' own lambdas (Compose's text
 * input and focus internals, the navigation host, Braze's user and SDK calls, the wallet client) under renamed
 * members, and kinds over classes that no file declares or builds yet. Left out of the build
 * (build/excluded.txt): ActionDispatcher holds the kinds that the tree starts.
 */
internal fun actionDispatcherKind(target: Any?, caseId: Int): Any? {
    run {
        when (caseId) {
            0 -> return (target as PaymentViewModel).events()
            1 -> (target as y0.o_2).invoke()
            2 -> (target as ActionCallback).invoke()
            3 -> (target as ActionHandler).invoke()
            4 -> (target as ActionHandler).invoke()
            5 -> {
                val fragment = target as NavHostFragment
                // The attachment check comes first because the controller is built from this
                // context, so a detached fragment throws here and not partway through setup.
                val ctx = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = x3.H_2(ctx)
                navController.l(fragment)
                navController.m(fragment.getViewModelStore())
                val mutableC = navController.b
                mutableC.s.a(B3.d_2(fragment.requireContext(), fragment.getChildFragmentManager()))
                // When the fragment has no usable id (0 or -1), a fixed resource id is used as the
                // container id instead.
                mutableC.s.a(B3.k(fragment.requireContext(), fragment.getChildFragmentManager(), if (fragment.getId() == 0 || fragment.getId() == -1) 2131363024 else fragment.getId()))
                // Saved controller state is consumed once, and a provider is then registered under
                // the same key so the next save writes current state.
                val navState = fragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navState != null) navController.j(navState)
                fragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:navControllerState", B3.o_2(navController, 0))
                // A graph id saved by an earlier instance overrides fragment.c, so the same graph
                // is loaded again after recreation.
                val graphBundle: Bundle? = fragment.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphBundle != null) {
                    fragment.c = graphBundle.getInt("android-support-nav:fragment:graphId")
                }
                fragment.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", B3.o_2(fragment, 1))
                val graphId = fragment.c
                val navInflaterWrapper = navController.i
                // A nonzero graph id from saved state or the field wins. Otherwise the id and
                // start arguments come from fragment arguments, and with neither no graph is set.
                if (graphId != 0) {
                    mutableC.v((navInflaterWrapper.value as x3.I_2).b(graphId), null)
                } else {
                    val arg = fragment.getArguments()
                    val i1 = if (arg != null) arg.getInt("android-support-nav:fragment:graphId") else 0
                    val args = if (arg != null) arg.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                    if (i1 != 0) {
                        mutableC.v((navInflaterWrapper.value as x3.I_2).b(i1), args)
                    }
                }
                return navController
            }
            6 -> (target as x3.q_2).invoke()
            7 -> return (target as F0.e_2).O()
            8 -> (target as B0.h_2).close()
            9 -> return D0.A_2.a(target as RemoteAction)
            10 -> {
                val bottomNavigation = target as BottomNavigation
                // Throws NullPointerException when the view has no owner. The default factory and
                // extras are used when the owner doesn't supply its own.
                val owner = androidx.lifecycle.k0_2.d(bottomNavigation)!!
                val p = com.google.firebase.messaging.w_2(owner.getViewModelStore(), (owner as? androidx.lifecycle.o_2)?.defaultViewModelProviderFactory ?: t3.b_2.a, (owner as? androidx.lifecycle.o_2)?.defaultViewModelCreationExtras ?: r3.a_2.b)
                val kClass = OrderSyncRepository::class
                val canonicalName = n4.q_2.F(kClass) ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is built from the canonical name, so repeated calls for the same owner
                // share one stored OrderSyncRepository.
                return p.i("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", kClass) as OrderSyncRepository
            }
            11 -> {
                val node: d1.s_2 = target as E0.h_2
                return if (node.n) Lj.a_2.q(node) else B0.d_2.b
            }
            12 -> {
                val svc = target as ServiceFactoryImpl
                return D1_2.i(B3.f_2(svc, 5))
            }
            14 -> {
                val msf = target as MyStoreFragment
                // A missing delegate throws instead of returning null.
                val vmd = msf.viewModelDelegate ?: throw NullPointerException()
                return vmd.webView
            }
            15 -> {
                val v = target as View
                val ctx = v.context
                // Only an Activity context gets the color. Any other context is skipped without
                // error.
                val activity = ctx as? Activity
                if (activity != null) {
                    SystemUiCompat.applyColor(activity, AppColors.PRIMARY)
                }
            }
            16 -> {
                val holder = target as WalletClientHolder
                (holder.config as ConfigSource).update(ConfigOption.DEFAULT)
            }
            17 -> {
                val act = target as OblaRelActivity
                act.finish()
                // Called after finish so these animations replace the default closing transition.
                act.overridePendingTransition(2130772025, 2130772031)
            }
            18 -> ((target as OrderAdapter).callback as Function0<*>).invoke()
            19 -> return ((target as H0.k).b as View).context.getSystemService("input_method") as InputMethodManager
            20 -> return BaseInputConnection((target as H0.p_2).a, false)
            21 -> {
                val record = target as I0.n_2
                // D is cleared before the three D1.q_2 calls, which run in this order. The case
                // always returns true.
                record.D = null
                D1.q_2.k(record)
                D1.q_2.j(record)
                D1.q_2.i(record)
                return true
            }
            22 -> {
                val rt = target as I0.q_2
                rt.y = null
                D1.q_2.k(rt)
                D1.q_2.j(rt)
                D1.q_2.i(rt)
                return true
            }
            23 -> {
                val scanner = target as Ij.g_2
                val loader = scanner.c
                val fileSystem = scanner.d
                // Collects roots in two passes. First come directory roots from file: URLs.
                // Non-file URLs are skipped.
                val resources = loader.getResources("")
                val urlList = Collections.list(resources)
                val list = ArrayList<Pair<*, *>>()
                for (url in urlList) {
                    val p: Pair<*, *>? = if (url.protocol != "file") null else {
                        val file = File(url.toURI())
                        val urlPath = file.toString()
                        fileSystem to Cf.C_2.n(urlPath)
                    }
                    if (p != null) list.add(p)
                }
                val resources2 = loader.getResources("META-INF/MANIFEST.MF")
                val urlList2 = Collections.list(resources2)
                val list2 = ArrayList<Pair<*, *>>()
                for (url in urlList2) {
                    val urlStr = url.toString()
                    // Only jar:file: URLs containing "!" qualify. substring(4, idx) drops "jar:"
                    // and everything from "!", so "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives
                    // "file:/a/b.jar".
                    val p: Pair<*, *>? = if (!urlStr.startsWith("jar:file:") || urlStr.indexOf("!") == -1) null else {
                        val idx = urlStr.indexOf("!")
                        val jarUri = urlStr.substring(4, idx)
                        val file = File(URI.create(jarUri))
                        val jarPath = file.toString()
                        val loader2 = Ij.k.c(Cf.C_2.n(jarPath), fileSystem, CaseFunction(26))
                        loader2 to Ij.g_2.f
                    }
                    if (p != null) list2.add(p)
                }
                // Jar entries come first in the result, followed by directory entries.
                return list2 + list
            }
            24 -> {
                val detail = target as EvriLioDetailActivity
                detail.onBackPressedDispatcher.e()
            }
            25 -> return Braze.Companion.P(target as EnumSet<*>)
            26 -> return BrazeUser.r(target as Gender)
            else -> return (target as CheckoutSource).current()
        }
        return Unit
    }
}
