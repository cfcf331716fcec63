/*
 * First registration step: collects the shop or merchant name, brand, type, region, address, area
 * and warehouse into a RequestRegPam, then serializes it into the intent that opens Reg2Acticity.
 * onCreate sets the layout. It then calls initData, which reads the launching intent and adapts
 * labels and visibility to the company type. Next, loadCompanyInfo starts a request whose
 * RegInfoCallback stores the reply app-wide. Picker screens are opened for results, and
 * onActivityResult copies each pick into both the visible text and regParams. onSubmitClick
 * validates the form and fills the remaining typed fields.
 */
package com.melnelio.activity.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.RequestRegPam;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.MyRadioButton;
import com.melnelio.widget.ToasAlert;

/**
 * 第一个注册页面
 */

public class Reg1Acticity extends Activity {
    String brandName;
    String companyId;
    String companyType;//2商家 其他零售商

    //商铺名称
    EditText shopNameEdit;

    TextView shopNameLabel;

    //商铺品牌
    TextView brandText;

    //商铺类型
    RadioGroup shopTypeGroup;
    MyRadioButton typeOneRadio;
    MyRadioButton typeTwoRadio;
    /**
     * Defaults to "3", so the shop-type check in onSubmitClick passes even if the radio group is
     * never touched.
     */
    String shopType="3";

    //省市
    TextView provinceText;

    //详细地址
    EditText addressEdit;

    //地址标签，店铺区域
    TextView addressLabel;
    TextView shopAreaText;
    /**
     * Id from the area picker, copied into regParams.shopArea; the picked area name is only
     * displayed.
     */
    String shopAreaId;

    //区域标签，配送仓库
    TextView shopAreaLabel;
    TextView warehouseText;

    Button saveButton;
    ImageView backIcon;
    TextView titleText;
    TextView companyNameText;
    TextView realNameText;

    /**
     * Shared accumulator created in initData and filled piecewise by onActivityResult and
     * onSubmitClick, so it must exist before any picker result arrives.
     */
    RequestRegPam regParams;



    /**
     * Sends the current brandName to the picker; onActivityResult handles the reply only if it
     * returns with result code 201, because it branches on result code rather than request code.
     */
    void onSelectBrandClick(View view) {
        Intent ppIntent = new Intent(this, PinPaiActicity.class);
        ppIntent.putExtra("pinpai", brandName);
        startActivityForResult(ppIntent, 201);
    }

    /**
     * The company_id scopes the warehouse list; a reply with result code 203 fills warehouseText
     * and regParams.wmCode.
     */
    void onSelectWarehouseClick(View view) {
        Intent intent = new Intent(this, PeiSongCangKuActicity.class);
        intent.putExtra("company_id", companyId);
        startActivityForResult(intent, 203);
    }

    /**
     * A reply with result code 202 fills shopAreaText and shopAreaId.
     */
    void onSelectShopAreaClick(View view) {
        Intent intent = new Intent(this, MeiDianqyActicity.class);
        intent.putExtra("company_id", companyId);
        startActivityForResult(intent, 202);
    }

    /**
     * A reply with result code 200 fills provinceText and regParams.province and city.
     */
    void onSelectProvinceClick(View view) {
        Intent intent = new Intent(this, ProvinceActicity.class);
        intent.putExtra("company_id",companyId);
        startActivityForResult(intent, 200);
    }

    void onBackClick(View view) {
        finish();
    }

    void onSubmitClick(View view) {
        // Retailers (any type other than "2", including a null type) must fill all seven fields,
        // while merchants need only the name, region, address and area. Checks run in screen order
        // and stop at the first empty field, so only one toast is shown.
        if (!"2".equals(companyType)) {
            // TextUtils.isEmpty counts whitespace as content, so a name made only of spaces
            // passes.
            if (TextUtils.isEmpty(shopNameEdit.getText().toString())) {
                ToasAlert.show("请填写门店名称");
                return;
            }
            if (TextUtils.isEmpty(brandText.getText().toString())) {
                ToasAlert.show("请选择门店品牌");
                return;
            }
            if (TextUtils.isEmpty(shopType)) {
                ToasAlert.show("请选择门店类型");
                return;
            }
            if (TextUtils.isEmpty(provinceText.getText().toString())) {
                ToasAlert.show("请选择所在地区");
                return;
            }
            if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                ToasAlert.show("请填写门店地址");
                return;
            }
            if (TextUtils.isEmpty(shopAreaText.getText().toString())) {
                ToasAlert.show("请选择门店区域");
                return;
            }
            if (TextUtils.isEmpty(warehouseText.getText().toString())) {
                ToasAlert.show("请选择配送仓库");
                return;
            }
        } else {
            if (TextUtils.isEmpty(shopNameEdit.getText().toString())) {
                ToasAlert.show("请填写商户名称");
                return;
            }
            if (TextUtils.isEmpty(provinceText.getText().toString())) {
                ToasAlert.show("请选择所在地区");
                return;
            }
            if (TextUtils.isEmpty(addressEdit.getText().toString())) {
                ToasAlert.show("请填写商户地址");
                return;
            }
            if (TextUtils.isEmpty(shopAreaText.getText().toString())) {
                ToasAlert.show("请选择商户区域");
                return;
            }
        }
        //下一步
        regParams.address=addressEdit.getText().toString();
        // Typed fields are read only at submit time, unlike picker values stored as they arrived;
        // the activity is not finished, so going back and resubmitting overwrites them.
        regParams.shopName=shopNameEdit.getText().toString();
        regParams.shopType=shopType;
        regParams.saleManName= realNameText.getText().toString().trim();
        Intent regIntent=new Intent();
        regIntent.setClass(this,Reg2Acticity.class);
        Bundle reparam=new Bundle();
        // The whole RequestRegPam travels under the key "mRequestRegPam", so it must be
        // Serializable.
        reparam.putSerializable("mRequestRegPam",regParams);
        regIntent.putExtras(reparam);
        startActivity(regIntent);
    }

    private void initData() {
        // A fresh instance is built each time initData runs, so any picks stored earlier are
        // discarded.
        regParams=new RequestRegPam();
        Intent intent = getIntent();
        // Intent extras: "nm" is shown as the company name, brand_name seeds the brand picker,
        // company_id goes to the pickers and the info request, and company_type selects the layout
        // variant.
        String qymc = intent.getStringExtra("nm");
        brandName = intent.getStringExtra("brand_name");
        companyId = intent.getStringExtra("company_id");
        companyType = intent.getStringExtra("company_type");

        String realName = intent.getStringExtra("realName");
        // Fetched by id here and filled from the "realName" extra; its trimmed text later becomes
        // saleManName.
        realNameText= ButterKnife.findById(this, R.id.renzhengpeisonguanli_nameTV);
        realNameText.setText(realName);

        regParams.company_id=companyId;
        regParams.company_type=companyType;


        companyNameText.setText(qymc);
        //当为商家时需要其他控件
        if ("2".equals(companyType)) {
            //门店名称改为商户名称
            shopNameLabel.setText("商户名称");
            // Merchant mode reuses the retailer fields and only relabels them, so the same
            // EditTexts and TextViews feed regParams in both modes.
            shopNameEdit.setHint("请填写商户名称");
            //门店地址改为商户地址
            addressLabel.setText("商户地址");
            //门店区域变成商户区域
            shopAreaLabel.setText("商户区域");
            shopAreaText.setHint("请选择商户区域");
            //门店类型标签改为生产厂商
            TextView mdlx_text= ButterKnife.findById(this,R.id.mdlx_text);
            mdlx_text.setText("生产厂商");

            //显示商家需要的控件
            ButterKnife.findById(this,R.id.mrtv_pp).setVisibility(View.VISIBLE);
            ButterKnife.findById(this,R.id.renzhengpeisonguanli_nameTV).setVisibility(View.VISIBLE);
            ButterKnife.findById(this,R.id.mdpp_layout).setVisibility(View.VISIBLE);

            //隐藏零售商需要的控件
            ButterKnife.findById(this,R.id.mrrl_mdmc).setVisibility(View.GONE);
            // Hiding the warehouse row here matches the merchant validation, which does not
            // require a warehouse.
            ButterKnife.findById(this,R.id.mrrl_ppdscdsz_child).setVisibility(View.GONE);
            ButterKnife.findById(this,R.id.mrtv_psck).setVisibility(View.GONE);
            ButterKnife.findById(this,R.id.textView9).setVisibility(View.GONE);
            ButterKnife.findById(this,R.id.tv_meidianquyu_text).setVisibility(View.GONE);
            ButterKnife.findById(this,R.id.mrrl_dqtupian).setVisibility(View.GONE);

        } else {
            //显示零售商需要的控件
            ButterKnife.findById(this,R.id.mrtv_pp).setVisibility(View.VISIBLE);
            // Both branches show the same three views; only the merchant branch also relabels
            // fields and hides views.
            ButterKnife.findById(this,R.id.renzhengpeisonguanli_nameTV).setVisibility(View.VISIBLE);
            ButterKnife.findById(this,R.id.mdpp_layout).setVisibility(View.VISIBLE);
        }

        shopTypeGroup.setOnCheckedChangeListener(new ShopTypeCheckListener(this));
    }

    private void loadCompanyInfo() {
        AppLoading.show(this);
        // The loading overlay shown here is dismissed by RegInfoCallback on both success and
        // error.
        HttpUtil.getInstance().getRegInfo(companyId, new RegInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns RESULT_CANCELED (0), which matches none of these branches and
        // leaves the form unchanged.
        if (resultCode == 200) {
            String dz = data.getStringExtra("dz");//获取返回值
            String provinceId = data.getStringExtra("provinceid");//获取返回值
            String cityId = data.getStringExtra("cityid");//获取返回值
            provinceText.setText(dz);
            regParams.province=provinceId;
            regParams.city=cityId;
        }
        if (resultCode == 201) {
            String pp = data.getStringExtra("pp");//获取返回值
            // The brand reply has the form "x@y": the part after '@' is displayed and the part
            // before is stored. For example, "a@b" shows "b" and sets brandName to "a".
            brandText.setText(pp.split("@")[1]);
            regParams.brandName=pp.split("@")[0];
        }
        if (resultCode == 202) {
            String md = data.getStringExtra("md");//获取返回值
            shopAreaId = data.getStringExtra("mdid");
            shopAreaText.setText(md);
            regParams.shopArea=shopAreaId;
        }
        if (resultCode == 203) {
            String ck = data.getStringExtra("ck");//获取返回值
            String ckcode = data.getStringExtra("ckcode");//获取返回值
            warehouseText.setText(ck);
            // The warehouse name is only displayed; the separate "ckcode" extra is what reaches
            // the request.
            regParams.wmCode=ckcode;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg1);
        // The layout must be set before the findById lookups in initData, and initData must run
        // before loadCompanyInfo because it sets companyId.
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backIcon, 30, 30, 50, 50);
        initData();
        loadCompanyInfo();
    }
}
