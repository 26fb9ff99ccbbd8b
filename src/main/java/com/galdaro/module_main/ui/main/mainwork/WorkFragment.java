/*
 * Shows booked work orders as calendar events in two switchable layouts: a one-day WeekDayView
 * paired with a WeekHeaderView strip, and a seven-day WeekView. On each resume the fragment asks
 * WorkbenchPresenter to load the current user's work, and showWeekWorkInfo turns the nested result
 * lists into the shared events list before asking both calendars to redraw. Both calendars pull
 * their data through getEventsInMonth, which filters that one list by month, so the two layouts
 * draw from the same events. Tapping an event routes to a detail screen by order number, and
 * scrolling or picking dates keeps the header, the day view and the year-month title in step.
 */
package com.galdaro.module_main.ui.main.mainwork;

import android.graphics.RectF;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdaro.commondata.UserCache;
import com.galdaro.commondata.model.WeekViewEventInfo;
import com.galdaro.commondata.model.WeekViewEventListModel;
import com.galdaro.commonres.library.DateTimeInterpreter;
import com.galdaro.commonres.library.WeekDayView;
import com.galdaro.commonres.library.WeekHeaderView;
import com.galdaro.commonres.library.WeekView;
import com.galdaro.commonres.library.WeekViewEvent;
import com.galdaro.commonsdk.app.activity.fragment.BaseFragment;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.commonsdk.utils.RouterUtils;
import com.galdaro.module_main.R;
import com.galdaro.module_main.di.MainComponentImpl;
import com.galdaro.module_main.di.module.ActivityContextModule;
import com.galdaro.module_main.ui.main.mainwork.presenter.WorkbenchPresenter;
import com.galdaro.module_main.ui.main.mainwork.presenter.WorkbenchContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 工作台：以日视图和周视图展示预约工单
 */
public class WorkFragment extends BaseFragment implements WeekDayView.MonthChangeListener, WeekDayView.EventClickListener,
        WeekDayView.ScrollListener, WeekView.MonthChangeListener, WeekView.EventClickListener,
        WorkbenchContract.WorkbenchView {

    /**
     * Assigned by WorkFragmentMembersInjector when initView runs, so it must not be used before
     * then.
     */
    @Inject
    WorkbenchPresenter presenter;

    private WeekDayView weekDayView;
    private WeekView weekView;
    RelativeLayout weekViewLayout;
    RelativeLayout weekDayViewLayout;

    private WeekHeaderView weekHeaderView;

    private TextView dateText;

    ImageView dateIcon;

    /**
     * False means the day layout is the active one; the date icon's click handler flips it.
     */
    Boolean isWeekView = false;


    /**
     * Holds the year-month title while the week layout shows a fixed label, so switching back can
     * restore it.
     */
    String previousTitle;

    /**
     * The one event list both calendars read. showWeekWorkInfo replaces its contents in place, and
     * getEventsInMonth filters it per month.
     */
    List<WeekViewEvent> events = new ArrayList<>();

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xman_main_fg_work_tab;
    }

    /**
     * Gives both calendars Chinese weekday names and hour labels. The day view labels a date by
     * its day of month only, for example 5. The week view labels it as MM月dd, for example 03月05.
     */
    private void setupDateTimeInterpreters(boolean shortDate) {

        String weekDayNames[] = {"日", "一", "二", "三", "四", "五", "六"};
        weekDayView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretTime(int hour) {
                // %02d pads single digits, so hour 9 becomes 09:00.
                return String.format("%02d:00", hour);
            }

            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekDay = sdf.format(date.getTime());
                sdf = new SimpleDateFormat("d", Locale.getDefault());

                return sdf.format(date.getTime());
            }

            @Override
            public String interpretDayOfWeek(int dayOfWeek) {
                if (dayOfWeek <= 7 && dayOfWeek >= 1) {
                    // Calendar numbers Sunday as 1, so dayOfWeek 1 maps to index 0, which is 日.
                    // Values outside 1 to 7 return null.
                    return weekDayNames[dayOfWeek - 1];
                }
                return null;
            }
        });
        weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretTime(int hour) {
                return String.format("%02d:00", hour);
            }

            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat s1= new SimpleDateFormat("MM", Locale.getDefault());
                SimpleDateFormat s2= new SimpleDateFormat("dd", Locale.getDefault());
                return s1.format(date.getTime()) + "月" + s2.format(date.getTime());
            }

            @Override
            public String interpretDayOfWeek(int dayOfWeek) {
                if (dayOfWeek <= 7 && dayOfWeek >= 1) {
                    return weekDayNames[dayOfWeek - 1];
                }
                return null;
            }
        });
    }

    /**
     * Both calendars call this with a 1-based month. Each call returns a new list rather than
     * events itself.
     */
    @Override
    public List<WeekViewEvent> getEventsInMonth(int newYear, int newMonth) {
        List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : events) {
            if (isEventInMonth(event, newYear, newMonth)) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    // newMonth 从 1 开始计数
    private boolean isEventInMonth(WeekViewEvent event, int newYear, int newMonth) {
        // && binds tighter than ||, so an event matches when its start or its end falls in the
        // given year and month. Calendar months are 0-based, so for newMonth 3 the code compares
        // against Calendar.MONTH 2.
        return event.getStartTime().get(Calendar.YEAR) == newYear && event.getStartTime().get(Calendar.MONTH) == newMonth - 1
                || event.getEndTime().get(Calendar.YEAR) == newYear && event.getEndTime().get(Calendar.MONTH) == newMonth - 1;
    }

    @Override
    protected void initView(View view) {
        // Builds the module component with the hosting activity as context and injects presenter.
        // This has to happen before attachView, which needs the injected instance. The cast throws
        // if the host is not an AppCompatActivity.
        MainComponentImpl.builder()
                .activityContextModule(new ActivityContextModule((AppCompatActivity) getActivity()))
                .build()
                .inject(this);

        // Registers this fragment as the presenter's view before any load is started from
        // onResume.
        presenter.attachView(this);

        bindViews(view);

    }

    private void bindViews(View view) {
        dateIcon = view.findViewById(R.id.icon_date);
        weekViewLayout = view.findViewById(R.id.ll_weekview);
        weekDayViewLayout = view.findViewById(R.id.ll_weekdayview);
        weekDayView = view.findViewById(R.id.weekdayview);
        weekHeaderView = view.findViewById(R.id.weekheaderview);
        dateText = view.findViewById(R.id.tv_date);

        // Seeds the title with the current year and month. Calendar.MONTH is 0-based, so a MONTH
        // value of 2 prints as 3月.
        Calendar mCal = Calendar.getInstance();
        int year = mCal.get(Calendar.YEAR);
        int month = mCal.get(Calendar.MONTH);
        dateText.setText(year + "年" + (month + 1) + "月");

        weekDayView.setMonthChangeListener(this);
        weekDayView.setOnEventClickListener(this);
        weekDayView.setScrollListener(this);
        // Picking a day in the header strip scrolls the single-day view to that day.
        weekHeaderView.setDateSelectedChangeListener(new WeekHeaderView.DateSelectedChangeListener() {
            @Override
            public void onDateSelectedChange(Calendar oldSelectedDay, Calendar newSelectedDay) {

                Logger.logError("--------onDateSelectedChange" + newSelectedDay.getTime());
                weekDayView.goToDate(newSelectedDay);
            }
        });
        // When the header pages to another week, the day view moves to whichever day the header
        // reports as selected.
        weekHeaderView.setScrollListener(new WeekHeaderView.ScrollListener() {
            @Override
            public void onFirstVisibleDayChanged(Calendar oldFirstVisibleDay, Calendar newFirstVisibleDay) {

                weekDayView.goToDate(weekHeaderView.getSelectedDay());

            }
        });

        // Sizes are converted from dp or sp to pixels for the screen density, then truncated to
        // int. For example, 8dp at density 2.0 becomes 16px.
        weekDayView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        weekDayView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        weekDayView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // One visible day makes this widget the day layout, while the week widget below shows
        // seven.
        weekDayView.setNumberOfVisibleDays(1);

        weekView = view.findViewById(R.id.weekView);
        weekView.setMonthChangeListener(this);
        weekView.setOnEventClickListener(this);
        weekView.setNumberOfVisibleDays(7);

        // The cast truncates, so 0.5dp becomes a 0px gap at densities below 2. For example, 0.5 ×
        // 1.5 = 0.75 becomes 0.
        weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
        weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));


        setupDateTimeInterpreters(false);
        // 在日视图与周视图之间切换
        dateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isWeekView = !isWeekView;
                if (isWeekView) {
                    // previousTitle is set only here, and isWeekView starts false. The first click
                    // therefore always takes this branch, so the restore branch never runs before
                    // a title has been saved.
                    previousTitle = dateText.getText().toString();
                    dateText.setText("周视图");
                    weekViewLayout.setVisibility(View.VISIBLE);
                    weekDayViewLayout.setVisibility(View.GONE);
                } else {
                    dateText.setText(previousTitle);
                    weekViewLayout.setVisibility(View.GONE);
                    weekDayViewLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // Opens the work-info route, passing the tapped event's order number as orderNo. The
        // activity supplies the context for navigation.
        RouterUtils.buildPostcard("/photoMain/activity/workinfo")
                .withString("orderNo", event.getOrderNo())
                .navigation(getActivity());

    }

    @Override
    public void showWeekWorkInfo(WeekViewEventListModel result) {
        // A null result or an empty outer list leaves the previous events in place, yet both
        // calendars are still told to redraw below. Null or empty inner lists are skipped.
        if (result != null && result.getResult().size() > 0) {
            events.clear();
            for (int i = 0; i < result.getResult().size(); i++) {
                if (result.getResult().get(i) == null || result.getResult().get(i).size() <= 0) {
                    continue;
                }
                for (int j = 0; j < result.getResult().get(i).size(); j++) {
                    WeekViewEventInfo weekViewInfo = result.getResult().get(i).get(j);
                    Calendar startTime = Calendar.getInstance();
                    startTime.setTime(new Date(weekViewInfo.getStartTime()));

                    // endTime starts as a copy of startTime, so it keeps the same calendar
                    // settings; setTime then replaces only the instant.
                    Calendar endTime = (Calendar) startTime.clone();
                    endTime.setTime(new Date(weekViewInfo.getEndTime()));

                    // Each event gets id 1 and a title made of the name and the booking code.
                    // Clicks are resolved through orderNo, not through the id.
                    WeekViewEvent weekViewEvent = new WeekViewEvent(1, weekViewInfo.getName() + " 预约码：" + weekViewInfo.getSubscribeCode(), startTime, endTime);
                    weekViewEvent.setOrderNo(weekViewInfo.getOrderNo());
                    // 按工单状态设置事件颜色
                    if (weekViewInfo.getWorkStatus() == 0) {
                        weekViewEvent.setColor(getResources().getColor(R.color.event_color_01));
                    }
                    // Status 1 takes color 03 and status 2 takes color 02. Any other status leaves
                    // the color unset here.
                    if (weekViewInfo.getWorkStatus() == 1) {
                        weekViewEvent.setColor(getResources().getColor(R.color.event_color_03));
                    }
                    if (weekViewInfo.getWorkStatus() == 2) {
                        weekViewEvent.setColor(getResources().getColor(R.color.event_color_02));
                    }

                    events.add(weekViewEvent);

                }

            }
        }
        // Both calendars are refreshed so that they can read the updated list through
        // getEventsInMonth.
        weekDayView.notifyDatasetChanged();
        weekView.notifyDatasetChanged();

    }


    /**
     * Keeps the header strip's selection and the year-month title in step with the date chosen in
     * the calendar.
     */
    @Override
    public void onDateSelected(Calendar selectedDate) {
        weekHeaderView.setSelectedDay(selectedDate);
        dateText.setText(selectedDate.get(Calendar.YEAR) + "年" + (selectedDate.get(Calendar.MONTH) + 1) + "月");
    }

    @Override
    public void onFirstVisibleDayChanged(Calendar oldFirstVisibleDay, Calendar newFirstVisibleDay) {
        Logger.logError("--------newFirstVisibleDay" + newFirstVisibleDay.getTime());
        dateText.setText(newFirstVisibleDay.get(Calendar.YEAR) + "年" + (newFirstVisibleDay.get(Calendar.MONTH) + 1) + "月");
    }



    @Override
    public void onResume() {
        Logger.logError("工作台拉取数据");
        // Runs on every resume, so returning from the detail screen reloads the work. The load is
        // requested before super.onResume.
        presenter.loadWeekWorkInfo(UserCache.getInstance(getActivity()).getUserInfo().getPassportId());
        super.onResume();
    }


}
