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

interface OcrApi {
    @POST("rest/2.0/image-classify/v1/animal")
    fun animal(@Body body: RequestBody): Call<ApiResponse<List<ItemResult>>>

    @POST("rest/2.0/image-classify/v1/plant")
    fun plant(@Body body: RequestBody): Call<ApiResponse<List<ItemResult>>>

    @POST("rest/2.0/image-classify/v2/dish")
    fun dish(@Body body: RequestBody): Call<ApiResponse<List<FoodItem>>>

    @POST("rest/2.0/image-classify/v1/classify/ingredient")
    fun ingredient(@Body body: RequestBody): Call<ApiResponse<List<ItemResult>>>

    @POST("rest/2.0/image-classify/v2/advanced_general")
    fun advancedGeneral(@Body body: RequestBody): Call<ApiResponse<List<ItemResult>>>

    @POST("rest/2.0/image-classify/v1/landmark")
    fun landmark(@Body body: RequestBody): Call<ApiResponse<LandmarkInfo>>

    @POST("rest/2.0/image-classify/v1/multi_object_detect")
    fun multiObjectDetect(@Body body: RequestBody): Call<ApiResponse<List<DetectedObject>>>

    @POST("rest/2.0/image-classify/v1/currency")
    fun currency(@Body body: RequestBody): Call<ApiResponse<CurrencyInfo>>

    @POST("rest/2.0/image-classify/v1/redwine")
    fun redWine(@Body body: RequestBody): Call<ApiResponse<WineInfo>>

    ///// translate

    @POST("file/2.0/mt/pictrans/v1")
    fun pictureTranslate(@Body body: MultipartBody): Call<DataResponse<TranslationDoc>>

    @POST("rpc/2.0/mt/texttrans/v1")
    fun textTranslate(@Body body: RequestBody): Call<ApiResponse<TranslationResult>>

    ///// ocr

    @POST("rest/2.0/ocr/v1/table") fun table(@Body body: RequestBody): Call<TableResult>

    @POST("rest/2.0/ocr/v1/multiple_invoice")
    fun multipleInvoice(@Body body: RequestBody): Call<WordsResponse<List<InvoiceInfo>>>

    @POST("rest/2.0/ocr/v1/bankcard")
    fun bankCard(@Body body: RequestBody): Call<ApiResponse<BankCard>>

    @POST("rest/2.0/ocr/v1/accurate_basic")
    fun accurateBasic(@Body body: RequestBody): Call<WordsResponse<List<TextLine>>>

    @POST("rest/2.0/ocr/v1/medical_invoice")
    fun medicalInvoice(@Body body: RequestBody): Call<WordsResponse<MedicalInvoice>>

    @POST("rest/2.0/ocr/v1/medical_detail")
    fun medicalDetail(@Body body: RequestBody): Call<WordsResponse<MedicalInvoice>>

    @POST("rest/2.0/ocr/v1/seal")
    fun seal(@Body body: RequestBody): Call<ApiResponse<List<DetectionResult>>>

    @POST("rest/2.0/ocr/v1/doc_convert/request")
    fun docConvertRequest(@Body body: RequestBody): Call<ApiResponse<TaskResponse>>

    @POST("rest/2.0/ocr/v1/doc_convert/get_request_result")
    fun docConvertRequestResult(@Body body: RequestBody): Call<ApiResponse<TaskResponse>>
}
