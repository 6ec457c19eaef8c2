/*
 * Base class for Retrofit-backed API wrappers: a subclass names its Retrofit service interface as
 * the first type argument, and the restfulApi getter builds a Retrofit instance on first use, then
 * caches a service proxy for that interface. The companion holds process-wide settings: the
 * default base URL, the client factory and the response converter. These are read when a wrapper
 * is constructed or first builds Retrofit, so they must be set before then. The OkHttp client
 * comes from the shared factory and is created only once, and call callbacks are delivered on the
 * main thread.
 */
package com.android.m.retrofit

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.network.ClientFactory
import app.network.SecureClientFactory
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.util.concurrent.Executor

abstract class BaseApi<T> {

    companion object {
        @JvmField
        protected var sGlobalBaseUrl: String? = ""

        @JvmField
        protected var sClientFactory: ClientFactory? = null
        @JvmField
        protected var sRespConvertFactory: Converter.Factory? = null
        const val JSON_CONTENT_TYPE = "Content-Type: application/json"

        /** Retrofit callbacks run on the main thread, as on a device. */
        @JvmField
        val MAIN_THREAD = Executor { Handler(Looper.getMainLooper()).post(it) }

        /**
         * A null JSON object yields the body "{}" instead of an empty body, and both cases carry
         * the UTF-8 JSON media type.
         */
        @JvmStatic
        fun createRequestBody(paramsJson: JSONObject?) = paramsJson?.toString()
            ?.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ?: "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())


        @JvmStatic
        fun setGlobalBaseUrl(baseUrl: String?) {
            sGlobalBaseUrl = baseUrl
        }

        @JvmStatic
        fun setOkHttpClientFactory(clientFactory: ClientFactory) {
            sClientFactory = clientFactory
        }

        @JvmStatic
        fun setResponseConvertFactory(convertFactory: Converter.Factory) {
            sRespConvertFactory = convertFactory
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> getRestfulApiClass(baseApi: Any?): Class<T>? {
            if (baseApi == null) return null
            try {
                var clz: Class<*>? = baseApi.javaClass
                while (true) {
                    when (val genericType = clz!!.genericSuperclass) {
                        is ParameterizedType -> {
                            val list = genericType.actualTypeArguments?.toList().orEmpty()
                            if (list.isNotEmpty()) {
                                (list[0] as Class<*>).let {
                                    if (it.isInterface) {
                                        return it as Class<T>
                                    }
                                }
                            }
                        }
                    }
                    clz = clz.superclass
                }
            } catch (e: Throwable) {
                throw IllegalArgumentException("The generic type <V extends MvpView> must be the first generic type argument of class " + baseApi.javaClass.simpleName +
                        " (per convention). Otherwise we can't determine which type of View this Presenter coordinates.", e)
            }
        }
    }

    private var mRestfulApi: T? = null
    @JvmField
    protected val mBaseUrl: String?
    @JvmField
    protected var mRetrofit: Retrofit? = null

    constructor() {
        // The global URL is copied when the wrapper is constructed; if it is empty at that moment,
        // onCreateRetrofit falls back to whatever global value is current at first use.
        mBaseUrl = sGlobalBaseUrl
    }

    constructor(baseUrl: String?) : super() {
        mBaseUrl = baseUrl
    }

    val restfulApi: T
        get() {
            // Runs on every access but only builds when mRetrofit is null; mRetrofit!! below
            // relies on this call having set it, overrides included.
            onCreateRetrofit()
            if (mRestfulApi == null) {
                getRestfulApiClass<T>(this)?.let {
                    mRestfulApi = mRetrofit!!.create(it)

                } ?: throw NullPointerException("Restful Api is null, check your " + this.javaClass.simpleName
                        + ".class please !!! The first generic type must be restful api class !")

            }
            return mRestfulApi!!
        }

    open fun onCreateRetrofit() {
        if (mRetrofit == null) {
            // A per-instance URL wins unless it is null or empty; for example, "" falls back to
            // the global URL.
            val baseUrl = if (!TextUtils.isEmpty(mBaseUrl)) mBaseUrl else sGlobalBaseUrl
            if (sClientFactory == null) {
                sClientFactory = SecureClientFactory()
            }
            val builder = Retrofit.Builder().baseUrl(baseUrl)
            // the factory builds its client once and hands out the same instance afterwards
            val clientFactory = sClientFactory as ClientFactory
            // Double-checked creation under a class-wide lock, so concurrent first calls from
            // different wrappers build only one client on the shared factory.
            if (clientFactory.client == null) {
                synchronized(ClientFactory::class.java) {
                    if (clientFactory.client == null) {
                        clientFactory.client = clientFactory.createClient()
                    }
                }
            }
            builder.client(clientFactory.client!!)
            builder.callbackExecutor(MAIN_THREAD)
            sRespConvertFactory?.let {
                builder.addConverterFactory(it)
            }
            mRetrofit = builder.build()
        }
    }

    /**
     * Maps null and "" to null and returns any other string unchanged; for example, "abc" stays
     * "abc".
     */
    fun checkNullStr(input: String?): String? {
        return if (TextUtils.isEmpty(input)) null else input
    }
}
