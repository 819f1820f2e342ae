package app.ui.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.airbnb.lottie.LottieAnimationView

/**
 * The app's dialogs: a title, a message, an optional picture (an icon, an image, a Lottie animation or a view of
 * the caller's), a positive and a negative button with their actions, and what happens on dismiss. The screens
 * set it up under several names for the same setting; [show] builds and shows the dialog.
 */
class AlertDialogBuilder(private val context: Context) {
    var title: String? = null
    var message: CharSequence? = null

    /** Whether the message is HTML, whose links open when tapped. */
    var isHtml = false

    /** Whether the message holds an HTML link, which opens when tapped. */
    var hasClickAction = false

    @DrawableRes var iconRes = 0
    @DrawableRes var imageRes = 0
    var animationFile: String? = null
    var positiveAction: (() -> Any?)? = null
    var negativeAction: (() -> Any?)? = null
    var dismissListener: (() -> Any?)? = null

    /** Runs when the dialog is closed without a button: back, or a tap outside it. */
    var closeBtnAction: (() -> Any?)? = null
    var cancelable = true
    var isCanceledOnTouchOutside = true

    /** Only the positive button is shown. */
    var positiveOnly = false

    @StringRes private var positiveLabel = 0
    @StringRes private var negativeLabel = 0
    private var view: View? = null

    /** The view the dialog belongs to: while it is not on screen, [show] shows nothing. */
    private var parentView: View? = null

    var titleAdd: String?
        get() = title
        set(value) { title = value }
    var header: String?
        get() = title
        set(value) { title = value }
    var messageAdd: CharSequence?
        get() = message
        set(value) { message = value }
    var positiveBtnAction: (() -> Any?)?
        get() = positiveAction
        set(value) { positiveAction = value }
    var negativeBtnAction: (() -> Any?)?
        get() = negativeAction
        set(value) { negativeAction = value }
    var onDismissAction: (() -> Any?)?
        get() = dismissListener
        set(value) { dismissListener = value }
    var isCancelable: Boolean
        @JvmName("isCancelableDialog") get() = cancelable
        @JvmName("setCancelableDialog") set(value) { cancelable = value }
    var closeable: Boolean
        get() = cancelable
        set(value) { cancelable = value }

    fun setTitle(@StringRes title: Int) = apply { this.title = context.getString(title) }

    @JvmName("setTitleText")
    fun setTitle(title: String?) = apply { this.title = title }

    fun setMessage(@StringRes message: Int) = apply { this.message = context.getString(message) }

    @JvmName("setMessageText")
    fun setMessage(message: CharSequence?) = apply { this.message = message }

    /** The positive button's label: the catering page's allergens dialog sets it after its message. */
    fun setMessageRes(@StringRes label: Int) = setPositiveButton(label)

    fun setPositiveButton(@StringRes label: Int) = apply { positiveLabel = label }

    fun setPositiveButtonText(@StringRes label: Int) = setPositiveButton(label)

    fun setPositiveBtnText(@StringRes label: Int) = setPositiveButton(label)

    fun setPositiveText(@StringRes label: Int) = setPositiveButton(label)

    fun setPositiveLabel(@StringRes label: Int) = setPositiveButton(label)

    fun setButtonText(@StringRes label: Int) = setPositiveButton(label)

    fun setNegativeButton(@StringRes label: Int) = apply { negativeLabel = label }

    fun setNegativeButtonText(@StringRes label: Int) = setNegativeButton(label)

    fun setNegativeBtnText(@StringRes label: Int) = setNegativeButton(label)

    fun setNegativeText(@StringRes label: Int) = setNegativeButton(label)

    fun setNegativeLabel(@StringRes label: Int) = setNegativeButton(label)

    fun setPositiveAction(action: (() -> Any?)?) = apply { positiveAction = action }

    fun setPositiveButtonAction(action: (() -> Any?)?) = setPositiveAction(action)

    fun setNegativeAction(action: (() -> Any?)?) = apply { negativeAction = action }

    fun setDismissListener(listener: (() -> Any?)?) = apply { dismissListener = listener }

    fun setIcon(@DrawableRes icon: Int) = apply { iconRes = icon }

    fun setView(view: View) = apply { this.view = view }

    fun setAnimation(file: String) = apply { animationFile = file }

    fun setAnimationFile(file: String) = setAnimation(file)

    fun setShowUrl(showUrl: Boolean) = apply { hasClickAction = showUrl }

    fun setParentView(view: View) = apply { parentView = view }

    fun attachTo(view: View) = setParentView(view)

    fun setAnchor(view: View) = setParentView(view)

    /** Shows the dialog for [parent]. */
    fun show(parent: View): AlertDialog? = setParentView(parent).show()

    /** Ends the building once the dialog shows; the builder sets nothing more. */
    fun finish() = this

    /** Builds and shows the dialog; null when its parent view is no longer on screen. */
    fun show(): AlertDialog? {
        if (parentView?.isAttachedToWindow == false) {
            return null
        }
        val builder = AlertDialog.Builder(context)
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(if (isHtml || hasClickAction) HtmlCompat.fromHtml(it.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY) else it) }
        if (iconRes != 0) {
            builder.setIcon(iconRes)
        }
        val content = view
            ?: animationFile?.let { file -> LottieAnimationView(context).apply { setAnimation(file); playAnimation() } }
            ?: imageRes.takeIf { it != 0 }?.let { ImageView(context).apply { setImageResource(it) } }
        content?.let { builder.setView(it) }
        builder.setPositiveButton(if (positiveLabel != 0) positiveLabel else android.R.string.ok) { _, _ -> positiveAction?.invoke() }
        if (!positiveOnly && (negativeLabel != 0 || negativeAction != null)) {
            builder.setNegativeButton(if (negativeLabel != 0) negativeLabel else android.R.string.cancel) { _, _ -> negativeAction?.invoke() }
        }
        builder.setCancelable(cancelable)
        builder.setOnCancelListener { closeBtnAction?.invoke() }
        builder.setOnDismissListener { dismissListener?.invoke() }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        dialog.show()
        if (isHtml || hasClickAction) {
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
        return dialog
    }
}
