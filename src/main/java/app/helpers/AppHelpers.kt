/*
 * Collects standalone helpers: string builders, a reflection property factory, Compose runtime and
 * layout helpers, ASN.1 sequence helpers, order database updates and an order screen launcher. The
 * functions share no state, and each works only on its arguments or receiver. The largest,
 * findModifierLocal, climbs the layout tree to resolve a modifier-local value, falling back to the
 * key's default. Twelve intrinsic-size helpers each wrap their measurables in a min or max, width
 * or height wrapper, bound one axis, measure through an intrinsics scope and read the other axis.
 * The order functions read an order, set its state and sync flag and save it back, some through
 * withTransactionRetry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.helpers

import app.ui.compose.DatabaseActionFunction
import order.OrderScreenLauncher
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import dao.OrderDao_Impl
import dao.OrderQuery
import dao.UpdateOrderFunction
import app.notifications.withTransactionRetry
import events.DiscoverOrigin
import androidx.compose.foundation.interaction.MutableInteractionSource as ErrorHandler
import androidx.sqlite.SQLiteStatement
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import app.order.data.OrderDataMule
import androidx.compose.ui.layout.MeasureScope as DayCallbacks
import androidx.compose.ui.layout.DefaultIntrinsicMeasurable as IntrinsicWrapper
import androidx.compose.ui.layout.IntrinsicsMeasureScope as IntrinsicsScope
import androidx.compose.ui.layout.LayoutModifier as LayoutMeasurer
import androidx.compose.ui.layout.IntrinsicMeasurable as LayoutModifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.IntrinsicWidthHeight as ModifierDimension
import androidx.compose.ui.layout.IntrinsicMinMax as ModifierMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight as PolicyDimension
import androidx.compose.ui.layout.IntrinsicMinMax as PolicyMinMax
import androidx.compose.ui.layout.IntrinsicMeasureScope as TranslationStatus
import app.listeners.ActivityInjector
import androidx.compose.ui.Modifier.Node as ModifierNodeHolder
import androidx.compose.ui.modifier.ModifierLocal as ModifierLocalKey
import androidx.compose.ui.modifier.ModifierLocalModifierNode as ModifierLocalSource
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.compose.ui.node.DelegatingNode as AggregateNode
import androidx.compose.ui.layout.IntrinsicMeasureScope as Coordinator
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.layout.IntrinsicWidthHeight as NodeDimension
import androidx.compose.ui.layout.IntrinsicMinMax as NodeMinMax
import androidx.compose.ui.node.LayoutModifierNode as OriginalItemViewHolder
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DERSequence
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope as ContentScope
import app.network.ServiceFactory
import app.network.ServiceFactoryImpl
import app.network.ServiceOptions
import androidx.compose.ui.Modifier as SharedStateBase
import androidx.compose.ui.unit.Constraints
import androidx.compose.runtime.collection.MutableVector as NodeVector

/**
 * Appends to the receiver itself and returns its whole contents, not only a and b. A builder
 * holding "x" with a="1" and b="2" returns "x12" and keeps that text.
 */
fun StringBuilder.appendPair(a: String, b: String): String {
    append(a)
    append(b)
    return toString()
}

/**
 * Works like appendPair with four parts; any text already in the receiver stays at the front of
 * the result.
 */
fun StringBuilder.appendFour(a: String, b: String, c: String, d: String): String {
    append(a)
    append(b)
    append(c)
    append(d)
    return toString()
}

/**
 * Builds a mutable property reference from the owner class, name, JVM signature and flags, then
 * passes it through Reflection.mutableProperty1 so the registered reflection factory supplies the
 * returned object.
 */
@Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
fun createMutableProperty(owner: Class<*>, name: String, sig: String, flags: Int): KMutableProperty1<*, *> {
    return MutablePropertyReference1Impl(owner, name, sig, flags).let { Reflection.mutableProperty1(it) }
}

/**
 * Every call creates a fresh MutableInteractionSource and stores it in the composer's current
 * remembered slot before returning it.
 */
fun Composer.encodeToNewBuffer(): ErrorHandler {
    val buf = ErrorHandler()
    this.updateRememberedValue(buf)
    return buf
}

/**
 * Wraps the receiver's elements in one DER sequence, adds it to target and returns a new empty
 * vector. The receiver is not cleared, so callers must continue with the returned vector.
 */
fun ASN1EncodableVector.addSequenceAndReset(target: ASN1EncodableVector): ASN1EncodableVector {
    target.add(DERSequence(this))
    return ASN1EncodableVector()
}

/**
 * Stores tag as the remembered value, then passes tag and callback to composer.apply.
 */
fun writeTaggedField(tag: Int, composer: Composer, depth: Int, callback: (Any?, Int) -> Unit) {
    composer.updateRememberedValue(tag)
    composer.apply(tag, callback)
}

/**
 * Binds SQL NULL to each of the four parameter indexes a, b, c and d, in that order.
 */
fun SQLiteStatement.writeFourInts(a: Int, b: Int, c: Int, d: Int) {
    bindNull(a)
    bindNull(b)
    bindNull(c)
    bindNull(d)
}

/**
 * arg0!! throws NullPointerException when arg0 is null. Each checkNotNullParameter call throws
 * when its first argument is null and uses the second as the parameter name in the message.
 */
fun checkNotNullArgs(arg0: Int?, arg1: ContentScope?, arg2: String?, block: BackStackEntry?, tag: String?) {
    arg0!!
    Intrinsics.checkNotNullParameter(arg1, arg2)
    Intrinsics.checkNotNullParameter(block, tag)
}

/**
 * Returns normally only for null; any non-null value throws ClassCastException.
 */
fun throwIfNotNull(obj: Any?) {
    if (obj != null) throw ClassCastException()
}

fun isNotNull(obj: Any?): Boolean = obj != null

/**
 * getObjectAt throws for an index outside the sequence, and getInstance throws
 * IllegalArgumentException when that element is not an octet string.
 */
fun getOctetStringAt(sequence: ASN1Sequence, index: Int): ByteArray {
    return ASN1OctetString.getInstance(sequence.getObjectAt(index)).octets
}

/**
 * The cast throws ClassCastException unless injector is an OrderListActivity. A null orderId stays
 * null instead of becoming an OrderId, the origin is always ORDER_LIST, and the result goes to the
 * activity's resultLauncher.
 */
@Suppress("unused")
fun openOrderList(injector: ActivityInjector, orderId: String? = null, invitationId: String? = null, orderType: OrderType) {
    val activity = injector as OrderListActivity
    val input = OrderDataMule(orderId?.let { OrderId(it) }, invitationId, orderType, origin = DiscoverOrigin.ORDER_LIST)
    OrderScreenLauncher.openForResult(activity, input, activity.resultLauncher)
}

/**
 * Returns null without writing anything when no order has this id. Otherwise it sets state and
 * needsSync on the loaded object, saves it and returns that same object.
 */
suspend fun updateOrderState(dao: OrderDao_Impl, orderId: String, state: OrderState, needsSync: Boolean): Order? {
    val order = dao.getOrder(orderId)
    order?.let {
        order.state = state
        order.needsSync = needsSync
        dao.saveOrder(order)
    }
    return order
}

suspend fun updateOrderStateAsync(dao: OrderDao_Impl, orderId: String, state: OrderState, needsSync: Boolean): Order? {
    // Reads the order through OrderQuery inside withTransactionRetry and casts the result to
    // Order?. The update and save that follow run after that call returns.
    val order = withTransactionRetry(dao.database, OrderQuery(orderId, dao, 0), true, false) as Order?
    order?.let {
        order.state = state
        order.needsSync = needsSync
        dao.saveOrder(order)
    }
    return order
}

/**
 * Runs the two database actions one after another, so UpdateOrderFunction starts only after
 * DatabaseActionFunction's call has returned.
 */
suspend fun performOrderRefresh(dao: OrderDao_Impl, orderId: String, state: OrderState) {
    withTransactionRetry(dao.database, DatabaseActionFunction(orderId, 9), false, true)
    withTransactionRetry(dao.database, UpdateOrderFunction(dao, state, orderId, 1), false, true)
}

/**
 * Looks up key among ancestor modifier-local providers and returns the provided value from the
 * nearest one. If none provides it, the key's default is returned.
 */
@Suppress("UNCHECKED_CAST")
fun findModifierLocal(instance: ModifierLocalSource, key: ModifierLocalKey<*>): Any? {
    val holder = instance as ModifierNodeHolder
    // Throws IllegalStateException for a detached node, which has no parent chain or layout node
    // to walk.
    if (!(holder.node.isAttached)) {
        error("ModifierLocal accessed from an unattached node")
    }
    if (!(holder.node.isAttached)) {
        error("visitAncestors called on an unattached node")
    }
    // The search begins at this node's parent, so a value provided by this node itself is not
    // found. layoutNode starts at the layout node that owns this node.
    var node: ModifierNodeHolder? = holder.node.parent
    var layoutNode: LayoutNode? = instance.requireLayoutNode()

    // Walks up the ancestors (0x20 marks modifier-local nodes) until one provides the key
    while (layoutNode != null) {
        val state = layoutNode.nodes
        // Skips a whole layout node when its head's aggregate kind set shows no flagged node
        // anywhere in its chain.
        if ((state.head.aggregateChildKindSet and 0x20) != 0) {
            while (node != null) {
                if ((node.kindSet and 0x20) != 0) {
                    // Depth-first search through this node and its delegates. collector is a stack
                    // of branches still waiting to be visited.
                    var next: ModifierNodeHolder? = node
                    var collector: NodeVector<ModifierNodeHolder>? = null
                    while (next != null) {
                        val source = next
                        if (source is ModifierLocalSource) {
                            // Checks only whether this provider has the key; a provider without it
                            // falls through and the search resumes from the stack.
                            if (source.providedValues.contains(key)) {
                                return source.providedValues.get(key)
                            }
                        } else if ((next.kindSet and 0x20) != 0 && next is AggregateNode) {
                            var child: ModifierNodeHolder? = next.delegate
                            var count = 0
                            while (child != null) {
                                if ((child.kindSet and 0x20) != 0) {
                                    count += 1
                                    // With delegates A (flagged), B (unflagged) and C (flagged),
                                    // count reaches 2. A is first taken as next; when C arrives, A
                                    // and C are both pushed and next is cleared.
                                    if (count == 1) {
                                        next = child
                                    } else {
                                        if (collector == null) {
                                            // The stack is created lazily, with capacity 16, only
                                            // when some node has two or more flagged delegates.
                                            collector = NodeVector(arrayOfNulls<ModifierNodeHolder>(16), 0)
                                        }
                                        next?.let { collector!!.add(it) }
                                        next = null
                                        collector!!.add(child)
                                    }
                                }
                                child = child.child
                            }
                            // With exactly one flagged delegate, next already points to it, so the
                            // loop continues without popping the stack.
                            if (count == 1) continue
                        }
                        // Otherwise the search resumes with the branch pushed last, or ends for
                        // this node when the stack is empty or was never created.
                        next = collector?.let { if (it.isEmpty()) null else it.removeAt(it.lastIndex) }
                    }
                }
                node = node?.parent
            }
        }
        // Moves to the parent layout node and restarts from the tail of its chain, so providers
        // nearer this node are checked first.
        layoutNode = layoutNode?.parent
        node = layoutNode?.nodes?.tail
    }

    // Reached only when no ancestor provides key. The default factory is invoked again on every
    // such lookup.
    return key.defaultFactory.invoke()
}

/**
 * Max height for a given width. Constraints(maxWidth = width) leaves minWidth, minHeight at 0 and
 * maxHeight unbounded, so a width of 120 yields the measured height with only width capped at 120.
 */
fun maxIntrinsicHeight(instance: LayoutMeasurer, receiver: Coordinator, modifier: LayoutModifier, width: Int): Int {
    val intrinsics = IntrinsicWrapper(modifier, ModifierMinMax.Max, ModifierDimension.Height)
    val constraints = Constraints(maxWidth = width)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    // Measures through this LayoutMeasurer inside the intrinsics scope, which keeps the receiver's
    // layout direction, and reads height from the result.
    return with(instance) { layoutDirection.measure(intrinsics, constraints) }.height
}

/**
 * Same as maxIntrinsicHeight but for a MeasurePolicy over several children. Each measurable is
 * wrapped in order, and an empty list is measured as an empty list.
 */
@Suppress("UNCHECKED_CAST")
fun maxIntrinsicHeightOfList(instance: MeasurePolicy, receiver: TranslationStatus, measurables: List<LayoutModifier>, width: Int): Int {
    // Presized to the input count, so the list grows no further while every child is wrapped.
    val list = ArrayList<IntrinsicWrapper>(measurables.size)
    val size = measurables.size
    var i = 0
    while (i < size) {
        val m = measurables[i]
        list.add(IntrinsicWrapper(m, PolicyMinMax.Max, PolicyDimension.Height))
        i++
    }
    val constraints = Constraints(maxWidth = width)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(list, constraints) }.height
}

/**
 * Max height for a LayoutModifierNode instance, using the node-side min/max and dimension aliases
 * and the same width-only bound.
 */
fun maxIntrinsicHeightOfSubcompose(instance: OriginalItemViewHolder, receiver: TranslationStatus, modifier: LayoutModifier, width: Int): Int {
    val intrinsics = IntrinsicWrapper(modifier, NodeMinMax.Max, NodeDimension.Height)
    val constraints = Constraints(maxWidth = width)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(intrinsics, constraints) }.height
}

/**
 * Max width for a given height. Only maxHeight is bounded, so height 80 gives Constraints with
 * maxHeight 80 and unbounded width, and the result's width is returned.
 */
fun maxIntrinsicWidth(instance: LayoutMeasurer, receiver: Coordinator, modifier: LayoutModifier, height: Int): Int {
    val intrinsics = IntrinsicWrapper(modifier, ModifierMinMax.Max, ModifierDimension.Width)
    val constraints = Constraints(maxHeight = height)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(intrinsics, constraints) }.width
}

/**
 * List form of maxIntrinsicWidth for a MeasurePolicy; each child is wrapped as Max/Width and one
 * measure call covers the whole list.
 */
@Suppress("UNCHECKED_CAST")
fun maxIntrinsicWidthOfList(instance: MeasurePolicy, receiver: TranslationStatus, measurables: List<LayoutModifier>, height: Int): Int {
    val list = ArrayList<IntrinsicWrapper>(measurables.size)
    val size = measurables.size
    var i = 0
    while (i < size) {
        val m = measurables[i]
        list.add(IntrinsicWrapper(m, PolicyMinMax.Max, PolicyDimension.Width))
        i++
    }
    val constraints = Constraints(maxHeight = height)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(list, constraints) }.width
}

/**
 * Node variant of maxIntrinsicWidth; it differs only in measuring through a LayoutModifierNode.
 */
fun maxIntrinsicWidthOfSubcompose(instance: OriginalItemViewHolder, receiver: TranslationStatus, modifier: LayoutModifier, height: Int): Int {
    val intrinsics = IntrinsicWrapper(modifier, NodeMinMax.Max, NodeDimension.Width)
    val constraints = Constraints(maxHeight = height)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(intrinsics, constraints) }.width
}

/**
 * Like maxIntrinsicHeight but with the Min wrapper, so the modifier sees a min-intrinsic query
 * under the same width-only bound.
 */
fun minIntrinsicHeight(instance: LayoutMeasurer, receiver: Coordinator, modifier: LayoutModifier, width: Int): Int {
    val intrinsics = IntrinsicWrapper(modifier, ModifierMinMax.Min, ModifierDimension.Height)
    val constraints = Constraints(maxWidth = width)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(intrinsics, constraints) }.height
}

/**
 * List form of minIntrinsicHeight; the children keep their input order in the wrapped list handed
 * to the policy.
 */
@Suppress("UNCHECKED_CAST")
fun minIntrinsicHeightOfList(instance: MeasurePolicy, receiver: TranslationStatus, measurables: List<LayoutModifier>, width: Int): Int {
    val list = ArrayList<IntrinsicWrapper>(measurables.size)
    val size = measurables.size
    var i = 0
    while (i < size) {
        val m = measurables[i]
        list.add(IntrinsicWrapper(m, PolicyMinMax.Min, PolicyDimension.Height))
        i++
    }
    val constraints = Constraints(maxWidth = width)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(list, constraints) }.height
}

/**
 * Node variant of minIntrinsicHeight, measuring through a LayoutModifierNode.
 */
fun minIntrinsicHeightOfSubcompose(instance: OriginalItemViewHolder, receiver: TranslationStatus, modifier: LayoutModifier, width: Int): Int {
    val intrinsics = IntrinsicWrapper(modifier, NodeMinMax.Min, NodeDimension.Height)
    val constraints = Constraints(maxWidth = width)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(intrinsics, constraints) }.height
}

/**
 * Min width for a given height: a Min/Width wrapper, maxHeight bounded to height, and the result's
 * width read back.
 */
fun minIntrinsicWidth(instance: LayoutMeasurer, receiver: Coordinator, modifier: LayoutModifier, height: Int): Int {
    val intrinsics = IntrinsicWrapper(modifier, ModifierMinMax.Min, ModifierDimension.Width)
    val constraints = Constraints(maxHeight = height)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(intrinsics, constraints) }.width
}

/**
 * List form of minIntrinsicWidth for a MeasurePolicy.
 */
@Suppress("UNCHECKED_CAST")
fun minIntrinsicWidthOfList(instance: MeasurePolicy, receiver: TranslationStatus, measurables: List<LayoutModifier>, height: Int): Int {
    val list = ArrayList<IntrinsicWrapper>(measurables.size)
    val size = measurables.size
    var i = 0
    while (i < size) {
        val m = measurables[i]
        list.add(IntrinsicWrapper(m, PolicyMinMax.Min, PolicyDimension.Width))
        i++
    }
    val constraints = Constraints(maxHeight = height)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(list, constraints) }.width
}

/**
 * Node variant of minIntrinsicWidth, measuring through a LayoutModifierNode.
 */
fun minIntrinsicWidthOfSubcompose(instance: OriginalItemViewHolder, receiver: TranslationStatus, modifier: LayoutModifier, height: Int): Int {
    val intrinsics = IntrinsicWrapper(modifier, NodeMinMax.Min, NodeDimension.Width)
    val constraints = Constraints(maxHeight = height)
    val layoutDirection = IntrinsicsScope(receiver, receiver.layoutDirection)
    return with(instance) { layoutDirection.measure(intrinsics, constraints) }.width
}

/**
 * The cast throws ClassCastException for any factory that is not a ServiceFactoryImpl. Options are
 * always ServiceOptions.DEFAULT.
 */
fun <T> ServiceFactory.getDefaultInstance(clazz: Class<T>): T {
    val options = ServiceOptions.DEFAULT
    return (this as ServiceFactoryImpl).create(clazz, options)
}

/**
 * Lays out at size x by y with no alignment lines and block as the placement lambda.
 */
fun DayCallbacks.layoutEmpty(x: Int, y: Int, block: (Any?) -> Unit): MeasureResult {
    return layout(x, y, emptyMap(), block)
}

/**
 * Same empty alignment map, with both lambdas passed through to layout unchanged.
 */
fun DayCallbacks.layoutEmptyWithAlignment(x: Int, y: Int, alignmentLines: (Any?) -> Unit, alignmentLinesOwner: (Any?) -> Unit): MeasureResult {
    return layout(x, y, emptyMap(), alignmentLines, alignmentLinesOwner)
}

/**
 * Adds p1 to the modifier's hash and multiplies by p2, with Int overflow wrapping silently; a hash
 * of 10 with p1 3 and p2 31 gives 403.
 */
fun calculateHash(p1: Int, p2: Int, μ: SharedStateBase): Int {
    return (μ.hashCode() + p1) * p2
}

/**
 * Same formula on the string hash: for "a" (hash 97) with p1 1 and p2 31, the result is (97 + 1) *
 * 31 = 3038.
 */
fun calculateHashCode(p1: Int, p2: Int, μ: String): Int {
    return (μ.hashCode() + p1) * p2
}

/**
 * Consumes one element first. An empty iterator throws NoSuchElementException and a null element
 * throws NullPointerException; otherwise the exception is returned, not thrown.
 */
fun throwClassCastFromIterator(iterator: Iterator<*>): ClassCastException {
    iterator.next()!!
    return ClassCastException()
}

/**
 * Appends to the caller's builder, so earlier contents stay: a builder holding "x" with a=5 and
 * b="y" returns "x5y".
 */
fun appendIntThenString(a: Int, b: String, builder: StringBuilder): String {
    builder.append(a)
    builder.append(b)
    return builder.toString()
}

/**
 * b comes first and the number second: concatLong(7, "n=") returns "n=7".
 */
fun concatLong(a: Long, b: String): String {
    return StringBuilder(b).append(a).toString()
}

/**
 * Joins in argument order: ("ab", "cd", '!') gives "abcd!".
 */
fun concatWithChar(a: String, b: String, c: Char): String {
    return StringBuilder(a).append(b).append(c).toString()
}

fun concatThree(a: String, b: String, c: String): String {
    return a + b + c
}

/**
 * The list's toString sits between a and b: ("<", ">", listOf(1, 2)) gives "<[1, 2]>".
 */
fun concatWithList(a: String, b: String, list: List<*>): String {
    return StringBuilder(a).append(list).append(b).toString()
}
