/*
 * Builds dumbbell workout requests and sends them through the account's HTTP manager, which
 * supplies the IDumbbellService proxy and runs the call with the listener. addRecord folds a list
 * of per-course results into one Record. It sums calories and durations, picks a start time, and
 * turns each result into a JSON object via getDumbbellResultDetail. Those objects are serialised
 * together as one JSON array string inside the record's parameter map. The series methods choose
 * an endpoint and pass the listener on unchanged.
 */
package com.obmevia.controller.http.conroller;

import com.obmevia.controller.account.Account;
import com.obmevia.controller.http.api.dumbbell.IDumbbellService;
import com.obmevia.controller.http.manager.BaseController;
import com.obmevia.controller.http.manager.Listener;
import com.obmevia.controller.http.model.base.HttpResponse;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseResult;
import com.obmevia.controller.http.model.dumbbell.DumbbellCourseSeriesModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellDetailModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellResultModel;
import com.obmevia.controller.http.model.dumbbell.Record;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class DumbbellController extends BaseController {
    /**
     * Returns null if any put throws JSONException. The caller then leaves that result out of the
     * array but still counts its calories and duration.
     */
    private JSONObject getDumbbellResultDetail(DumbbellCourseResult result) {
        try {
            JSONObject resultDetail = new JSONObject();
            // dumbbellCourseId is omitted when the result has no course. The score and combo
            // fields are written every time.
            if (result.getDumbbellCourse() != null) {
                resultDetail.put("dumbbellCourseId", result.getDumbbellCourse().getDumbbellCourseId());
            }
            resultDetail.put("perfect", result.getPerfectNum());
            resultDetail.put("great", result.getGreatNum());
            resultDetail.put("good", result.getGoodNum());
            resultDetail.put("miss", result.getMissNum());
            resultDetail.put("completion", result.getCompletePercent());
            resultDetail.put("score", result.getScore());
            resultDetail.put("combo", result.getTotalCombo());
            resultDetail.put("comboScore", result.getTotalComboScore());
            resultDetail.put("maxCombo", result.getMaxCombo());
            return resultDetail;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void addRecord(Account account, List<DumbbellCourseResult> results, Listener<HttpResponse<DumbbellResultModel>> listener) {
        // A null account, a visitor account, or a null or empty result list sends nothing, and the
        // listener is never called.
        if (account == null || account.isVistor() || results == null || results.isEmpty()) {
            return ;
        }
        int startTime = 0, totalDuration = 0, totalCalory = 0;
        JSONArray datalist = new JSONArray();
        for (DumbbellCourseResult result : results) {
            totalCalory += result.getCalories();
            totalDuration += result.getDuration();
            // keep the earliest non-zero start time
            if (startTime <= 0 || startTime >= result.getStartTime() && result.getStartTime() != 0) {
                startTime = result.getStartTime();
            }
            JSONObject data = getDumbbellResultDetail(result);
            if (data != null) {
                datalist.put(data);
            }
        }
        // The record has a fixed first argument of 5, a null field and a 0. The grip name is an
        // empty string when the account has no grip model.
        Record record = new Record(5, startTime, totalDuration, totalCalory, null,
                account.getGripModel() == null ? "" : account.getGripModel().getGripName(), 0, datalist.toString());
        Observable<HttpResponse<DumbbellResultModel>> observable = account.getHttpManager().get(IDumbbellService.class)
                .addRecord(record.convert2ParamMap());
        account.getHttpManager().call(observable, listener);
    }

    public void getAllSeries(Account account, int type, Listener<HttpResponse<List<DumbbellCourseSeriesModel>>> listener) {
        if (account == null) {
            return ;
        }
        Observable<HttpResponse<List<DumbbellCourseSeriesModel>>> observable = account.getHttpManager().get(IDumbbellService.class)
                .getAllSeries(type);
        account.getHttpManager().call(observable, listener);
    }

    public void getAllSeriesDetail(Account account, int seriesId, Listener<HttpResponse<DumbbellDetailModel>> listener){
        // This method has no null check, so account must be non-null. Visitors get getSeriesDetail
        // and logged-in accounts get getLoginSeriesDetail.
        Observable<HttpResponse<DumbbellDetailModel>> observable = account.isVistor()
                ? account.getHttpManager().get(IDumbbellService.class)
                        .getSeriesDetail(seriesId)
                : account.getHttpManager().get(IDumbbellService.class)
                        .getLoginSeriesDetail(seriesId);
        account.getHttpManager().call(observable, listener);
    }
}
