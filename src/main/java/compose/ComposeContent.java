package compose;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

/**
 * setContent of androidx.activity.compose in compiled form: the content is a composable lambda
 * object (a Function2 of the composer and the changed flags), set as the activity's content.
 */
public final class ComposeContent {
    private ComposeContent() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setContent(ComponentActivity activity, Function2 content) {
        ComponentActivityKt.setContent(activity, null, content);
    }

    /** ComposeView's setContent in the same form: the content becomes the view's content. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setContent(ComposeView view, Function2 content) {
        view.setContent(content);
    }
}
