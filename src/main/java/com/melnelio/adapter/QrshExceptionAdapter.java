/*
 * Shows a list of SKU exception records in a RecyclerView, with one inflated row per record. Each
 * row shows the SKU name, the style number, and the sent and received quantities. When a
 * conversion factor applies, the quantities are split into whole assist units plus leftover
 * default units. Tapping a row's detail text opens a popup for that record and dims the hosting
 * window until the popup is dismissed. The Context passed in must be a QrshExceptionActicity,
 * because both the popup anchor and the window dimming cast it.
 */
package com.melnelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.activity.basis.QrshExceptionActicity;
import com.melnelio.model.ErrOr;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.ExceptionPopupGLWindow;

import java.util.List;

import butterknife.ButterKnife;

public class QrshExceptionAdapter extends RecyclerView.Adapter<QrshExceptionAdapter.MyViewHolder> {
    Context context;
    /**
     * The records to display; a null list is treated as empty by getItemCount.
     */
    List<ErrOr.SkuVal> items;

    public QrshExceptionAdapter(Context context, List<ErrOr.SkuVal> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items == null ? 0:items.size();
    }

    public QrshExceptionAdapter.MyViewHolder createHolder(ViewGroup parent, int viewType){
        MyViewHolder holder ;
        // The row is inflated with attachToRoot false because RecyclerView attaches the holder's
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_qianshou_exception, parent, false);
        AutoUtils.autoSize(view);
        holder = new MyViewHolder(view);
        return holder;
    }



    /**
     * Changes the alpha of the whole host window; the context is cast to Activity, so it must be
     * one.
     */
    public void setWindowAlpha (float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(MyViewHolder holder, final int position){
        final ErrOr.SkuVal val = items.get(position);
        holder.nameTv.setText(val.skuName);
        holder.specTv.setText(val.styleno);
        // A factor of "1", "1.0" or empty means no assist unit, so both quantities are shown as
        // they are, followed by the default unit.
        if("1".equals(val.equation_factor) || "1.0".equals(val.equation_factor) || TextUtils.isEmpty(val.equation_factor)){
            holder.sendQtyTv.setText("实发:"+val.sendQty + val.uom_default);
            holder.receivedQtyTv.setText("实收:"+val.recivedQty + val.uom_default);
        }else {
            // Split quantities into whole assist units and leftover default units
            int tmpsend1 = (int) Double.parseDouble(val.sendQty) / (int) Double.parseDouble(val.equation_factor);
            int tmpsend2 = (int) Double.parseDouble(val.sendQty) % (int) Double.parseDouble(val.equation_factor);

            // When only a remainder exists, only default units are shown; when the split is exact,
            // only assist units are shown. Every other case, including a zero quantity, shows both
            // parts, so 0 gives "0" + assist_unit + "0" + uom_default.
            if(tmpsend1==0 && tmpsend2!=0){
                holder.sendQtyTv.setText("实发:"+tmpsend2+val.uom_default);
            }
            else if(tmpsend1!=0 && tmpsend2==0){
                holder.sendQtyTv.setText("实发:"+tmpsend1+val.assist_unit);
            }
            else{
                holder.sendQtyTv.setText("实发:"+tmpsend1+val.assist_unit+tmpsend2+val.uom_default);
            }

            // Received quantities are split and labelled the same way as the sent ones above.
            int tmprecv1 = (int) Double.parseDouble(val.recivedQty) / (int) Double.parseDouble(val.equation_factor);
            int tmprecv2 = (int) Double.parseDouble(val.recivedQty) % (int) Double.parseDouble(val.equation_factor);

            if(tmprecv1==0 && tmprecv2!=0){
                holder.receivedQtyTv.setText("实收:"+tmprecv2+val.uom_default);
            }
            else if(tmprecv1!=0 && tmprecv2==0){
                holder.receivedQtyTv.setText("实收:"+tmprecv1+val.assist_unit);
            }
            else{
                holder.receivedQtyTv.setText("实收:"+tmprecv1+val.assist_unit+tmprecv2+val.uom_default);
            }
        }
        // The listener is replaced on every bind, so a recycled row always opens the record it is
        // currently showing, which is captured in val.
        holder.detailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExceptionPopupGLWindow popupwindow=new ExceptionPopupGLWindow(context,val);
                // The popup is anchored at the bottom centre of the activity's root view, which
                // requires the context to be a QrshExceptionActicity.
                popupwindow.showAtLocation(((QrshExceptionActicity)context).root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置窗口位置	弹出窗口
                setWindowAlpha(0.5f);//设置窗口透明度
                // Dismissing the popup restores full opacity, undoing the 0.5 dim applied when it
                // opened.
                popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        setWindowAlpha(1.0f);
                    }
                });
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

     /**
      * The fields are package-private so that the ViewInjector in this package can assign them.
      */
     static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;
        TextView specTv;
        TextView sendQtyTv;
        TextView receivedQtyTv;
        TextView detailTv;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills every TextView field from itemView; a missing id makes construction fail
            // instead of leaving a null field.
            ButterKnife.inject(this, itemView);
        }
    }
}
