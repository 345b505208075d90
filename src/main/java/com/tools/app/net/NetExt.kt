/*
 * Suspend helpers run blocking Retrofit calls on the IO dispatcher and turn thrown errors into
 * null or false. They unwrap the body at rising strictness, and the await-named functions only
 * delegate to them.
 */
package com.tools.app.net

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import retrofit2.Call

/**
 * The only variant that prints the thrown error before returning null.
 */
suspend fun <T> Call<T>.previewBody(): T? = runCatching {
    withContext(Dispatchers.IO) { execute() }
}.onFailure { it.printStackTrace() }.getOrNull()?.body()

suspend fun Call<Response>.req(): Response? = runCatching {
    withContext(Dispatchers.IO) { execute() }
}.getOrNull()?.body()

suspend fun <T> Call<T>.requestBody(): T? = runCatching {
    withContext(Dispatchers.IO) { execute() }
}.getOrNull()?.takeIf { it.isSuccessful }?.body()

/**
 * Null unless HTTP succeeded and the body's isSuccess is true.
 */
suspend fun <T> Call<ResultResponse<T>>.requestSimple(): T? = runCatching {
    withContext(Dispatchers.IO) { execute() }
}.getOrNull()?.takeIf { it.isSuccessful }?.takeIf { it.body()?.isSuccess == true }?.body()?.result

/**
 * A thrown error, HTTP failure and missing body all yield false alike.
 */
suspend fun <T> Call<ResultResponse<T>>.requestSimpleNoData(): Boolean = runCatching {
    withContext(Dispatchers.IO) { execute() }
}.getOrNull()?.takeIf { it.isSuccessful }?.body()?.isSuccess == true

fun <K, V> Map<K, V>.toJsonRequestBody(): RequestBody =
    Gson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())

/**
 * The string must already be URL-encoded; it is sent as UTF-8 bytes.
 */
fun String.toFormUrlEncodedBody(): RequestBody =
    toByteArray().toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType())

suspend fun <T> Call<ResultResponse<T>>.awaitData(): T? = requestSimple()

/**
 * Without this name, the JVM signature would clash with the plain awaitBody(call) below.
 */
@JvmName("awaitBodyOf")
suspend fun <T> Call<T>.awaitBody(): T? = previewBody()

suspend fun <T> awaitBody(call: Call<T>): T? = call.previewBody()

suspend fun <T> Call<T>.awaitSuccessBody(): T? = requestBody()

/**
 * Avoids the same JVM signature clash with the String extension above.
 */
@JvmName("toFormUrlEncodedBodyOf")
fun toFormUrlEncodedBody(s: String): RequestBody = s.toFormUrlEncodedBody()
