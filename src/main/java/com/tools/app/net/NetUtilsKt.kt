/*
 * Runs blocking Retrofit calls on the IO dispatcher so coroutines can await a nullable result.
 * Each request function returns null when the call throws, the HTTP status is not 2xx, or the body
 * is missing; most also return null when the envelope's isSuccess is false, and otherwise unwrap
 * one field such as result, results or data. The extension functions at the end only delegate to
 * the matching top-level function.
 */
package com.tools.app.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

suspend fun <T> requestBaidu(call: Call<ApiResponse<T>>): T? {
    // runCatching turns any exception thrown by execute, such as a network failure, into a null
    // response.
    val response = runCatching { withContext(Dispatchers.IO) { call.execute() } }.getOrNull()
    if (response == null) {
        return null
    }
    if (!response.isSuccessful) {
        return null
    }
    val body = response.body()
    if (body == null || !body.isSuccess) {
        return null
    }
    return body.result
}

suspend fun <T> requestBaiduOffice(call: Call<OcrResponse<T>>): T? {
    val response = runCatching { withContext(Dispatchers.IO) { call.execute() } }.getOrNull()
    if (response == null) {
        return null
    }
    if (!response.isSuccessful) {
        return null
    }
    val body = response.body()
    if (body == null || !body.isSuccess) {
        return null
    }
    return body.results
}

/**
 * No isSuccess check is made here, so any 2xx response with a body is returned whole.
 */
suspend fun requestBaiduTable(call: Call<TableResult>): TableResult? {
    val response = runCatching { withContext(Dispatchers.IO) { call.execute() } }.getOrNull()
    if (response == null) {
        return null
    }
    if (!response.isSuccessful) {
        return null
    }
    val body = response.body()
    if (body == null) {
        return null
    }
    return body
}

suspend fun <T> requestBaiduTrans(call: Call<DataResponse<T>>): T? {
    val response = runCatching { withContext(Dispatchers.IO) { call.execute() } }.getOrNull()
    if (response == null) {
        return null
    }
    if (!response.isSuccessful) {
        return null
    }
    val body = response.body()
    if (body == null || !body.isSuccess) {
        return null
    }
    return body.data
}

/**
 * After the isSuccess check, the whole envelope is returned rather than one of its fields.
 */
suspend fun <T> requestBaiduWords(call: Call<WordsResponse<T>>): WordsResponse<T>? {
    val response = runCatching { withContext(Dispatchers.IO) { call.execute() } }.getOrNull()
    if (response == null) {
        return null
    }
    if (!response.isSuccessful) {
        return null
    }
    val body = response.body()
    if (body == null || !body.isSuccess) {
        return null
    }
    return response.body()
}

/**
 * Unlike the functions above, a non-2xx Response is still returned; only a thrown exception gives
 * null, and its stack trace is printed.
 */
suspend fun <T> requestResult(call: Call<T>): Response<T>? {
    return runCatching { withContext(Dispatchers.IO) { call.execute() } }
        .onFailure { it.printStackTrace() }
        .getOrNull()
}

/**
 * The extension and the top-level function both take the Call as their only JVM parameter, so
 * JvmName keeps their JVM signatures from clashing.
 */
@JvmName("requestBaiduOf")
suspend fun <T> Call<ApiResponse<T>>.requestBaidu(): T? = requestBaidu(this)

@JvmName("requestBaiduTableOf")
suspend fun Call<TableResult>.requestBaiduTable(): TableResult? = requestBaiduTable(this)

@JvmName("requestBaiduWordsOf")
suspend fun <T> Call<WordsResponse<T>>.requestBaiduWords(): WordsResponse<T>? = requestBaiduWords(this)
