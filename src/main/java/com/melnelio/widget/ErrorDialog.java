/*
 * Builds the quantity and price input dialogs from one shared singleton and hands the typed text
 * back through a callback. Each show method inflates a layout into an AlertDialog.Builder and
 * pre-fills the number fields, treating an empty value as "0" and showing "0" as a blank field. It
 * then attaches an input filter, opens the soft keyboard and shows the dialog. Confirm reports an
 * empty field as "0", and cancel only closes. The edit, unit-view, context, item and dialog fields
 * are rewritten by each show call that uses them, so they describe the most recently shown dialog
 * of that kind.
 */
package com.melnelio.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.headquarters.order.bean.ShenHeOrder;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Qrsh.SHValue;
import com.melnelio.utils.AppUtils;

public class ErrorDialog {
	AlertDialog dialog;
	Context context;
	
	EditText majorEdit, assistEdit;
	TextView majorUnitView, assistUnitView;//物料单位
	/**
	 * Created eagerly when the class loads, so every getInstance call returns this same object and
	 * all callers share its fields.
	 */
	private static ErrorDialog instance = new ErrorDialog();
	
	/**
	 * The assist quantity comes first and the major quantity second; the single-field dialogs pass
	 * "" as the assist value.
	 */
	public interface QuedingLis {
		void onConfirm(String assistValue,String majorValue);
	}
	
	public static ErrorDialog getInstance() {
		return instance;
	}
	
	 //限制小数点只能输入两位
	  public static  void limitDecimal(final EditText et) {
	    // The watcher may call setText from inside onTextChanged, which fires the watcher again
	    // with the corrected text; that second pass matches none of the rules, so it does not
	    // loop.
	    et.addTextChangedListener(new TextWatcher() {
	      @Override
	      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	      }

	      @Override
	      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	        if (charSequence.toString().contains(".")) {
	          // Counts the characters after the point and cuts to two; for "1.234" the point is at
	          // 1, 5-1-1 = 3 > 2, so the text becomes subSequence(0, 4) = "1.23" and the cursor
	          // goes to its end.
	          if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
	            charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
	            et.setText(charSequence);
	            et.setSelection(charSequence.length());
	          }
	        }
	        // A lone "." becomes "0." and the cursor is put after the point at position 2.
	        if (charSequence.toString().trim().substring(0).equals(".")) {
	          charSequence = "0" + charSequence;
	          et.setText(charSequence);
	          et.setSelection(2);
	        }

	        // A leading zero may only be followed by a point: "05" is cut back to "0", while "0.5"
	        // is kept because its second character is ".".
	        if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1 && !charSequence.toString().substring(1, 2).equals(".")) {
	          et.setText(charSequence.subSequence(0, 1));
	          et.setSelection(1);
	        }
	      }

	      @Override
	      public void afterTextChanged(Editable editable) {

	      }
	    });
	  }

	/**
	 * 数量
	 */
	ShenHeOrder order;
	/**
	 * Single-field quantity dialog for a ShenHeOrder; the item is stored in the order field and
	 * must be non-null, since its major_unit labels the field.
	 */
	public void showQuantityDialog(Context context, String valueNum,ShenHeOrder sku,QuedingLis listener) {
		this.context = context;
		order = sku;
		String num = valueNum;
		if (TextUtils.isEmpty(valueNum)) {
			num = "0";
		}

		AlertDialog.Builder normalDialog = new Builder(context);
		normalDialog.setTitle("数量");

		View view = View.inflate(context, R.layout.dialog, null);
		normalDialog.setView(view);

    majorEdit = (EditText) view.findViewById(R.id.error_major_number);
    majorUnitView = (TextView) view.findViewById(R.id.error_major_unit);

    majorUnitView.setText(order.major_unit);
    // A zero value is shown as an empty field so the user types fresh; the confirm handler turns
    // an empty field back into "0".
    if ("0".equals(num)) {
      majorEdit.setText("");
    }
    else {
      majorEdit.setText(num);
    }

		AppUtils.limitInput(majorEdit);
		// Moves the cursor to the end of the pre-filled number; it is skipped when the field is
		// empty.
		String s = majorEdit.getText().toString();
		if (!TextUtils.isEmpty(s)) {
			majorEdit.setSelection(s.length());
		}
		AppUtils.showSoftInput(majorEdit);
		normalDialog.setNegativeButton("取消", null);
		normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Reads the majorEdit field at click time, so it sees whichever edit text the
				// latest show call stored there.
				listener.onConfirm("",TextUtils.isEmpty(majorEdit.getText().toString())?"0":majorEdit.getText().toString());
			}
		});
		
		dialog = normalDialog.show();
		
	}

  SHValue  reviewValue;
  /**
   * Review variant of the quantity dialog: it labels the field with the SHValue's uom_default and
   * uses its own leading-zero watcher instead of AppUtils.limitInput.
   */
  public void showReviewQuantityDialog(Context context, String valueNum,SHValue sku,QuedingLis listener) {
    this.context = context;
    reviewValue = sku;
    String num = valueNum;
    if (TextUtils.isEmpty(valueNum)) {
      num = "0";
    }

    AlertDialog.Builder normalDialog = new Builder(context);
    normalDialog.setTitle("数量");

    View view = View.inflate(context, R.layout.dialog, null);
    normalDialog.setView(view);

    majorEdit = (EditText) view.findViewById(R.id.error_major_number);
    majorUnitView = (TextView) view.findViewById(R.id.error_major_unit);

    majorUnitView.setText(sku.uom_default);
    if ("0".equals(num)) {
      majorEdit.setText("");

    }
    else {
      majorEdit.setText(num);
    }

    // 以0开头且多于一位时只保留0
    majorEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Any text longer than one character that starts with "0" is replaced by "0"; for example
        // "07" and "0.5" both become "0".
        String var = editable.toString();
        if (editable.toString().length() > 1) {

          if (var.startsWith("0")) {

            // setText fires afterTextChanged again with "0", whose length is 1, so the check does
            // not apply a second time.
            majorEdit.setText("0");
            majorEdit.setSelection(1);
          }

        }


      }
    });

    String s = majorEdit.getText().toString();
    if (!TextUtils.isEmpty(s)) {
      majorEdit.setSelection(s.length());
    }
    AppUtils.showSoftInput(majorEdit);
    normalDialog.setNegativeButton("取消", null);
    normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        listener.onConfirm("",TextUtils.isEmpty(majorEdit.getText().toString())?"0":majorEdit.getText().toString());
      }
    });

    dialog = normalDialog.show();

  }
	public interface OnPriceQr{
		void onPriceConfirm(String priceValue);
	}
	
	/**
	 * 价格输入框
	 */
	public void showPriceDialog(String priceValue,Context context,OnPriceQr listener){
		// Unlike the quantity dialogs, the price field is held in a local variable, so the confirm
		// handler reads this dialog's own field.
		this.context = context;
		String priceValue1 = priceValue;
		if (TextUtils.isEmpty(priceValue)) {
			priceValue1 = "0";
		}
		Builder builder = new Builder(context);
		builder.setTitle("价格");
		View view = View.inflate(context, R.layout.qr_price_dialog, null);
		builder.setView(view);
		
		EditText editText = (EditText) view.findViewById(R.id.qr_price);
		// Caps the fraction at two digits and normalises leading "." and "0" input while the user
		// types.
		limitDecimal(editText);
		// priceValue1 is never empty here, so the field is pre-filled for any value except "0";
		// "0" leaves it blank.
		if (!TextUtils.isEmpty(priceValue1) && !"0".equals(priceValue1)) {
			editText.setText(priceValue1);
			editText.setSelection(priceValue1.length());
		}
		
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onPriceConfirm(TextUtils.isEmpty(editText.getText().toString()) ? "0":editText.getText().toString());
			}
		});
		
		dialog = builder.show();
	}

	/**
	 * Two-field review dialog for assist and major quantities; isAssistFocus picks which field
	 * gets the keyboard and focus.
	 */
	public  void  showReviewAssistDialog(boolean isAssistFocus,Context context, String assistValue, String majorValue,SHValue sku,QuedingLis listener) {
		this.context = context;
    reviewValue = sku;
		String assistV = assistValue;
		String majorV = majorValue;
		if (TextUtils.isEmpty(assistValue)) {
			assistV = "0";
		}
		if (TextUtils.isEmpty(majorValue)) {
			majorV = "0";
		}

		Builder builder = new Builder(context);
		builder.setTitle("数量");

		View view = View.inflate(context, R.layout.dialog1, null);
		builder.setView(view);

		assistEdit = (EditText) view.findViewById(R.id.error_assist_number);
		majorEdit = (EditText) view.findViewById(R.id.error_major_number);

		assistUnitView = (TextView) view.findViewById(R.id.error_assist_unit);
		majorUnitView = (TextView) view.findViewById(R.id.error_major_unit);

		// Both fields are blanked only when both values are zero; with assist "3" and major "",
		// the major becomes "0", so the fields show "3" and "0".
		if ("0".equals(assistV) && "0".equals(majorV)) {
			assistEdit.setText("");
		}else {
			assistEdit.setText(assistV);
		}
		// An item without an assist unit falls back to the literal unit "件".
		if (TextUtils.isEmpty(sku.assist_unit)) {
			assistUnitView.setText("件");
		}else {
			assistUnitView.setText(sku.assist_unit);
		}

		majorUnitView.setText(sku.uom_default);
		if ("0".equals(assistV) && "0".equals(majorV)) {
			majorEdit.setText("");
		}else {
			majorEdit.setText(majorV);
		}
		// 模式为"2"时隐藏主单位输入
		if ("2".equals(HttpBase.unitMode)) {
			majorEdit.setVisibility(View.GONE);
			majorUnitView.setVisibility(View.GONE);
		}else {
			majorEdit.setVisibility(View.VISIBLE);
			majorUnitView.setVisibility(View.VISIBLE);
		}

		AppUtils.limitInput(assistEdit);
		String s1 = assistEdit.getText().toString();
		if (!TextUtils.isEmpty(s1)) {
			assistEdit.setSelection(s1.length());
		}
		AppUtils.limitInput(majorEdit);
		String s2 = majorEdit.getText().toString();
		if (!TextUtils.isEmpty(s2)) {
			majorEdit.setSelection(s2.length());
		}
		// Shows the keyboard and moves focus to the chosen field, so the user starts typing there.
		if (isAssistFocus) {
			AppUtils.showSoftInput(assistEdit);
			assistEdit.requestFocus();
		}else {
			AppUtils.showSoftInput(majorEdit);
			majorEdit.requestFocus();
		}
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A hidden major field is still read and reported, as "0" when it is empty.
				listener.onConfirm(TextUtils.isEmpty(assistEdit.getText().toString()) ? "0":assistEdit.getText().toString(),TextUtils.isEmpty(majorEdit.getText().toString())?"0":majorEdit.getText().toString());
			}
		});
		dialog = builder.show();
	}
	
	//ShenHeOrder
	public  void  showAssistDialog(boolean isAssistFocus,Context context, String assistValue, String majorValue,ShenHeOrder sku,QuedingLis listener) {
		// Same flow as the review two-field dialog, but for a ShenHeOrder: the major field is
		// labelled with major_unit and is always visible.
		this.context = context;
		order = sku;
		String assistV = assistValue;
		String majorV = majorValue;
		if (TextUtils.isEmpty(assistValue)) {
			assistV = "0";
		}
		if (TextUtils.isEmpty(majorValue)) {
			majorV = "0";
		}
		
		Builder builder = new Builder(context);
		builder.setTitle("数量");
		
		View view = View.inflate(context, R.layout.dialog1, null);
		builder.setView(view);
		
		assistEdit = (EditText) view.findViewById(R.id.error_assist_number);
		majorEdit = (EditText) view.findViewById(R.id.error_major_number);
		
		assistUnitView = (TextView) view.findViewById(R.id.error_assist_unit);
		majorUnitView = (TextView) view.findViewById(R.id.error_major_unit);
		
		if ("0".equals(assistV) && "0".equals(majorV)) {
			assistEdit.setText("");
		}else {
			assistEdit.setText(assistV);
		}
		if (TextUtils.isEmpty(sku.assist_unit)) {
			assistUnitView.setText("件");
		}else {
			assistUnitView.setText(sku.assist_unit);
		}
		
		majorUnitView.setText(sku.major_unit);
		if ("0".equals(assistV) && "0".equals(majorV)) {
			majorEdit.setText("");
		}else {
			majorEdit.setText(majorV);
		}
		
		AppUtils.limitInput(assistEdit);
		String s1 = assistEdit.getText().toString();
		if (!TextUtils.isEmpty(s1)) {
			assistEdit.setSelection(s1.length());
		}
		AppUtils.limitInput(majorEdit);
		String s2 = majorEdit.getText().toString();
		if (!TextUtils.isEmpty(s2)) {
			majorEdit.setSelection(s2.length());
		}
		if (isAssistFocus) {
			AppUtils.showSoftInput(assistEdit);
			assistEdit.requestFocus();
		}else {
			AppUtils.showSoftInput(majorEdit);
			majorEdit.requestFocus();
		}
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onConfirm(TextUtils.isEmpty(assistEdit.getText().toString()) ? "0":assistEdit.getText().toString(),TextUtils.isEmpty(majorEdit.getText().toString())?"0":majorEdit.getText().toString());
			}
		});
		dialog = builder.show();
	}

	/**
	 * Like showAssistDialog, except that the caller's majorVisibility argument, not
	 * HttpBase.unitMode, decides whether the major field is hidden.
	 */
	public  void  showAssistDialogWithVisibility(boolean isAssistFocus,Context context, String assistValue, String majorValue,ShenHeOrder sku, String majorVisibility,QuedingLis listener) {
		this.context = context;
		order = sku;
		String assistV = assistValue;
		String majorV = majorValue;
		if (TextUtils.isEmpty(assistValue)) {
			assistV = "0";
		}
		if (TextUtils.isEmpty(majorValue)) {
			majorV = "0";
		}

		Builder builder = new Builder(context);
		builder.setTitle("数量");

		View view = View.inflate(context, R.layout.dialog1, null);
		builder.setView(view);

		assistEdit = (EditText) view.findViewById(R.id.error_assist_number);
		majorEdit = (EditText) view.findViewById(R.id.error_major_number);

		assistUnitView = (TextView) view.findViewById(R.id.error_assist_unit);
		majorUnitView = (TextView) view.findViewById(R.id.error_major_unit);

		if ("0".equals(assistV) && "0".equals(majorV)) {
			assistEdit.setText("");
		}else {
			assistEdit.setText(assistV);
		}
		if (TextUtils.isEmpty(sku.assist_unit)) {
			assistUnitView.setText("件");
		}else {
			assistUnitView.setText(sku.assist_unit);
		}

		majorUnitView.setText(sku.major_unit);
		if ("0".equals(assistV) && "0".equals(majorV)) {
			majorEdit.setText("");
		}else {
			majorEdit.setText(majorV);
		}

		AppUtils.limitInput(assistEdit);
		String s1 = assistEdit.getText().toString();
		if (!TextUtils.isEmpty(s1)) {
			assistEdit.setSelection(s1.length());
		}
		AppUtils.limitInput(majorEdit);
		String s2 = majorEdit.getText().toString();
		if (!TextUtils.isEmpty(s2)) {
			majorEdit.setSelection(s2.length());
		}

		if (isAssistFocus) {
			AppUtils.showSoftInput(assistEdit);
			assistEdit.requestFocus();

		}else {

			AppUtils.showSoftInput(majorEdit);
			majorEdit.requestFocus();

		}
		// 传入"1"时隐藏主单位输入
		if ("1".equals(majorVisibility)) {
			majorEdit.setVisibility(View.GONE);
			majorUnitView.setVisibility(View.GONE);
		}else {
			majorEdit.setVisibility(View.VISIBLE);
			majorUnitView.setVisibility(View.VISIBLE);
		}

		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onConfirm(TextUtils.isEmpty(assistEdit.getText().toString()) ? "0":assistEdit.getText().toString(),TextUtils.isEmpty(majorEdit.getText().toString())?"0":majorEdit.getText().toString());
			}
		});
		dialog = builder.show();
	}

}
