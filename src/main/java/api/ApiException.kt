package api

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException
import retrofit2.Response

/**
 * A call that the backend refused: the HTTP status, and the code of the first error that its
 * answer lists (`{"errors": [{"code": "TOO_MANY_REQUESTS"}]}`), or null where it names none.
 */
class ApiException(response: Response<*>, body: String?) : HttpException(response) {

    val errorCode: String? = body?.let {
        runCatching {
            Json.parseToJsonElement(it).jsonObject["errors"]?.jsonArray?.firstOrNull()
                ?.jsonObject?.get("code")?.jsonPrimitive?.content
        }.getOrNull()
    }
}
