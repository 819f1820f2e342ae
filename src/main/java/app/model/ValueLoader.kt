/*
 * Loads one string through AccountLinker.awaitValue and wraps it as an order component, with kind
 * choosing source and wrapper. Kind 0 builds a TokenValue from the settings owner, kind 1 a
 * NameValue from the profile, and any other kind a CodeValue from a default request with a limit
 * of 3000 instead of 1000. A ResultFailure answer turns into empty text, so a failed wait yields a
 * component instead of the failure.
 */
package app.model

import app.account.AccountLinker
import app.profile.ProfileOwner
import app.scope.Scope
import app.result.ResultFailure
import app.settings.owner.SettingsOwner
import app.settings.owner.OwnerDefault
import app.settings2.SettingsRequest
import kotlin.jvm.internal.Lambda

class ValueLoader(val source: Scope, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner = source.settingsOwner as SettingsOwner
                val deferredValue = AccountLinker.awaitValue(1000, SettingsRequest(owner, 5))
                // Failure becomes empty text; any other answer must already be a String.
                val body = (if (deferredValue is ResultFailure) "" else deferredValue) as String
                return TokenValue(body)
            }
            1 -> {
                val owner = source.profile as ProfileOwner
                val deferredValue = AccountLinker.awaitValue(1000, SettingsRequest(owner, 6))
                // Here a null answer is allowed and also ends up as empty text.
                val body = (if (deferredValue is ResultFailure) "" else deferredValue) as String?
                val name: String = body ?: ""
                return NameValue(name)
            }
            else -> {
                source.fallback
                val deferredValue = AccountLinker.awaitValue(3000, OwnerDefault(0))
                val body = (if (deferredValue is ResultFailure) null else deferredValue) as String?
                val code: String = body ?: ""
                return CodeValue(code)
            }
        }
    }
}
