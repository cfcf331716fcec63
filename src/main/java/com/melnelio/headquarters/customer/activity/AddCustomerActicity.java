/*
 * Screen for entering a new customer shop. It collects text fields, a GPS position, choices from
 * province, area and warehouse picker screens, and up to three photos, then uploads them as JSON
 * plus files through HttpUtil. The location flow runs checkGpsEnabled, then startLocating, then
 * handleLocation: the position is converted with Baidu's CoordinateConverter and sent for reverse
 * geocoding. Pickers, camera and gallery all report back through onActivityResult. photoTarget is
 * set before the camera or gallery opens and tells the result which of the three photo slots to
 * fill. accountChecked gates the final upload, and the static tempPhotoFile links takePhoto to the
 * camera result.
 */
package com.melnelio.headquarters.customer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;
import com.melnelio.activity.reg.MeiDianqyActicity;
import com.melnelio.activity.reg.PeiSongCangKuActicity;
import com.melnelio.activity.reg.ProvinceActicity;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.utils.BitmapUtils;
import com.melnelio.utils.ImageUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.melnelio.zoomimage.PicturePreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerActicity extends Activity {
	
	private String[] requiredPermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};
	
	
	TextView titleView;
	ImageView backImage;
	Button submitButton;
	TextView companyNameView; //公司名称
	TextView shopNameLabel;
	TextView shopAddressLabel;
	TextView shopAreaLabel;
	EditText shopNameInput; //客户门店名称
	EditText contactNameInput; //联系人姓名
	EditText contactPhoneInput;
	EditText loginAccountInput; //登录账号
	EditText passwordInput; //密码
	TextView addressView; //门店地址
	TextView detailAddressView; //门店详细地址
	TextView shopAreaView; //门店区域
	TextView warehouseView; //配送仓库
	TextView accountMsgView;
	TextView gpsHintView; //gps hint
	TextView extraInfoView;
	RelativeLayout gpsRefreshLayout;
	SimpleDraweeView photoView1;
	SimpleDraweeView photoView2;
	SimpleDraweeView photoView3;
	ImageView deleteIcon1;
	ImageView deleteIcon2;
	ImageView deleteIcon3;
	
	String companyId; //公司id
	String gpsAddress; //gps详细地址
	String gpsLongitude; //gps经度
	String gpsLatitude; //gps维度
	/**
	 * While false, onSubmitClick runs checkAccount instead of uploading, so the account check
	 * always comes before the customer is sent.
	 */
	boolean accountChecked = false; //登录账号可用性标识
	/**
	 * These defaults match the "湖北武汉市" text that initViews puts in addressView. They are replaced
	 * only when the province picker returns result code 200, so a form submitted without using the
	 * picker sends 18 and 200.
	 */
	String provinceId = "18"; //选中的省份id
	String cityId = "200"; //选中的城市id
	String shopAreaId; //选中的门店区域
	String warehouseCode; //选中的配送仓库code
	/**
	 * Slot number 1 to 3, written by takePhoto and pickImageFromGallery and read in
	 * onActivityResult. Any other value makes the returned image be dropped.
	 */
	int photoTarget = 0; //标识当前操作的照片位置
	String photoPath1; //照片1
	String photoPath2; //照片2
	String photoPath3; //照片3
	LocationManager locationManager;
	
	/**
	 * Needs the fields bound by ButterKnife.inject, so onCreate calls it after injection.
	 * companyId is copied here, and fetchCompanyInfo reads it later. The delete icons start hidden
	 * because no slot holds a photo yet. The last call starts the location flow.
	 */
	private void initViews() {
		addressView.setText("湖北武汉市");
		companyNameView.setText(HttpBase.companyName);
		
		companyId = HttpBase.companyId;
		
		deleteIcon1.setVisibility(View.GONE);
		deleteIcon2.setVisibility(View.GONE);
		deleteIcon3.setVisibility(View.GONE);
		
		loginAccountInput.setOnFocusChangeListener(new AddCustomerActicityClosure3(this));
		
		contactPhoneInput.setOnFocusChangeListener(new AddCustomerActicityClosure4(this));
		
		checkGpsEnabled();
	}
	
	/**
	 * Registered in startLocating through requestLocationUpdates and unregistered and nulled in
	 * stopLocating.
	 */
	protected LocationListener locationListener = new AddCustomerActicityClosure(this);
	
	/**
	 * Converts the raw GPS latitude and longitude into the Baidu map SDK's coordinate type. It
	 * stores the converted values as strings and requests an address for the same converted pair.
	 * gpsAddress is not assigned here. A null location, for example when there is no last known
	 * fix, only shows the hint text and a toast.
	 */
	private void handleLocation(Location location){
		if(location != null){
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();

			CoordinateConverter converter  = new CoordinateConverter();
			converter.from(CoordinateConverter.CoordType.GPS);
			// 待转换坐标
			converter.coord(new LatLng(latitude, longitude));
			LatLng desLatLng = converter.convert();
			gpsLatitude = desLatLng.latitude + "";
			gpsLongitude = desLatLng.longitude + "";
			HttpUtil.getInstance().getAddressByLocation(desLatLng.latitude + "", desLatLng.longitude + "", new AddCustomerActicityClosure10(this));
		}else{
			gpsHintView.setText("获取地址失败，请开启该软件位置权限!");
			Toast.makeText(this,"定位权限未开启，请开启位置权限！", Toast.LENGTH_LONG).show();
		}
	}
	
	// 供位置监听回调调用
	static void onLocation(AddCustomerActicity activity, Location location) {
		activity.handleLocation(location);
	}
	
	private boolean isSdCardMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Opens this app's details page in system settings. Request code 169 makes onActivityResult
	 * check fine location permission again when the user comes back.
	 */
	public void openAppSettings(Activity activity) {
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.parse("package:" + activity.getPackageName()));
		activity.startActivityForResult(intent, 169);
	}
	
	/**
	 * Shows the loading overlay before the request. The companyId it sends was set in initViews.
	 */
	private void fetchCompanyInfo(){
		AppLoading.show(this);
		HttpUtil.getInstance().getCompanyInfo(companyId, new AddCustomerActicityClosure7(this));
	}
	
	/**
	 * The dialog offers two items, take a photo or pick an existing one. The slot number travels
	 * with the item listener, so the choice knows which slot to fill.
	 */
	private void showPhotoPicker(final int target){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择");
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.setItems(new String[]{ "拍照", "选择照片"}, new AddCustomerActicityClosure6(this, target));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Keeps the manager in the field that stopLocating reads. If the "gps" provider is off, a
	 * dialog that cannot be cancelled asks the user to turn location on. Otherwise locating starts
	 * at once.
	 */
	private void checkGpsEnabled(){
		locationManager = ((LocationManager) getSystemService("location"));
		
		if (!locationManager.isProviderEnabled("gps")){
	  		AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("当前应用需要定位，请打开定位功能。");
			builder.setCancelable(false);
			builder.setPositiveButton("确定", new AddCustomerActicityClosure8(this));
			builder.setNegativeButton("取消", new AddCustomerActicityClosure9(this));
			builder.show();
		  }else{
			  startLocating();
		  }
	}
	
	private void startLocating(){
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE); //高精度
		criteria.setAltitudeRequired(false); //是否要求海拔
		criteria.setBearingRequired(false); //是否要求方位（可理解为运动方向）
		criteria.setCostAllowed(true); //是否允许付费
		criteria.setPowerRequirement(Criteria.POWER_LOW); //低功耗

		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// The criteria ask for fine accuracy at low power, with no altitude or bearing needed.
		// Only providers that are currently enabled are considered. Later updates are requested at
		// most every 300000 ms (5 minutes) or after 40 metres of movement.
		String bestProvider = locationManager.getBestProvider(criteria, true);

		//动态权限检查
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// This branch runs only when both fine and coarse location are denied. It then
			// requests fine location with code 199, which onRequestPermissionsResult handles. If
			// either permission is held, the last known fix is handled at once and the listener is
			// registered.
			Toast.makeText(this, "应用无定位的权限!", Toast.LENGTH_SHORT).show();
			//请求权限
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 199);
		} else {
			//手动获取一次最后已知的位置
			Location location = locationManager.getLastKnownLocation(bestProvider);
			//处理首次的位置信息
			handleLocation(location);
			//设置位置监听
			locationManager.requestLocationUpdates(bestProvider, 300000, 40, locationListener);
		}
	}
	
	/**
	 * Called from onDestroy so the listener does not stay registered after the screen is gone.
	 */
	private void stopLocating(){
		if (locationManager != null){
			locationManager.removeUpdates(locationListener);
			locationManager = null;
		}
		if(locationListener != null){
			locationListener = null;
		}
	}
	
	/**
	 * 检测登录账号可用性
	 * @param account
	 */
	public void checkAccount(final String account){
		// Shows the loading overlay; the reply goes to the listener object passed with the
		// request.
		AppLoading.show(this);
		HttpUtil.getInstance().checkAccount(account, new AddCustomerActicityClosure5(this));
	}
	
	/**
	 * Remembers the slot, deletes the previous temporary file, and makes sure the melnelio folder
	 * on external storage exists. The fixed file name means each capture overwrites the last one.
	 * The camera writes into that file through EXTRA_OUTPUT, and request code 1 routes the result
	 * to the camera branch of onActivityResult.
	 */
	public void takePhoto(int target) {
		photoTarget = target;

		// 判断SDcard存在
		if (isSdCardMounted()) {
			// 删除已存在的任何文件，以免发生意外
			if (tempPhotoFile != null && tempPhotoFile.exists()) {
				tempPhotoFile.delete();
			}

			File path = new File(Environment
					.getExternalStorageDirectory()
					+ "/melnelio/");
			if (!path.exists()) {
				path.mkdir();
			}
			try{
				tempPhotoFile = new File(path, "ivtemp_photo.jpg");
			}catch(Exception e){
				e.printStackTrace();
				ToasAlert.show("请打开手机文件读写权限");
				return;
			}
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(tempPhotoFile));
			startActivityForResult(intent, 1);
		} else {
			// Without mounted external storage there is nowhere to write the capture, so no camera
			// is opened.
			ToasAlert.show("无内存卡~");
		}
	}
	
	/**
	 * Request code 2 routes the chosen image to the gallery branch of onActivityResult.
	 */
	public void pickImageFromGallery(int target){
		photoTarget = target;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, 2);
	}
	
	void onBackClick(View v){
		finish();
	}
	
	/**
	 * Checks run in a fixed order, and the first failing one stops the submit with a toast. A
	 * missing gpsAddress restarts the location flow instead of showing a message. The account
	 * check runs only after every local check has passed.
	 */
	void onSubmitClick(View v){
		if(TextUtils.isEmpty(gpsAddress)){
			checkGpsEnabled();
			return;
		}
		if(TextUtils.isEmpty(shopNameInput.getText().toString().trim())){
			ToasAlert.show("请填写门店名称");
			return;
		}
		if(TextUtils.isEmpty(contactNameInput.getText().toString().trim())){
			ToasAlert.show("请填写联系人姓名");
			return;
		}
		if(TextUtils.isEmpty(contactPhoneInput.getText().toString().trim())){
			ToasAlert.show("请填写联系人电话");
			return;
		}
		if(TextUtils.isEmpty(loginAccountInput.getText().toString().trim())){
			ToasAlert.show("请填写登录账号");
			return;
		}
		if(TextUtils.isEmpty(passwordInput.getText().toString().trim())){
			ToasAlert.show("请填写登录账号密码");
			return;
		}
		if(TextUtils.isEmpty(addressView.getText().toString().trim())){
			ToasAlert.show("请选择门店地址");
			return;
		}
		if(TextUtils.isEmpty(detailAddressView.getText().toString().trim())){
			ToasAlert.show("请填写门店详细地址");
			return;
		}
		if(TextUtils.isEmpty(warehouseView.getText().toString().trim())){
			ToasAlert.show("请选择配送仓库");
			return;
		}
		// Filled slots are added in order 1, 2, 3; at least one photo is required. For example,
		// only slot 3 filled gives a list of one file.
		List<File> files = new ArrayList<>();
		if(!TextUtils.isEmpty(photoPath1)){
			files.add(new File(photoPath1));
		}
		if(!TextUtils.isEmpty(photoPath2)){
			files.add(new File(photoPath2));
		}
		if(!TextUtils.isEmpty(photoPath3)){
			files.add(new File(photoPath3));
		}
		if(files.size() < 1){
			ToasAlert.show("请上传门店照片");
			return;
		}
		if(!accountChecked){
			checkAccount(loginAccountInput.getText().toString());
			return;
		}
		
		// shoparea is sent only when an area was picked, while province and city are always sent.
		// A JSONException is only printed, and the request still goes out with the keys put so
		// far.
		JSONObject json = new JSONObject();
		try{
			json.put("companyid", HttpBase.companyId);
			json.put("shopaccount", HttpBase.shopAccount);
			json.put("loginaccount", loginAccountInput.getText().toString());
			json.put("pwd", passwordInput.getText().toString());
			if(!TextUtils.isEmpty(shopAreaId)){
				json.put("shoparea", shopAreaId);
			}
			json.put("province", provinceId);
			json.put("city", cityId);
			json.put("shopName", shopNameInput.getText().toString());
			json.put("address", detailAddressView.getText().toString());
			json.put("wmCode", warehouseCode);
			json.put("contactName", contactNameInput.getText().toString());
			json.put("contactPhone", contactPhoneInput.getText().toString());
			json.put("gpsAddress", gpsAddress);
			json.put("gpsLongitude", gpsLongitude);
			json.put("gpsLatitude", gpsLatitude);
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		AppLoading.show(this);
		HttpUtil.getInstance().addCustomer(json.toString(), files, new AddCustomerActicityClosure2(this));
	}
	
	/**
	 * onActivityResult tells these picker screens apart by result codes 200, 202 and 203, not by
	 * these request codes, so each picker must finish with the matching result code.
	 */
	void onSelectProvinceClick(View v){
		Intent intent = new Intent(this, ProvinceActicity.class);
		intent.putExtra("company_id", companyId);
		startActivityForResult(intent, 200);
	}
	
	void onLocationClick(View v){
		checkGpsEnabled();
	}
	
	void onSelectShopAreaClick(View v){
		Intent intent = new Intent(this, MeiDianqyActicity.class);
		intent.putExtra("company_id", companyId);
		startActivityForResult(intent, 202);
	}
	
	void onSelectWarehouseClick(View v){
		Intent intent = new Intent(this, PeiSongCangKuActicity.class);
		intent.putExtra("company_id", companyId);
		startActivityForResult(intent, 203);
	}
	
	/**
	 * A filled slot opens a full-screen preview of its file path; an empty slot opens the photo
	 * picker for slot 1. Photo 2 and 3 work the same way with their own slots.
	 */
	void onPhoto1Click(View v){
		if(!TextUtils.isEmpty(photoPath1)){
			Intent intent = new Intent(this, PicturePreviewActivity.class);
			intent.putExtra("url", photoPath1);
			intent.putExtra("indentify", 0);
			startActivity(intent);
			return;
		}
		showPhotoPicker(1);
	}
	
	void onPhoto2Click(View v){
		if(!TextUtils.isEmpty(photoPath2)){
			Intent intent = new Intent(this, PicturePreviewActivity.class);
			intent.putExtra("url", photoPath2);
			intent.putExtra("indentify", 0);
			startActivity(intent);
			return;
		}
		showPhotoPicker(2);
	}
	
	void onPhoto3Click(View v){
		if(!TextUtils.isEmpty(photoPath3)){
			Intent intent = new Intent(this, PicturePreviewActivity.class);
			intent.putExtra("url", photoPath3);
			intent.putExtra("indentify", 0);
			startActivity(intent);
			return;
		}
		showPhotoPicker(3);
	}
	
	/**
	 * Clearing the path also removes the photo from the upload, because onSubmitClick skips empty
	 * paths.
	 */
	void onDeletePhoto1Click(View v){
		photoPath1 = null;
		photoView1.setImageURI((Uri) null);
		deleteIcon1.setVisibility(View.GONE);
	}
	
	void onDeletePhoto2Click(View v){
		photoPath2 = null;
		photoView2.setImageURI((Uri) null);
		deleteIcon2.setVisibility(View.GONE);
	}
	
	void onDeletePhoto3Click(View v){
		photoPath3 = null;
		photoView3.setImageURI((Uri) null);
		deleteIcon3.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 168) {
			checkGpsEnabled();
		}
		// 从应用设置返回: 已授予定位权限才开始定位, 未授予不再请求
		if (requestCode == 169 && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			startLocating();
		}
		if(resultCode == 200){
			String proviceValue = data.getStringExtra("dz");
			provinceId = data.getStringExtra("provinceid");
			cityId = data.getStringExtra("cityid");
			addressView.setText(proviceValue);
		}
		if(resultCode == 202){
			String shopAreaValue = data.getStringExtra("md");
			shopAreaId = data.getStringExtra("mdid");
			shopAreaView.setText(shopAreaValue);
		}
		if(resultCode == 203){
			String warehouseValue = data.getStringExtra("ck");
			warehouseCode = data.getStringExtra("ckcode");
			warehouseView.setText(warehouseValue);
		}
		// The gallery branch does not check resultCode and relies on data being non-null. The
		// chosen image is compressed, and the path returned by compressImage is both shown in the
		// slot's view and stored as that slot's upload path.
		if(requestCode == 2){
			if (data != null) {
				String filePathStr = BitmapUtils.compressImage(ImageUtil.getImagePath(this,
						data.getData()));
				Uri uri = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/"
						+ filePathStr);
				if(photoTarget == 1){
					photoView1.setImageURI(uri);
					photoPath1 = filePathStr;
					deleteIcon1.setVisibility(View.VISIBLE);
				}else if(photoTarget == 2){
					photoView2.setImageURI(uri);
					photoPath2 = filePathStr;
					deleteIcon2.setVisibility(View.VISIBLE);
				}else if(photoTarget == 3){
					photoView3.setImageURI(uri);
					photoPath3 = filePathStr;
					deleteIcon3.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// With EXTRA_OUTPUT set, a successful capture arrives with null data. The image is
			// therefore read from tempPhotoFile, compressed, and put into the slot the same way as
			// a gallery pick.
			if (resultCode == Activity.RESULT_OK && requestCode == 1) {
				if (data == null) {
					if (isSdCardMounted()) {
						if (tempPhotoFile != null && tempPhotoFile.exists()) {

							String filePathStr = BitmapUtils
									.compressImage(tempPhotoFile.getAbsolutePath());
							Uri uri = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/"
									+ filePathStr);
							if(photoTarget == 1){
								photoView1.setImageURI(uri);
								photoPath1 = filePathStr;
								deleteIcon1.setVisibility(View.VISIBLE);
							}else if(photoTarget == 2){
								photoView2.setImageURI(uri);
								photoPath2 = filePathStr;
								deleteIcon2.setVisibility(View.VISIBLE);
							}else if(photoTarget == 3){
								photoView3.setImageURI(uri);
								photoPath3 = filePathStr;
								deleteIcon3.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Static, so every instance shares it; takePhoto replaces it and the camera branch of
	 * onActivityResult reads it.
	 */
	public static File tempPhotoFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_customer);
		AutoUtils.autoSize(this);
		ButterKnife.inject(this);
		AppUtils.expandTouchArea(backImage, 30, 30, 50, 50);
		initViews();
		fetchCompanyInfo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopLocating();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//再次检测权限是否授予
		if (requestCode == 199 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startLocating();
		} else {
			//提示用户开启权限
			Toast.makeText(this, "定位权限未开启，请开启位置权限！", Toast.LENGTH_LONG).show();
			openAppSettings(this);
		}
	}
}
