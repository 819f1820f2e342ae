/*
 * get accepts only Call<Result<T>> return types and asks Retrofit for the raw ResponseBody. It
 * wraps each call in a ResultCall, which reads the body, checks the status, and runs the converter
 * for T itself. Every outcome, including network errors, reaches Retrofit's callback as a
 * successful Response carrying a Result, so the suspend caller receives failures as values.
 */
package app.network

import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import api.ApiException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ApiService's suspend calls return Result<T>. A 2xx answer with the body that the call
 * expects is a success; any other status, or a 2xx answer without that body (such as 202 while a
 * log-in waits), is a failure holding an ApiException (an HttpException) with the status and the
 * backend's error code; a network or decoding error is a failure holding that error.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Returning null lets Retrofit try its next adapter factory. For example, Call<User> gives
     * null, while Call<Result<User>> yields bodyType User.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        val converter = retrofit.responseBodyConverter<Any>(bodyType, annotations)
        // True when the service asks for ResponseBody itself; then an empty 2xx body, such as from
        // a 204, counts as a success rather than a failure.
        val emptyBodyIsAnswer = bodyType == ResponseBody::class.java
        return object : CallAdapter<ResponseBody, Call<Result<Any>>> {
            /**
             * Retrofit hands over the body unconverted, so conversion can wait until the status
             * and emptiness checks below.
             */
            override fun responseType(): Type = ResponseBody::class.java
            override fun adapt(call: Call<ResponseBody>): Call<Result<Any>> = ResultCall(call, converter, emptyBodyIsAnswer)
        }
    }

    private class ResultCall(
        private val delegate: Call<ResponseBody>,
        private val converter: Converter<ResponseBody, Any>,
        private val emptyBodyIsAnswer: Boolean,
    ) : Call<Result<Any>> {
        override fun enqueue(callback: Callback<Result<Any>>) {
            delegate.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // The content type is taken before the body is consumed, so the re-wrapped
                    // text reaches the converter with the same media type. A null body yields
                    // empty text.
                    val contentType = response.body()?.contentType()
                    val text = response.body()?.use { it.string() }.orEmpty()
                    // For example, a 200 with empty text and bodyType User gives a failure, while
                    // a 200 with JSON text goes on to the converter.
                    val result = if (!response.isSuccessful || (text.isEmpty() && !emptyBodyIsAnswer)) {
                        Result.failure(ApiException(response, response.errorBody()?.use { it.string() }))
                    } else {
                        // runCatching turns converter exceptions, and the NullPointerException
                        // from !! when the converter returns null, into a failure Result.
                        runCatching { converter.convert(text.toResponseBody(contentType))!! }
                    }
                    // Always Response.success, so Retrofit treats even HTTP errors as a delivered
                    // value.
                    callback.onResponse(this@ResultCall, Response.success(result))
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Transport failures, such as no connection or a timeout, become a failure
                    // Result in the same way.
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
                }
            })
        }

        override fun execute(): Response<Result<Any>> = throw UnsupportedOperationException("suspend calls only")
        /**
         * Clones the underlying call and keeps the same converter and empty-body rule.
         */
        override fun clone(): Call<Result<Any>> = ResultCall(delegate.clone(), converter, emptyBodyIsAnswer)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
