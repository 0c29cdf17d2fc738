/*
 * Routes each API request through one lazily created singleton. Each public method builds a
 * Retrofit Call from HttpClient's service, passing the Bearer header from token() on every
 * endpoint except login, and hands it to send. send enqueues the call and reports the outcome to
 * an OnResult callback: success with the parsed body, or failure with a code and a message. LogIn
 * alone wraps OnResult in its own OnLoginResult, splitting a 400 reply from other failures.
 */
package com.zalrilia.SurveyInstrumentRepository.utils;

import com.zalrilia.SurveyInstrumentRepository.AppController;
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
import com.zalrilia.SurveyInstrumentRepository.SharedPref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ----------------------------------
 * Sends every request of the app to the server through
 * HttpClient, with the saved token, and hands the reply
 * or the failure to the caller's callback.
 * ---------------------------------
 */
public class ServerCalls {
    private static ServerCalls instance;

    private ServerCalls() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the class keeps
     * no other fields, so the state it uses lives in SharedPref and HttpClient.
     */
    public static ServerCalls getInstance() {
        if (instance == null) {
            instance = new ServerCalls();
        }
        return instance;
    }

    private String token() {
        // Rereads the token on every request, so a newly saved login applies to the next call. It
        // dereferences AppController's activityContext, which therefore must be set before any
        // authenticated request.
        return "Bearer " + new SharedPref(AppController.getInstance().activityContext).GetToken();
    }

    private HttpClient.HttpService service() {
        return HttpClient.getHttpService();
    }

    private <T> void send(Call<T> call, OnResult<T> result) {
        // enqueue runs the request off the calling thread, and Retrofit on Android delivers the
        // callbacks on the main thread.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means a 2xx status, but the body can still be null, for example on
                // 204, and it is passed on unchanged.
                if (response.isSuccessful()) {
                    result.onSuccess(response.body());
                } else {
                    // Reports the real HTTP status; a 500 reply, for example, gives code 500 and
                    // the message "Request failed: 500 " followed by the status message.
                    result.onFailed(response.code(), "Request failed: " + response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network or parsing failures have no HTTP status, so code 0 marks them; the
                // message is the exception's own and may be null.
                result.onFailed(0, t.getMessage());
            }
        });
    }

    public void LogIn(String username, String password, OnLoginResult result) {
        send(service().Login(username, password, "password"), new OnResult<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                result.onLoggedIn(response);
            }

            @Override
            public void onFailed(int code, String message) {
                // A 400 reply to login is reported as rejected credentials, while any other code,
                // including 0 for no connection, goes to onRequestFailed.
                if (code == 400) {
                    result.onLoginFailed();
                } else {
                    result.onRequestFailed(code, message);
                }
            }
        });
    }

    public void GetCounts(OnCountsResult result) {
        send(service().getDashboardCount(token()), result);
    }

    public void GetLocationList(LocationModel model, OnGetLocationResult result) {
        send(service().GetNearPointLists(token(), model), result);
    }

    public void GetGridList(String locationId, OnGetGridResult result) {
        send(service().GetGridLists(token(), locationId), result);
    }

    public void SaveGrid(GridModel model, OnGridResult result) {
        send(service().SaveGridIdentifecation(token(), model), result);
    }

    public void SaveGridForm(SaveGridModel model, OnGridResult result) {
        send(service().SaveGridForm(token(), model), result);
    }

    public void Getdistrict(String parentId, OnGeoLvlResult result) {
        send(service().getDistrict(token(), parentId), result);
    }

    public void GetLabs(OnRelationResult result) {
        send(service().getLabs(token()), result);
    }

    public void GetReason(OnRelationResult result) {
        send(service().getReason(token()), result);
    }

    public void GetPools(OnRelationResult result) {
        send(service().getPools(token()), result);
    }

    public void GetPositivePools(OnGetPoolnResult result) {
        send(service().getPositivePools(token()), result);
    }

    public void GetPoolPerson(String poolId, OnPoolPersonResult result) {
        send(service().GetPoolPerson(token(), poolId), result);
    }

    public void GetPeoples(String gridId, OnGetPeopleResult result) {
        send(service().GetPeoples(token(), gridId), result);
    }

    public void SaveClinicForm(tcModel model, OnCrResult result) {
        send(service().SaveClinicForm(token(), model), result);
    }

    /**
     * Shared callback for the typed requests; for each call exactly one of these two methods runs.
     */
    public interface OnResult<T> {
        void onSuccess(T result);

        void onFailed(int code, String message);
    }

    public interface OnLoginResult {
        void onLoggedIn(LoginResponse response);

        void onLoginFailed();

        void onRequestFailed(int ResponseCode, String Message);
    }

    /**
     * The typed interfaces only fix T for each endpoint, so send accepts them directly as OnResult
     * without any adapter.
     */
    public interface OnCountsResult extends OnResult<dash> {
    }

    public interface OnGetLocationResult extends OnResult<LocationResultModel> {
    }

    public interface OnGetGridResult extends OnResult<GridListModel> {
    }

    public interface OnGridResult extends OnResult<GridResultModel> {
    }

    public interface OnGeoLvlResult extends OnResult<List<TehsilDistrictResponse>> {
    }

    public interface OnRelationResult extends OnResult<RelationModel> {
    }

    public interface OnGetPoolnResult extends OnResult<poolGetModel> {
    }

    public interface OnPoolPersonResult extends OnResult<poolGetPersonModel> {
    }

    public interface OnGetPeopleResult extends OnResult<PeopleModel> {
    }

    public interface OnCrResult extends OnResult<GenericResponseForm> {
    }
}
