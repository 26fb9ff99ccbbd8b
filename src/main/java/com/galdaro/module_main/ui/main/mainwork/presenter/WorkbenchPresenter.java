/*
 * Fetches the current user's work schedule for the current calendar week and passes it to the
 * attached workbench view. loadWeekWorkInfo shows the loading state and computes a
 * Monday-to-Sunday window in epoch milliseconds. It sends that window with the user id to the week
 * work endpoint. The success or error callback then hands the model or message to the view and
 * hides the loading state. Each view call re-checks getView(), since the view may be detached when
 * the reply arrives.
 */
package com.galdaro.module_main.ui.main.mainwork.presenter;

import android.content.Context;

import com.galdaro.network.HttpManager;
import com.galdaro.network.exception.ApiException;
import com.galdaro.commondata.common.BaseCallback;
import com.galdaro.commondata.common.ParamsUtils;
import com.galdaro.commondata.model.WeekViewEventListModel;
import com.galdaro.commonsdk.di.ActivityContext;
import com.galdaro.commonsdk.mvp.BasePresenter;
import com.galdaro.network.config.AppConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * <p>描述：工作台的接口实现类</p>
 */
public class WorkbenchPresenter extends BasePresenter<WorkbenchContract.WorkbenchView> {

    private static final String TAG = "WorkbenchPresenter";

    @Inject
    public WorkbenchPresenter(@ActivityContext Context context) {
        super(context);
    }

    /*接口：本周的工作安排*/
    public void loadWeekWorkInfo(String userId) {

        // Shows the loading state before the request. Both callbacks below end with
        // hideLoading to close it again, so keep the two paired.
        if (getView() != null) {
            getView().showLoading();
        }

        Map<String, String> map = new HashMap<>();
        // Concatenation turns a null userId into the text "null" instead of leaving the key out.
        map.put("userId", userId+"");


        Calendar start = Calendar.getInstance();
        start.setTime(new Date());
        int week = start.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so 2 - week steps back to Monday: on
        // Wednesday (4), minus is -2.
        int minus = 2 - week;
        if (week == 1) {//周天，应该减去6直接是周一
            minus = -6;
        }
        start.add(Calendar.DAY_OF_WEEK, minus);
        // Zeroing hour, minute, second and millisecond puts the start at Monday 00:00:00.000 in
        // the device's default time zone.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        // Both bounds are sent as epoch milliseconds and cover whole days: Monday 00:00 to Sunday
        // 23:59:59.999, whatever the time of day now.
        map.put("startTime", start.getTime().getTime()+"");

        start.add(Calendar.DAY_OF_WEEK, 7);//下周一 0 点前的一刻是周日的最后一刻
        map.put("endTime", (start.getTime().getTime() - 1)+"");

        // The subscription goes into the presenter's composite disposable, and the map is passed
        // through ParamsUtils.addTokenParams before it is sent.
        getCompositeDisposable().add(HttpManager.getInstance().baseUrl( AppConfig.value ).request(WeekViewEventListModel.class,
                "kcx-operation-platform/api/v1/shop/week-work-info",
                ParamsUtils.addTokenParams(map),
                new BaseCallback<WeekViewEventListModel>() {
                    @Override
                    public void onSuccessResult(WeekViewEventListModel model) {
                        if (getView() != null) {
                            getView().showWeekWorkInfo(model);
                        }
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().showError(e.getErrorMsg());
                        }
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                }));
    }



}
