package app.helpers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.RulerScope
import androidx.sqlite.SQLiteStatement
import app.compose.snapshot.ComposeUtils
import app.network.ServiceFactory
import app.network.ServiceFactoryImpl
import app.network.ServiceOptions
import kotlin.jvm.internal.Intrinsics
import theme.AppColors

/**
 * The helpers as their callers reach them: `AppHelpers.name(receiver, arguments)`, static for Java.
 */
object AppHelpers {

    /** Builds a Retrofit service of the given interface with the default options. */
    @JvmStatic
    fun <T> getDefaultInstance(factory: ServiceFactory, clazz: Class<T>): T =
        (factory as ServiceFactoryImpl).create(clazz, ServiceOptions.DEFAULT)

    /** Stores the group's key hash and hands it to the node being emitted. */
    @JvmStatic
    fun <T> setCompositeKeyHash(hash: Int, composer: Composer, key: Int, setter: Function2<T, Int, Unit>) =
        ComposeUtils.setCompositeKeyHash(hash, composer, key, setter)

    @JvmStatic
    fun <T> applyCompositeKeyHash(hash: Int, composer: Composer, key: Int, setter: Function2<T, Int, Unit>) =
        setCompositeKeyHash(hash, composer, key, setter)

    @JvmStatic
    fun <T> applyKeyHash(hash: Int, composer: Composer, key: Int, setter: Function2<T, Int, Unit>) =
        setCompositeKeyHash(hash, composer, key, setter)

    /** A layout of the given size with no alignment lines. */
    @JvmStatic
    fun layout(scope: MeasureScope, width: Int, height: Int, placement: Function1<Placeable.PlacementScope, Unit>): MeasureResult =
        scope.layout(width, height, emptyMap(), placement)

    /** A layout of the given size with no alignment lines, whose rulers the first block sets. */
    @JvmStatic
    fun layoutWithRulers(
        scope: MeasureScope, width: Int, height: Int,
        rulers: Function1<RulerScope, Unit>, placement: Function1<Placeable.PlacementScope, Unit>,
    ): MeasureResult = scope.layout(width, height, emptyMap(), rulers, placement)

    /** The name between the two delimiters: ("{", "id", '}') gives "{id}". */
    @JvmStatic
    fun enclose(start: String, name: String, end: Char): String = start + name + end

    /** The object cast to the named class: throws when it is null or of another class. */
    @JvmStatic
    fun requireInstanceOf(className: String, obj: Any?): Any {
        if (obj == null) throw NullPointerException("null cannot be cast to non-null type $className")
        return Class.forName(className).cast(obj)!!
    }

    /**
     * The arguments of a navigation destination's content: throws when the changed flags, the scope or
     * the back stack entry is null, naming the parameter.
     */
    @JvmStatic
    fun checkComposableArgs(changed: Int?, scope: Any?, scopeName: String, entry: Any?, entryName: String) {
        changed!!
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(entry, entryName)
    }

    @JvmStatic
    fun checkNotNullArgs(changed: Int?, scope: Any?, scopeName: String, entry: Any?, entryName: String) =
        checkComposableArgs(changed, scope, scopeName, entry, entryName)

    /** Binds null to the four given indices of the statement. */
    @JvmStatic
    fun writeFourInts(statement: SQLiteStatement, a: Int, b: Int, c: Int, d: Int) {
        statement.bindNull(a)
        statement.bindNull(b)
        statement.bindNull(c)
        statement.bindNull(d)
    }

    /** A new interaction source, remembered in the slot just read. */
    @JvmStatic
    fun rememberErrorHandler(composer: Composer): MutableInteractionSource = ComposeUtils.rememberInteractionSource(composer)

    @JvmStatic
    fun concatThree(a: String, b: String, c: String): String = a + b + c

    /**
     * Five stars, the first [rating] of them lit (0: none yet); tapping the n-th star hands n to
     * [onRatingChange].
     */
    @Composable
    fun RatingBar(rating: Int, onRatingChange: (Int) -> Unit) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            for (star in 1..5) {
                IconButton(onClick = { onRatingChange(star) }) {
                    Icon(
                        imageVector = Icons.Filled.Star,
                        contentDescription = star.toString(),
                        tint = if (star <= rating) AppColors.Accent else AppColors.outline,
                    )
                }
            }
        }
    }
}
