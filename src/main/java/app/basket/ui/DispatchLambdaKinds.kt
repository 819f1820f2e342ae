/*
 * Routes one captured object and one argument to a small step picked by caseId. The steps are
 * unrelated: some store a value on a screen, view model or view, some format strings, some build
 * serialization descriptors, and case 4 renders an outline into a cached bitmap. Each branch casts
 * captured and p1 to the types that branch expects and then returns Unit, a computed value or a
 * drawing result. The pair must match the id, because a mismatch throws ClassCastException. No
 * state is shared between cases beyond what the captured objects themselves hold.
 */
package app.basket.ui

import kotlinx.coroutines.launch
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.k0_2
import app.account.UserUpdateHandler
import tracking.TrackingEvent as ScreenName
import discover.rows.DiscoverRow
import app.discover3.DiscoverRowView
import app.experiment.ActivityUtils
import app.experiment.SuspendTask
import app.feedback.FeedbackViewModel
import app.items.ItemListViewModel
import app.lambdas.DispatchConsumer
import app.lambdas.DispatchRunnable
import app.location.LocationPreferences
import app.ui.binding.LocationPickerBinding
import app.map.CameraTarget
import app.map.MapAdapter
import app.map.impl.MapAdapterImpl
import app.navigation.ItemNavigator
import app.navigation.NavigationParams
import app.notifications.model.NotificationSettings
import app.notifications.settings.NotificationsSettingsViewModel
import app.store.StoreItemsView
import app.store.StoreMapView
import survey.viewmodel.SurveyViewModel
import app.ui.semantics.AccessibilityLabel
import app.ui.sheet.SheetOffsetState
import app.user.UserRepositoryTask
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.FakePaymentMethodPopup
import com.app.tgtg.customview.manufactureaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.feature.main.fragments.discover.herocomponent.DiscoverSheetView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.braze.ui.banners.BannerView
import compose.layout.modifiers.p_2
import app.ui.compose6.A_2
import app.ui.compose6.B_2
import app.ui.compose6.C_2
import app.ui.compose6.J_2
import app.ui.compose6.v0_2
import app.ui.compose6.y_2
import app.ui.compose6.z_2
import k1.H_2
import k1.L_2
import k1.M_2
import k1.N_2
import k1.T_2
import k1.w_2
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.math.ceil
import kotlin.math.min
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.descriptors.SerialDescriptor
import l0.J0_2
import l0.O0_2
import nj.s0_2
import nj.t0_2

/**
 * DispatchLambda's cases that the tree does not start: copies of libraries' own lambdas (Compose's lazy layout
 * placeholders, kotlinx.serialization's descriptors, Coil's decoders) that call their private, renamed members, and
 * cases over classes that no file declares. Left out of the build (build/excluded.txt): DispatchLambda holds the
 * cases that the tree starts (15, 16).
 */
internal fun dispatchLambdaKind(captured: Any?, caseId: Int, p1: Any?): Any? {
        // No branch returns null for an unknown id. Every id without its own branch, including 15,
        // 16 and anything above 28, falls to the else branch and is cast to BannerView.
        when (caseId) {
            0 -> {
                val captured = (captured as CategoryCarouselController)
                
                // The cast is to non-null String, so a null p1 throws instead of clearing
                // selectedId.
                captured.selectedId = (p1 as String)
                return Unit
            }
            1 -> {
                val captured = (captured as Ref.IntRef)
                val p1 = (p1 as n5.b_2)
                // Postfix increment, so the text carries the counter's value before it is bumped.
                // For example, element 3 and p1.a() returning "x" give "3:x" and leave element at
                // 4.
                return "${captured.element++}:${p1.a()}"
            }
            2 -> {
                val captured = (captured as LocationPickerBinding)
                val mapAdapter = p1 as MapAdapter
                
                // The adapter is stored before init because the later steps in this case, and the
                // delayed runnable, read it back from captured.mapAdapter.
                captured.mapAdapter = mapAdapter
                (captured.mapAdapter as MapAdapterImpl).init(captured.context)
                val locationPickerFragment = captured.viewFragment
                // The observer is registered against viewLifecycleOwner, so it is tied to the
                // fragment's view lifecycle rather than to the fragment itself.
                locationPickerFragment.viewModel.cameraUpdates.observe(locationPickerFragment.viewLifecycleOwner, locationPickerFragment.cameraUpdateObserver)
                val lvm = locationPickerFragment.viewModel
                // Every camera target chosen below goes through this one consumer of kind 7 over
                // the fragment.
                val b = DispatchConsumer(locationPickerFragment, 7)
                val locationHelper = lvm.userRepository
                // The "Your location" type centres on the stored location when it is valid and
                // otherwise frames the user's parsed bounds, sized by the view model's map width
                // and height. Either way, a location request follows, with a consumer built from
                // lvm and b.
                if (LocationPreferences.getLocationType() == "Your location") {
                    if (LocationPreferences.getLocation().isValid()) {
                        b.accept(CameraTarget(LocationPreferences.getLocation(), null, null, null, 14))
                    } else {
                        b.accept(CameraTarget(null, locationHelper.getUser().parseUserBounds(), lvm.mapWidth, lvm.mapHeight, 1))
                    }
                    lvm.locationProvider.requestLocation(true, DispatchConsumer(lvm, b))
                } else if (LocationPreferences.getLocationType() == "Selected location") {
                    b.accept(CameraTarget(LocationPreferences.getLocation(), null, null, null, 14))
                } else if (LocationPreferences.getLocation().isValid()) {
                    b.accept(CameraTarget(LocationPreferences.getLocation(), null, null, null, 14))
                } else {
                    b.accept(CameraTarget(null, locationHelper.getUser().parseUserBounds(), lvm.mapWidth, lvm.mapHeight, 1))
                }
                // INVISIBLE rather than GONE hides the marker and its shadow while keeping their
                // layout space.
                if (!LocationPreferences.getLocation().isValid()) {
                    val locationPickerView = locationPickerFragment.view
                    (locationPickerView.binding.markerImage as ImageView).visibility = View.INVISIBLE
                    (locationPickerView.binding.markerShadowImage as ImageView).visibility = View.INVISIBLE
                }
                // The location button is hidden for a manual selection or an invalid location.
                // Otherwise it is set up and given its text from the resource id.
                if (locationPickerFragment.isManualSelection || !LocationPreferences.getLocation().isValid()) {
                    locationPickerFragment.view.showLocationButton(false)
                } else {
                    val gpsView = locationPickerFragment.view
                    gpsView.setupLocationButton()
                    locationPickerFragment.view.setTextOnBtnUseMarkedLocation(2132018476)
                }
                // isMapReady is only set after refresh, so any reader that checks the flag sees an
                // adapter that has already been initialised and refreshed.
                val mapValue = captured.mapAdapter
                (mapValue as MapAdapterImpl).refresh()
                captured.isMapReady = true
                // The no-argument Handler binds to the calling thread's Looper, so this case must
                // run on a thread that has one. The runnable of kind 26 fires 500 ms later with
                // the binding and the adapter.
                android.os.Handler().postDelayed(DispatchRunnable(26, captured, mapAdapter), 500L)
                return Unit
            }
            3 -> {
                val captured = (captured as y_2)
                // p1 is unused. The result is whatever D0.j_2 builds from the captured value with
                // 14.
                return D0.j_2(captured, 14)
            }
            4 -> {
                // Builds the border draw result for the node's outline.
                val captured = (captured as C_2)
                val p1 = p1 as h1.c_2
                // f is captured.r. The whole computation below runs only when p1.a() * f is not
                // negative and j1.e_2.c of p1.a.f() is positive. Otherwise the result comes from
                // j0.m_2(3).
                val f = captured.r
                val a: h1.f_2
                if (p1.a() * f >= 0.0f && j1.e_2.c(p1.a.f()) > 0.0f) {
                    // When a2.f_2.a(r, 0) holds, the width is fixed at 1. Otherwise it is
                    // ceil(p1.a() * r); for example, 2.75 * 2 = 5.5 gives 6.
                    val floor = if (a2.f_2.a(captured.r, 0.0f)) {
                        1.0f
                    } else {
                        ceil(p1.a() * captured.r)
                    }
                    val minDimension = j1.e_2.c(p1.a.f())
                    // The result is capped at half the measured value, rounded up. With floor 6
                    // and a measured 10, min(6, ceil(5)) = 5. With a measured 9, min(6, ceil(4.5))
                    // = 5 as well.
                    val scaleFactor = min(
                        floor,
                        ceil(minDimension / 2.0f)
                    )
                    val halfStroke = scaleFactor / 2.0f
                    // Both 32-bit halves hold the same float bits, so with scaleFactor 5 each half
                    // is 2.5.
                    val overflow = (java.lang.Float.floatToRawIntBits(halfStroke).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(halfStroke).toLong() and 0xffffffffL)
                    // The high and low floats of p1.a.f() are each reduced by scaleFactor and
                    // repacked. For example, (100, 40) with scaleFactor 5 becomes (95, 35).
                    val translation = (java.lang.Float.intBitsToFloat((p1.a.f() shr 32).toInt()) - scaleFactor).let { x -> val y = (java.lang.Float.intBitsToFloat((p1.a.f() and 0xffffffffL).toInt()) - scaleFactor); (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) }
                    val strokeTwice = scaleFactor * 2.0f
                    // strokeTwice must exceed the measured value strictly. scaleFactor 5 against
                    // 10 gives 10 > 10, which is false, while against 9 it is true. This flag
                    // picks the filled variant in every branch below.
                    val fillArea = strokeTwice > j1.e_2.c(p1.a.f())
                    // The outline is computed from the node's size and layout direction. Its
                    // subtype, L_2, N_2 or M_2, selects the branch, and any other subtype throws.
                    val outline = captured.t.a(p1.a.f(), p1.a.getLayoutDirection(), p1)
                    if (outline is L_2) {
                        val transform = captured.s
                        val glyph = outline.e
                        // The filled case needs no bitmap and wraps the outline with kind 23 and
                        // the transform.
                        if (fillArea) {
                            a = p1.b(d2.a_2(23, outline, transform))
                        } else {
                            val colorFilter: k1.q_2?
                            val config: Int
                            // A tint and config 1 are used only when B0.c_2.J accepts the
                            // transform. Otherwise there is no color filter and config is 0.
                            if (B0.c_2.J(transform)) {
                                val tint = w_2.b(1.0f, transform.a)
                                colorFilter = k1.q_2(tint, 5)
                                config = 1
                            } else {
                                colorFilter = null
                                config = 0
                            }
                            val bounds = (glyph as k1.j_2).a()
                            val top = bounds.b
                            val left = bounds.a
                            // The holder is created lazily and kept on captured.q, so its path,
                            // bitmap, canvas and draw scope are reused across calls.
                            if (captured.q == null) {
                                captured.q = z_2()
                            }
                            val paintHolder = captured.q!!
                            var outlinePath = paintHolder.d
                            if (outlinePath == null) {
                                outlinePath = k1.n_2.a()
                                paintHolder.d = outlinePath
                            }
                            // The shared path is reset before the bounds and glyph are added, so
                            // nothing from the previous call remains.
                            outlinePath!!.e()
                            p_2.g(outlinePath, bounds)
                            outlinePath.d(outlinePath, glyph, 0)
                            val ref = Ref.ObjectRef<k1.g_2>()
                            // The bitmap size packs the rounded-up width (c - a) and height (d -
                            // b) of the bounds as ints. For example, a = 0.5 and c = 20.2 give
                            // ceil(19.7) = 20.
                            val bitmapSize = (ceil(bounds.c - left).toInt().toLong() shl 32) or (ceil(bounds.d - top).toInt().toLong() and 0xffffffffL)
                            val cache = captured.q!!
                            var bitmap = cache.a
                            var canvas = cache.b
                            val currentConfig: H_2? = if (bitmap != null) {
                                H_2(k1.h_2.e(bitmap.a.config!!))
                            } else {
                                null
                            }
                            val compatible: Int
                            // A cached bitmap whose config maps to 0 through k1.h_2.e counts as
                            // compatible at once. Otherwise it is compatible only when B0.c_2.J
                            // accepts the re-derived value and that value equals config. With no
                            // cached bitmap, the value tested is null.
                            if (currentConfig == null || currentConfig.a != 0) {
                                val currentConfig1: H_2? = if (bitmap != null) {
                                    H_2(k1.h_2.e(bitmap.a.config!!))
                                } else {
                                    null
                                }
                                compatible = if (!B0.c_2.J(currentConfig1) || config != currentConfig1!!.a) 0 else 1
                            } else {
                                compatible = 1
                            }
                            var reuse = false
                            // Reuse needs both a bitmap and a canvas in the cache. The node's size
                            // from p1.a.f(), not bitmapSize, must fit within the image's width and
                            // height, and the config must be compatible. A reused bitmap can
                            // therefore be larger than bitmapSize.
                            if (bitmap != null && canvas != null) {
                                val width = java.lang.Float.intBitsToFloat((p1.a.f() shr 32).toInt())
                                val image = bitmap.a
                                if (!(width > image.width)
                                    && !(java.lang.Float.intBitsToFloat((p1.a.f() and 0xffffffffL).toInt()) > image.height)
                                    && compatible != 0
                                ) {
                                    reuse = true
                                }
                            }
                            // A new bitmap and a canvas over it replace the cached pair, so the
                            // next call can reuse them.
                            if (!reuse) {
                                bitmap = T_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                cache.a = bitmap
                                canvas = T_2.a(bitmap)
                                cache.b = canvas
                            }
                            // The draw scope is created once per holder and kept there.
                            var drawScope = cache.c
                            if (drawScope == null) {
                                drawScope = m1.c_2()
                                cache.c = drawScope
                            }
                            val drawContext = drawScope.b
                            val drawParams = drawScope.a
                            val size = wd.n_2.S(bitmapSize)
                            val layoutDirection = p1.a.getLayoutDirection()
                            // These four fields belong to the shared draw scope. They are saved
                            // here and written back after drawing, so the scope ends as it
                            // started.
                            val prevDensity = drawParams.a
                            val prevLayoutDirection = drawParams.b
                            val prevCanvas = drawParams.c
                            val prevSize = drawParams.d
                            drawParams.a = p1
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = size
                            // The calls e() here and s() after drawing bracket all drawing on the
                            // canvas.
                            canvas!!.e()
                            k6.e_2.l(drawScope, w_2.b, 0L, size, 0.0f, 58)
                            // y is called with the negated left and top of the bounds, and with
                            // the opposite values in the finally block.
                            val f7 = -left
                            val f8 = -top
                            (drawContext.a as Ze.c_2).y(f7, f8)
                            // The finally block makes the y calls balance even when drawing
                            // throws.
                            try {
                                // The outline is drawn first using a style built with strokeTwice
                                // as its first argument.
                                k6.e_2.i(drawScope, outline.e, transform, 0.0f, m1.i_2(strokeTwice, 0.0f, 0, 0, null, 30), 52)
                                val width = java.lang.Float.intBitsToFloat((drawContext.k() shr 32).toInt())
                                val f9 = 1f
                                // Each axis scale is (size + 1) / size. A width of 20 gives 21 /
                                // 20 = 1.05.
                                val scaleX = (width + f9) / java.lang.Float.intBitsToFloat((drawContext.k() shr 32).toInt())
                                val scaleY = (java.lang.Float.intBitsToFloat((drawContext.k() and 0xffffffffL).toInt()) + f9) /
                                    java.lang.Float.intBitsToFloat((drawContext.k() and 0xffffffffL).toInt())
                                val center = drawScope.b0()
                                val savedSize = drawContext.k()
                                // The draw context's e() and the s() in the finally block pair
                                // around the scaled path draw. The saved size is written back
                                // afterwards.
                                drawContext.a().e()
                                try {
                                    (drawContext.a as Ze.c_2).v(scaleX, scaleY, center)
                                    k6.e_2.i(drawScope, outlinePath, transform, 0.0f, null, 28)
                                } finally {
                                    drawContext.a().s()
                                    drawContext.t(savedSize)
                                }
                            } finally {
                                (drawContext.a as Ze.c_2).y(-f7, -f8)
                            }
                            canvas.s()
                            drawParams.a = prevDensity
                            drawParams.b = prevLayoutDirection
                            drawParams.c = prevCanvas
                            drawParams.d = prevSize
                            // The Android Bitmap is prepared for drawing before it is handed to
                            // the result through ref.
                            bitmap!!.a.prepareToDraw()
                            ref.element = bitmap
                            // The result holds the bounds, the bitmap reference, bitmapSize and
                            // the optional color filter.
                            a = p1.b(O0.k(bounds, ref, bitmapSize, colorFilter, 2))
                        }
                    } else if (outline is N_2) {
                        val transform = captured.s
                        val glyph = outline.e
                        // When Qg.a_2.D accepts the glyph, the result is built directly from the
                        // values computed above, and no path is used.
                        if (Qg.a_2.D(glyph)) {
                            val rrect = glyph.e
                            val clipTransform = m1.i_2(scaleFactor, 0.0f, 0, 0, null, 30)
                            a = p1.b(B_2(fillArea, transform, rrect, halfStroke, scaleFactor, overflow, translation, clipTransform))
                        } else {
                            // This uses the same lazily created holder and reset path as the L_2
                            // branch, filled from the glyph.
                            if (captured.q == null) {
                                captured.q = z_2()
                            }
                            val paintHolder = captured.q!!
                            var outlinePath = paintHolder.d
                            if (outlinePath == null) {
                                outlinePath = k1.n_2.a()
                                paintHolder.d = outlinePath
                            }
                            outlinePath!!.e()
                            p_2.h(outlinePath, glyph)
                            // Only the stroked case adds an inner shape. Its edges lie scaleFactor
                            // in from glyph.b() and glyph.a(); for example, 100 with scaleFactor 5
                            // gives 5 to 95. Each corner value passes through zd.j_2.Z with
                            // scaleFactor, and the inner shape is combined into the path with mode
                            // 0.
                            if (!fillArea) {
                                val innerPath = k1.n_2.a()
                                val f7 = glyph.b() - scaleFactor
                                val f8 = glyph.a() - scaleFactor
                                val topLeft = zd.j_2.Z(scaleFactor, glyph.e)
                                val topRight = zd.j_2.Z(scaleFactor, glyph.f)
                                val bottomLeft = zd.j_2.Z(scaleFactor, glyph.h)
                                val bottomRight = zd.j_2.Z(scaleFactor, glyph.g)
                                p_2.h(innerPath, j1.d_2(scaleFactor, scaleFactor, f7, f8, topLeft, topRight, bottomRight, bottomLeft))
                                outlinePath.d(outlinePath, innerPath, 0)
                            }
                            // Both filled and stroked shapes end as one path of kind 22 with the
                            // transform.
                            a = p1.b(d2.a_2(22, outlinePath, transform))
                        }
                    } else {
                        // Only M_2 remains valid here. Any other outline type throws
                        // NoWhenBranchMatchedException.
                        if (outline !is M_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val transform = captured.s
                        // When filled, the draw uses offset 0, the node's full size and m1.h_2.a.
                        // When stroked, it uses the packed half-stroke, the size reduced by
                        // scaleFactor and a style of width scaleFactor.
                        val offset = if (fillArea) 0L else overflow
                        val drawSize = if (fillArea) p1.a.f() else translation
                        val style: m1.f_2 = if (fillArea) m1.h_2.a else m1.i_2(scaleFactor, 0.0f, 0, 0, null, 30)
                        a = p1.b(A_2(transform, offset, drawSize, style))
                    }
                } else {
                    a = p1.b(j0.m_2(3))
                }
                return a
            }
            5 -> {
                val captured = (captured as J_2)
                // w runs only while v is set. Otherwise the call does nothing.
                if (captured.v) {
                    captured.w.invoke()
                }
                return Unit
            }
            6 -> {
                val captured = (captured as v0_2)
                val p1 = p1 as Float
                val a = captured.a
                val h = a.h()
                val f = captured.e
                // The requested amount and the carried fraction e are added to the current count,
                // then clamped to between 0 and d.h().
                val drawLength = h + p1 + f
                val clamp = Ri.p_2.c(drawLength, 0f, captured.d.h().toFloat())
                val budget = drawLength == clamp
                val delta = clamp - a.h()
                // Only whole steps are applied and the fraction is kept in e for the next call.
                // Take a.h() = 10, p1 = 2.3, e = 0.4 and an upper limit of 20. That gives 12.7, a
                // delta of 2.7, a count of 13 and e = -0.3, and 2.3 is returned.
                val newPlaceholders = Math.round(delta)
                a.i(a.h() + newPlaceholders)
                captured.e = delta - newPlaceholders
                // When clamping changed the value, the delta actually applied is returned instead
                // of p1. With an upper limit of 12, the delta is 2, e becomes 0, and 2 is
                // returned.
                return if (!budget) delta else p1
            }
            7 -> {
                val captured = (captured as DiscoverLocationView)
                val p1 = (p1 as String)
                // Forwards the new text to the view's static handler and returns its result.
                return DiscoverLocationView.onLocationTextChanged(captured, p1)
            }
            8 -> {
                val captured = (captured as FakePaymentMethodPopup)
                val p1 = p1 as View
                // requireParentFragment throws if the popup has no parent fragment. A parent that
                // does not implement ApeListener leaves the click ignored.
                val parentFragment = captured.requireParentFragment()
                
                if (parentFragment is FakePaymentMethodPopup.ApeListener) {
                    (captured.requireParentFragment() as FakePaymentMethodPopup.ApeListener).onApeClicked()
                }
                return Unit
            }
            9 -> {
                val captured = (captured as NotificationsSettingsViewModel)
                val p1 = p1 as NotificationSettings
                // Launches SuspendTask kind 5 with the new settings on the scope that k0_2.f
                // yields for the view model.
                coroutines.CoroutineLauncher.launch(k0_2.f(captured), null, null, SuspendTask(captured, p1, null, 5), 3)
                return Unit
            }
            10 -> {
                val captured = (captured as jj.c_2)
                val p1 = (p1 as lj.a_2)
                wd.h_2.C(String.Companion)
                lj.a_2.a(p1, "type", s0_2.b)
                // The element's serial name embeds the captured class's simple name, so a class
                // Foo gives "kotlinx.serialization.Polymorphic<Foo>".
                lj.a_2.a(p1, "value",
                    J.f_2.w("kotlinx.serialization.Polymorphic<${captured.a.simpleName}>",
                        lj.h_2.i,
                        emptyArray<SerialDescriptor>()
                    )
                )
                // The captured value b is copied onto the builder after both elements are added.
                p1.b = captured.b
                return Unit
            }
            11 -> {
                val captured = (captured as AccessibilityLabel)
                val p1 = (p1 as L1.A_2)
                val externalIntent = captured.label
                // A null label becomes the empty string.
                L1.y_2.d(p1, externalIntent ?: "")
                return Unit
            }
            12 -> {
                val captured = (captured as SheetOffsetState)
                
                // The high 32 bits are zero and the low 32 bits hold Ni.c_2.b's result, so 300
                // packs to 300L.
                val contentSizePx = (0L shl 32) or (Ni.c_2.b((captured.offset as v4.u_2).s()).toLong() and 0xffffffffL)
                return a2.j_2(contentSizePx)
            }
            13 -> {
                val captured = (captured as DiscoverSheetView)
                val p1 = p1 as Boolean
                // Forwards the new expanded state unchanged.
                captured.onExpandedChanged.invoke(p1)
                return Unit
            }
            14 -> {
                val captured = (captured as DiscoverRow)
                val p1 = (p1 as View)
                // Only a DiscoverRowView receives the row. Other views are left untouched.
                if (p1 is DiscoverRowView) {
                    (p1 as DiscoverRowView).setDiscoverRow(captured)
                }
                return Unit
            }
            17 -> {
                val captured = (captured as StoreItemsView)
                val p1 = p1 as BasicItem
                val context = captured.context
                // Without an activity reachable from the view's context, the tap opens nothing.
                val activity = ActivityUtils.findActivity(context)
                if (activity != null) {
                    val mapStore = Qg.a_2.E(p1)
                    val storeId = p1.information.itemId
                    ItemNavigator.openItem(
                        mapStore,
                        storeId,
                        NavigationParams(
                            activity,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ScreenName.SCREEN_STORE,
                            254
                        )
                    )
                }
                return Unit
            }
            18 -> {
                val captured = (captured as kotlin.collections.AbstractCollection<*>)
                val firstElement = p1
                // An element that is the collection itself prints as a marker rather than
                // recursing into its own toString. A null element prints "null".
                return if (firstElement === captured) "(this Collection)" else firstElement.toString()
            }
            19 -> {
                val captured = (captured as kotlin.collections.AbstractMap<*, *>)
                val p1 = (p1 as Map.Entry<*, *>)
                val mapKey = p1.key
                val mapValue = p1.value
                // Each entry renders as "key=value", for example "a=1", and a key or value that is
                // the map itself prints as "(this Map)".
                return StringBuilder().append(if (mapKey === captured) "(this Map)" else mapKey.toString()).append('=').append(if (mapValue === captured) "(this Map)" else mapValue.toString()).toString()
            }
            20 -> {
                val captured = (captured as TypeReference)
                val p1 = (p1 as KTypeProjection)
                // Renders the projection through TypeReference's static helper with the owning
                // reference.
                return TypeReference.a(captured, p1)
            }
            21 -> {
                val captured = (captured as J0_2)
                val p1 = p1 as B1.z_2
                // t is stored before the check, so G0 and H0 see the new value.
                captured.G.t = p1
                val settleToContainerFactory = captured.G
                if (settleToContainerFactory.v) {
                    val target = settleToContainerFactory.G0()
                    // u is set and I0 runs only when v was set, G0 yields a target and H0 rejects
                    // that target with w.
                    if (target != null && !settleToContainerFactory.H0(target, settleToContainerFactory.w)) {
                        settleToContainerFactory.u = true
                        settleToContainerFactory.I0()
                    }
                }
                // v is cleared on every path, so this check runs at most once each time v is set.
                captured.G.v = false
                return Unit
            }
            22 -> {
                val captured = (captured as O0_2)
                val p1 = p1 as j1.b_2
                // Passes k, p1's value and j to captured.c and wraps the result in a new j1.b_2.
                val a = captured.c(captured.k, p1.a, captured.j)
                return j1.b_2(a)
            }
            23 -> {
                val captured = (captured as UserUpdateHandler)
                val p1 = p1 as Throwable?
                if (p1 != null) {
                    Qj.a_2.a.d(p1)
                    captured.onResult(false)
                } else {
                    val dishListProducer = captured.userRepository
                    coroutines.CoroutineLauncher.launch(
                        dishListProducer.scope,
                        null,
                        null,
                        UserRepositoryTask(dishListProducer, null, 1),
                        3
                    )
                }
                return Unit
            }
            24 -> {
                val captured = (captured as FeedbackViewModel)
                val p1 = p1 as String
                // Text of 1024 characters or more is dropped silently. 1023 characters are
                // accepted.
                if (p1.length < 1024) {
                    captured.feedback.i(null, p1)
                }
                return Unit
            }
            25 -> {
                val captured = (captured as SurveyViewModel)
                val p1 = p1 as String
                // This uses the same 1024-character limit as the feedback case, applied to the
                // survey's own feedback holder.
                if (p1.length < 1024) {
                    captured.feedback.i(null, p1)
                }
                return Unit
            }
            26 -> {
                val captured = (captured as jj.a_2)
                val p1 = (p1 as lj.a_2)
                val a = captured.c
                
                // Because of erasure, this cast does not check the elements, so a list with other
                // element types is stored as it is.
                p1.b = a as List<Annotation>
                return Unit
            }
            27 -> {
                val captured = (captured as t0_2)
                val p1 = (p1 as lj.a_2)
                // The three element names are added in this fixed order, each with its own
                // component's descriptor.
                lj.a_2.a(p1, "first", captured.a.descriptor)
                lj.a_2.a(p1, "second", captured.b.descriptor)
                lj.a_2.a(p1, "third", captured.c.descriptor)
                return Unit
            }
            28 -> {
                val captured = (captured as XmlCheckoutAddressFragment)
                // The address is saved before the checkout reloads, and neither happens on false.
                if (p1 as Boolean) {
                    captured.addressViewModel.saveAddress()
                    captured.checkoutViewModel.reload()
                }
                return Unit
            }
            else -> {
                val captured = (captured as BannerView)
                val p1 = p1 as Double
                // Passes the captured BannerView and the double to BannerView's static helper and
                // returns its result.
                return BannerView.c(captured, p1)
            }
        }
}
