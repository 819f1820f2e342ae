/*
 * Supplies the session's token store and an OkHttp client per ServiceOptions kind.
 */
package app.network

import app.coroutine.lambda.TokenManager
import okhttp3.OkHttpClient

interface AppApi {
    val tokenManager: TokenManager

    fun getClient(clientType: ServiceOptions): OkHttpClient
}
