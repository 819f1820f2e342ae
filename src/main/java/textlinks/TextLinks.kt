package textlinks

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/** Shows text whose links open when tapped. */
fun TextView.setTextWithLinks(text: CharSequence) {
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}

/** The text of [body] followed by a link to [url] that reads [linkTitle]. */
fun textWithLink(context: Context, @StringRes body: Int, @StringRes linkTitle: Int, url: String): Spanned =
    HtmlCompat.fromHtml(
        TextUtils.htmlEncode(context.getString(body)) + " <a href=\"" + TextUtils.htmlEncode(url) + "\">" +
            TextUtils.htmlEncode(context.getString(linkTitle)) + "</a>",
        HtmlCompat.FROM_HTML_MODE_LEGACY,
    )
