/*
 * Lazily builds one shared Retrofit instance and declares the app's REST endpoints in the
 * HttpService interface. The first getHttpService call creates an OkHttp client with a 30-second
 * connect timeout and a 100-second read timeout, plus a lenient Gson, and stores the resulting
 * Retrofit in a static field that later calls reuse. Each call still creates a new service proxy
 * from that stored instance. Every endpoint except Login and getAppVersion takes the full
 * Authorization header value from the caller, and {id} paths are filled from a String argument.
 */
package com.zalrilia.SurveyInstrumentRepository.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalrilia.SurveyInstrumentRepository.Models.AppVersion;
import com.zalrilia.SurveyInstrumentRepository.Models.GenericResponseForm;
import com.zalrilia.SurveyInstrumentRepository.Models.GridListModel;
import com.zalrilia.SurveyInstrumentRepository.Models.GridModel;
import com.zalrilia.SurveyInstrumentRepository.Models.GridResultModel;
import com.zalrilia.SurveyInstrumentRepository.Models.LocationModel;
import com.zalrilia.SurveyInstrumentRepository.Models.LocationResultModel;
import com.zalrilia.SurveyInstrumentRepository.Models.LoginResponse;
import com.zalrilia.SurveyInstrumentRepository.Models.PeopleModel;
import com.zalrilia.SurveyInstrumentRepository.Models.RelationModel;
import com.zalrilia.SurveyInstrumentRepository.Models.SaveGridModel;
import com.zalrilia.SurveyInstrumentRepository.Models.TehsilDistrictResponse;
import com.zalrilia.SurveyInstrumentRepository.Models.dash;
import com.zalrilia.SurveyInstrumentRepository.Models.poolGetModel;
import com.zalrilia.SurveyInstrumentRepository.Models.poolGetPersonModel;
import com.zalrilia.SurveyInstrumentRepository.Models.tcModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class HttpClient {

    /**
     * Relative endpoint paths resolve against this base, which Retrofit requires to end in a
     * slash. Changing it after the first getHttpService call has no effect, because the Retrofit
     * instance is built only once.
     */
    public static String url = "https://survey-api.example/";

    /**
     * The field stays null until the first getHttpService call and is shared by all later callers.
     */
    private static Retrofit client;
    public static HttpService getHttpService() {
        if (client == null) {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .build();
            // Only model fields marked @Expose are read from or written to JSON, so an unannotated
            // field stays at its default value. Lenient mode tolerates loosely formed JSON in
            // responses.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setLenient()
                    .create();
            client = new Retrofit.Builder().client(httpClient)
                    .baseUrl(HttpClient.url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            return client.create(HttpService.class);
        } else {
            return client.create(HttpService.class);
        }
    }
    public interface HttpService {
        /**
         * A form-encoded POST to Token that sends username, password and grant_type as form
         * fields, not JSON.
         */
        @FormUrlEncoded
        @POST("Token")
        Call<LoginResponse> Login(@Field("Username") String username
                , @Field("Password") String password, @Field("grant_type") String grant_type);


        @GET("api/Common/AppVersion")
        Call<AppVersion> getAppVersion();

        @GET("api/GridIdentifecation/GetPositivePool")
        Call<poolGetModel> getPositivePools(@Header("Authorization") String Token);

        @GET("api/GridIdentifecation/GetConsentDDL")
        Call<RelationModel> getReason(@Header("Authorization") String Token);


        /**
         * Labs, consent reasons and pools all deserialize into the same RelationModel shape.
         */
        @GET("api/Tracking/GetLab")
        Call<RelationModel> getLabs(@Header("Authorization") String Token);

        @GET("api/GridIdentifecation/GetPool")
        Call<RelationModel> getPools(@Header("Authorization") String Token);

        /**
         * The response is a bare JSON array, mapped directly to a list rather than to a wrapper
         * model.
         */
        @GET("api/Tracking/GetDistrict/{id}")
        Call<List<TehsilDistrictResponse>> getDistrict(@Header("Authorization") String Token,@Path("id") String id);

        @GET("api/GridIdentifecation/GetSsirCount")
        Call<dash> getDashboardCount(@Header("Authorization") String Token);

        @GET("api/GridIdentifecation/GetPositivePoolRespondents/{id}")
        Call<poolGetPersonModel> GetPoolPerson(@Header("Authorization") String Token,@Path("id") String id);

        /**
         * The leading slash resolves this path from the host root, ignoring any path segment in
         * the base URL. Under the current base URL, it reaches the same location as the relative
         * paths.
         */
        @POST("/api/GridIdentifecation/SaveTravelHistoryAndClinical")
        Call<GenericResponseForm> SaveClinicForm(@Header("Authorization") final String token, @Body tcModel clinicModel);


        @GET("api/GridIdentifecation/GetGridIdentifecation/{id}")
        Call<GridListModel> GetGridLists(@Header("Authorization") final String token,@Path("id") String id);

        @GET("api/GridIdentifecation/GetPeoples/{id}")
        Call<PeopleModel> GetPeoples(@Header("Authorization") final String token,@Path("id") String id);

        @POST("api/GridIdentifecation/GetNearPoint")
        Call<LocationResultModel> GetNearPointLists(@Header("Authorization") final String token, @Body LocationModel model);


        @POST("api/GridIdentifecation/SaveHouseHold")
        Call<GridResultModel> SaveGridForm(@Header("Authorization") final String token, @Body SaveGridModel locationModel);

        @POST("api/GridIdentifecation/SaveGridIdentifecation")
        Call<GridResultModel> SaveGridIdentifecation(@Header("Authorization") final String token, @Body GridModel locationModel);

    }
}
