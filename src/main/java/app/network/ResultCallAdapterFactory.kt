package app.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ApiService's suspend calls return Result<T>: a 2xx response with a body is a success, any
 * other status a failure holding an HttpException, and a network or conversion error a failure
 * holding that error.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }

    private class ResultCall(private val delegate: Call<Any>) : Call<Result<Any>> {
        override fun enqueue(callback: Callback<Result<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val body = response.body()
                    val result = if (response.isSuccessful && body != null) {
                        Result.success(body)
                    } else {
                        Result.failure(HttpException(response))
                    }
                    callback.onResponse(this@ResultCall, Response.success(result))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
                }
            })
        }

        override fun execute(): Response<Result<Any>> = throw UnsupportedOperationException("suspend calls only")
        override fun clone(): Call<Result<Any>> = ResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
