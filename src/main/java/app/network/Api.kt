/*
 * Declares the backend endpoints as suspend functions and exposes one Retrofit client for them
 * through the companion object, so callers write Api.profile(). Every call runs through
 * EnvelopeInterceptor before Gson sees the body. A non-2xx status, a body that is not a JSON
 * object, or a nonzero code is thrown there, so the suspend call fails with that error. The
 * converter only ever parses the data field.
 */
package app.network

import com.common.module.logic.bean.AdUnitResponseBean
import com.common.module.logic.bean.ApplyRequestBean
import com.common.module.logic.bean.ApplyResponseBean
import com.common.module.logic.bean.CoinsRequestBean
import com.common.module.logic.bean.CoinsResponseBean
import com.common.module.logic.bean.EncryptDataRequestBean
import com.common.module.logic.bean.EncryptDataResponseBean
import com.common.module.logic.bean.ImgCodeResponseBean
import com.common.module.logic.bean.PickResponseBean
import com.common.module.logic.bean.PrivacyResponseBean
import com.common.module.logic.bean.ProfileResponseBean
import com.common.module.logic.bean.QuestionListResponseBean
import com.common.module.logic.bean.RecordRequestBean
import com.common.module.logic.bean.RecordResponseBean
import com.common.module.logic.bean.RefreshTokenRequestBean
import com.common.module.logic.bean.RegisterRequestBean
import com.common.module.logic.bean.ReportRequestBean
import com.common.module.logic.bean.RewardAcceptResponseBean
import com.common.module.logic.bean.RewardPowerRequestBean
import com.common.module.logic.bean.RewardPowerResponseBean
import com.common.module.logic.bean.RewardRequestBean
import com.common.module.logic.bean.RewardResponseBean
import com.common.module.logic.bean.SmsCodeRequestBean
import com.common.module.logic.bean.SmsCodeResponseBean
import com.common.module.logic.bean.StatisticsResponseBean
import com.common.module.logic.bean.TaskListResponseBean
import com.common.module.logic.bean.TransferRequestBean
import com.common.module.logic.bean.TransferResponseBean
import com.common.module.logic.bean.UserInfoResponseBean
import com.common.module.logic.bean.UserInitResponseBean
import com.common.module.logic.bean.UserLoginRequestBean
import com.common.module.logic.bean.VerificationRequestBean
import com.common.module.logic.bean.WechatLoginRequest
import com.google.gson.JsonParser
import config.AppConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The backend, at AppConfig.baseUrl() (scheme, host and port read per request). Bodies are JSON (Gson, @SerializedName keys); requests carry
 * `Authorization: Bearer <token>` once logged in. Answers come in the envelope described on
 * ApiError, which the interceptor below unwraps. "enc" marks an EncryptDataRequestBean /
 * EncryptDataResponseBean `{"data": "3..."}` in the c.q.n.N form around the URL-encoded JSON of the
 * named bean.
 */
interface Api {
    /**
     * Where the return type is nullable, a null data field yields null. For non-null types such as
     * reward, transfer or privacy, Retrofit fails the call with an exception when data is null.
     */
    @GET("user/profile") suspend fun profile(): ProfileResponseBean?
    @POST("withdraw/records") suspend fun records(@Body body: RecordRequestBean): RecordResponseBean?
    @POST("user/refresh_token") suspend fun refreshToken(@Body body: RefreshTokenRequestBean): UserInfoResponseBean?
    @POST("user/register") suspend fun register(@Body body: RegisterRequestBean): UserInfoResponseBean?
    @POST("app/report") suspend fun report(@Body body: ReportRequestBean)
    @POST("reward/detail") suspend fun reward(@Body body: RewardRequestBean): RewardResponseBean
    // enc RewardAcceptRequestEncodeBean
    @POST("reward/accept") suspend fun rewardAccept(@Body body: EncryptDataRequestBean): RewardAcceptResponseBean
    @POST("reward/power") suspend fun rewardPower(@Body body: RewardPowerRequestBean): RewardPowerResponseBean
    // enc RewardVerifyRequestBean; answers enc, handed on undecoded
    @POST("reward/verify") suspend fun rewardVerify(@Body body: EncryptDataRequestBean): EncryptDataResponseBean
    /**
     * signIn and pick declare no body, so Retrofit sends an empty one. Functions with no return
     * type discard the unwrapped data, but an error code in the envelope still throws.
     */
    @POST("user/sign_in") suspend fun signIn()
    @POST("user/verification") suspend fun verification(@Body body: VerificationRequestBean)
    @POST("user/login") suspend fun userLogin(@Body body: UserLoginRequestBean): UserInfoResponseBean?
    @POST("user/wx_app_auth") suspend fun wxAppAuth(@Body body: WechatLoginRequest): UserInfoResponseBean?
    // enc AdUnitRequestBean -> enc AdUnitResponseBean
    @POST("ad/unit") suspend fun adUnit(@Body body: EncryptDataRequestBean): EncryptDataResponseBean?
    @POST("withdraw/apply") suspend fun apply(@Body body: ApplyRequestBean): ApplyResponseBean?
    @POST("withdraw/coins") suspend fun coins(@Body body: CoinsRequestBean): CoinsResponseBean?
    @GET("task/daily") suspend fun dailyTasks(): TaskListResponseBean?
    // enc AnswerRequestBean -> enc AnswerResponseBean
    @POST("question/answer") suspend fun answer(@Body body: EncryptDataRequestBean): EncryptDataResponseBean?
    @GET("user/img_code") suspend fun imgCode(): ImgCodeResponseBean?
    @GET("question/list") suspend fun questionList(): QuestionListResponseBean?
    @POST("user/sms_code") suspend fun smsCode(@Body body: SmsCodeRequestBean): SmsCodeResponseBean?
    @GET("user/init") suspend fun initUser(): UserInitResponseBean?
    @POST("user/transfer") suspend fun transfer(@Body body: TransferRequestBean): TransferResponseBean
    @POST("energy/pick") suspend fun pick(): PickResponseBean?
    @GET("app/privacy") suspend fun privacy(): PrivacyResponseBean
    @GET("team/statistics") suspend fun statistics(): StatisticsResponseBean?

    companion object : Api by Retrofit.Builder()
        .baseUrl(AppConfig.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(EnvelopeInterceptor).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)
}

/**
 * Adds the token and turns the envelope into its `data`, or throws the ApiError its code names.
 */
private object EnvelopeInterceptor : Interceptor {
    /**
     * Runs inside OkHttp before Retrofit's converter reads the body, so the converter only sees
     * the contents of data.
     */
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // The token is read on every request rather than when the client is built. An empty value
        // leaves out the Authorization header.
        val token = AppConfig.getToken()
        // The address is read per request, so a changed setting applies without a new client.
        val base = AppConfig.baseUrl().toHttpUrl()
        // Only the scheme, host and port are swapped. The path was resolved once against the
        // address at build time, so a path prefix in a later address is not applied.
        val request = chain.request().newBuilder()
            .url(chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build())
            .apply { if (token.isNotEmpty()) header("Authorization", "Bearer $token") }
            .build()
        val response = chain.proceed(request)
        // Any non-2xx status becomes an error before the envelope is read: 502 gives ServerError,
        // and 401 or 404 gives NetworkError. The response is closed first so its connection is
        // released.
        if (!response.isSuccessful) {
            response.close()
            throw if (response.code >= 500) ApiError.ServerError else ApiError.NetworkError
        }
        val body = response.body ?: return response
        // string() consumes and closes the body, so it cannot be read again and a new body is
        // built below.
        val text = body.string()
        // Text that is not a JSON object, such as an HTML page or a bare array, counts as a server
        // error.
        val envelope = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
            ?: throw ApiError.ServerError
        // A missing code field counts as 0, that is, success.
        val code = envelope.get("code")?.asInt ?: 0
        // A missing or JSON null msg becomes an empty string; for example {"code":1005,"msg":"x"}
        // throws MessageError with detail x.
        if (code != 0) throw ApiError.of(code, envelope.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: "")
        // data is serialized back to JSON text, and a missing field becomes the literal null,
        // which Gson reads as a null bean; {"code":0,"data":{"id":1}} leaves the body {"id":1}.
        val data = envelope.get("data")?.toString() ?: "null"
        // Status and headers carry over; only the body is replaced, keeping the original content
        // type.
        return response.newBuilder().body(data.toResponseBody(body.contentType())).build()
    }
}
