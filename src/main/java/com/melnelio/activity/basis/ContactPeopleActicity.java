/*
 * Shows a shop's main contact in a list header and up to two secondary contacts as rows. onCreate
 * sets the layout, injects the views, adds the header and wires the listeners. Every onResume
 * calls loadContacts, which fetches the shop info, fills the header, saves the contact fields to
 * the default SharedPreferences and builds a fresh adapter from the secondary contacts. The
 * adapter's editMode is flipped by the right-hand title text and shows a delete button on each
 * row. A successful delete request reloads the list.
 */
package com.melnelio.activity.basis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.ContactModel;
import com.melnelio.utils.AppUtils;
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

public class ContactPeopleActicity extends Activity {
    /**
     * These fields are set by the generated injector during ButterKnife.inject in onCreate.
     */
    ImageView backButton;
    TextView titleText;
    TextView rightText;
    RelativeLayout topLayout;

    PullableListView listView;
    TextView addContactText;


    LinearLayout rootLayout;

    /**
     * Holds the slot-2 contact and then the slot-3 contact. Each successful load replaces it with
     * a new list, and item clicks index it at position minus one.
     */
    List<ContactModel> contacts;
    ContactPeopleAdapter adapter;

    View headerView;
    TextView headerNameText;
    TextView headerPhoneText;
    RelativeLayout headerLayout;
    TextView emptyHintText;

    /**
     * The tShop object from the last successful response. While it is null, a header click retries
     * loadContacts instead of opening the main-account editor.
     */
    JSONObject shopInfo;

    /**
     * Must run after injection because it adds to listView. The header takes list position 0,
     * which is why the item click listener skips position 0 and subtracts one.
     */
    public void initHeader() {
        headerView = View.inflate(this, R.layout.list_include, null);
        headerNameText = (TextView) headerView.findViewById(R.id.lidefine_need_auth_shop_info_name);
        headerPhoneText = (TextView) headerView.findViewById(R.id.lidefine_need_auth_shop_info_phone);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.include_layout);
        emptyHintText = (TextView) headerView.findViewById(R.id.need_auth_shop_info_none);

        AutoUtils.autoSize(headerView);
        listView.addHeaderView(headerView);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //主账户可跳转到主账户编辑页面
                if (shopInfo != null) {
                    // Resets the label before leaving. Coming back triggers onResume, which builds
                    // a new adapter whose editMode starts false again.
                    rightText.setText("编辑");
                    Intent intent = new Intent(ContactPeopleActicity.this, FirstRenameAndPhoneActicity.class);
                    // The editor gets the whole shop object, serialized as JSON text, under the
                    // key tShop.
                    intent.putExtra("tShop", shopInfo.toString());
                    startActivity(intent);
                } else {
                    loadContacts();
                }
            }
        });

    }

    public void loadContacts() {
        // In both callbacks the loading overlay is dismissed before any parsing.
        AppLoading.show(this);
        HttpUtil.getInstance().getShopInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToasAlert.show("连接服务器失败");
                AppLoading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.b("app2.0", response);
                AppLoading.dismiss();
                JSONObject json = null;
                // A body that is not valid JSON is reported the same way as a connection failure,
                // and the current list is left as it is.
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToasAlert.show("连接服务器失败");
                    return;
                }
                // Only a struts value of exactly "yes" counts as success. Any other value, or no
                // value, shows a toast and keeps the previous list.
                if ("yes".equals(json.optString("struts"))) {

                    // optString returns an empty string for an absent key, so a missing secondary
                    // contact field comes back empty rather than null.
                    String contactName2 = json.optJSONObject("tShop").optString("contactName2");
                    String contactPhone2 = json.optJSONObject("tShop").optString("contactPhone2");
                    String contactName3 = json.optJSONObject("tShop").optString("contactName3");
                    String contactPhone3 = json.optJSONObject("tShop").optString("contactPhone3");

                    shopInfo = json.optJSONObject("tShop");
                    String contactName = shopInfo.optString("contactName");
                    String contactPhone = shopInfo.optString("contactPhone");
                    headerNameText.setText(contactName);
                    headerPhoneText.setText(contactPhone);

                    //保存信息到本地
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
                    // All six contact values go into the app's default preferences and are
                    // committed synchronously. Only after that is HttpBase.restoreLoginInfo called
                    // with the application.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("contactName", contactName);
                    editor.putString("contactPhone", contactPhone);
                    editor.putString("contactName2", contactName2);
                    editor.putString("contactPhone2", contactPhone2);
                    editor.putString("contactName3", contactName3);
                    editor.putString("contactPhone3", contactPhone3);
                    editor.commit();

                    HttpBase.restoreLoginInfo(getApplication());

                    // A slot becomes a row only when both its name and its phone are non-empty.
                    // The row's id records the slot number, 2 or 3, for the delete request.
                    // Example: name2 set, phone2 empty, name3 and phone3 set gives one row with id
                    // "3".
                    contacts = new ArrayList<ContactModel>();

                    if (!TextUtils.isEmpty(contactName2) && !TextUtils.isEmpty(contactPhone2)) {
                        ContactModel contactModel = new ContactModel();
                        contactModel.contactName = contactName2;
                        contactModel.contactPhone = contactPhone2;
                        contactModel.id = "2";
                        contacts.add(contactModel);
                    }
                    if (!TextUtils.isEmpty(contactName3) && !TextUtils.isEmpty(contactPhone3)) {
                        ContactModel contactModel = new ContactModel();
                        contactModel.contactName = contactName3;
                        contactModel.contactPhone = contactPhone3;
                        contactModel.id = "3";
                        contacts.add(contactModel);

                    }
                    // Only the two secondary names are checked here, not the phones. The add entry
                    // is hidden when both names are non-empty.
                    if (!TextUtils.isEmpty(contactName3) && !TextUtils.isEmpty(contactName2)) {  //如果已经完善了两个员工账号信息
                        addContactText.setVisibility(View.GONE);
                    } else {
                        addContactText.setVisibility(View.VISIBLE);
                    }
                    if (contacts != null && contacts.size() > 0) {
                        emptyHintText.setVisibility(View.VISIBLE);
                        // A new adapter is created on each load, so edit mode is off after every
                        // refresh.
                        adapter = new ContactPeopleAdapter(ContactPeopleActicity.this, contacts);
                        listView.setAdapter(adapter);
                    } else {
                        // With no rows the adapter gets a null list, and getCount turns that into
                        // zero rows.
                        adapter = new ContactPeopleAdapter(ContactPeopleActicity.this, null);
                        listView.setAdapter(adapter);
                        emptyHintText.setVisibility(View.GONE);
                    }

                } else {
                    ToasAlert.show("暂时没有数据");
                }
            }
        });
    }

    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips edit mode on the current adapter and redraws every row so its delete
                // button appears or hides. The label then shows the opposite action.
                adapter.editMode = !adapter.editMode;
                adapter.notifyDataSetChanged();
                if (adapter.editMode) {
                    rightText.setText("取消");
                } else {
                    rightText.setText("编辑");
                }
            }
        });

        addContactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightText.setText("编辑");
                // Opens the same screen as a row tap, but without a PERSON_INFO extra.
                Intent intent = new Intent(ContactPeopleActicity.this, RenameUpdateActicity.class);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position > 0) {
                    rightText.setText("编辑");
                    // Example: tapping the first contact row gives position 1, which reads index
                    // 0.
                    ContactModel model = contacts.get(position - 1);
                    Intent intent = new Intent(ContactPeopleActicity.this, RenameUpdateActicity.class);
                    // This putExtra overload only compiles because ContactModel is Serializable or
                    // Parcelable.
                    intent.putExtra("PERSON_INFO", model);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.i_activity_need_auth_shop_all);
        AutoUtils.autoSize(this);
        // Injection must follow setContentView so the views exist. It must precede expandTouchArea
        // and initHeader, which use the injected fields.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        initHeader();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after returning from the editing screens.
        loadContacts();
    }

    /**
     * Draws one row per secondary contact from its own list. That list is the activity's contacts
     * list when built with data, or null when empty. editMode applies to every row at once.
     */
    class ContactPeopleAdapter extends BaseAdapter {
        Context context;
        public boolean editMode = false;
        List<ContactModel> contacts;

        public ContactPeopleAdapter(Context context, List contacts) {
            this.context = context;
            this.contacts = contacts;
        }

        @Override
        public int getCount() {
            if (contacts == null) {
                return 0;
            } else {
                return contacts.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // getCount returns zero for a null list, so getView is only reached with a non-null
            // list.
            final ContactModel model = contacts.get(position);
            // Child views are looked up once per inflated row and cached in a tag holder. Recycled
            // rows reuse them.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.li_qrshop_people_item, null);
                AutoUtils.autoSize(convertView);
                holder.nameView = (TextView) convertView.findViewById(R.id.shop_people_nam_tv);
                holder.phoneView = (TextView) convertView.findViewById(R.id.shop_people_phone_tv);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.more_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(model.contactName);
            holder.phoneView.setText(model.contactPhone);

            if (editMode) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }


            // A new listener is attached on every bind, so the captured model and position always
            // match the row being shown.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLoading.show(context);
                    // The contact to delete is identified by the slot id, 2 or 3, set in
                    // loadContacts.
                    HttpUtil.getInstance().deleteContact(model.id, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            AppLoading.dismiss();
                            ToasAlert.show("连接服务器失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            AppLoading.dismiss();
                            Logger.a("app2.0", response);
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToasAlert.show("连接服务器失败");
                                return;
                            }
                            // On success it starts a full reload and also removes the row locally
                            // right away. It shows the add entry again, because a slot has been
                            // freed.
                            if ("yes".equals(json.optString("struts"))) {
                                ToasAlert.show("删除成功");
                                loadContacts();
                                addContactText.setVisibility(View.VISIBLE);
                                contacts.remove(position);
                                notifyDataSetChanged();
                                if (contacts == null || contacts.size() == 0) {
                                    emptyHintText.setVisibility(View.GONE);
                                }
                            } else {
                                ToasAlert.show("删除失败");
                            }

                        }
                    });

                }
            });
            return convertView;
        }

        public final class ViewHolder {
            public TextView nameView;
            public TextView phoneView;
            public ImageView deleteButton;
        }
    }
}
