@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package m4

import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import Gc.X_2
import M0.E1_2
import M0.F1_2
import M0.V2_2
import M0.j3_2
import M0.n4_2
import M0.x2_2
import androidx.compose.runtime.MutableState as Z_2
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.webkit.MimeTypeMap
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.internal.FrameworkClassParsingException
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.BasketWarningMessage
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.app.tgtg.model.remote.voucher.UsageDetailsType
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.VoucherUsageDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import app.experiment.formatPrice
import `j$`.time.ZoneId
import `j$`.time.ZonedDateTime
import `j$`.time.format.DateTimeFormatter
import `j$`.time.format.FormatStyle
import k1.T_2
import org.json.JSONObject
import p0.n0_2
import ud.S0_2
import java.util.Locale

abstract class L_2 {

    open fun u(request: M_2) {
        val requests = listOf(request)
        val workManager = this as n4.o_2
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        n4.k(workManager, null, o_2.KEEP, requests, 0).P()
    }

    open fun v(uniqueWorkName: String, existingWorkPolicy: o_2, request: A_2) {
        val requests = listOf(request)
        val workManager = this as n4.o_2
        n4.k(workManager, uniqueWorkName, existingWorkPolicy, requests, 0).P()
    }

    abstract fun C(): Int

    abstract fun E(): Float

    abstract fun H(): Float

    abstract fun I(): Float

    abstract fun z(): Boolean

    companion object {
        const val a_3: Int = 0
        const val b: Int = 0
        const val c: Int = 0
        const val d: Int = 0
        const val e_3: Int = 0

        @JvmStatic
        fun A(cursor: Cursor, name: String): Int {
            val index = cursor.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            val quotedIndex = cursor.getColumnIndex("`$name`")
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            // On API 25 and lower, fall back to matching qualified column names.
            if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                val columnNames: Array<String> = cursor.columnNames!!
                val suffix = ".$name"
                val quotedSuffix = B0.c_2.x(".", name, '`')
                var position = 0
                for (columnName in columnNames) {
                    if (columnName.length >= name.length + 2 &&
                        (columnName.endsWith(suffix, false) ||
                            columnName[0] == '`' && columnName.endsWith(quotedSuffix, false))
                    ) {
                        return position
                    }
                    position++
                }
            }
            return -1
        }

        @JvmStatic
        fun B(cursor: Cursor, name: String): Int {
            val index = A(cursor, name)
            if (index >= 0) {
                return index
            }
            val allColumns: String = try {
                cursor.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException(
                S0_2.e("column '", name, "' does not exist. Available columns: ", allColumns)
            )
        }

        @JvmStatic
        fun D(resolver: f2.j_2): f2.l_2 {
            val completer = f2.i_2()
            completer.c = f2.n_2()
            val future = f2.l_2(completer)
            completer.b = future
            completer.a = resolver.javaClass
            try {
                val tag = resolver.R(completer)
                if (tag != null) {
                    completer.a = tag
                }
                return future
            } catch (e: Exception) {
                future.b.l(e)
                return future
            }
        }

        @JvmStatic
        fun F(extensionOrPath: String): String? {
            if (extensionOrPath.isBlank()) return null

            val withoutQuery: String = extensionOrPath
                .substringBefore('#') // Remove fragment
                .substringBefore('?') // Remove query
            // Take everything after the last . in the last path section
            val extension: String = withoutQuery
                .substringAfterLast('/', withoutQuery)
                .substringAfterLast('.', "")

            if (extension.isBlank()) {
                return null
            }

            val lowerCaseExtension = extension.lowercase()
            return p5.i_2.a[lowerCaseExtension] as String?
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCaseExtension)
        }

        @JvmStatic
        fun G(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            val tag = view.getTag(2131363780)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun J(view: View): i5.u_2 {
            val existing = view.getTag(2131362183) as? i5.u_2
            if (existing == null) {
                synchronized(view) {
                    var holder = view.getTag(2131362183) as? i5.u_2
                    if (holder == null) {
                        holder = i5.u_2()
                        view.addOnAttachStateChangeListener(holder)
                        view.setTag(2131362183, holder)
                    }
                    return holder
                }
            }
            return existing
        }

        @JvmStatic
        fun K(type: UsageDetailsType, formatted: String): String {
            val sign = when (type) {
                UsageDetailsType.REFUND -> "+ "
                UsageDetailsType.PAYMENT -> "- "
            }
            return S0_2.d(sign, formatted)
        }

        @JvmStatic
        fun L(name: String) {
            require(name.isNotEmpty()) { "name is empty" }

            for (index in name.indices) {
                val c: Char = name[index]
                require(c.code in 0x21..0x7e) {
                    "Unexpected char 0x${
                        c.code.toString(16).padStart(2, '0')
                    } at $index in header name: $name"
                }
            }
        }

        @JvmStatic
        fun M(value: String, name: String) {
            for (index in value.indices) {
                val c: Char = value[index]
                require(c.code >= 32 && c.code < 127 || c.code == 9) {
                    "Unexpected char 0x${
                        c.code.toString(16).padStart(2, '0')
                    } at $index in $name value${if (sj.c_2.j(name)) "" else ": $value"}"
                }
            }
        }

        @JvmStatic
        fun a(modifier: d1.t_2, composer: androidx.compose.runtime.Composer, changed: Int) {
            composer.startRestartGroup(-1053802336)
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val background = modifier.background(compose.color(Fc.t_2.I), T_2.a)
                val alignment = androidx.compose.ui.Alignment.CenterHorizontally
                val measurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, alignment, composer, 54)
                val key = composer.compositeKeyHashCode
                val compositeHash = (key xor (key ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(background)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeHash, composer, compositeHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val imageSize = 112f
                val base = androidx.compose.ui.Modifier
                val imageModifier = androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.d_2.l(base, imageSize), imageSize
                )
                val painter = app.compose.ComposeResources.painterResource(2131230951, 6, composer)
                val tint = Fc.t_2.G
                I.p_2.e(painter, "ProductImage", imageModifier, null, null, 0.0f, k1.q_2(tint, 5), composer, 1573296, 56)
                val fillWidth = base.fillMaxWidth(1.0f).wrapContentHeight()
                val padding = 16f
                val textModifier = fillWidth.padding(horizontal = compose.dp(padding)).padding(top = compose.dp(padding))
                val message = af.g_2.a0(2132017574, composer)
                val textStyle = Fc.w_2.n
                app.ui.wrappers.TextComposable.text(
                    message, textModifier, Fc.t_2.D, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 432, 12582912, 130040
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = L8.b_2(modifier, changed, 9)
            }
        }

        @JvmStatic
        fun b(voucher: CountryBasedVoucher, composer: androidx.compose.runtime.Composer, changed: Int) {
            composer.startRestartGroup(1571208373)
            val dirty = (if (composer.changedInstance(voucher)) 4 else 2) or changed
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val numberOfItems = voucher.numberOfItems
                val itemsText: String
                if ((numberOfItems ?: 0) > 1) {
                    composer.startReplaceGroup(1315176205)
                    val itemsLeft = voucher.itemsLeft
                    val totalItems = voucher.numberOfItems
                    itemsText = af.g_2.b0(2132020017, arrayOf<Any?>(itemsLeft, totalItems ?: 0), composer)
                    composer.endReplaceGroup()
                } else {
                    itemsText = k6.e_2.r(1315369273, 2132020018, composer, composer, false)
                }
                qb.d_2.h(2131231530, 2132020032, itemsText, composer, 54)
                qb.d_2.h(2131231536, 2132020014, formatPrice(voucher.maxItemPrice), composer, 54)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = app.ui7.I_2(voucher, changed, 19)
            }
        }

        @JvmStatic
        fun c(voucher: CurrencyBasedVoucher, composer: androidx.compose.runtime.Composer, changed: Int) {
            composer.startRestartGroup(-935429927)
            val dirty = (if (composer.changedInstance(voucher)) 4 else 2) or changed
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                qb.d_2.h(
                    2131231536, 2132020024,
                    af.g_2.b0(2132020025, arrayOf<Any?>(formatPrice(voucher.currentAmount)), composer), composer, 54
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = app.ui7.I_2(voucher, changed, 20)
            }
        }

        @JvmStatic
        fun d(context: Context): a2.e_2 {
            val fontScale = context.resources.configuration.fontScale
            return a2.e_2(
                context.resources.displayMetrics.density,
                fontScale,
                b2.b_2.a(fontScale) ?: a2.n_2(fontScale)
            )
        }

        @JvmStatic
        fun e(details: List<*>, voucher: BasicVoucher?, composer: androidx.compose.runtime.Composer, changed: Int) {
            composer.startRestartGroup(-1294049822)
            val dirty = (if (composer.changed(details)) 4 else 2) or changed or (if (composer.changedInstance(voucher)) 32 else 16)
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val invalid = composer.changed(details) or ((dirty and 0x70) == 32)
                var content = composer.rememberedValue()
                if (invalid || content === androidx.compose.runtime.Composer.Empty) {
                    content = ka.a_2(27, details, voucher)
                    composer.updateRememberedValue(content)
                }
                a.a_2.f(null, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composer, 0, 511)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = p9.n_2(details, voucher, changed, 11)
            }
        }

        @JvmStatic
        fun f(voucher: BasicVoucher?, composer: androidx.compose.runtime.Composer, changed: Int) {
            composer.startRestartGroup(-1232998562)
            val dirty = changed or (if (composer.changedInstance(voucher)) 4 else 2)
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val measurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                val key = composer.compositeKeyHashCode
                val compositeHash = (key xor (key ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(androidx.compose.ui.Modifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeHash, composer, compositeHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val title = af.g_2.a0(2132020028, composer)
                val textStyle = Fc.w_2.s
                val textColor = Fc.t_2.D
                app.ui.wrappers.TextComposable.text(
                    title, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer,
                    384, 12582912, 131066
                )
                val isCurrencyBased = voucher is CurrencyBasedVoucher
                var accessibilityText = ""
                val balanceText: String
                if (isCurrencyBased) {
                    composer.startReplaceGroup(-2071549156)
                    balanceText = af.g_2.b0(
                        2132020013,
                        arrayOf<Any?>(formatPrice((voucher as CurrencyBasedVoucher).currentAmount)),
                        composer
                    )
                    composer.endReplaceGroup()
                } else if (voucher is CountryBasedVoucher) {
                    composer.startReplaceGroup(-2071542966)
                    balanceText = af.g_2.b0(2132020012, arrayOf<Any?>(voucher.itemsLeft), composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(206830076)
                    composer.endReplaceGroup()
                    balanceText = ""
                }
                if (isCurrencyBased) {
                    composer.startReplaceGroup(-2071534258)
                    accessibilityText = af.g_2.b0(
                        2132019993,
                        arrayOf<Any?>(formatPrice((voucher as CurrencyBasedVoucher).currentAmount)),
                        composer
                    )
                    composer.endReplaceGroup()
                } else if (voucher is CountryBasedVoucher) {
                    composer.startReplaceGroup(-2071528515)
                    accessibilityText = af.g_2.b0(2132019993, arrayOf<Any?>(voucher.itemsLeft), composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(207265564)
                    composer.endReplaceGroup()
                }
                if (!(1.0f > 0.0)) {
                    q0.a_2.a("invalid weight; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, true)
                val descriptionChanged = composer.changedInstance(accessibilityText)
                var semantics = composer.rememberedValue()
                if (descriptionChanged || semantics === androidx.compose.runtime.Composer.Empty) {
                    semantics = ra.a_2(accessibilityText, 2)
                    composer.updateRememberedValue(semantics)
                }
                app.ui.wrappers.TextComposable.text(
                    balanceText, L1.p_2.c(element, false, semantics as Function1<Any?, Unit>), textColor, 0L, null,
                    0L, null, androidx.compose.ui.text.style.TextAlign.End, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 12582912, 130040
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = rb.b_2(voucher, changed, 0)
            }
        }

        @JvmStatic
        fun g(details: VoucherUsageDetails, voucher: BasicVoucher?, composer: androidx.compose.runtime.Composer, changed: Int) {
            composer.startRestartGroup(-2071219636)
            val dirty = changed or (if (composer.changedInstance(details)) 4 else 2) or (if (composer.changedInstance(voucher)) 32 else 16)
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val base = androidx.compose.ui.Modifier
                val rowModifier = base.padding(vertical = compose.dp(8f))
                val rowMeasurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                val rowKey = composer.compositeKeyHashCode
                val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(rowModifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowMeasurePolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowLocals, setLocals)
                val setCompositeHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowMaterialized, setModifier)
                val context = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalContext) as Context
                val logoModifier = base.size(compose.dp(35f)).clip(androidx.compose.foundation.shape.CircleShape)
                Gd.v_2.a(details.storeLogoUrl, null, logoModifier, null, composer, 48, 0, 2040)
                if (!(1.0f > 0.0)) {
                    q0.a_2.a("invalid weight; must be greater than zero")
                }
                val columnModifier = LayoutWeightElement(1.0f, true).padding(start = compose.dp(16f))
                val columnMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val columnKey = composer.compositeKeyHashCode
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMeasurePolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMaterialized, setModifier)
                app.ui.wrappers.TextComposable.text(
                    details.storeName, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    0, 0, 262142
                )
                app.ui.wrappers.TextComposable.text(
                    X_2.c(context, details.usedAtUtc), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 262142
                )
                composer.endNode()
                val isCurrencyBased = voucher is CurrencyBasedVoucher
                val amountText: String
                if (isCurrencyBased) {
                    composer.startReplaceGroup(-504621062)
                    amountText = K(details.type, formatPrice(details.price))
                    composer.endReplaceGroup()
                } else {
                    if (voucher !is CountryBasedVoucher) {
                        throw j3_2.Q(-1263205584, composer, false)
                    }
                    composer.startReplaceGroup(-504398668)
                    amountText = K(details.type, details.numberOfItems.toString())
                    composer.endReplaceGroup()
                }
                val description: String
                if (isCurrencyBased) {
                    composer.startReplaceGroup(-504069510)
                    when (details.type) {
                        UsageDetailsType.REFUND -> {
                            composer.startReplaceGroup(-504001837)
                            description = af.g_2.b0(2132020001, arrayOf<Any?>(formatPrice(details.price)), composer)
                            composer.endReplaceGroup()
                        }

                        UsageDetailsType.PAYMENT -> {
                            composer.startReplaceGroup(-503699122)
                            description = af.g_2.b0(2132020002, arrayOf<Any?>(formatPrice(details.price)), composer)
                            composer.endReplaceGroup()
                        }

                        else -> throw j3_2.Q(-1263186296, composer, false)
                    }
                    composer.endReplaceGroup()
                } else {
                    if (voucher !is CountryBasedVoucher) {
                        throw j3_2.Q(-1263187697, composer, false)
                    }
                    composer.startReplaceGroup(-503335275)
                    when (details.type) {
                        UsageDetailsType.REFUND -> {
                            composer.startReplaceGroup(-502890890)
                            description = af.g_2.U(
                                2131886130, details.numberOfItems, arrayOf<Any?>(details.numberOfItems), composer
                            )
                            composer.endReplaceGroup()
                        }

                        UsageDetailsType.PAYMENT -> {
                            composer.startReplaceGroup(-503268346)
                            description = af.g_2.U(
                                2131886129, details.numberOfItems, arrayOf<Any?>(details.numberOfItems), composer
                            )
                            composer.endReplaceGroup()
                        }

                        else -> throw j3_2.Q(-1263162611, composer, false)
                    }
                    composer.endReplaceGroup()
                }
                val amountStyle = when (details.type) {
                    UsageDetailsType.REFUND ->
                        O1.T_2.a(Fc.w_2.o, Fc.t_2.b, 0L, null, null, 0L, null, 0, 0L, null, 16777214)

                    UsageDetailsType.PAYMENT ->
                        O1.T_2.a(Fc.w_2.o, Fc.t_2.k, 0L, null, null, 0L, null, 0, 0L, null, 16777214)
                }
                val descriptionChanged = composer.changedInstance(description)
                var semantics = composer.rememberedValue()
                if (descriptionChanged || semantics === androidx.compose.runtime.Composer.Empty) {
                    semantics = ra.a_2(description, 1)
                    composer.updateRememberedValue(semantics)
                }
                app.ui.wrappers.TextComposable.text(
                    amountText, L1.p_2.c(base, false, semantics as Function1<Any?, Unit>), 0L, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0, 131068
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = p9.n_2(details, voucher, changed, 10)
            }
        }

        @JvmStatic
        fun h(state: Z7.g_2, extras: Ze.c_2, onClick: Function0<Unit>, composer: androidx.compose.runtime.Composer, changed: Int) {
            composer.startRestartGroup(1102834756)
            val dirty = changed or (if (composer.changedInstance(state)) 4 else 2) or (if (composer.changedInstance(extras)) 32 else 16) or
                (if (composer.changed(onClick)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val padding = Fc.u_2.g
                val base = androidx.compose.ui.Modifier
                val columnModifier = base.padding(all = compose.dp(padding))
                val alignment = androidx.compose.ui.Alignment.CenterHorizontally
                val measurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, alignment, composer, 48)
                val key = composer.compositeKeyHashCode
                val compositeHash = (key xor (key ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeHash, composer, compositeHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val handleHeight = 2f
                x2_2.g(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.n(base, 40f, handleHeight), Fc.t_2.G,
                        androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(handleHeight))
                    ), 0.0f, 0L, composer, 0, 6
                )
                val spacing = Fc.u_2.h
                app.compose.layout.Layouts.spacer(composer, base.height(compose.dp(spacing)))
                if (state is Z7.c_2) {
                    composer.startReplaceGroup(-1684381422)
                    J.f_2.d(state, extras, composer, dirty and 0x7e)
                    composer.endReplaceGroup()
                } else if (state is Z7.f_2) {
                    composer.startReplaceGroup(-1684378978)
                    Qg.a_2.l(state, composer, dirty and 0xe)
                    composer.endReplaceGroup()
                } else if (state is Z7.d_2) {
                    composer.startReplaceGroup(-1684376928)
                    Jd.h_2.e(0, composer)
                    composer.endReplaceGroup()
                } else {
                    if (state !is Z7.e_2) {
                        throw j3_2.Q(-1684383170, composer, false)
                    }
                    composer.startReplaceGroup(-1684374779)
                    Lj.a_2.c(state, composer, dirty and 0xe)
                    composer.endReplaceGroup()
                }
                app.compose.layout.Layouts.spacer(composer, base.height(compose.dp(spacing)))
                x2_2.g(
                    base.fillMaxWidth(1.0f).height(compose.dp(1f)).background(compose.color(Fc.t_2.H), T_2.a), 0.0f, 0L, composer, 6, 6
                )
                app.compose.layout.Layouts.spacer(composer, base.height(compose.dp(padding)))
                val buttonModifier = base.fillMaxWidth(1.0f)
                val buttonText = af.g_2.a0(2132019438, composer)
                val onClickChanged = (dirty and 0x380) == 256
                var clickHandler = composer.rememberedValue()
                if (onClickChanged || clickHandler === androidx.compose.runtime.Composer.Empty) {
                    clickHandler = V7.d_2(27, onClick)
                    composer.updateRememberedValue(clickHandler)
                }
                yf.d_2.h(
                    buttonModifier, buttonText, null, null, null, false, false, null, null,
                    clickHandler as Function0<Unit>, composer, 6, 508
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = d7.e_2(state, extras, onClick, changed, 9)
            }
        }

        @JvmStatic
        fun i(
            modifier: d1.t_2,
            label: String?,
            value: String?,
            showIcon: Boolean,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            defaults: Int
        ) {
            var iconShown = showIcon
            composer.startRestartGroup(-1327008691)
            var dirty = (if (composer.changedInstance(label)) 32 else 16) or changed
            val valueDefaulted = defaults and 4
            var text: String? = value
            if (valueDefaulted != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(value)) 256 else 128)
            }
            val iconDefaulted = defaults and 8
            if (iconDefaulted != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(iconShown)) 2048 else 1024)
            }
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                if (valueDefaulted != 0) {
                    text = null
                }
                if (iconDefaulted != 0) {
                    iconShown = false
                }
                val alignment = androidx.compose.ui.Alignment.CenterVertically
                val measurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, alignment, composer, 48)
                val key = composer.compositeKeyHashCode
                val compositeHash = (key xor (key ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeHash, composer, compositeHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                if (label == null) {
                    composer.startReplaceGroup(-1114680124)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1114680123)
                    val textStyle = Fc.w_2.s
                    app.ui.wrappers.TextComposable.text(
                        label, null, Fc.t_2.D, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0, null, textStyle,
                        composer, 384, 12582912, 130042
                    )
                    composer.endReplaceGroup()
                }
                if (iconShown) {
                    composer.startReplaceGroup(-1114458163)
                    wd.h_2.i(0, composer)
                } else {
                    composer.startReplaceGroup(-1115295535)
                }
                composer.endReplaceGroup()
                if (text == null) {
                    composer.startReplaceGroup(-1114393064)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1114393063)
                    if (!(1.0f > 0.0)) {
                        q0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(1.0f, true)
                    val textStyle = Fc.w_2.s
                    app.ui.wrappers.TextComposable.text(
                        text, element, Fc.t_2.D, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.End, 0L, 0, false, 1, 0, null, textStyle,
                        composer, 384, 12607488, 113656
                    )
                    composer.endReplaceGroup()
                }
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = I9.m_2(modifier, label, text, iconShown, changed, defaults, 0)
            }
        }

        @JvmStatic
        fun j(
            response: BasketResponse,
            sheetState: V2_2,
            manager: BasketManager?,
            callback: b9.p_2,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1327028496)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(response)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(sheetState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(manager)) 256 else 128)
            }
            val allDirty = if ((changed and 0xc00) == 0) {
                dirty or (if (if ((changed and 0x1000) == 0) composer.changedInstance(callback) else composer.changed(callback)) 2048 else 1024)
            } else {
                dirty
            }
            if (composer.shouldExecute((allDirty and 0x493) != 1170, allDirty and 1)) {
                val listState = r0.A_2.a(composer)
                val unavailableItems = ArrayList<BasketItem>()
                for (item in response.basketItems) {
                    if (item.warnings.contains(BasketWarningMessage.SOLD_OUT) ||
                        item.warnings.contains(BasketWarningMessage.OVER_LIMIT)
                    ) {
                        unavailableItems.add(item)
                    }
                }
                val containerColor = Fc.t_2.J
                val properties = F1_2(2, false)
                var onDismissRequest = composer.rememberedValue()
                if (onDismissRequest === androidx.compose.runtime.Composer.Empty) {
                    onDismissRequest = c9.i_2(0)
                    composer.updateRememberedValue(onDismissRequest)
                }
                E1_2.a(
                    onDismissRequest as Function0<Unit>, null, sheetState, 0.0f, false, null, containerColor, 0L,
                    0.0f, 0L, null, null, properties,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1896878478, A6.g_2(5, listState, unavailableItems, manager, callback), composer),
                    composer, ((allDirty shl 3) and 0x380) or 0x180006, 3462, 3002
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = H9.l_2(response, sheetState, manager, callback, changed, 9)
            }
        }

        @JvmStatic
        fun k(
            data: x8.b_2,
            url: String?,
            onPrimaryClick: Function0<Unit>,
            onSecondaryClick: Function0<Unit>,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-908940941)
            val dirty = changed or (if (composer.changedInstance(data)) 4 else 2) or (if (composer.changedInstance(url)) 32 else 16) or
                (if (composer.changed(onPrimaryClick)) 256 else 128) or (if (composer.changed(onSecondaryClick)) 2048 else 1024)
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val assetName = data.b
                val composition = Lj.a_2.A(w5.p_2(assetName), composer, 0)
                val activity = app.compose.snapshot.ComposeUtils.consume(composer, e.d_2.a) as Activity
                val bodyStyle = Fc.w_2.p
                val textColor = Fc.t_2.C
                val regularStyle = O1.T_2.a(bodyStyle, textColor, 0L, null, null, 0L, null, 0, 0L, null, 16777214)
                val emphasisStyle = O1.T_2.a(Fc.w_2.q, textColor, 0L, null, null, 0L, null, 0, 0L, null, 16777214)
                val description = data.e
                val annotatedDescription = k9.a_2.p(description ?: "", regularStyle, emphasisStyle, 28)
                val scrollState = Id.d_2.E(composer)
                val columnModifier = Id.d_2.F(
                        p0.d_2.i(
                            androidx.compose.foundation.layout.d_2.c.background(compose.color(Fc.t_2.z), T_2.a)
                        ), scrollState, true
                    ).padding(horizontal = compose.dp(Fc.u_2.h))
                val alignment = androidx.compose.ui.Alignment.CenterHorizontally
                val columnMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, alignment, composer, 54)
                val columnKey = composer.compositeKeyHashCode
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMeasurePolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                val setCompositeHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMaterialized, setModifier)
                val topPadding = Fc.u_2.j
                val horizontalPadding = Fc.u_2.e
                val base = androidx.compose.ui.Modifier
                val titleModifier = base.padding(start = compose.dp(horizontalPadding), top = compose.dp(topPadding), end = compose.dp(horizontalPadding))
                val title = data.a ?: ""
                val titleStyle = Fc.w_2.c
                val titleColor = Fc.t_2.a
                val titleAlign = Z1.k(3)
                app.ui.wrappers.TextComposable.text(
                    title, titleModifier, titleColor, 0L, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 384, 12582912, 130040
                )
                val animation = composition.value as s5.j_2?
                if (animation == null) {
                    composer.startReplaceGroup(-1614786502)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1614786501)
                    Jd.h_2.j(
                        animation, base.size(compose.dp(200f)), false, 0.0f, Int.MAX_VALUE,
                        false, null, composer, 1572912, 0, 4194236
                    )
                    composer.endReplaceGroup()
                }
                val contentModifier = base.padding(bottom = compose.dp(Fc.u_2.g))
                val contentMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(p0.h_2.g(topPadding), androidx.compose.ui.Alignment.Start, composer, 6)
                val contentKey = composer.compositeKeyHashCode
                val contentHash = (contentKey xor (contentKey ushr 32)).toInt()
                val contentLocals = composer.currentCompositionLocalMap
                val contentMaterialized = composer.materialize(contentModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, contentMeasurePolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, contentLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != contentHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(contentHash, composer, contentHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, contentMaterialized, setModifier)
                val linkLabel = data.c ?: ""
                val linkText = data.d ?: ""
                val invalid = ((dirty and 0x70) == 32) or composer.changed(activity)
                var onLinkClick = composer.rememberedValue()
                if (invalid || onLinkClick === androidx.compose.runtime.Composer.Empty) {
                    onLinkClick = y0.o_2(3, activity, url)
                    composer.updateRememberedValue(onLinkClick)
                }
                Rg.b_2.e(linkLabel, linkText, url, onLinkClick as Function0<Unit>, composer, (dirty shl 3) and 0x380)
                n4_2.c(
                    annotatedDescription, null, 0L, 0L, 0L, null, Z1.k(3), 0L, 0, false, 0, 0, null, null, null,
                    composer, 0, 0, 523262
                )
                val buttonsPadding = base.padding(bottom = compose.dp(Fc.u_2.c))
                val buttonsModifier = buttonsPadding.fillMaxWidth(1.0f)
                val buttonsMeasurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.Top, composer, 6)
                val buttonsKey = composer.compositeKeyHashCode
                val buttonsHash = (buttonsKey xor (buttonsKey ushr 32)).toInt()
                val buttonsLocals = composer.currentCompositionLocalMap
                val buttonsMaterialized = composer.materialize(buttonsModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, buttonsMeasurePolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, buttonsLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != buttonsHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(buttonsHash, composer, buttonsHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, buttonsMaterialized, setModifier)
                val secondaryText = af.g_2.a0(2132018970, composer)
                if (!(1.0f > 0.0)) {
                    q0.a_2.a("invalid weight; must be greater than zero")
                }
                val secondaryModifier = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true).padding(horizontal = compose.dp(horizontalPadding), vertical = compose.dp(horizontalPadding))
                val buttonWeight = Fc.r_2.REGULAR
                yf.d_2.i(
                    secondaryModifier, secondaryText, null, buttonWeight, null, false, false, null, null,
                    onSecondaryClick, composer, ((dirty shl 18) and 0x70000000) or 0xc00, 500
                )
                val primaryText = af.g_2.a0(2132018975, composer)
                if (!(1.0f > 0.0)) {
                    q0.a_2.a("invalid weight; must be greater than zero")
                }
                yf.d_2.h(
                    LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true).padding(horizontal = compose.dp(horizontalPadding), vertical = compose.dp(horizontalPadding)), primaryText, null, buttonWeight, null, false, false, null, null, onPrimaryClick, composer,
                    ((dirty shl 21) and 0x70000000) or 0xc00, 500
                )
                j3_2.S(composer, true, true, true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = n7.b_2(data, url, onPrimaryClick, onSecondaryClick, changed, 15)
            }
        }

        @JvmStatic
        fun l(basketItem: BasketItem, composer: androidx.compose.runtime.Composer, changed: Int) {
            composer.startRestartGroup(-1942843090)
            val dirty = changed or (if (composer.changed(basketItem)) 4 else 2)
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val soldOut = basketItem.warnings.contains(BasketWarningMessage.SOLD_OUT)
                var stored = composer.rememberedValue()
                if (stored === androidx.compose.runtime.Composer.Empty) {
                    stored = app.compose.snapshot.ComposeUtils.mutableStateOf(false)
                    composer.updateRememberedValue(stored)
                }
                val expandedState = stored as Z_2<Any?>
                val columnMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val columnKey = composer.compositeKeyHashCode
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val base = androidx.compose.ui.Modifier
                val columnMaterialized = composer.materialize(base)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMeasurePolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                val setCompositeHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMaterialized, setModifier)
                app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(Fc.u_2.g)))
                val center = androidx.compose.ui.Alignment.Center
                val clipped = base.clip(androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(16f)))
                val badgeColor = if (soldOut) Fc.t_2.I else Fc.t_2.n
                val rectangle = T_2.a
                val badgeBackground = clipped.background(compose.color(badgeColor), rectangle)
                val verticalPadding = Fc.u_2.c
                val badgeModifier = badgeBackground.padding(horizontal = compose.dp(Fc.u_2.f), vertical = compose.dp(verticalPadding))
                val boxMeasurePolicy = app.compose.layout.Layouts.boxMeasurePolicy(center, false)
                val boxKey = composer.compositeKeyHashCode
                val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(badgeModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxMeasurePolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxHash, composer, boxHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxMaterialized, setModifier)
                val badgeText: String
                if (soldOut) {
                    badgeText = k6.e_2.r(153735601, 2132019812, composer, composer, false)
                } else {
                    composer.startReplaceGroup(153841249)
                    badgeText = af.g_2.U(
                        2131886111, basketItem.maxAvailableQuantity,
                        arrayOf<Any?>(basketItem.maxAvailableQuantity), composer
                    )
                    composer.endReplaceGroup()
                }
                app.ui.wrappers.TextComposable.text(
                    badgeText, null, if (soldOut) Fc.t_2.D else Fc.t_2.k, 0L, null, 0L, null, null, 0L, 2, false, 1,
                    0, null, Fc.w_2.m, composer, 0, 12607872, 110586
                )
                composer.endNode()
                app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(Fc.u_2.e)))
                val rowModifier = base.fillMaxWidth(1.0f).background(compose.color(Fc.t_2.J), rectangle)
                val rowMeasurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                val rowKey = composer.compositeKeyHashCode
                val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowMeasurePolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowMaterialized, setModifier)
                if (!(1.0f > 0.0)) {
                    q0.a_2.a("invalid weight; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, true)
                val itemChanged = dirty and 0xe
                n4.q_2.c(basketItem, element, composer, itemChanged)
                n4.q_2.b(
                    basketItem, expandedState,
                    base.width(compose.dp(62f)).height(compose.dp(32f)).clip(androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(4f))), composer, itemChanged or 0x30
                )
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = W7.b_2(basketItem, changed, 10)
            }
        }

        @JvmStatic
        fun m(viewModel: pb.f_2, onTermsClicked: Function1<Any?, Unit>, composer: androidx.compose.runtime.Composer, changed: Int) {
            val voucherFlow = viewModel.k
            composer.startRestartGroup(-1668887107)
            val dirty = changed or (if (composer.changed(viewModel)) 4 else 2) or (if (composer.changed(onTermsClicked)) 32 else 16)
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val voucherState = app.compose.snapshot.ComposeUtils.collectAsState(voucherFlow, composer, 0)
                val usageState = app.compose.snapshot.ComposeUtils.collectAsState(viewModel.m, composer, 0)
                var stored = composer.rememberedValue()
                val emptySlot = androidx.compose.runtime.Composer.Empty
                if (stored === emptySlot) {
                    stored = app.compose.snapshot.ComposeUtils.mutableStateOf(false)
                    composer.updateRememberedValue(stored)
                }
                val showFilterDialog = stored as Z_2<Any?>
                val activity = e.g_2.a(composer)
                val onBackPressedDispatcher: OnBackPressedDispatcher? = activity?.onBackPressedDispatcher
                val backgroundColor = Fc.t_2.J
                val rectangle = T_2.a
                val base = androidx.compose.ui.Modifier
                val screenModifier = base.background(compose.color(backgroundColor), rectangle)
                val vertical = androidx.compose.foundation.layout.Arrangement.Top
                val start = androidx.compose.ui.Alignment.Start
                val screenMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(vertical, start, composer, 0)
                val screenKey = composer.compositeKeyHashCode
                val screenHash = (screenKey xor (screenKey ushr 32)).toInt()
                val screenLocals = composer.currentCompositionLocalMap
                val screenMaterialized = composer.materialize(screenModifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, screenMeasurePolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, screenLocals, setLocals)
                val setCompositeHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != screenHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(screenHash, composer, screenHash, setCompositeHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, screenMaterialized, setModifier)
                val title = af.g_2.a0(2132020031, composer)
                val dispatcherChanged = composer.changed(onBackPressedDispatcher)
                var onBack = composer.rememberedValue()
                if (dispatcherChanged || onBack === emptySlot) {
                    onBack = androidx.activity.A_2(onBackPressedDispatcher, 4)
                    composer.updateRememberedValue(onBack)
                }
                e5.h_2.g(title, null, 0L, 0L, onBack as Function0<Unit>, null, null, null, composer, 0, 238)
                val paddedContent = base.padding(horizontal = compose.dp(Fc.u_2.i))
                if (!(1.0f > 0.0)) {
                    q0.a_2.a("invalid weight; must be greater than zero")
                }
                val contentModifier = paddedContent.h(LayoutWeightElement(1.0f, false))
                val contentMeasurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(vertical, start, composer, 0)
                val contentKey = composer.compositeKeyHashCode
                val contentHash = (contentKey xor (contentKey ushr 32)).toInt()
                val contentLocals = composer.currentCompositionLocalMap
                val contentMaterialized = composer.materialize(contentModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, contentMeasurePolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, contentLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != contentHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(contentHash, composer, contentHash, setCompositeHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, contentMaterialized, setModifier)
                val namedVoucher = voucherState.value as BasicVoucher?
                qb.d_2.h(2131231540, 2132020029, namedVoucher?.name, composer, 54)
                n(voucherState.value as BasicVoucher?, composer, 0)
                val stateVoucher = voucherState.value as BasicVoucher?
                if (stateVoucher?.state == VoucherState.PENDING) {
                    composer.startReplaceGroup(-2040236242)
                    val pendingVoucher = voucherState.value as BasicVoucher?
                    val validFrom = pendingVoucher?.validFromUtc?.let {
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                            .withLocale(Locale.getDefault())
                            .format(ZonedDateTime.parse(it).e(ZoneId.systemDefault()))
                    }
                    val pendingVoucherAgain = voucherState.value as BasicVoucher?
                    qb.d_2.h(
                        2131231511, 2132020023,
                        af.g_2.b0(
                            2132020026,
                            arrayOf<Any?>(validFrom, X_2.j(pendingVoucherAgain?.validFromUtc)),
                            composer
                        ), composer, 54
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2039682334)
                    val expiringVoucher = voucherState.value as BasicVoucher?
                    val validToUtc: String? = expiringVoucher?.validToUtc
                    if (validToUtc == null) {
                        composer.startReplaceGroup(-2039682335)
                    } else {
                        composer.startReplaceGroup(-2039682334)
                        val validTo = ZonedDateTime.parse(validToUtc)
                        val zone = ZoneId.systemDefault()
                        val formattedDate = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                            .withLocale(Locale.getDefault())
                            .format(validTo.e(zone))
                        qb.d_2.h(
                            2131231511, 2132020027,
                            af.g_2.b0(2132020026, arrayOf<Any?>(formattedDate, X_2.j(validToUtc)), composer),
                            composer, 54
                        )
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
                val filterInvalid = composer.changedInstance(voucherState) or composer.changed(viewModel)
                var onFilterClick = composer.rememberedValue()
                if (filterInvalid || onFilterClick === emptySlot) {
                    onFilterClick = g8.a_2(voucherState, viewModel, showFilterDialog, 12)
                    composer.updateRememberedValue(onFilterClick)
                }
                qb.d_2.i(2131231520, 2132020022, onFilterClick as Function0<Unit>, composer, 54)
                val termsChanged = (dirty and 0x70) == 32
                val termsInvalid = composer.changedInstance(voucherState) or termsChanged
                var onTermsClick = composer.rememberedValue()
                if (termsInvalid || onTermsClick === emptySlot) {
                    onTermsClick = A8.h_2(onTermsClicked, voucherState, 6)
                    composer.updateRememberedValue(onTermsClick)
                }
                qb.d_2.i(2131231523, 2132020030, onTermsClick as Function0<Unit>, composer, 54)
                app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(Fc.u_2.h)))
                f(voucherState.value as BasicVoucher?, composer, 0)
                app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(Fc.u_2.g)))
                e(usageState.value as List<*>, voucherState.value as BasicVoucher?, composer, 0)
                composer.endNode()
                if (showFilterDialog.value as Boolean) {
                    composer.startReplaceGroup(1988098669)
                    val selectedVoucher = voucherState.value as BasicVoucher?
                    if (selectedVoucher == null) {
                        composer.startReplaceGroup(1501516596)
                    } else {
                        composer.startReplaceGroup(1501516597)
                        val latestVoucher = voucherFlow.a.value as BasicVoucher?
                        val filterType: VoucherFilterType? = latestVoucher?.storeVoucherFilterType
                        val filterCase = if (filterType == null) {
                            -1
                        } else {
                            pb.d_2.`$EnumSwitchMapping$0`[filterType.ordinal]
                        }
                        var stores: List<*>? = null
                        if (filterCase != 1) {
                            if (filterCase != 2) {
                                stores = emptyList<Any>()
                            } else {
                                val filter: VoucherFilterResponse? = viewModel.p
                                if (filter != null) {
                                    stores = filter.blacklist
                                }
                                if (stores == null) {
                                    stores = emptyList<Any>()
                                }
                            }
                        } else {
                            val filter: VoucherFilterResponse? = viewModel.p
                            if (filter != null) {
                                stores = filter.whitelist
                            }
                            if (stores == null) {
                                stores = emptyList<Any>()
                            }
                        }
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss === emptySlot) {
                            onDismiss = p9.p_2(showFilterDialog, 6)
                            composer.updateRememberedValue(onDismiss)
                        }
                        qb.d_2.b(selectedVoucher, stores, onDismiss as Function0<Unit>, composer, 384)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1495950299)
                }
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = rb.a_2(viewModel, onTermsClicked, changed, 1)
            }
        }

        @JvmStatic
        fun n(voucher: BasicVoucher?, composer: androidx.compose.runtime.Composer, changed: Int) {
            composer.startRestartGroup(1730641563)
            val dirty = (if (composer.changedInstance(voucher)) 4 else 2) or changed
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                if (voucher is CurrencyBasedVoucher) {
                    composer.startReplaceGroup(994201788)
                    c(voucher, composer, dirty and 0xe)
                    composer.endReplaceGroup()
                } else if (voucher is CountryBasedVoucher) {
                    composer.startReplaceGroup(994203963)
                    b(voucher, composer, dirty and 0xe)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(994205503)
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = rb.b_2(voucher, changed, 1)
            }
        }

        @JvmStatic
        fun o(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun p(builder: Ze.c_2, name: String, value: String) {
            val namesAndValues = builder.b as ArrayList<String>
            namesAndValues.add(name)
            namesAndValues.add(value.trim())
        }

        @JvmStatic
        fun q(name: String?, value: String?): Wg.b_2 {
            val info = Eh.a_2(name, value)
            val builder = Wg.b_2.b(Eh.a_2::class.java)
            builder.e = 1
            builder.f = U.c_2(info, 7)
            return builder.b()
        }

        @JvmStatic
        fun r(): b3.b_2 {
            return b3.b_2(true)
        }

        @JvmStatic
        fun s(context: Context): S1.k {
            val loader = C3.e_2()
            loader.a = context.applicationContext
            val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) S1.u_2.a.a(context) else 0
            val interceptor = S1.a_2(weightAdjustment)
            return S1.k(loader, interceptor)
        }

        @JvmStatic
        fun t(data: Bundle, type: String): E1.c_2 {
            try {
                when (type) {
                    "androidx.credentials.TYPE_DIGITAL_CREDENTIAL" -> {
                        try {
                            val requestJson: String = data.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")!!
                            val credential = M2.o_2(data, "androidx.credentials.TYPE_DIGITAL_CREDENTIAL")
                            if (requestJson.length != 0) {
                                try {
                                    JSONObject(requestJson)
                                    return credential
                                } catch (e: Exception) {
                                }
                            }
                            throw IllegalArgumentException("credentialJson must not be empty, and must be a valid JSON")
                        } catch (e: Exception) {
                            throw FrameworkClassParsingException()
                        }
                    }

                    "androidx.credentials.TYPE_RESTORE_CREDENTIAL" -> {
                        val responseJson: String =
                            data.getString("androidx.credentials.BUNDLE_KEY_GET_RESTORE_CREDENTIAL_RESPONSE")
                                ?: throw NoCredentialException("The device does not contain a restore credential.")
                        val credential = M2.o_2(data, "androidx.credentials.TYPE_RESTORE_CREDENTIAL")
                        if (responseJson.length != 0) {
                            try {
                                JSONObject(responseJson)
                                return credential
                            } catch (e: Exception) {
                            }
                        }
                        throw IllegalArgumentException(
                            "authenticationResponseJson must not be empty, and must be a valid JSON"
                        )
                    }

                    "android.credentials.TYPE_PASSWORD_CREDENTIAL" -> {
                        try {
                            val id = data.getString("androidx.credentials.BUNDLE_KEY_ID")
                            val password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD")
                            id!!
                            return M2.o_2(1, data, password!!)
                        } catch (e: Exception) {
                            throw FrameworkClassParsingException()
                        }
                    }

                    "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" -> {
                        try {
                            val responseJson: String =
                                data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON")!!
                            return M2.o_2(2, data, responseJson)
                        } catch (e: Exception) {
                            throw FrameworkClassParsingException()
                        }
                    }

                    else -> throw FrameworkClassParsingException()
                }
            } catch (e: FrameworkClassParsingException) {
                // Credentials that cannot be parsed into a known type fall back to a custom credential.
            }
            return M2.n_2(data, type)
        }

        /**
         * Finds the navigation controller of the given fragment: first through a [NavHostFragment]
         * among the fragment, its parents and their primary navigation fragments, then through the
         * fragment's view or, for a dialog fragment, the dialog's decor view.
         *
         * @throws IllegalStateException if no navigation controller can be found.
         */
        @JvmStatic
        fun w(fragment: Fragment): x3.s_2 {
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.p()
                }
                val primaryNavigationFragment = current.parentFragmentManager.A
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.p()
                }
                current = current.parentFragment
            }

            val view: View? = fragment.view
            if (view != null) {
                return I.p_2.v(view)
            }

            val dialogFragment = fragment as? androidx.fragment.app.x_2
            val decorView: View? = dialogFragment?.dialog?.window?.decorView
            if (decorView == null) {
                throw IllegalStateException(j3_2.I("Fragment ", fragment, " does not have a NavController set"))
            }
            return I.p_2.v(decorView)
        }

        @JvmStatic
        fun x(name: String?, extractor: J2.a_2?): Wg.b_2 {
            val builder = Wg.b_2.b(Eh.a_2::class.java)
            builder.e = 1
            builder.a(Wg.j_2.b(Context::class.java))
            builder.f = Be.k(5, name, extractor)
            return builder.b()
        }

        @JvmStatic
        fun y(view: View): H1.a_2? {
            if (Build.VERSION.SDK_INT >= 26) {
                val id = Ye.a_2.j(view)
                return H1.a_2(id)
            }
            return null
        }
    }
}
