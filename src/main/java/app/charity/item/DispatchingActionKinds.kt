/*
 * Runs one side effect or computes one value for target, chosen by variant. Each branch casts
 * target to the type it expects, so a target of the wrong type throws ClassCastException.
 * Side-effect branches return Unit; the others return what they build, read or call. Variants 1,
 * 4, 8, 18, 19 and 23 to 25, and every number outside the listed ones, fall to the last branch,
 * which treats target as a SheetHost. Variant 7 decodes an SVG source into an image sized by the
 * decoder's options. Variant 28 cancels pending system jobs, runs an update statement in a
 * transaction and schedules work again.
 */
package app.charity.item

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Point
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import androidx.work.impl.WorkDatabase_Impl
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.feature.locationpicker.newlocationpicker.NewLocationPicker
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.login.SplashActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.feature.survey.bringmagic.BringBackMagicActivity
import com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.model.remote.item.response.HeroComponentResponse
import com.braze.ui.actions.UriAction
import com.google.android.gms.internal.measurement.J1_2
import contexts.ContextUtils
import decode.DecodeResult
import descriptors.ContextAwareDescriptor
import descriptors.DescriptorImpl
import descriptors.SerialKinds
import geometry.Box
import image.BitmapConverter
import image.BitmapImage
import image.Image
import java.io.File
import jobs.JobSchedulerCompat
import jobs.SystemJobs
import kotlinx.serialization.descriptors.SerialDescriptor
import app.basket.ui.DispatchLambda
import model.Holder
import numbers.Rounding
import overscroll.OverscrollConfiguration
import overscroll.OverscrollEffect
import overscroll.OverscrollLocals
import overscroll.OverscrollNode
import app.ui7.HeightRangeState
import pickers.PickerDialog
import pickers.PickerState
import render.SvgRenderOptions
import app.ui6.ImageRequestTransformer
import results.LazyValue
import results.Outcomes
import serialization.SerializationHelper
import serializers.BaseSerializer
import sheets.SheetHost
import sizing.Scale
import sizing.Size
import svg.SvgDecoder
import svg.SvgExtras
import svg.SvgImage
import svg.ViewBox
import svgdoc.SvgDocument
import svgmodel.CssOrigin
import svgmodel.CssScanner
import svgmodel.Lengths
import svgmodel.MediaType
import svgmodel.SvgRoot
import textfield.TextFieldState
import textfield.TextLayoutResult
import tracking.UserAction
import uinode.NodeLocals
import util.Factories
import app.item.ui2.ClearStatement
import app.item.ui2.Sizes
import work.ForceStopRunnable
import work.Schedulers
import work.WorkRequestBatch
import workutil.WorkEnqueuer

/**
 * DispatchingAction's kinds that no file of the tree starts: copies of libraries' own lambdas (Braze's trigger
 * managers, foundation's overscroll node, coil's SVG decoder, kotlinx-serialization's polymorphic descriptor,
 * WorkManager's force-stop runnable and enqueuer, the text field's layout result), which call the libraries'
 * private, renamed members, and kinds over classes that no file declares or builds yet. Left out of the build
 * (build/excluded.txt): DispatchingAction holds the kinds that the tree starts.
 */
internal fun dispatchingActionKind(target: Any?, variant: Int): Any? {
    // The when itself is the return value, so each branch's last expression is what the caller
    // receives.
    return when (variant) {
            // Decline: the item's actions receive ACTION_DECLINE and Unit is returned.
            0 -> {
                (target as CharityItemActions).onAction(UserAction.ACTION_DECLINE)
                Unit
            }
            2 -> com.braze.triggers.actions.f_2.a(target as com.braze.triggers.actions.f_2)
            3 -> {
                val node = target as OverscrollNode
                // The configuration is read from the node's locals at call time. A null
                // configuration clears the effect too; a present one builds a fresh
                // OverscrollEffect from its context, density, glow colour and padding.
                val configuration =
                    NodeLocals.currentValueOf(node, OverscrollLocals.configuration) as OverscrollConfiguration?
                node.configuration = configuration
                node.effect = if (configuration != null) {
                    OverscrollEffect(
                        configuration.context,
                        configuration.density,
                        configuration.glowColor,
                        configuration.padding,
                    )
                } else {
                    null
                }
                Unit
            }
            5 -> {
                val activity = target as PaymentOptionsActivity
                activity.onBackPressedDispatcher.e()
                Unit
            }
            6 -> {
                val serializer = target as BaseSerializer
                // Builds a descriptor named kotlinx.serialization.Polymorphic, of the open kind
                // and with no type parameters, with DispatchLambda kind 10 over the same
                // serializer as its last argument. The result is then bound to the serializer's
                // base class.
                val descriptor = Factories.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    SerialKinds.open,
                    arrayOf<SerialDescriptor>(),
                    DispatchLambda(serializer, 10),
                )
                ContextAwareDescriptor(descriptor, serializer.baseClass)
            }
            7 -> {
                val decoder = target as SvgDecoder
                val imageSource = decoder.source
                val renderToBitmap = decoder.renderToBitmap
                val options = decoder.options
                val source = imageSource.source()
                val parser = decoder.parser
                // use closes the source once parsing ends, even if the parser throws.
                val holder = source.use { parser.parse(it) }
                val svg = holder.value as SvgDocument
                // A document without a root fails at once with IllegalArgumentException. The same
                // check recurs before each later read of svg.root.
                val root = svg.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")

                val box = root.viewBox
                // If the root has a view box, it is copied through a RectF into a ViewBox with
                // left, top, right and bottom edges.
                val bounds = if (box == null) {
                    null
                } else {
                    RectF(box.minX, box.minY, box.maxX(), box.maxY())
                }
                var viewBox: ViewBox? = null
                if (bounds != null) {
                    viewBox = ViewBox(bounds.left, bounds.top, bounds.right, bounds.bottom)
                }

                var width: Float
                var height: Float
                // The intrinsic size comes from the view box only when useViewBounds is set and a
                // box exists; a box from 0,0 to 24,12 gives 24 by 12. Otherwise the document's own
                // size is used.
                if (decoder.useViewBounds && viewBox != null) {
                    width = viewBox.right - viewBox.left
                    height = viewBox.bottom - viewBox.top
                } else {
                    if (svg.root as SvgRoot? == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    width = svg.documentSize().width
                    if (svg.root as SvgRoot? == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    height = svg.documentSize().height
                }

                val size = options.size
                val scale = options.scale
                // Only for Size.original are positive dimensions multiplied by the density
                // densityOf gives for the options' context: 24 by 12 at density 2.5 becomes 60 by
                // 30. Zero or negative dimensions stay as they are.
                if (size == Size.original) {
                    val density = (decoder.densityOf.invoke(options.context) as Number).toFloat()
                    if (width > 0.0f) {
                        width *= density
                    }
                    if (height > 0.0f) {
                        height *= density
                    }
                }

                // Destination size comes back packed as width in the high and height in the low 32 bits
                val packedSize = Sizes.resolve(
                    if (width > 0.0f) Rounding.roundToInt(width) else 512,
                    if (height > 0.0f) Rounding.roundToInt(height) else 512,
                    options.size,
                    scale,
                    BitmapConverter.extra(options, ImageRequestTransformer.sizeKey) as Size?,
                )
                // Unpacks the resolved size, for which any non-positive dimension was passed as
                // 512. A packed value of (200 shl 32) or 100 gives 200 by 100.
                var dstWidth = (packedSize shr 32).toInt()
                var dstHeight = (packedSize and 0xffffffffL).toInt()
                // With both dimensions positive, the destination is recomputed to keep the
                // source's aspect ratio. For 60 by 30 into 200 by 200, FIT takes the smaller
                // ratio, 3.33, and gives 200 by 100; FILL takes the larger, 6.67, and gives 400 by
                // 200. Otherwise the resolved size is kept.
                if (width > 0.0f && height > 0.0f) {
                    val widthRatio = dstWidth / width
                    val heightRatio = dstHeight / height
                    val multiplier = when (scale) {
                        Scale.FILL -> Math.max(widthRatio, heightRatio)
                        Scale.FIT -> Math.min(widthRatio, heightRatio)
                    }
                    dstWidth = (multiplier * width).toInt()
                    dstHeight = (multiplier * height).toInt()
                    // A root with no view box gets one from 0,0 spanning the measured width and
                    // height.
                    if (viewBox == null) {
                        val viewBoxWidth = width - 0.0f
                        val viewBoxHeight = height - 0.0f
                        val currentRoot = svg.root as SvgRoot?
                            ?: throw IllegalArgumentException("SVG document is empty")
                        currentRoot.viewBox = Box(0.0f, 0.0f, viewBoxWidth, viewBoxHeight)
                    }
                }

                // Root width and height are both set to 100%, replacing whatever lengths the
                // document declared.
                val widthRoot = svg.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")
                widthRoot.width = Lengths.parse("100%")
                val heightRoot = svg.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.height = Lengths.parse("100%")

                // CSS from the options' SvgExtras.css extra is scanned from its first
                // non-whitespace character. It is parsed for screen media with the render-options
                // origin and stored on holder.extra. Without CSS, holder.extra is left as it was.
                val css = BitmapConverter.extra(options, SvgExtras.css) as String?
                if (css != null) {
                    val renderOptions = SvgRenderOptions(9)
                    val origin = CssOrigin.RenderOptions
                    val media = MediaType.screen
                    val cssParser = J1_2(media, origin)
                    val scanner = CssScanner(css)
                    scanner.skipWhitespace()
                    renderOptions.css = cssParser.u(scanner)
                    holder.extra = renderOptions
                }

                // Render options are read back from holder.extra whether or not CSS was added just
                // now, and may be null.
                val renderOptions = holder.extra as SvgRenderOptions?
                var image: Image = SvgImage(svg, renderOptions, dstWidth, dstHeight)
                // With renderToBitmap set, the SVG image is converted to a BitmapImage;
                // DecodeResult carries the same flag as its second argument.
                if (renderToBitmap) {
                    val bitmap = BitmapConverter.toBitmap(image)
                    image = BitmapImage(bitmap)
                }
                DecodeResult(image, renderToBitmap)
            }
            9 -> {
                val range = target as IntRange
                // The state starts at 0 with the given range.
                HeightRangeState(0, range)
            }
            // Variants 10 to 12 each invoke an optional callback; when it is null nothing runs,
            // and Unit is still returned.
            10 -> {
                (target as PickerState).onDismiss?.invoke()
                Unit
            }
            11 -> {
                (target as PickerDialog).onCancel?.invoke()
                Unit
            }
            12 -> {
                (target as NewLocationPicker).onBack?.invoke()
                Unit
            }
            13 -> (target as HeroComponentResponse).backgroundAnimationId
            14 -> (target as Holder).get()
            15 -> com.braze.triggers.managers.a_2.a(target as Array<File>)
            16 -> com.braze.triggers.managers.f_2.a(target as com.braze.triggers.actions.g_2)
            17 -> com.braze.triggers.managers.f_2.e(target as com.braze.triggers.actions.h_2)
            // The lazy value's current outcome is unwrapped and cast, so a null layout result
            // passes through as null.
            20 -> Outcomes.unwrap((target as LazyValue).current()) as TextLayoutResult?
            21 -> (target as TextFieldState).layoutResult
            22 -> {
                val descriptor = target as DescriptorImpl
                // The descriptor's hash takes its type parameters into account as well as the
                // descriptor itself.
                SerializationHelper.hashCodeOf(descriptor, descriptor.typeParameters)
            }
            26 -> UriAction.d(target as ResolveInfo)
            27 -> {
                val batch = target as WorkRequestBatch
                WorkEnqueuer.enqueue(batch)
                Unit
            }
            28 -> {
                val runnable = target as ForceStopRunnable
                val workDatabase = runnable.workDatabase
                // System jobs are touched only from API 23. From API 34, all jobs reachable
                // through JobSchedulerCompat are cancelled first.
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 23) {
                    val context = runnable.context
                    if (sdkInt >= 34) {
                        JobSchedulerCompat.forContext(context).cancelAll()
                    }
                    // If the scheduler service is absent, or no pending jobs come back, nothing is
                    // cancelled. Otherwise every pending job is cancelled by its id.
                    val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                    val pendingJobs = SystemJobs.pendingJobs(context, jobScheduler)
                    if (pendingJobs != null && !pendingJobs.isEmpty()) {
                        for (info in pendingJobs as ArrayList<JobInfo>) {
                            SystemJobs.cancel(jobScheduler, info.id)
                        }
                    }
                }

                val repository = workDatabase.D()
                val database = repository.database as WorkDatabase_Impl
                // This must not run on the main thread; the check happens before the statement is
                // acquired.
                database.assertNotMainThread()
                val statement = repository.statement as ClearStatement
                val compiled = statement.acquire()
                // The inner finally always ends the transaction, and it is marked successful only
                // after the update returns, so a throwing update is not committed. The outer
                // finally releases the compiled statement in every case.
                try {
                    database.beginTransaction()
                    try {
                        compiled.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(compiled)
                }
                // Work is scheduled again only after the update completes; an exception above
                // skips this call.
                Schedulers.schedule(runnable.configuration, workDatabase, runnable.schedulers)
                Unit
            }
            else -> {
                // Every variant not matched above lands here, so an unexpected number with a
                // target that is not a SheetHost throws ClassCastException.
                val host = target as SheetHost
                androidx.activity.B_2(host, 4)
            }
        }
}
