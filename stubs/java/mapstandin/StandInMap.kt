// Stand-in for Google's map, the renderer that Google Play services loads into a MapView, which can't be had here:
// the app's code gets a real GoogleMap (the library's public constructor) over this stand-in's delegate, which keeps
// the camera, the markers and the listeners that the code gives the map. It draws the markers' images on a plain
// background at their places (the Web Mercator projection of Google's maps: 256 dp of world at zoom 0), hands a tap
// on a marker or on the map to the code's listeners, says once that the map has loaded, and that the camera has
// stopped after each move. No tiles, no animation, no location layer. The library's delegate interfaces are
// implemented by name (java.lang.reflect.Proxy), only the members that the map's classes call for the app's code.
package mapstandin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/** An implementation of [type] whose calls [handler] answers by the method's name and arguments. */
@Suppress("UNCHECKED_CAST")
private fun <T> standIn(type: Class<T>, handler: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> type.simpleName + "@stand-in"
            else -> handler(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                else -> null
            }
        }
    } as T

/** The map of one MapView. */
@SuppressLint("ViewConstructor")
class StandInMap(private val mapView: MapView) : View(mapView.context) {
    private var target = LatLng(0.0, 0.0)
    private var zoom = MIN_ZOOM
    private var minZoomPreference = MIN_ZOOM
    private var maxZoomPreference = MAX_ZOOM
    private val padding = IntArray(4)
    private val markers = ArrayList<Pair<zzaj, MarkerOptions>>()
    /** What the code set and reads back as it is (the map type, the location layer, the UI settings...). */
    private val settings = HashMap<String, Any?>()
    private var markerClick: zzav? = null
    private var mapClick: zzan? = null
    private var cameraIdle: zzp? = null
    private val cameraIdleTask = Runnable { cameraIdle?.zzb() }

    val map = GoogleMap(standIn(IGoogleMapDelegate::class.java) { name, args ->
        when (name) {
            "getCameraPosition" -> CameraPosition(target, zoom, 0f, 0f)
            "getMinZoomLevel" -> MIN_ZOOM
            "getMaxZoomLevel" -> MAX_ZOOM
            "setMinZoomPreference" -> { minZoomPreference = args[0] as Float; zoom = clamp(zoom) }
            "setMaxZoomPreference" -> { maxZoomPreference = args[0] as Float; zoom = clamp(zoom) }
            "moveCamera", "animateCamera" -> apply(args[0] as IObjectWrapper)
            "animateCameraWithCallback" -> { apply(args[0] as IObjectWrapper); (args[1] as zzd?)?.let { post { it.zzb() } } }
            "addMarker" -> marker(args[0] as MarkerOptions).also { markers.add(it to args[0] as MarkerOptions); invalidate() }
            "clear" -> { markers.clear(); invalidate() }
            "setPadding" -> { for (i in 0..3) padding[i] = args[i] as Int; invalidate() }
            "setOnMarkerClickListener" -> markerClick = args[0] as zzav?
            "setOnMapClickListener" -> mapClick = args[0] as zzan?
            "setOnCameraIdleListener" -> cameraIdle = args[0] as zzp?
            // Called once the map has "rendered": at once where it has.
            "setOnMapLoadedCallback" -> (args[0] as zzap?)?.let { post { it.zzb() } }
            "getUiSettings" -> standIn(IUiSettingsDelegate::class.java, ::setting)
            "getProjection" -> standIn(IProjectionDelegate::class.java) { call, values ->
                when (call) {
                    "getVisibleRegion" -> visibleRegion()
                    "toScreenLocation" -> ObjectWrapper.wrap(toScreen(values[0] as LatLng))
                    "fromScreenLocation" -> (ObjectWrapper.unwrap(values[0] as IObjectWrapper) as Point).let { fromScreen(it.x.toFloat(), it.y.toFloat()) }
                    else -> null
                }
            }
            else -> setting(name, args)
        }
    })

    init {
        setBackgroundColor(Color.rgb(0xE6, 0xEB, 0xE0))
        mapView.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** A setting set (setX with one value) is kept, and read back (getX, isX). */
    private fun setting(name: String, args: Array<Any?>): Any? = when {
        name.startsWith("set") && args.size == 1 -> { settings[name.removePrefix("set")] = args[0]; true }
        name.startsWith("get") -> settings[name.removePrefix("get")]
        name.startsWith("is") -> settings[name.removePrefix("is")]
        else -> null
    }

    private fun marker(options: MarkerOptions): zzaj {
        lateinit var self: zzaj
        self = standIn(zzaj::class.java) { name, args ->
            when (name) {
                "zzj" -> options.position
                "zzo" -> { markers.removeAll { it.first === self }; invalidate() }
                "zzg" -> System.identityHashCode(self)
                "zzE" -> args[0] === self
                else -> null
            }
        }
        return self
    }

    private fun apply(update: IObjectWrapper) {
        @Suppress("UNCHECKED_CAST")
        val change = ObjectWrapper.unwrap(update) as (CameraPosition) -> CameraPosition
        val position = change(CameraPosition(target, zoom, 0f, 0f))
        move(position.target, position.zoom)
    }

    /** Puts the camera on [to] at [atZoom], within the zoom preferences; the camera stops there. */
    private fun move(to: LatLng, atZoom: Float) {
        target = to
        zoom = clamp(atZoom)
        invalidate()
        removeCallbacks(cameraIdleTask)
        post(cameraIdleTask)
    }

    private fun clamp(value: Float) = value.coerceIn(maxOf(MIN_ZOOM, minZoomPreference), minOf(MAX_ZOOM, maxZoomPreference))

    /** The size drawn at: the view's, or the screen's before the view is laid out. */
    private fun size(): Pair<Int, Int> =
        if (width > 0 && height > 0) width to height else resources.displayMetrics.let { it.widthPixels to it.heightPixels }

    private fun worldSize() = 256 * resources.displayMetrics.density * 2.0.pow(zoom.toDouble())

    private fun worldX(point: LatLng) = (point.longitude + 180) / 360 * worldSize()

    private fun worldY(point: LatLng): Double {
        val latitude = point.latitude.coerceIn(-85.0, 85.0) * PI / 180
        return (1 - ln(tan(latitude) + 1 / kotlin.math.cos(latitude)) / PI) / 2 * worldSize()
    }

    /** The camera's target is the centre of the part of the view inside the padding. */
    private fun centre(): Pair<Double, Double> {
        val (w, h) = size()
        return (padding[0] + (w - padding[0] - padding[2]) / 2.0) to (padding[1] + (h - padding[1] - padding[3]) / 2.0)
    }

    fun toScreen(point: LatLng): Point {
        val (cx, cy) = centre()
        return Point((worldX(point) - worldX(target) + cx).toInt(), (worldY(point) - worldY(target) + cy).toInt())
    }

    fun fromScreen(x: Float, y: Float): LatLng {
        val (cx, cy) = centre()
        val wx = worldX(target) + x - cx
        val wy = worldY(target) + y - cy
        val longitude = wx / worldSize() * 360 - 180
        val latitude = (2 * atan(exp(PI * (1 - 2 * wy / worldSize()))) - PI / 2) * 180 / PI
        return LatLng(latitude, longitude)
    }

    private fun visibleRegion(): VisibleRegion {
        val (w, h) = size()
        val left = padding[0].toFloat()
        val top = padding[1].toFloat()
        val right = (w - padding[2]).toFloat()
        val bottom = (h - padding[3]).toFloat()
        val nearLeft = fromScreen(left, bottom)
        val farRight = fromScreen(right, top)
        return VisibleRegion(nearLeft, fromScreen(right, bottom), fromScreen(left, top), farRight, LatLngBounds(nearLeft, farRight))
    }

    private fun icon(options: MarkerOptions): Bitmap? = options.icon?.zza()?.let { ObjectWrapper.unwrap(it) as Bitmap? }

    /** Where a marker's image stands: anchored at its point by its bottom centre, as the map's markers are. */
    private fun bounds(options: MarkerOptions): android.graphics.RectF {
        val point = toScreen(options.position)
        val image = icon(options)
        val w = maxOf(image?.width ?: 0, 1).toFloat()
        val h = maxOf(image?.height ?: 0, 1).toFloat()
        val x = point.x - w * options.anchorU
        val y = point.y - h * options.anchorV
        return android.graphics.RectF(x, y, x + w, y + h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for ((_, options) in markers) {
            val image = icon(options) ?: continue
            val at = bounds(options)
            canvas.drawBitmap(image, at.left, at.top, null)
        }
    }

    /** A tap on a marker goes to the marker listener; elsewhere, to the map's. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val hit = markers.lastOrNull { bounds(it.second).contains(event.x, event.y) }
            if (hit != null) markerClick?.zzb(hit.first) else mapClick?.zzb(fromScreen(event.x, event.y))
        }
        return true
    }

    companion object {
        const val MIN_ZOOM = 2f
        const val MAX_ZOOM = 21f

        /** Whether Google's own map can be had here (Google Play services loads it); asked once. */
        private var googleMapAvailable: Boolean? = null

        private var factoriesReady = false

        /**
         * The stand-in's map of [view], made once, or null where Google's own map can be had. The first call readies
         * the map library's factories for the stand-in (what MapsInitializer does with Google's own).
         */
        @JvmStatic
        fun of(view: MapView): GoogleMap? {
            val available = googleMapAvailable ?: (MapsInitializer.initialize(view.context) == ConnectionResult.SUCCESS)
            googleMapAvailable = available
            if (available) return null
            (0 until view.childCount).map(view::getChildAt).filterIsInstance<StandInMap>().firstOrNull()?.let { return it.map }
            if (!factoriesReady) {
                CameraUpdateFactory.zza(standIn(ICameraUpdateFactoryDelegate::class.java) { name, args ->
                    when (name) {
                        "newLatLngZoom" -> ObjectWrapper.wrap { p: CameraPosition -> CameraPosition(args[0] as LatLng, args[1] as Float, p.tilt, p.bearing) }
                        "newLatLng" -> ObjectWrapper.wrap { p: CameraPosition -> CameraPosition(args[0] as LatLng, p.zoom, p.tilt, p.bearing) }
                        else -> null
                    }
                })
                BitmapDescriptorFactory.zza(standIn(zzk::class.java) { name, args -> if (name == "zzg") ObjectWrapper.wrap(args[0] as Bitmap) else null })
                factoriesReady = true
            }
            return StandInMap(view).map
        }
    }
}
