/*
 * Holds the SharedPreferences for cached access tokens; the no-argument constructor opens a
 * private preferences file through the private constructor, which ignores its x_2 argument.
 */
package auth

import android.content.Context
import android.content.SharedPreferences
import app.events2.x_2
import vd.s_2

class AccessTokenCache(sharedPrefs: SharedPreferences) {
    val sharedPreferences: SharedPreferences = sharedPrefs

    private constructor(
        sharedPreferences: SharedPreferences,
        tokenCachingStrategyFactory: x_2
    ) : this(sharedPreferences)

    constructor() : this(
        s_2.a().getSharedPreferences(
            "com.facebook.AccessTokenManager.SharedPreferences",
            Context.MODE_PRIVATE
        ),
        x_2()
    )
}
