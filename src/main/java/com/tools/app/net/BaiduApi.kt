/*
 * Declares a Retrofit service of HTTP POST endpoints for image classification, translation and
 * OCR. Each method sends a prebuilt body to a relative path, resolved against the base URL of the
 * Retrofit instance that creates this interface. Each returns an unexecuted Call whose response is
 * parsed into a wrapper type chosen per endpoint. Nothing is sent until the caller executes or
 * enqueues the Call.
 */
package com.tools.app.net

import app.files.BankCard
import app.files.CurrencyInfo
import app.files.DetectedObject
import app.files.DetectionResult
import app.files.FoodItem
import app.files.InvoiceInfo
import app.files.ItemResult
import app.files.LandmarkInfo
import app.files.MedicalInvoice
import app.files.TaskResponse
import app.files.TextLine
import app.files.TranslationDoc
import app.files.TranslationResult
import app.files.WineInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BaiduApi {
    /**
     * The classification endpoints take a RequestBody the caller has already encoded. Their
     * results come back inside ApiResponse.
     */
    @POST("rest/2.0/image-classify/v1/animal")
    fun animalRecognize(@Body body: RequestBody): Call<ApiResponse<List<ItemResult>>>

    @POST("rest/2.0/image-classify/v1/plant")
    fun recognizePlant(@Body body: RequestBody): Call<ApiResponse<List<ItemResult>>>

    @POST("rest/2.0/image-classify/v2/dish")
    fun requestDish(@Body body: RequestBody): Call<ApiResponse<List<FoodItem>>>

    @POST("rest/2.0/image-classify/v1/classify/ingredient")
    fun baikeIngredient(@Body body: RequestBody): Call<ApiResponse<List<ItemResult>>>

    @POST("rest/2.0/image-classify/v2/advanced_general")
    fun requestGeneral(@Body body: RequestBody): Call<ApiResponse<List<ItemResult>>>

    @POST("rest/2.0/image-classify/v1/landmark")
    fun baikeLandmark(@Body body: RequestBody): Call<ApiResponse<LandmarkInfo>>

    /**
     * Only this endpoint declares a MutableList result, so callers can edit the parsed detections
     * in place.
     */
    @POST("rest/2.0/image-classify/v1/multi_object_detect")
    fun countObjects(@Body body: RequestBody): Call<ApiResponse<MutableList<DetectedObject>>>

    @POST("rest/2.0/image-classify/v1/currency")
    fun currencyRecognize(@Body body: RequestBody): Call<ApiResponse<CurrencyInfo>>

    @POST("rest/2.0/image-classify/v1/redwine")
    fun recognizeWine(@Body body: RequestBody): Call<ApiResponse<WineInfo>>

    ///// translate

    @POST("file/2.0/mt/pictrans/v1")
    fun picTranslate(@Body body: MultipartBody): Call<DataResponse<TranslationDoc>>

    /**
     * Text translation uses an rpc path and ApiResponse. Picture translation above it sends a
     * multipart body and is parsed into DataResponse instead.
     */
    @POST("rpc/2.0/mt/texttrans/v1")
    fun translate(@Body body: RequestBody): Call<ApiResponse<TranslationResult>>

    ///// ocr

    @POST("rest/2.0/ocr/v1/table") fun exportTable(@Body body: RequestBody): Call<TableResult>

    /**
     * Posts to the same table path as exportTable, so the two calls differ only in name and both
     * yield TableResult.
     */
    @POST("rest/2.0/ocr/v1/table") fun postForm(@Body body: RequestBody): Call<TableResult>

    /**
     * The invoice, text and medical OCR calls all parse into WordsResponse with differing payload
     * types.
     */
    @POST("rest/2.0/ocr/v1/multiple_invoice")
    fun invoice(@Body body: RequestBody): Call<WordsResponse<List<InvoiceInfo>>>

    @POST("rest/2.0/ocr/v1/bankcard")
    fun recognizeBankCard(@Body body: RequestBody): Call<ApiResponse<BankCard>>

    @POST("rest/2.0/ocr/v1/accurate_basic")
    fun text(@Body body: RequestBody): Call<WordsResponse<List<TextLine>>>

    @POST("rest/2.0/ocr/v1/medical_invoice")
    fun medicalInvoice(@Body body: RequestBody): Call<WordsResponse<MedicalInvoice>>

    @POST("rest/2.0/ocr/v1/medical_detail")
    fun medicalDetail(@Body body: RequestBody): Call<WordsResponse<MedicalInvoice>>

    @POST("rest/2.0/ocr/v1/seal")
    fun recognizeSeal(@Body body: RequestBody): Call<ApiResponse<List<DetectionResult>>>

    /**
     * Both submitTask and queryTask, which posts to the matching get_request_result path, parse
     * into TaskResponse.
     */
    @POST("rest/2.0/ocr/v1/doc_convert/request")
    fun submitTask(@Body body: RequestBody): Call<ApiResponse<TaskResponse>>

    @POST("rest/2.0/ocr/v1/doc_convert/get_request_result")
    fun queryTask(@Body body: RequestBody): Call<ApiResponse<TaskResponse>>
}
