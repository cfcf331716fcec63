/*
 * Shows the product list of VpListFragment, filtered by company owner and product class. Tapping
 * either filter label fetches the options and drops a ClasssIdPopupwindow under it, with an extra
 * "all" entry first. The popup calls onCompanyClick or onProductClassClick, which store the
 * filter, update the label and reload. load sends the current filters with the product request,
 * row and image map a product to its list row, and a tap opens the product detail activity.
 */
package com.melnelio.vp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.vp.datil.VpProductDatilActivity;
import com.melnelio.vp.model.VpCompany;
import com.melnelio.vp.model.VpProduct;
import com.melnelio.vp.model.VpProductClass;
import com.melnelio.vp.widget.ClasssIdPopupwindow;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * VP 首页: 货品列表, 按公司与分类筛选, 点击进入货品详情
 */
public class VpIndexFragment extends VpListFragment<VpProduct> implements ClasssIdPopupwindow.MyitemsOnClick {
    TextView companyText;
    TextView classText;
    /**
     * These are the current filters that load passes to getVpProducts; both start null.
     */
    String owner;
    String classId;

    public VpIndexFragment() {
        super(VpProduct[].class);
    }

    public static VpIndexFragment newInstance() {
        return new VpIndexFragment();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // initList binds the list, adapter and pull-to-refresh; null means no title text is set.
        View view = initList(inflater.inflate(R.layout.vp_index_fragment, null), null);
        companyText = (TextView) view.findViewById(R.id.company_tv);
        classText = (TextView) view.findViewById(R.id.class_tv);
        companyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options are fetched again on each tap, so the popup shows the server's current
                // list.
                HttpUtil.getInstance().getVpCompanies(new PickerCallback<VpCompany>(VpCompany[].class, v) {
                    @Override
                    ClasssIdPopupwindow popup(List<VpCompany> list) {
                        // This is the synthetic first row labelled as all companies; only its nm
                        // is set.
                        VpCompany all = new VpCompany();
                        all.nm = "全部公司";
                        list.add(0, all);
                        return new ClasssIdPopupwindow(list, null, getActivity(), VpIndexFragment.this);
                    }
                });
            }
        });
        classText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtil.getInstance().getVpProductClasses(new PickerCallback<VpProductClass>(VpProductClass[].class, v) {
                    @Override
                    ClasssIdPopupwindow popup(List<VpProductClass> list) {
                        // The same leading "all" entry is built for classes, with only name set.
                        VpProductClass all = new VpProductClass();
                        all.name = "全部分类";
                        list.add(0, all);
                        return new ClasssIdPopupwindow(null, list, getActivity(), VpIndexFragment.this);
                    }
                });
            }
        });
        return view;
    }

    /** 取到公司或分类后在筛选项下弹出选择框, 第一项为"全部" */
    abstract class PickerCallback<E> extends StringCallback {
        /**
         * Each picker gets the array class that parse hands to Gson, so the element type survives
         * erasure. anchor is the tapped label that the popup drops below.
         */
        final Class<E[]> type;
        final View anchor;

        PickerCallback(Class<E[]> type, View anchor) {
            this.type = type;
            this.anchor = anchor;
        }

        /**
         * The list comes from parse as a growable ArrayList, so the overrides can insert their
         * first entry.
         */
        abstract ClasssIdPopupwindow popup(List<E> list);

        @Override
        public void onError(Call call, Exception e, int id) {
            ToasAlert.show("连接服务器失败");
        }

        @Override
        public void onResponse(String response, int id) {
            List<E> list = parse(response, type);
            // On null, parse has already shown a toast. The activity check skips the popup if the
            // fragment was detached while the request was running.
            if (list != null && getActivity() != null) popup(list).showAsDropDown(anchor);
        }
    }

    @Override
    public void onCompanyClick(VpCompany company) {
        owner = company.owner;
        companyText.setText(company.nm);
        // Passing null reloads with the new filter when no pull gesture started the refresh.
        refresh(null);
    }

    @Override
    public void onProductClassClick(VpProductClass productClass) {
        classId = productClass.id;
        classText.setText(productClass.name);
        refresh(null);
    }

    @Override
    protected void load(StringCallback cb) {
        HttpUtil.getInstance().getVpProducts(owner, classId, cb);
    }

    @Override
    protected String[] row(VpProduct p) {
        // The four strings fill the adapter's four text views in order: name, spec, price with
        // unit and stock, then supplier. E.g. price 9.5 with unit 盒 and qty 20 gives "￥9.5/盒
        // 库存:20".
        return new String[]{p.sku_name, "规格:" + p.styleno, "￥" + p.price + "/" + p.uom_default + "  库存:" + p.qty,
                "供应商:" + p.supplier_name};
    }

    @Override
    protected String image(VpProduct p) {
        return p.img_path;
    }

    @Override
    protected void onItemClick(VpProduct p) {
        Intent intent = new Intent(getActivity(), VpProductDatilActivity.class);
        // The detail activity receives the product's id and equation_factor under these two keys.
        intent.putExtra("productid", p.id);
        intent.putExtra("equation_factor", p.equation_factor);
        startActivity(intent);
    }
}
