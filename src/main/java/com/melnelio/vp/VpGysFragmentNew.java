/*
 * Supplier tab built on VpListFragment. The base gets VpGys[].class in the constructor, the
 * inflated layout with its label from createView, and data from getVpSuppliers. Each supplier
 * becomes four text lines plus its logo URL.
 */
package com.melnelio.vp;

import android.view.LayoutInflater;
import android.view.View;

import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.vp.model.VpGys;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * VP 供应商列表
 */
public class VpGysFragmentNew extends VpListFragment<VpGys> {

    public VpGysFragmentNew() {
        super(VpGys[].class);
    }

    public static VpGysFragmentNew newInstance() {
        return new VpGysFragmentNew();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return initList(inflater.inflate(R.layout.vp_md_fragment, null), "供应商");
    }

    @Override
    protected void load(StringCallback cb) {
        HttpUtil.getInstance().getVpSuppliers(cb);
    }

    @Override
    protected String[] row(VpGys gys) {
        // Fields are concatenated as they come, so a null one prints as "null", and province, city
        // and address run together without separators.
        return new String[]{gys.supplier_name, "联系人:" + gys.supplier_cname + "  " + gys.supplier_tel,
                "地址:" + gys.province_cn + gys.city_cn + gys.supplier_address, "所属公司:" + gys.nm + "  货品:" + gys.suCount};
    }

    @Override
    protected String image(VpGys gys) {
        return gys.logo_url;
    }
}
