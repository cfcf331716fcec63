/*
 * Lists shipped goods and lets the user edit the received quantity of each row. values and rcvList
 * are read by the same position, so row n shows values[n] and edits rcvList[n].recivedQty in
 * place, changing the caller's objects directly. When equation_factor is more than one, quantities
 * are shown as whole assist_unit packs plus leftover uom_default units, and dialog input is
 * combined back into a single unit count. Ticking or unticking a row's checkbox is reported to the
 * listener.
 */
package com.melnelio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;
import com.melnelio.model.Qrsh;
import com.melnelio.model.RequestConFirm;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.ErrorDialog;
import com.melnelio.widget.ErrorDialog.QuedingLis;
import com.melnelio.widget.ToasAlert;

import java.util.List;

public class QrshAdapter extends RecyclerView.Adapter {

 
	Context context;

	/**
	 * Read by the same index as rcvList, so rcvList needs at least as many entries as values;
	 * getItemCount counts only values.
	 */
	List<Qrsh.SHValue> values;
    public List<RequestConFirm.TplRcv> rcvList;//需要实收的数据

    QrshAdapter$PopLinter listener;
	public QrshAdapter(Context cxt, List<Qrsh.SHValue> vals,List<RequestConFirm.TplRcv> rcvList,QrshAdapter$PopLinter linter){
		this.context = cxt;
		this.values = vals;
		this.listener = linter;
        this.rcvList = rcvList;
	}

	@Override
	public int getItemCount() {
		return values.size();
	}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((QrshAdapter$MyViewHolder) holder,position);
    }

    public QrshAdapter$MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.qrsh_item, parent,false);
        AutoUtils.autoSize(view);
        QrshAdapter$MyViewHolder holder = new QrshAdapter$MyViewHolder(view);

        return holder;
    }

    public void bindViewHolder(final QrshAdapter$MyViewHolder holder, final int position){
        final Qrsh.SHValue value = values.get(position);
        final RequestConFirm.TplRcv rcv = rcvList.get(position);
        holder.nameView.setText(value.skuName);


        // A factor of "1", "1.0", empty or null means there is no larger unit: the received
        // quantity is shown and edited as one plain count, and the pack views are hidden. Any
        // other factor must parse as a number.
        if("1".equals(value.equation_factor) || "1.0".equals(value.equation_factor) || TextUtils.isEmpty(value.equation_factor)){
            holder.daishouNumView.setText("实发:"+value.sendQty+value.uom_default);
            holder.daiNumView.setText(rcv.recivedQty);
            holder.daiUnitView.setVisibility(View.VISIBLE);
            holder.daiNumView.setVisibility(View.VISIBLE);
            holder.daiUnitView.setText(value.uom_default);
            holder.jianView.setVisibility(View.GONE);
            holder.jianUnitView.setVisibility(View.GONE);
        }else{
            // Each string is parsed and truncated to int before the division. Example: sendQty
            // "25" with factor "12" gives 2 packs and 1 leftover, shown as
            // 实发:2<assist_unit>1<uom_default>.
            int sendJian = (int) Double.parseDouble(value.sendQty)/(int) Double.parseDouble(value.equation_factor);
            int sendDai = (int) Double.parseDouble(value.sendQty)%(int) Double.parseDouble(value.equation_factor);
            holder.daishouNumView.setText("实发:"+sendJian+value.assist_unit+sendDai+value.uom_default);
            //设置实收数
            int recJian = (int) Double.parseDouble(rcv.recivedQty)/(int) Double.parseDouble(value.equation_factor);
            int recDai = (int) Double.parseDouble(rcv.recivedQty)%(int) Double.parseDouble(value.equation_factor);
            holder.daiUnitView.setVisibility(View.VISIBLE);
            holder.daiNumView.setVisibility(View.VISIBLE);
            holder.daiNumView.setText(""+recDai);
            holder.daiUnitView.setText(value.uom_default);

            holder.jianView.setVisibility(View.VISIBLE);
            holder.jianView.setText(""+recJian);
            holder.jianUnitView.setVisibility(View.VISIBLE);
            holder.jianUnitView.setText(value.assist_unit);
        }

        // This view can only be tapped when it is visible, which happens only in the factor
        // branch. The dialog starts from the counts currently on screen.
        holder.jianView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorDialog.getInstance().showReviewAssistDialog(true,context, holder.jianView.getText().toString(),holder.daiNumView.getText().toString(), value, new ErrorDialog.QuedingLis() {
                    @Override
                    public void onConfirm(String number,String daizhuanjian) {
                        //弹框窗口中按钮点击事件
                        if("0".equals(number) && "0".equals(daizhuanjian)){
                            ToasAlert.show("输入实收数量有误");
                        }else{
                            // If both fields are "0" the input is refused; otherwise packs and
                            // leftovers are recombined, e.g. 2 packs and 1 unit with factor 12
                            // store "25". Integer.parseInt throws on non-integer text, and
                            // notifyDataSetChanged redraws every row from rcvList.
                            rcv.recivedQty =""+(Integer.parseInt(number)*(int) Double.parseDouble(value.equation_factor)+Integer.parseInt(daizhuanjian));
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        //代收数量
        holder.daiNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the dialog by the same factor test used in binding, so the dialog matches
                // what the row displays.
                if("1".equals(value.equation_factor) || "1.0".equals(value.equation_factor) || TextUtils.isEmpty(value.equation_factor)){
                    ErrorDialog.getInstance().showReviewQuantityDialog(context,holder.daiNumView.getText().toString(),value,
                            new ErrorDialog.QuedingLis() {
                                @Override
                                public void onConfirm(String assistValue, String daishou) {
                                    //弹框窗口中按钮点击事件
                                    if("0".equals(daishou)){
                                        ToasAlert.show("输入实收数量有误");
                                    }else{
                                        // Without a factor, the entered number is stored as the
                                        // received count itself; "0" alone is refused.
                                        rcv.recivedQty =""+Integer.parseInt(daishou);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                }else{
                    // In the factor branch the leftover view opens the same pack dialog as
                    // jianView, differing only in the first argument.
                    ErrorDialog.getInstance().showReviewAssistDialog(false,context,
                            holder.jianView.getText().toString(),holder.daiNumView.getText().toString(), value, new ErrorDialog.QuedingLis() {
                                @Override
                                public void onConfirm(String number,String daizhuanjian) {
                                    //弹框窗口中按钮点击事件

                                    if("0".equals(number) && "0".equals(daizhuanjian)){
                                        ToasAlert.show("输入实收数量有误");
                                    }else{
                                        rcv.recivedQty =""+(Integer.parseInt(number)*(int) Double.parseDouble(value.equation_factor)+Integer.parseInt(daizhuanjian));
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                }
            }
        });

        holder.styleView.setText(value.styleno);


        // Set on every bind, in both directions, because recycled holders keep the previous row's
        // checkbox state.
        if("yes".equals(value.isExistErr)){
            //显示上次已经异常
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles before click listeners run, so isChecked is the new
                // state. Unticking reports only the value; ticking also passes the paired received
                // entry.
                if(!holder.checkBox.isChecked()){
                    listener.onCheckChanged(values.get(position), holder.checkBox);
                }else {
                    listener.onCheckedWithRcv(values.get(position), holder.checkBox,rcvList.get(position));
                }
            }
        });



    }
}
