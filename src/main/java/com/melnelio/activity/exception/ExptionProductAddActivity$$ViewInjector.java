package com.melnelio.activity.exception;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class ExptionProductAddActivity$$ViewInjector {
    public ExptionProductAddActivity$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, final ExptionProductAddActivity target, Object source) {
        target.backBt = (ImageView)finder.findRequiredView(source, 2131624102, "field \'backBt\'");
        target.textView = (TextView)finder.findRequiredView(source, 2131624103, "field \'textView\'");
        View view = finder.findRequiredView(source, 2131624134, "field \'add1_iv\' and method \'add1_iv\'");
        target.add1_iv = (SimpleDraweeView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure(target));
        view = finder.findRequiredView(source, 2131624135, "field \'add2_iv\' and method \'add2_iv\'");
        target.add2_iv = (SimpleDraweeView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure2(target));
        view = finder.findRequiredView(source, 2131624136, "field \'add3_iv\' and method \'add3_iv\'");
        target.add3_iv = (SimpleDraweeView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure3(target));
        view = finder.findRequiredView(source, 2131624137, "field \'add1_iv_del\' and method \'add1_iv_del\'");
        target.add1_iv_del = (ImageView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure4(target));
        view = finder.findRequiredView(source, 2131624138, "field \'add2_iv_del\' and method \'add2_iv_del\'");
        target.add2_iv_del = (ImageView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure5(target));
        view = finder.findRequiredView(source, 2131624139, "field \'add3_iv_del\' and method \'add3_iv_del\'");
        target.add3_iv_del = (ImageView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure6(target));
        target.product_name = (TextView)finder.findRequiredView(source, 2131624259, "field \'product_name\'");
        view = finder.findRequiredView(source, 2131624267, "field \'lx1\' and method \'lx1\'");
        target.lx1 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure7(target));
        view = finder.findRequiredView(source, 2131624268, "field \'lx2\' and method \'lx2\'");
        target.lx2 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure8(target));
        view = finder.findRequiredView(source, 2131624269, "field \'lx3\' and method \'lx3\'");
        target.lx3 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure9(target));
        view = finder.findRequiredView(source, 2131624270, "field \'lx4\' and method \'lx4\'");
        target.lx4 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure10(target));
        view = finder.findRequiredView(source, 2131624271, "field \'lx5\' and method \'lx5\'");
        target.lx5 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure11(target));
        target.price_tv = (TextView)finder.findRequiredView(source, 2131624263, "field \'price_tv\'");
        target.guige = (TextView)finder.findRequiredView(source, 2131624260, "field \'guige\'");
        target.shiliang = (TextView)finder.findRequiredView(source, 2131624264, "field \'shiliang\'");
        target.miaoshu = (EditText)finder.findRequiredView(source, 2131624272, "field \'miaoshu\'");
        target.img = (SimpleDraweeView)finder.findRequiredView(source, 2131624190, "field \'img\'");
        target.daifa_num = (TextView)finder.findRequiredView(source, 2131624261, "field \'daifa_num\'");
        target.shifa_text = (TextView)finder.findRequiredView(source, 2131624262, "field \'shifa_text\'");
        finder.findRequiredView(source, 2131624142, "method \'save_btn\'").setOnClickListener(new ExptionProductAddActivityViewInjectorClosure12(target));
    }

    public static void reset(ExptionProductAddActivity target) {
        target.backBt = null;
        target.textView = null;
        target.add1_iv = null;
        target.add2_iv = null;
        target.add3_iv = null;
        target.add1_iv_del = null;
        target.add2_iv_del = null;
        target.add3_iv_del = null;
        target.product_name = null;
        target.lx1 = null;
        target.lx2 = null;
        target.lx3 = null;
        target.lx4 = null;
        target.lx5 = null;
        target.price_tv = null;
        target.guige = null;
        target.shiliang = null;
        target.miaoshu = null;
        target.img = null;
        target.daifa_num = null;
        target.shifa_text = null;
    }
}
