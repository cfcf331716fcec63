/*
 * Shows one order line's product details and collects an exception report for it: selected type
 * codes, a required description and up to three photos, which submitForm sends through
 * HttpUtil.addExceptionProduct. bindData fills the header from whichever product extra the
 * launching intent carries. showImageSourceDialog hands a slot number (1–3) to a dialog closure.
 * pickImageFromGallery and takePhoto record that slot in photoSlot before starting another
 * activity, and onActivityResult reads it back to choose which preview, path field and delete
 * button to fill. The delete handlers, type toggles and submitForm work only on this shared
 * per-slot and per-type state.
 */
package com.melnelio.activity.exception;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;
import com.melnelio.activity.datail.bean.ExceptionData;
import com.melnelio.activity.exception.bean.ExceptionProduct;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.utils.BitmapUtils;
import com.melnelio.utils.ImageUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExptionProductAddActivity extends AppCompatActivity{
	
    SimpleDraweeView productImage;
    TextView skuNameText;
	TextView specText;
	TextView priceText;
	TextView quantityText;
    TextView sendQtyText;
    TextView receiveQtyText;
	ImageView backView;
    TextView titleText;
	EditText descriptionEdit;
	SimpleDraweeView photoView1;
	SimpleDraweeView photoView2;
	SimpleDraweeView photoView3;
	ImageView deleteButton1;
	ImageView deleteButton2;
	ImageView deleteButton3;
	TextView typeButton1;
	TextView typeButton2;
	TextView typeButton3;
	TextView typeButton4;
	TextView typeButton5;
	
	String orderCode;
	ExceptionProduct exceptionProduct;
	ExceptionData.SkuItemTemp skuItemTemp;
	String groupCode;
	String priceType;
	
	/**
	 * Target slot (1–3) for the next gallery or camera result; the starting value 0 matches no
	 * slot, so a result arriving before any pick is dropped.
	 */
	int photoSlot=0;
	/**
	 * Path of the compressed image shown in slot 1 (likewise for 2 and 3); null or empty means the
	 * slot is empty, and submitForm skips it.
	 */
	String imagePath1;
	String imagePath2;
	String imagePath3;
	
	/**
	 * Holds the code "1" while type button 1 is selected and null otherwise; the five fields are
	 * read in order 1 to 5 when building the type list.
	 */
	String exceptionType1;
	String exceptionType2;
	String exceptionType3;
	String exceptionType4;
	String exceptionType5;
	String tplId;
	
/**
 * Static, so the capture target outlives this instance; takePhoto replaces it before each capture
 * and onActivityResult compresses it afterwards.
 */
public static File cameraFile=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exption_product_add);
		AutoUtils.autoSize(this);
		// Views must be ready before bindData writes to them and before the back button's touch
		// area is widened.
		ButterKnife.inject(this);
		AppUtils.expandTouchArea(backView, 30,30, 50, 50);
		bindData();
		bindListeners();
		BitmapUtils.init();
	}

	
	public void bindData() {	
		// Exactly one of mExceptionProduct or mSkuItemTemp is expected; when the first is absent
		// the else branch reads skuItemTemp without a null check.
		Intent intent=getIntent();
		orderCode=intent.getStringExtra("orderCode");
		priceType=intent.getStringExtra("price_type");
		groupCode=intent.getStringExtra("group_code");
		exceptionProduct=(ExceptionProduct)intent.getSerializableExtra("mExceptionProduct");
		skuItemTemp=(ExceptionData.SkuItemTemp)intent.getSerializableExtra("mSkuItemTemp");
		
		deleteButton1.setVisibility(View.GONE);
		deleteButton2.setVisibility(View.GONE);
		deleteButton3.setVisibility(View.GONE);
		
		if(exceptionProduct != null){
			skuNameText.setText(exceptionProduct.skuName);
			Uri uri = Uri.parse("http://scm.example/scm/" + exceptionProduct.img_path);
			productImage.setImageURI(uri);
			// A factor of "1" or empty means a single unit, so the quantity is shown raw in
			// uom_default with no conversion.
			if("1".equals(exceptionProduct.equation_factor)||TextUtils.isEmpty(exceptionProduct.equation_factor)){
			specText.setText("规格:"+exceptionProduct.styleno);
			quantityText.setText("×"+exceptionProduct.thisQty+exceptionProduct.uom_default);
			}else{
			specText.setText("规格:"+exceptionProduct.styleno+"（1"+exceptionProduct.assist_unit+"="+exceptionProduct.equation_factor+exceptionProduct.uom_default+"）");
			// The whole-unit count truncates HttpBase.divide's result to int, so 2.08 becomes 2;
			// the leftover comes from AppUtils.remainder on the same two strings, and both parses
			// throw on non-numeric text.
			int qty=(int)HttpBase.divide(Double.parseDouble(exceptionProduct.thisQty), Double.parseDouble(exceptionProduct.equation_factor));
			float remainqty=AppUtils.remainder(exceptionProduct.thisQty, exceptionProduct.equation_factor);
			// With price type "1" only whole assist units are shown. Otherwise a zero count shows
			// just the leftover in uom_default, a zero leftover shows just the count, and both
			// nonzero show e.g. "×2" + assist unit + "1.0" + uom_default.
			if("1".equals(priceType)){
				quantityText.setText("×"+qty+exceptionProduct.assist_unit);
			}else{
				if(qty==0){
					quantityText.setText("×"+remainqty+exceptionProduct.uom_default);
				}else if(remainqty==0){
					quantityText.setText("×"+qty+exceptionProduct.assist_unit);
				}else{
					quantityText.setText("×"+qty+exceptionProduct.assist_unit+remainqty+exceptionProduct.uom_default);
				}
			}
			}
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			// The price must parse as a number or this throws; it is formatted to two decimals,
			// e.g. 3.5 becomes "3.50", and then hidden.
			priceText.setText("￥"+decimalFormat.format(Double.parseDouble(exceptionProduct.price)));
			priceText.setVisibility(View.INVISIBLE);
			tplId=exceptionProduct.tpl_id;
		
			if("1".equals(exceptionProduct.equation_factor)||TextUtils.isEmpty(exceptionProduct.equation_factor)){			
				sendQtyText.setText("实发:"+exceptionProduct.thisSendQty+exceptionProduct.uom_default);
				receiveQtyText.setText("实收:"+exceptionProduct.thisRecivedQty+exceptionProduct.uom_default);
			}else{
				int qty=(int)HttpBase.divide(Double.parseDouble(exceptionProduct.thisSendQty), Double.parseDouble(exceptionProduct.equation_factor));
				float remainqty=AppUtils.remainder(exceptionProduct.thisSendQty, exceptionProduct.equation_factor);
				if("1".equals(priceType)){
					sendQtyText.setText("实发:"+qty+exceptionProduct.assist_unit);
				}else{
					// Unlike the ordered-quantity line, sent and received quantities here always
					// show both parts, even when the count or leftover is zero.
					sendQtyText.setText("实发:"+qty+exceptionProduct.assist_unit+remainqty+exceptionProduct.uom_default);
				}	
				int qty2=(int)HttpBase.divide(Double.parseDouble(exceptionProduct.thisRecivedQty), Double.parseDouble(exceptionProduct.equation_factor));
				float remainqty2=AppUtils.remainder(exceptionProduct.thisRecivedQty, exceptionProduct.equation_factor);
				
				if("1".equals(priceType)){
					receiveQtyText.setText("实收:"+qty2+exceptionProduct.assist_unit);
				}else{
					receiveQtyText.setText("实收:"+qty2+exceptionProduct.assist_unit+remainqty2+exceptionProduct.uom_default);
				}
			}		
		}else{
			skuNameText.setText(skuItemTemp.skuName);
			Uri uri = Uri.parse("http://scm.example/scm/" + skuItemTemp.img_path);
			productImage.setImageURI(uri);
			// In this branch an unconverted quantity still switches unit by price type:
			// assist_unit for "1", uom_default otherwise.
			if("1".equals(skuItemTemp.equation_factor)||TextUtils.isEmpty(skuItemTemp.equation_factor)){
				specText.setText("规格:"+skuItemTemp.styleno);
				if("1".equals(priceType)){
					quantityText.setText("×"+skuItemTemp.thisQty+skuItemTemp.assist_unit);
				}else{
					quantityText.setText("×"+skuItemTemp.thisQty+skuItemTemp.uom_default);
				}
			}else{
				specText.setText("规格:"+skuItemTemp.styleno+"（1"+skuItemTemp.assist_unit+"="+skuItemTemp.equation_factor+skuItemTemp.uom_default+"）");
				int qty=(int)HttpBase.divide(Double.parseDouble(skuItemTemp.thisQty), Double.parseDouble(skuItemTemp.equation_factor));
				float remainqty=AppUtils.remainder(skuItemTemp.thisQty, skuItemTemp.equation_factor);
				if("1".equals(priceType)){
					quantityText.setText("×"+qty+skuItemTemp.assist_unit);
				}else{
					if(qty==0){
						quantityText.setText("×"+remainqty+skuItemTemp.uom_default);
					}else if(remainqty==0){
						quantityText.setText("×"+qty+skuItemTemp.assist_unit);
					}else{
						quantityText.setText("×"+qty+skuItemTemp.assist_unit+remainqty+skuItemTemp.uom_default);
					}
				}
			}
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			priceText.setText("￥"+decimalFormat.format(Double.parseDouble(skuItemTemp.price)));
			priceText.setVisibility(View.INVISIBLE);
			tplId=skuItemTemp.tpl_id;
			
			if("1".equals(skuItemTemp.equation_factor)||TextUtils.isEmpty(skuItemTemp.equation_factor)){
				if("1".equals(priceType)){
					sendQtyText.setText("实发:"+skuItemTemp.thisSendQty+skuItemTemp.assist_unit);
					receiveQtyText.setText("实收:"+skuItemTemp.thisRecivedQty+skuItemTemp.assist_unit);
				}else{
					sendQtyText.setText("实发:"+skuItemTemp.thisSendQty+skuItemTemp.uom_default);
					receiveQtyText.setText("实收:"+skuItemTemp.thisRecivedQty+skuItemTemp.uom_default);
				}								
			}else{
				// Sent and received quantities follow the same three-way zero handling as the
				// ordered quantity above.
				int qty=(int)HttpBase.divide(Double.parseDouble(skuItemTemp.thisSendQty), Double.parseDouble(skuItemTemp.equation_factor));
				float remainqty=AppUtils.remainder(skuItemTemp.thisSendQty, skuItemTemp.equation_factor);
				if("1".equals(priceType)){
					sendQtyText.setText("实发:"+qty+skuItemTemp.assist_unit);
				}else{
					if(qty==0){
						sendQtyText.setText("实发:"+remainqty+skuItemTemp.uom_default);
					}else if(remainqty==0){
						sendQtyText.setText("实发:"+qty+skuItemTemp.assist_unit);
					}else{
						sendQtyText.setText("实发:"+qty+skuItemTemp.assist_unit+remainqty+skuItemTemp.uom_default);
					}
				}	
				
				int qty2=(int)HttpBase.divide(Double.parseDouble(skuItemTemp.thisRecivedQty), Double.parseDouble(skuItemTemp.equation_factor));
				
				if("1".equals(priceType)){
					receiveQtyText.setText("实收:"+qty2+skuItemTemp.assist_unit);
				}else{
					// The leftover is computed only when it will be displayed.
					float remainqty2=AppUtils.remainder(skuItemTemp.thisRecivedQty, skuItemTemp.equation_factor);
					if(qty2==0){
						receiveQtyText.setText("实收:"+remainqty2+skuItemTemp.uom_default);
					}else if(remainqty2==0){
						receiveQtyText.setText("实收:"+qty2+skuItemTemp.assist_unit);
					}else{
						receiveQtyText.setText("实收:"+qty2+skuItemTemp.assist_unit+remainqty2+skuItemTemp.uom_default);
					}
				}
			}
		}
	}


	public void bindListeners() {
		backView.setOnClickListener(new ExptionProductAddActivityClosure(this));
	}
	
	
	/**
	 * 从图库获取图片
	 */
	public void pickImageFromGallery(int slot) {
		// Recorded before launching so onActivityResult knows which slot the chosen image fills.
		photoSlot=slot;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 2 marks a gallery result in onActivityResult.
		startActivityForResult(intent, 2);
	}
	
	
	/**
	 * 照相获取图片
	 */
	public void takePhoto(int slot) {
		photoSlot=slot;
		if (isSdCardMounted()) {
			// 如果摄像文件已存在，就删除
			if (cameraFile != null && cameraFile.exists()) {
				cameraFile.delete();
			}
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/exampleapp/");
			if (!dir.exists()) {
				// mkdir creates only this last directory level; the external storage root is
				// assumed to exist already.
				dir.mkdir();
			}
			try {
				// 创建文件
				cameraFile = new File(dir, "ivtemp_photo.jpg");
			} catch (Exception e) {
				e.printStackTrace();
				ToasAlert.show("请打开手机文件读写权限");
				return;
			}
			// 开启摄像intent跳转相机
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full image to cameraFile instead of returning it in the result
			// intent, so onActivityResult reads the file rather than data.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			// Request code 1 marks a camera result in onActivityResult.
			startActivityForResult(intent, 1);
		} else {
			ToasAlert.show("无内存卡~");
		}
	}

	/**
	 * 点击图片信息事件（进行拍照或更换）
	 */
	private void showImageSourceDialog(int slot) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setNegativeButton(android.R.string.cancel, null);

		builder.setItems(new String[] { "拍照", "选择照片" },
				new ExptionProductAddActivityClosure3(this, slot));
		builder.create().show();
	}

	/**
	 * 判断是否存在内存卡
	 */
	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);	
	}
	
	

	/**
	 * 处理activity返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The gallery branch does not check resultCode; a cancelled pick is skipped only because
		// data is null.
		if (requestCode==2) {			
			if (data != null) {
            	/* Uri转File路径 */
				String path=ImageUtil.getImagePath(this,data.getData());
				// The compressed copy's path, not the picked original, is what the slot keeps and
				// what submitForm uploads.
				String newPath=BitmapUtils.compressImage(path);
				Uri uri=Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + newPath);
				if(photoSlot==1){
					photoView1.setImageURI(uri);
					imagePath1=newPath;
					deleteButton1.setVisibility(View.VISIBLE);
				}else if(photoSlot==2){
					photoView2.setImageURI(uri);
					imagePath2=newPath;
					deleteButton2.setVisibility(View.VISIBLE);
				}else if(photoSlot==3){
					photoView3.setImageURI(uri);
					imagePath3=newPath;
					deleteButton3.setVisibility(View.VISIBLE);
				}					
			}
		} else if (resultCode == RESULT_OK) {
			// A camera result is used only on RESULT_OK with the capture file present on mounted
			// storage; otherwise the slot keeps its previous image.
			if (requestCode == 1
					&& isSdCardMounted() && cameraFile != null
					&& cameraFile.exists()) {				
					String newPath=BitmapUtils.compressImage(cameraFile.getAbsolutePath());		
					Uri uri=Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + newPath);	
					if(photoSlot==1){
						photoView1.setImageURI(uri);
						imagePath1=newPath;
						deleteButton1.setVisibility(View.VISIBLE);
					}else if(photoSlot==2){
						photoView2.setImageURI(uri);
						imagePath2=newPath;
						deleteButton2.setVisibility(View.VISIBLE);
					}else if(photoSlot==3){
						photoView3.setImageURI(uri);
						imagePath3=newPath;
						deleteButton3.setVisibility(View.VISIBLE);
					}				
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	void onPhoto1Click(View view){
		showImageSourceDialog(1);
	}
	

	void onPhoto2Click(View view){
		showImageSourceDialog(2);
	}
	

	void onPhoto3Click(View view){
		showImageSourceDialog(3);
	}
	

	/**
	 * Clearing the path is what removes the photo from the upload; hiding the preview and button
	 * only updates the screen.
	 */
	void onDeletePhoto1Click(View view){
		imagePath1=null;
		photoView1.setImageURI((Uri) null);
		deleteButton1.setVisibility(View.GONE);
	}
	
	void onDeletePhoto2Click(View view){
		imagePath2=null;
		photoView2.setImageURI((Uri) null);
		deleteButton2.setVisibility(View.GONE);
	}
	
	void onDeletePhoto3Click(View view){
		imagePath3=null;
		photoView3.setImageURI((Uri) null);
		deleteButton3.setVisibility(View.GONE);
	}
	
	void toggleType1(View view){
		// Each tap flips between selected (code set, checked background, white text) and
		// unselected (null, normal background, grey text).
		if(TextUtils.isEmpty(exceptionType1)){
			exceptionType1="1";
			typeButton1.setBackgroundResource(R.drawable.shape_type_checked);
			typeButton1.setTextColor(Color.parseColor("#FFFFFFFF"));
		}else{
			exceptionType1=null;
			typeButton1.setBackgroundResource(R.drawable.shape_type_normal);
			typeButton1.setTextColor(Color.parseColor("#666666"));
		}
	}
	

	void toggleType2(View view){
		if(TextUtils.isEmpty(exceptionType2)){
			exceptionType2="2";
			typeButton2.setBackgroundResource(R.drawable.shape_type_checked);
			typeButton2.setTextColor(Color.parseColor("#FFFFFFFF"));
		}else{
			exceptionType2=null;
			typeButton2.setBackgroundResource(R.drawable.shape_type_normal);
			typeButton2.setTextColor(Color.parseColor("#666666"));
		}
	}
	
	void toggleType3(View view){
		if(TextUtils.isEmpty(exceptionType3)){
			exceptionType3="3";
			typeButton3.setBackgroundResource(R.drawable.shape_type_checked);
			typeButton3.setTextColor(Color.parseColor("#FFFFFFFF"));
		}else{
			exceptionType3=null;
			typeButton3.setBackgroundResource(R.drawable.shape_type_normal);
			typeButton3.setTextColor(Color.parseColor("#666666"));
		}
	}
	

	void toggleType4(View view){
		if(TextUtils.isEmpty(exceptionType4)){
			exceptionType4="4";
			typeButton4.setBackgroundResource(R.drawable.shape_type_checked);
			typeButton4.setTextColor(Color.parseColor("#FFFFFFFF"));
		}else{
			exceptionType4=null;
			typeButton4.setBackgroundResource(R.drawable.shape_type_normal);
			typeButton4.setTextColor(Color.parseColor("#666666"));
		}
	}
	

	void toggleType5(View view){
		if(TextUtils.isEmpty(exceptionType5)){
			exceptionType5="5";
			typeButton5.setBackgroundResource(R.drawable.shape_type_checked);
			typeButton5.setTextColor(Color.parseColor("#FFFFFFFF"));
		}else{
			exceptionType5=null;
			typeButton5.setBackgroundResource(R.drawable.shape_type_normal);
			typeButton5.setTextColor(Color.parseColor("#666666"));
		}
	}
	
	void submitForm(View view) {
		// Selected codes are joined in button order with a trailing comma, which is then cut off;
		// types 2 and 4 give "2," then "2,4," and finally "2,4".
		String exceptionType="";
		if(!TextUtils.isEmpty(exceptionType1)){
			exceptionType+=exceptionType1+",";
		}
		if(!TextUtils.isEmpty(exceptionType2)){
			exceptionType+=exceptionType2+",";
		}
		if(!TextUtils.isEmpty(exceptionType3)){
			exceptionType+=exceptionType3+",";
		}
		if(!TextUtils.isEmpty(exceptionType4)){
			exceptionType+=exceptionType4+",";
		}
		if(!TextUtils.isEmpty(exceptionType5)){
			exceptionType+=exceptionType5+",";
		}
		if(!TextUtils.isEmpty(exceptionType)){
			exceptionType=exceptionType.substring(0, exceptionType.length()-1);
		}
		// The type check runs before the description check, so with neither filled in only the
		// type prompt appears.
		if(TextUtils.isEmpty(exceptionType)){
			ToasAlert.show("请选择异常类型！");
			return;
		}
		if(TextUtils.isEmpty(descriptionEdit.getText().toString().trim())){
			ToasAlert.show("请填下异常描述！");
			return;
		}
		// Files are added in slot order with empty slots skipped; if only slot 3 is filled, the
		// list holds just that one file.
		List<File> imageFileList=new ArrayList<>();
		if(!TextUtils.isEmpty(imagePath1)){
			imageFileList.add(new File(imagePath1));
		}
        if(!TextUtils.isEmpty(imagePath2)){
        	imageFileList.add(new File(imagePath2));
		}
        if(!TextUtils.isEmpty(imagePath3)){
        	imageFileList.add(new File(imagePath3));
		}

        // The loading indicator is shown before the request starts; the closure receives this
        // activity for the response.
        AppLoading.show(ExptionProductAddActivity.this);
        
        HttpUtil.getInstance().addExceptionProduct(imageFileList, orderCode, groupCode, tplId, exceptionType, descriptionEdit.getText().toString().trim(), new ExptionProductAddActivityClosure2(this));
	}
}
