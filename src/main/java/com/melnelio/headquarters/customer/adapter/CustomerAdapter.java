/*
 * Shows one row per customer with the shop name, address, and up to three contacts, and lets the
 * user place an order on behalf of that shop. onCreateViewHolder inflates a row, and MyViewHolder
 * binds its child views by id. bindCustomer then fills the row and attaches fresh click listeners
 * on every bind. The order button reads the static HttpBase.companyFlag and, after a confirm
 * dialog, calls HttpUtil.orderForShop; a "yes" reply opens MainActivity11Ywy. The contact area
 * switches between a one-contact layout and a two- or three-contact layout, based on how many
 * contacts have a name.
 */
package com.melnelio.headquarters.customer.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melnelio.R;
import com.melnelio.activity.homepage2.MainActivity11Ywy;
import com.melnelio.activity.order.bean.ReceivePeople;
import com.melnelio.headquarters.customer.activity.CustomerDatilActivity;
import com.melnelio.headquarters.customer.bean.Customer;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MyViewHolder> {
    Context context ;
    /**
     * Kept by reference as passed in; getItemCount and bindCustomer both read this same list.
     */
    List<Customer> customers ;


    public  interface  OnItemListener{

    }

    /**
     * Only context and customers are stored; the list is assigned, not copied, so the caller's
     * later edits to it become visible to this adapter.
     */
    public CustomerAdapter(Context context,  OnItemListener onclick, List<Customer> customers) {
        this.context=context;
        this.customers = customers ;
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    /**
     * The row is inflated with a null parent, so the root's layout_* attributes have no parent to
     * resolve against. AutoUtils.autoSize runs on the new view before MyViewHolder binds its
     * children.
     */
    public MyViewHolder createCustomerViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.table_customer_layout, null, false);
        AutoUtils.autoSize(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindCustomer(holder, position);

    }

    /**
     * Fills one recycled row from customers.get(position). Every view that differs between
     * customers is set again here so that no stale state from an earlier customer stays on screen.
     */
    public void bindCustomer(MyViewHolder holder, final int position) {
        final Customer  customer =customers.get(position) ;
        holder.shopName.setText( customer.shop_name);
        // 标记为 "1" 时才显示下单按钮
        if ("1".equals(HttpBase.companyFlag)){
            holder.orderButton.setVisibility(View.VISIBLE);
        }else
            holder.orderButton.setVisibility(View.GONE);
        // 代客户下单
        holder.orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                builder.setTitle("提示");
                builder.setMessage("你确定代客户下单吗?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading overlay is dismissed on both paths: in onError and at the
                        // start of handleResponse.
                        AppLoading.show(context);
                        HttpUtil.getInstance().orderForShop(customer.shopId, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                AppLoading.dismiss();
                                ToasAlert.show("连接服务器失败");
                            }

                            @Override
                            public void onResponse(String response , int id) {
                                handleResponse( response ,id);
                            }

                            public void handleResponse(String responseStr , int id){
                                AppLoading.dismiss();
                                Logger.a("app2.0" ,responseStr);
                                JSONObject jsonObject =null ;
                                // A body that is not a JSON object shows the connection-failure
                                // toast and stops before optFlag is read.
                                try {
                                    jsonObject = new JSONObject(responseStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToasAlert.show("连接服务器失败");
                                    return;
                                }
                                // Only the exact string "yes" counts as success. Otherwise optDesc
                                // is shown, and optString yields "" when that key is absent.
                                if ("yes".equals(jsonObject.optString("optFlag"))){
                                    // The raw response is passed to HttpBase.saveResponse before
                                    // MainActivity11Ywy is started.
                                    HttpBase.saveResponse(context  , responseStr);
                                    // 跳转到在线下单界面
                                    Intent intent =new Intent(context , MainActivity11Ywy.class) ;
                                    context.startActivity(intent);
                                }else{
                                    ToasAlert.show(jsonObject.optString("optDesc"));
                                }

                            }
                        });

                    }
                });
                // The cancel button has an empty handler; the dialog just closes.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        holder.address.setText( customer.address);
        // Row taps start CustomerDatilActivity with a plain Intent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CustomerDatilActivity.class));
            }
        });
        // 构建 联系人对象
        List<ReceivePeople> contactPeoples = new ArrayList<>();
        if (!TextUtils.isEmpty(customer.contact_name)){
            ReceivePeople receivePeople =  new ReceivePeople() ;
            receivePeople.receiveName =  customer.contact_name ;
            receivePeople.receivePhone = customer.contact_phone;
            contactPeoples.add(receivePeople);
        }

        if (!TextUtils.isEmpty(customer.contact_name2)){
            ReceivePeople receivePeople =  new ReceivePeople() ;
            receivePeople.receiveName =  customer.contact_name2 ;
            receivePeople.receivePhone = customer.contact_phone2;
            contactPeoples.add(receivePeople);
        }

        if (!TextUtils.isEmpty(customer.contact_name3)){
            ReceivePeople receivePeople =  new ReceivePeople() ;
            receivePeople.receiveName =  customer.contact_name3 ;
            receivePeople.receivePhone = customer.contact_phone3;
            contactPeoples.add(receivePeople);
        }
        // 根据联系人对象的集合的 大少来动态构建联系人的布局
        if (contactPeoples.size() ==1){

            holder.singleContactLayout.setVisibility(View.VISIBLE);
            holder.multiContactLayout.setVisibility(View.GONE);
            // 获取 开始那个 联系人 控件实例引用 填充文字
            holder.singleContactName.setText(contactPeoples.get(0).receiveName);
            holder.singleContactPhone.setText(contactPeoples.get(0).receivePhone);
        }else if ( contactPeoples.size() ==2){
            // 显示两个联系人的布局 ，填充数据
            holder.singleContactLayout.setVisibility(View.GONE);
            holder.multiContactLayout.setVisibility(View.VISIBLE);
            holder.firstName.setText(contactPeoples.get(0).receiveName);
            holder.firstPhone.setText(contactPeoples.get(0).receivePhone);
            holder.secondName.setText(contactPeoples.get(1).receiveName);
            holder.secondPhone.setText(contactPeoples.get(1).receivePhone);
            // Hidden explicitly because a recycled holder may have shown a third contact before.
            holder.thirdContactLayout.setVisibility(View.GONE);
        }else if (contactPeoples.size() ==3){
            holder.singleContactLayout.setVisibility(View.GONE);
            holder.multiContactLayout.setVisibility(View.VISIBLE);
            holder.firstName.setText(contactPeoples.get(0).receiveName);
            holder.firstPhone.setText(contactPeoples.get(0).receivePhone);
            holder.secondName.setText(contactPeoples.get(1).receiveName);
            holder.secondPhone.setText(contactPeoples.get(1).receivePhone);
            holder.thirdName.setText(contactPeoples.get(2).receiveName);
            holder.thirdPhone.setText(contactPeoples.get(2).receivePhone);
            holder.thirdContactLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * RecyclerView's creation hook simply delegates to createCustomerViewHolder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCustomerViewHolder(parent, viewType);
    }

    /**
     * ButterKnife.inject fills every annotated field from itemView by id, so each id must exist in
     * table_customer_layout.
     */
    static  class  MyViewHolder  extends  RecyclerView.ViewHolder{
        @InjectView(R.id.shop_name)
        TextView shopName;
        @InjectView(R.id.address)
        TextView address;
        @InjectView(R.id.yige_ll)
        LinearLayout singleContactLayout;
        @InjectView(R.id.sange_ll)
        LinearLayout multiContactLayout;
        @InjectView(R.id.yige_name)
        TextView singleContactName;
        @InjectView(R.id.yige_phone)
        TextView singleContactPhone;
        @InjectView(R.id.dcai_bt)
        Button orderButton;
        @InjectView(R.id.name1)
        TextView firstName;
        @InjectView(R.id.phone_et1)
        TextView firstPhone;
        @InjectView(R.id.name2)
        TextView secondName;
        @InjectView(R.id.phone_et2)
        TextView secondPhone;
        @InjectView(R.id.name3)
        TextView thirdName;
        @InjectView(R.id.phone_et3)
        TextView thirdPhone;
        @InjectView(R.id.rl3)
        RelativeLayout thirdContactLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }

}
