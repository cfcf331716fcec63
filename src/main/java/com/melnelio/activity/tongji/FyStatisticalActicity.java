/*
 * Shows one month's daily fee statistics as a two-line chart with three value labels beside it.
 * loadStatistics requests data for a "year-month" string and parses the reply with Gson into the
 * statistics field. When the day list is non-empty, it hands the list to showChart, which plots
 * orders_day_mount in red and orders_freight_charges in blue, using each entry's list position as
 * its x value. Tapping a point reads the same statistics list by that x value to refill the
 * labels. The year and month popups rebuild the query from yearText and the month field, and
 * onCreate seeds both from the launching intent.
 */
package com.melnelio.activity.tongji;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melnelio.R;
import com.melnelio.application.MyApplication;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.FyStatistical;
import com.melnelio.model.FyStatistical.FyValue;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.Monthpopupwindow;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用统计
 */
public class FyStatisticalActicity extends Activity {

    // Views are bound by FyStatisticalActicity$$ViewInjector
    ImageView backButton;

    TextView monthText;

    TextView yearText;

    ImageView monthArrow;

    ImageView yearArrow;

    LineChartView chart;

    TextView purchaseValueText;

    TextView freightValueText;

    TextView timeText;

    Monthpopupwindow monthPopup;

    /**
     * Kept as fields because the chart's touch listener reads freightLine later to decide whether
     * touches are consumed.
     */
    Line ordersLine = null;
    Line freightLine = null;

    private int seriesCount = 3;
    private int rowCount = 4;
    private int columnCount = 12;

    float[][] sampleData = new float[rowCount][columnCount];

    private void fillRandomData() {
        for (int j = 0; j < rowCount; ++j) {
            for (int i = 0; i < columnCount; ++i) {
                float value = (float) Math.random() * 100;
                sampleData[j][i] = value;
            }
        }
    }

    /**
     * Holds the last parsed response; the point-selection listener indexes statistics.res, so it
     * must be the list the chart was built from.
     */
    FyStatistical statistics;
    /**
     * Two-digit month string, reused when only the year changes.
     */
    String month;

    /**
     * Expects a non-empty list, because the single-day branch reads res.get(0); each entry's index
     * j becomes its x coordinate.
     */
    private void showChart(final List<FyValue> res) {
        fillRandomData();
        List<Line> lines = new ArrayList<Line>();

        ArrayList<AxisValue> xAxisValues = new ArrayList<AxisValue>();
        ArrayList<AxisValue> yAxisValues = new ArrayList<AxisValue>();

        // seriesCount - 2 is 1, so this loop builds exactly one order line.
        for (int i = 0; i < seriesCount - 2; ++i) {
            List<PointValue> ordersValues = new ArrayList<PointValue>();
            for (int j = 0; j < res.size(); ++j) {
                ordersValues.add(new PointValue(j, Float.parseFloat(res.get(j).orders_day_mount)));
                // Axis labels keep the characters from index 6 on, e.g. "12345678" gives "78".
                xAxisValues.add(new AxisValue(j).setLabel(res.get(j).days.substring(6)));
                yAxisValues.add(new AxisValue(Float.parseFloat(res.get(j).orders_day_mount)));
            }
            ordersLine = new Line(ordersValues);
            ordersLine.setHasLines(true);

            ordersLine.setColor(Color.parseColor("#BE212C"));
            ordersLine.setShape(ValueShape.CIRCLE);
            ordersLine.setCubic(false);
            ordersLine.setFilled(true);
            ordersLine.setHasLabels(false);
            ordersLine.setHasPoints(true);
            ordersLine.setPointColor(Color.parseColor("#BE212C"));
            lines.add(ordersLine);
        }

        List<PointValue> freightValues = new ArrayList<PointValue>();
        for (int j = 0; j < res.size(); ++j) {
            freightValues.add(new PointValue(j, Float.parseFloat(res.get(j).orders_freight_charges)));
        }

        // With two or more days the freight series is drawn as a connected line.
        if (freightValues != null && freightValues.size() > 1) {
            freightLine = new Line(freightValues);
            freightLine.setHasLines(true);
        } else {
            // With a single day a second point is added at x = 1 with the negated order amount,
            // and line drawing is turned off; an order amount of 50 puts that extra point at (1,
            // -50).
            freightValues.add(new PointValue(1, -Float.parseFloat(res.get(0).orders_day_mount)));
            freightLine = new Line(freightValues);
            freightLine.setHasLines(false);
        }

        freightLine.setColor(Color.parseColor("#1F75B5"));
        freightLine.setShape(ValueShape.CIRCLE);
        freightLine.setCubic(false);
        freightLine.setFilled(true);
        freightLine.setHasLabels(false);
        freightLine.setHasPoints(true);
        freightLine.setPointColor(Color.parseColor("#1F75B5"));

        lines.add(freightLine);

        LineChartData data = new LineChartData(lines);
        Axis axisX = new Axis().setHasLines(true);
        Axis axisY = new Axis().setHasLines(true);
        axisX.setValues(xAxisValues);
        axisX.setTextColor(Color.parseColor("#666666"));
        axisY.setName(null);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setValueLabelBackgroundEnabled(false);

        data.setValueLabelsTextColor(Color.parseColor("#318eff"));
        chart.setLineChartData(data);
        // Fixes the visible x range at 0 to columnCount - 1, twelve positions, however many days
        // arrived; the top is the maximum viewport's height and the bottom is 0.
        final Viewport viewport = new Viewport(0, chart.getMaximumViewport().height(), columnCount - 1, 0);
        chart.setCurrentViewport(viewport); //设置图表的当前窗口
        chart.setMaxZoom(2.0f);
        chart.setZoomType(null);
        chart.setKeepScreenOn(true);
        chart.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes the event so the chart never handles it; this happens
                // only in the single-day case, where freightLine has lines off, so no point can be
                // selected there.
                return !freightLine.hasLines();
            }
        });
        chart.setOnValueTouchListener(new LineChartOnValueSelectListener() {

            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue pointValue) {
                // The x value equals the entry's index in res, as set in showChart.
                int index = (int) pointValue.getX();
                FyValue value = statistics.res.get(index);

                // The 0.00 pattern always prints two decimals, e.g. 12.5 becomes 12.50.
                purchaseValueText.setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(value.orders_day_mount)));
                freightValueText.setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(value.orders_freight_charges)));
                timeText.setText(formatDate(value.days, "-"));
            }

            @Override
            public void onValueDeselected() {
            }

        });
    }

    /**
     * Inserts dec at index 4 and then at index 7 of the lengthened string, so "12345678" with "-"
     * becomes "1234-56-78"; time needs at least six characters or insert throws.
     */
    public String formatDate(String time, String dec) {
        StringBuffer buffer = new StringBuffer(time);
        buffer.insert(4, dec).toString();    //插入dec
        buffer.insert(7, dec).toString();
        return buffer.toString();
    }

    void onBackClick(View v) {
        finish();
    }

    /**
     * month_ is the "year-month" query string; the loading indicator shown here is dismissed on
     * both error and response.
     */
    public void loadStatistics(String month_) {
        AppLoading.show(this);
        HttpUtil.getInstance().getFeeStatistics(month_, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the indicator is removed; the chart and labels keep their
                // previous content.
                AppLoading.dismiss();
            }

            public void onResponse(String response, int id) {
                Logger.a("2.0", response);
                AppLoading.dismiss();

                Gson gson = new Gson();
                statistics = gson.fromJson(response, FyStatistical.class);
                // Only an optFlag of exactly "yes" counts as success; any other value goes to the
                // message branch.
                if ("yes".equals(statistics.optFlag)) {
                    if (statistics.res != null && statistics.res.size() > 0) {
                        // After drawing, the labels start on the first day's values, matching what
                        // a tap on the first point shows.
                        showChart(statistics.res);

                        purchaseValueText.setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(statistics.res.get(0).orders_day_mount)));
                        freightValueText.setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(statistics.res.get(0).orders_freight_charges)));
                        String time = statistics.res.get(0).days;
                        time = formatDate(time, "-");
                        timeText.setText(time);

                        chart.setVisibility(View.VISIBLE);
                    } else {
                        ToasAlert.show("该月暂无数据！");
                        // INVISIBLE hides the chart but keeps its space in the layout.
                        chart.setVisibility(View.INVISIBLE);

                        purchaseValueText.setText("￥---");
                        freightValueText.setText("￥---");
                        timeText.setText("---");
                    }

                } else {
                    try {
                        // The raw response is parsed again only to read optDesc for the toast; a
                        // body that is not JSON is just printed.
                        JSONObject json = new JSONObject(response);
                        ToasAlert.show(json.optString("optDesc"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    void onYearClick(View v) {
        // The chosen year is joined with the stored month field, not with monthText.
        YearPopupwindow year_popupwindow = new YearPopupwindow(this,
                R.id.nian_tv, new YearPopupwindow$MyitemsOnClick() {

            @Override
            public void onYearSelected(int year) {
                yearText.setText(year + "年");
                loadStatistics(year + "-" + month);
            }
        });
        // The arrow icon stays swapped while the popup is open and is restored by the dismiss
        // listener.
        yearArrow.setImageResource(R.mipmap.hx_btn_jt);

        year_popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                yearArrow.setImageResource(R.mipmap.index_btn_jt);
            }
        });
    }

    void onMonthClick(View view) {

        monthPopup = new Monthpopupwindow(FyStatisticalActicity.this, new Monthpopupwindow.MyitemsOnClick() {
            @Override
            public void onMonthSelected(View view) {
                TextView textView = (TextView) view;
                String value = textView.getText().toString();

                // Month labels end in one suffix character, which is stripped before parsing, so
                // "3月" gives 3 and then "03".
                int v = Integer.parseInt(value.substring(0, value.length() - 1));
                String month_ = String.format("%02d", v);

                monthText.setText(value);
                String year = yearText.getText().toString();
                // Drops the trailing 年 so only the year digits remain.
                year = year.substring(0, year.length() - 1);

                // Stored before loading so a later year change queries this month.
                month = month_;
                loadStatistics(year + "-" + month_);
                monthPopup.dismiss();
            }
        });

        monthArrow.setImageResource(R.mipmap.hx_btn_jt);
        // The dismiss listener is attached after showing; it only resets the arrow icon.
        monthPopup.showAsDropDown(findViewById(R.id.month_is_layout));

        monthPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                monthArrow.setImageResource(R.mipmap.index_btn_jt);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection so the bound views exist for the calls that
        // follow.
        setContentView(R.layout.fy_sta_acticity);
        MyApplication.instance.addActivity(this);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);

        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        // Both extras are needed; month may arrive zero-padded, e.g. "03" is displayed as 3月 while
        // "12" stays 12月.
        String month = getIntent().getStringExtra("month");
        String year = getIntent().getStringExtra("year");
        yearText.setText(year + "年");
        this.month = month;
        // The request is sent with the raw extra, so a padded value like "03" is queried as given.
        loadStatistics(year + "-" + this.month);

        if (month.length() > 1 && month.startsWith("0")) {
            monthText.setText(month.substring(1) + "月");
        } else {
            monthText.setText(month + "月");
        }

    }


}
