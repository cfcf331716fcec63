/*
 * Collects a new shipping address: the main contact's name and phone, a province and city picked
 * from a list loaded from the server, a detail line and up to two extra contacts. Extra contacts
 * are added or edited in QtLianxirenRenameActicity, which is started for a result. Request code
 * 200 fills a free slot, and 201 updates the slot recorded in editTarget. The values are kept in
 * the contactName/contactPhone fields and shown in the qt rows. The city list is requested in
 * onCreate, and its response configures cityPicker, whose selection sets provinceId, cityId and
 * the area text. submitAddress validates the form and posts it through HttpUtil; an optFlag of
 * "yes" posts a refresh event to EventBus and closes the screen.
 */
package com.melnelio.activity.shippingaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址新添加
 */
public class ShippingAddressAddActicity extends AppCompatActivity {

    ImageView backBt;//返回
    TextView titleText;//标题
    RelativeLayout topLayout;//头部布局
    EditText contactNameEdit;//联系人姓名
    View  contactNameEditView;
    EditText  contactPhoneEdit;//联系人电话
    View  contactPhoneEditView;
    TextView addressText;//地址选择
    View addressEditView ;
    EditText detailEdit;//详细地址
    TextView  hintText;//提示语
    ImageView  qtNameImg1;
    TextView  qtName1;
    TextView  qtPhone1;
    /**
     * Whether qt1 and qt2 are visible records which extra-contact slots are filled;
     * onActivityResult reads this to choose the slot for a newly added contact.
     */
    RelativeLayout  qt1;
    View  qtView;
    ImageView  qtNameImg2;
    TextView  qtName2;
    TextView  qtPhone2;
    RelativeLayout  qt2;
    View qt2View;
    TextView addAddress;//提交地址
    ImageView  qtNameImg1Del;//删除第一个联系人
    ImageView  qtNameImg2Del;//删除第二个联系人
    /**
     * Shown while an extra-contact slot may be free, hidden once the add flow has filled both
     * slots.
     */
    LinearLayout  tjShr;//添加收货联系人


    OptionsPickerView cityPicker;
    /**
     * Stays null or empty until a city-list response with optFlag "yes"; chooseArea uses this to
     * decide whether to request the list again.
     */
    String cityListJson;//城市列表

    /**
     * Kept apart from the row text views because submitAddress sends these; they are null before
     * any add and "" after a clear, and submit turns null into "".
     */
    String contactName1;//第一联系人的姓名
    String contactPhone1;//第一联系人的电话
    String contactName2;//第二联系人的姓名
    String contactPhone2;//第二联系人的电话
    /**
     * Set only by the picker listener; cityId becomes "" when the chosen province has no child
     * list.
     */
    String provinceId;//省ID
    String cityId;//市ID
    /**
     * -1 until a contact screen is started: 1 means add, 2 means edit the first slot and 3 means
     * edit the second; only results for request code 201 read it.
     */
    int editTarget = -1;

    void onBackClick(View view){
        finish();
    }
    /**
     * Hides the row and blanks its values, then shows the add button again so a later 200 result
     * sees this row as GONE and refills it.
     */
    void clearFirstContact(View view){
        qt1.setVisibility(View.GONE);
        qtView.setVisibility(View.GONE);
        contactName1="";
        contactPhone1="";
        qtName1.setText("");
        qtPhone1.setText("");
        tjShr.setVisibility(View.VISIBLE);
    }
    void clearSecondContact(View view)  {
        qt2.setVisibility(View.GONE);
        qt2View.setVisibility(View.GONE);
        contactName2="";
        contactPhone2="";
        qtName2.setText("");
        qtPhone2.setText("");
        tjShr.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the current texts under keys ending in 2 for the first slot, while the second slot
     * uses keys ending in 3; editTarget tells onActivityResult which slot gets the returned
     * values.
     */
    void  editFirstContact(View view){
        Intent intent=new Intent(this, QtLianxirenRenameActicity.class);
        intent.putExtra("tjshr", "tjshr");
        intent.putExtra("contact_name2", qtName1.getText().toString());
        intent.putExtra("contact_phone2", qtPhone1.getText().toString());
        editTarget=2;
        startActivityForResult(intent, 201);
    }
    void  editSecondContact(View view){
        Intent intent=new Intent(this, QtLianxirenRenameActicity.class);
        intent.putExtra("tjshr", "tjshr");
        intent.putExtra("contact_name3", qtName2.getText().toString());
        intent.putExtra("contact_phone3", qtPhone2.getText().toString());
        editTarget=3;
        startActivityForResult(intent, 201);
    }

    /**
     * Uses request code 200, so the result goes to whichever slot is free rather than to
     * editTarget.
     */
    void addContact(View view){
        Intent intent=new Intent(this, QtLianxirenRenameActicity.class);
        intent.putExtra("tjshr", "tjshr");
        editTarget=1;
        startActivityForResult(intent, 200);
    }

    /**
     * Checks run in order and the first failure shows a toast and stops; a request is sent only
     * when every check passes.
     */
    void submitAddress(View view){
        String name = contactNameEdit.getText().toString().trim();
        String phone = contactPhoneEdit.getText().toString().trim();
        String qt_name1 = contactName1==null?"":contactName1; //first contact
        String qt_phone1 = contactPhone1==null?"":contactPhone1;
        String qt_name2 = contactName2==null?"":contactName2;//second contact
        String qt_phone2 = contactPhone2==null?"":contactPhone2;

        String area = addressText.getText().toString();
        String address = detailEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToasAlert.show("请输入联系人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToasAlert.show("请输入联系人电话");
        } else if( phone.startsWith("0") && phone.length()!=11 ){
            ToasAlert.show("请您输入正确号码！");
        }else if( !phone.startsWith("0") && !HttpBase.isMobileNumber(phone) ){
            ToasAlert.show("请您输入正确号码！");
        }else if(TextUtils.isEmpty(area)){
            ToasAlert.show("请选择省市");
        }else if (TextUtils.isEmpty(address)) {
            ToasAlert.show("请填写详细地址");
        }  else {
            // The loading indicator shown here is dismissed in onError or at the start of
            // handleAddResponse.
            AppLoading.show(ShippingAddressAddActicity.this);
            HttpUtil.getInstance().addShippingAddress(name, phone, qt_name1, qt_phone1, qt_name2, qt_phone2,
                    provinceId, cityId, address, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e,int id) {
                            ToasAlert.show("连接服务器失败，请稍后再试！");
                            AppLoading.dismiss();
                        }

                        @Override
                        public void onResponse(String response,int id) {
                            handleAddResponse(response,id);
                        }
                    });
        }
    }
    /**
     * Parses the add-address reply; the only outcome that leaves the screen is optFlag equal to
     * "yes".
     */
    private void handleAddResponse(String res,int id) {
        AppLoading.dismiss() ;
        Logger.a("app2.0", res);
        JSONObject resJson = null;
        try {
            resJson = new JSONObject(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A reply that is not valid JSON is dropped without a message, leaving the form open.
        if (resJson == null) {
            return;
        }
        String optFlag = resJson.optString("optFlag");
        // Any other optFlag keeps the form as entered and shows nothing.
        if ("yes".equals(optFlag)) {
            EventBus.getDefault().post(ShippingAddressActicity.refreshAction);
            finish();
        }
    }
    /**
     * Hides the keyboard raised from the phone field; if the city list is not loaded yet, it only
     * starts loadCities, which sets up the picker without opening it, so the user has to tap
     * again.
     */
    void chooseArea(View view) {
        AppUtils.hideKeyboard(contactPhoneEdit);
        if(TextUtils.isEmpty(cityListJson)){
            loadCities();
        }else{
            cityPicker.d();
        }
    }
    /**
     * Called from onCreate and again from chooseArea after a failed or empty load; each call shows
     * the loading indicator until the callback runs.
     */
    public void loadCities() {
        AppLoading.show(this);
        HttpUtil.getInstance().getCityList(new StringCallback() {

            @Override
            public void onError(Call call, Exception e,int id) {
                ToasAlert.show("连接服务器失败，请稍后再试！");
                AppLoading.dismiss();
            }

            @Override
            public void onResponse(String response,int id) {
                handleCityListResponse(response,id);
            }
        });
    }
    private void handleCityListResponse(String res,int id) {
        AppLoading.dismiss() ;
        Logger.a("app2.0", res);
        JSONObject json = null;
        try {
            json = new JSONObject(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            return;
        }
        String optFlag = json.optString("optFlag");
        if ("yes".equals(optFlag)) {
            // optString returns "" when "cityList" is missing, which makes chooseArea try loading
            // again.
            cityListJson =  json.optString("cityList");
            final ArrayList<PCity> cityList=new Gson().fromJson(cityListJson,
                            new TypeToken<ArrayList<PCity>>() {
                            }.getType()
                    );
            // Aligned by index with cityList: the picker's second column for province i comes from
            // childCities.get(i).
            final ArrayList<ArrayList<PCity$City>>  childCities= new ArrayList<>();
            for( PCity pCity :  cityList){

                if(pCity.children!=null && pCity.children.size()>0){
                    childCities.add(pCity.children);
                }else{
                    // A province with no children gets one placeholder entry, so the index
                    // alignment holds and the second column has an item.
                    ArrayList<PCity$City> empty= new ArrayList<PCity$City>();
                    empty.add(new PCity$City(new PCity()));
                    childCities.add(empty);
                }
            }
            cityPicker.setPicker(cityList,childCities,true);
            cityPicker.setTitle("选择城市");
            cityPicker.setCyclic(false, false, false);
            // 设置默认选中项
            cityPicker.setSelectOptions(0, 0);
            // 监听确定选择按钮
            cityPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Choosing province 2 and city 0, for example, sets provinceId to
                    // cityList.get(2).id and cityId to childCities.get(2).get(0).id, and shows the
                    // two picker texts joined by a space.
                    provinceId = cityList.get(options1).id;
                    String address ;
                    if(childCities.get(options1)!=null && childCities.get(options1).size()>0){
                        address = (cityList.get(options1 ).getPickerViewText()
                                + " "
                                + childCities.get(options1).get(option2).getPickerViewText());
                        cityId=childCities.get(options1).get(option2).id;
                        addressText.setText(address);
                    }else {
                        address = cityList.get(options1 ).getPickerViewText();
                        cityId="";
                        addressText.setText(  address);
                    }
                }
            });

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any non-null returned intent is acted on, whatever the result code.
        if (requestCode == 200 && null != intent) {
            String  renameEtVal = intent.getStringExtra("renameEtVal");
            String  phoneEtVal = intent.getStringExtra("phoneEtVal");
            // With both rows hidden the new contact goes to the first slot, and tjShr stays
            // visible because the second slot is still free.
            if(qt1.getVisibility() == View.GONE
                    && qt2.getVisibility() == View.GONE){
                // 显示联系人1
                contactName1= renameEtVal;
                contactPhone1=phoneEtVal;
                qtName1.setText(contactName1);
                qtPhone1.setText(contactPhone1);
                qt1.setVisibility(View.VISIBLE);
                qtView.setVisibility(View.VISIBLE);
            }else if (qt1.getVisibility() == View.VISIBLE
                    && qt2.getVisibility() == View.GONE){
                // 显示联系人2
                contactName2= renameEtVal;
                contactPhone2=phoneEtVal;
                qtName2.setText(contactName2);
                qtPhone2.setText(contactPhone2);
                qt2.setVisibility(View.VISIBLE);
                qt2View.setVisibility(View.VISIBLE);
                qt1.setVisibility(View.VISIBLE);
                qtView.setVisibility(View.VISIBLE);
                tjShr.setVisibility(View.GONE);
            }else if (qt1.getVisibility() == View.GONE
                    && qt2.getVisibility() == android.view.View.VISIBLE){
                //显示联系人1
                contactName1= renameEtVal;
                contactPhone1=phoneEtVal;
                qtName1.setText(contactName1);
                qtPhone1.setText(contactPhone1);
                qt2.setVisibility(View.VISIBLE);
                qt2View.setVisibility(View.VISIBLE);
                qt1.setVisibility(View.VISIBLE);
                qtView.setVisibility(View.VISIBLE);
                tjShr.setVisibility(View.GONE);
            }

        }else if (requestCode == 201 && null != intent) {
            String  renameEtVal = intent.getStringExtra("renameEtVal");
            String  phoneEtVal = intent.getStringExtra("phoneEtVal");

            if(editTarget==2){
                contactName1= renameEtVal;
                contactPhone1=phoneEtVal;
                qtName1.setText(contactName1);
                qtPhone1.setText(contactPhone1);
            }else if (editTarget==3){
                contactName2= renameEtVal;
                contactPhone2=phoneEtVal;
                qtName2.setText(contactName2);
                qtPhone2.setText(contactPhone2);
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_add);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backBt,30,30,50,50);
        // The picker is created before loadCities because handleCityListResponse configures it
        // when the reply arrives.
        cityPicker = new OptionsPickerView<>(this);
        loadCities();
    }
}
