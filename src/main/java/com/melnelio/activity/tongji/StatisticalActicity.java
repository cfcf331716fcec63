/*
 * Statistics screen that shows the order count, freight and total amount, with year and month
 * pickers and buttons to two breakdown screens. On creation it binds its views, starts one network
 * load and shows the current year and month. The year shown in yearText and the month cached in
 * selectedMonth are the state shared by the pickers, their callbacks and the two navigation
 * handlers. The dismiss listeners reset the arrow icons that the click handlers turn when a picker
 * opens.
 */
package com.melnelio.activity.tongji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.Monthpopupwindow;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatisticalActicity extends Activity {

    ImageView backButton;

    TextView orderCountText;

    TextView totalAmountText;

    TextView freightText;

    TextView titleText;

    RelativeLayout topLayout;

    TextView yearText;

    TextView splitText;

    TextView monthText;

    TextView lineTextTwo;

    ImageView monthArrow;

    ImageView yearArrow;

    RelativeLayout contentLayout;

    Button cgfxButton;

    Button fyfxButton;

    YearPopupwindow yearPopup; //年份选择
    Monthpopupwindow monthPopup; //月份选择
    /**
     * Holds the two-digit month from formatMonth, for example "03", and is passed unchanged as the
     * "month" extra to both breakdown screens.
     */
    String selectedMonth; //缓存选择的月份，用于采购分析和费用分析

    /**
     * A new SimpleDateFormat is built on each call, so nothing is shared between calls or threads.
     */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String formatYear(Date date) {
        return new SimpleDateFormat("yyyy").format(date);
    }

    public static String formatMonth(Date date) {
        return new SimpleDateFormat("MM").format(date);
    }

    void backClick(View v) {
        this.finish();
    }

    /**
     * Shows the loading indicator before the request; the callback hides it again on both success
     * and error.
     */
    public void loadStatistics(String monthStr) {
        AppLoading.show(this);
        HttpUtil.getInstance().getStatistics(monthStr, new StatisticalActicity$5(this));
    }

    /**
     * The YearPopupwindow constructor already shows the popup under the year text view, so the
     * arrow icon and dismiss listener are set after it is on screen.
     */
    void onYearClick(View v) {
        yearPopup = new YearPopupwindow(this, R.id.nian_tv, new StatisticalActicity$1(this));
        yearArrow.setImageResource(R.mipmap.hx_btn_jt);
        yearPopup.setOnDismissListener(new StatisticalActicity$2(this));
    }

    void onCgfxClick(View v) {
        Intent intent = new Intent(this, CiSuStatisticalActicity.class);
        intent.putExtra("month", selectedMonth);
        String currentYearText = yearText.getText().toString();
        // Drops the last character of the label, which onCreate sets to the year plus "年", so
        // "2017年" becomes "2017". An empty label would make the index -1 and throw.
        currentYearText = currentYearText.substring(0, currentYearText.length() - 1);
        intent.putExtra("year", currentYearText);
        startActivity(intent);
    }

    /**
     * Opens the expense breakdown screen with the same month and year extras that onCgfxClick
     * sends.
     */
    void onFyfxClick(View v) {
        Intent intent = new Intent(this, FyStatisticalActicity.class);
        intent.putExtra("month", selectedMonth);
        String currentYearText = yearText.getText().toString();
        currentYearText = currentYearText.substring(0, currentYearText.length() - 1);
        intent.putExtra("year", currentYearText);
        startActivity(intent);
    }

    /**
     * The month popup is anchored below the eLayout view, and its dismiss listener later resets
     * the arrow icon turned here.
     */
    void onMonthClick(View v) {
        monthPopup = new Monthpopupwindow(this, new StatisticalActicity$3(this));
        monthArrow.setImageResource(R.mipmap.hx_btn_jt);
        monthPopup.showAsDropDown(findViewById(R.id.eLayout));
        monthPopup.setOnDismissListener(new StatisticalActicity$4(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistical);
        AutoUtils.autoSize(this); //布局适配初始化
        // Fields are injected only after setContentView, so no bound view is used before this
        // line.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        //设置默认显示当前时间的数据
        loadStatistics(formatDateTime(new Date()));
        // The "年" suffix added here is what onCgfxClick and onFyfxClick strip to recover the plain
        // year.
        yearText.setText(formatYear(new Date()) + "年");
        selectedMonth = formatMonth(new Date());
        // Drops one leading zero for display only, so "03" becomes "3月" while selectedMonth keeps
        // "03"; "12" is shown as "12月".
        if (selectedMonth.length() > 1 && selectedMonth.startsWith("0")) {
            monthText.setText(selectedMonth.substring(1) + "月"); //去除前缀0 01月-1月
        } else {
            monthText.setText(selectedMonth + "月");
        }
    }
}
