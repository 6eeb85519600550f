/*
 * Bridges web-page calls to native Android features: phone and SMS, login and registration, QR
 * scanning, face detection, map navigation, location, image upload, sharing and the stored user
 * session. The page calls execute with an action name, and execute branches on that name to one
 * private handler. execute overwrites the shared args, callbackContext and currentAction fields on
 * every call, so a handler must read them before the next call arrives. Work that finishes later
 * (activity results, location fixes, HTTP replies) answers through callbackContext, or through the
 * imageCallbackContext and locationCallbackContext copies taken when the request began. The user
 * session lives in CacheUtils under keys such as tenantaccountid and token; login, registration,
 * saveLoginSession and deleteUserInformation write it, and getUserInformation reads it.
 */
package io.cordova.plugins;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.app.MainActivity;
import lanranor.com.shenyanglyclassify.app.MyApplication;
import lanranor.com.shenyanglyclassify.app.bean.RegisterBean;
import lanranor.com.shenyanglyclassify.app.bean.RegisterJsonBean;
import lanranor.com.shenyanglyclassify.app.bean.UserInfoBean2;
import lanranor.com.shenyanglyclassify.api.HttpRequest;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.api.bean.BaseResponse;
import lanranor.com.shenyanglyclassify.api.callback.ResponseCallback;
import lanranor.com.shenyanglyclassify.api.callback.StringCallback2;
import lanranor.com.shenyanglyclassify.callback.FileCallback;
import lanranor.com.shenyanglyclassify.home.activity.CircumServiceSassActivity;
import lanranor.com.shenyanglyclassify.home.activity.DuiBaActivity;
import lanranor.com.shenyanglyclassify.home.bean.DuiBaUrlBean;
import lanranor.com.shenyanglyclassify.home.dialog.ShareDialog2;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import lanranor.com.shenyanglyclassify.utlis.FileUtils;
import lanranor.com.shenyanglyclassify.utlis.MD5Utils;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;
import lanranor.com.shenyanglyclassify.utlis.StringUtils;
import lanranor.com.shenyanglyclassify.utlis.ToastUtil;
import lanranor.com.shenyanglyclassify.utlis.file.FileManage;
import lanranor.com.shenyanglyclassify.utlis.window.dialog.utils.DialogUtils;
import lanranor.com.shenyanglyclassify.utlis.window.utils.WindowPureUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PermissionHelper;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPlugin extends CordovaPlugin {
	private CordovaWebView cordovaWebView;
	private static final String openAdUrlAction = "openadurl";
	public static final String jsCallNativeAction = "jsCallNative";   // js 调用 native 的 action
	public static final String makePhoneCallAction = "makePhoneCall"; // 拨打电话的 action
	public static final String sendSMSAction = "sendSMS";             // 发送用户短信的 action
	public static final String userLoginFunctionAction = "userloginfunction";  // 调用Native的登录
	public static final String userRegisterFunctionAction = "userregisterfunction";  //调用Native的注册
	public static final String userSuccessFunctionAction = "usersuccessfunction";   //注册成功的回调Action
	public static final String getUserInformationAction = "getuserinformationfuntion";  //获取用户信息的 action
	public static final String deleteUserInformationAction = "deleteuserinformation";  //删除用户 信息的 action
	public static final String getServerConnectEnvAction = "getserverconnectenv"; //获取服务器链接环境
	public static final String getUserFaceInformationAction ="getuserfaceinformation"; //获取设备 人脸识别信息
	public static final String getMapNavigationAction = "getmapnavigation";  //调用地图进行导航
	public static final String userLoginAccountPwdAction = "userloginaccountpwd"; //用户账号密码登录
	public static final int scanRequestCode = 0x0ba7c; //CordovaActivity(androidx FragmentActivity)只接受低16位的requestCode
	public static final int faceRequestCode = 100;
	private static final String TAG = "MyPlugin";
	private static final String scanIntentAction = "plugins.barcodescanner.SCAN";
	private static final String userSweepCodeFunctionAction = "usersweepcodefunction";  //扫一扫的 action
	private static final String faceIntentAction = "com.baidu.idl.face"; //人脸识别的意图Action
	private static final String shareAction = "share"; //分享的 Action
	private static final String getImgFileAction = "getimgfile"; //通过 h5 调用本地图片
	private static final String openPeripheralServicesAction = "openperipheralservices"; //外围服务
	private static final String getLatitudeAndLongitudeAction = "getLatitudeAndLongitude"; //获取经纬度 Action
	private static final String getGuideScreenAction = "getguidescreen"; //是否首次加载引导页
	private static final String inviteFriendsImgAction = "invitefriendsimg";  //保存邀请好友的二维码
	private static final String inviteFriendsAction = "invitefriends"; //邀请好友
	private static final String jumpToThirdPartyAction = "jumptothirdparty"; //跳转第三方商城
	/**
	 * Set to the context of the latest execute call. Scan and face results from onActivityResult
	 * answer whichever call came last, not always the call that launched the activity.
	 */
	private CallbackContext callbackContext;
	/**
	 * Copies of callbackContext taken by startLocation and showImageChooser. Later execute calls
	 * replace callbackContext, and these copies keep location fixes and upload results going to
	 * the call that asked for them.
	 */
	private CallbackContext locationCallbackContext, imageCallbackContext;
	private Uri imageUri;
	private DialogUtils bottomDialog;
	private LocationClient locationClient = null;
	/**
	 * Created once with the plugin. startLocation registers this same listener with each new
	 * LocationClient it creates.
	 */
	private LocationReceiver locationListener = new LocationReceiver();
	private JSONArray args;
	private String currentAction;
	private Activity activity;
	private double nowLatitude, nowLongitude;
	/**
	 * Destination written by openMapNavigation and read later by its action-sheet click listener,
	 * which runs after openMapNavigation has returned.
	 */
	private double latitude, longitude;
	private String address;

	/**
	 * Turns each Baidu location fix into a JSON object holding latitude, longitude and an address
	 * object (city, district, province), then sends it to locationCallbackContext.
	 */
	public class LocationReceiver extends BDAbstractLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("latitude", latitude);
				jsonObject.put("longitude", longitude);
				JSONObject address = new JSONObject();
				address.put("city", location.getCity());
				address.put("district", location.getDistrict());
				address.put("province", location.getProvince());
				jsonObject.put("address", address);
				Log.e("jsonString", jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
			// The callback is kept open, so the same JS callback can receive the results of later
			// startLocation calls.
			pluginResult.setKeepCallback(true);
			locationCallbackContext.sendPluginResult(pluginResult);
			// Stops the client after the first fix. The option's 1000 ms scan span would otherwise
			// keep reporting, so each startLocation call yields one result.
			locationClient.stop();
		}
	}

	/**
	 * Caches the hosting activity and web view, which every handler below uses to start
	 * activities, read the cache and run page JavaScript.
	 */
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		this.activity = cordova.getActivity();
		this.cordovaWebView = webView;
	}

	/**
	 * Returns true in most branches. It returns false only when showJsDialog, callPhone, sendSms,
	 * userLogin or userLoginAccountPwd report false, or when the phone-call permission is missing.
	 * Unknown actions fall through and return true with no result sent.
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		boolean status = true;
		currentAction = action;
		this.args = args;
		this.callbackContext = callbackContext;
		Log.e("1111", action);
		if (jsCallNativeAction.equals(currentAction)) {//js 调用 native
			status = showJsDialog();
		} else if (makePhoneCallAction.equals(currentAction)) {//拨打电话
			// checkPermissions returns false after it starts a permission request. The action is
			// then not performed, and the page must call again once the user has answered.
			if (checkPermissions(1006, "android.permission.CALL_PHONE")) {
				status = callPhone();
			} else {
				status = false;
			}
		} else if (sendSMSAction.equals(currentAction)) {//发送短信
			// When these SMS permissions are missing, status stays true and no SMS screen opens.
			if (checkPermissions(1008, "android.permission.RECEIVE_SMS", "android.permission.READ_SMS", "android.permission.SEND_SMS")) {
				status = sendSms();
			}
		} else if (userLoginFunctionAction.equals(currentAction)) {//调用登录
			status = userLogin();
		} else if (userSweepCodeFunctionAction.equals(currentAction)) {    //扫一扫
			if (checkPermissions(1005, Manifest.permission.CAMERA)) {
				scan();
			}
			// Forced to true, so the scan action reports success to Cordova whether or not the
			// camera permission was already held.
			status = true;
		} else if (userRegisterFunctionAction.equals(currentAction)) { //注册
			status = userRegister();
		} else if (userSuccessFunctionAction.equals(currentAction)) { //作为登录成功的回调
			saveLoginSession();
		} else if (getUserInformationAction.equals(currentAction)) { //获取用户信息
			getUserInformation();
		} else if (deleteUserInformationAction.equals(currentAction)) { //删除用户信息
			deleteUserInformation();
		} else if (getServerConnectEnvAction.equals(currentAction)) { //获取服务器链接环境
			getServerConnectEnv();
		} else if (getUserFaceInformationAction.equals(currentAction)) {   //人脸识别
			if (checkPermissions(1007, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
				startFaceDetection();
		} else if (getMapNavigationAction.equals(currentAction)) {//调用地图导航
			openMapNavigation();
		} else if (userLoginAccountPwdAction.equals(currentAction)) {//用户账号密码登录
			userLoginAccountPwd();
		} else if (shareAction.equals(currentAction)) {//分享
			share();
		} else if (getImgFileAction.equals(currentAction)) {
			if (checkPermissions(1004, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
				showImageChooser();
		} else if (openPeripheralServicesAction.equals(currentAction)) {//打开外围服务
			// Opens the service screen only when the GPS provider is on and fine location is
			// granted. Otherwise it shows a toast and sends no callback.
			LocationManager locationManager = (LocationManager) activity.getSystemService(activity.LOCATION_SERVICE);
			boolean designatePosition = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (designatePosition) {
				if (checkPermissions(1001, Manifest.permission.ACCESS_FINE_LOCATION)) {
					activity.startActivity(new Intent(activity, CircumServiceSassActivity.class));
					activity.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
				} else {
					ToastUtil.showShort("定位权限未开启，请再次尝试");
				}
			} else {
				Toast.makeText(activity, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
			}
		} else if (getLatitudeAndLongitudeAction.equals(currentAction)) {//获取经纬度
			// Without permission the toast text talks about GPS even though the failing check was
			// the permission. Either way no callback is sent.
			if (checkPermissions(1002, Manifest.permission.ACCESS_FINE_LOCATION))
				startLocation();
			else
				Toast.makeText(activity, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
		} else if (inviteFriendsImgAction.equals(currentAction)) {//保存邀请好友的二维码
			if (checkPermissions(1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
				saveInviteImage();

		} else if (inviteFriendsAction.equals(currentAction)) {//邀请好友
			status = inviteFriends();
		} else if (getGuideScreenAction.equals(currentAction)) { //是否首次加载引导页
			getGuideScreen();
		} else if (jumpToThirdPartyAction.equals(currentAction)) {//跳转第三方商城
			jumpToThirdParty();
		} else if (openAdUrlAction.equals(currentAction)) {
			openAdUrl();
		}
		return status;
	}

	/**
	 * Opens the url field of the first argument object in DuiBaActivity. An empty url does
	 * nothing.
	 */
	private void openAdUrl() {
		String url = args.optJSONObject(0).optString("url");
		if (!TextUtils.isEmpty(url)) {
			openDuiBaPage(url);
		}
	}

	/**
	 * type "store" posts the cached tenant account id to the store URL, and "freestore" also posts
	 * signruleid to the free-store URL. Any other type only shows a toast. Each map is built with
	 * its own key spelling.
	 */
	private void jumpToThirdParty() {
		final JSONObject jsonObject = args.optJSONObject(0);
		String type = jsonObject.optString("type");
		String signruleid = jsonObject.optString("signruleid");

		if ("store".equals(type)) {
			Map<String, String> map = new HashMap<>();
			map.put("tenantAccountId", CacheUtils.getString(activity, "tenantaccountid"));
			HttpRequest.postJsonWithContext(activity, ApiUrls.DUIBA_STORE_URL, StringUtils.formatMap(map), new ResponseCallback<DuiBaUrlBean>() {
				@Override
				public void onResponse(DuiBaUrlBean response, int id) {
					handleDuiBaResponse(response, id);
				}

				public void handleDuiBaResponse(DuiBaUrlBean response, int id) {
					// On code "000000" a non-empty URL opens DuiBaActivity, and an empty URL does
					// nothing. Any other code makes the page run its gotonewsdetailpage() function
					// instead.
					if ("000000".equals(response.code)) {
						String url = response.getDataBean().getUrl();
						if (!TextUtils.isEmpty(url)) {
							openDuiBaPage(url);
						}
					} else {
						cordovaWebView.loadUrl("javascript:gotonewsdetailpage()");
					}
				}
			});
		} else if ("freestore".equals(type)) {
			Map<String, String> map = new HashMap<>();
			map.put("tenantaccountid", CacheUtils.getString(activity, "tenantaccountid"));
			map.put("signruleid", signruleid);
			HttpRequest.postJsonWithContext(activity, ApiUrls.DUIBA_FREE_STORE_URL, StringUtils.formatMap(map), new ResponseCallback<DuiBaUrlBean>() {
				@Override
				public void onResponse(DuiBaUrlBean response, int id) {
					handleDuiBaResponse(response, id);
				}

				public void handleDuiBaResponse(DuiBaUrlBean response, int id) {
					if ("000000".equals(response.code)) {
						String url = response.getDataBean().getUrl();
						if (!TextUtils.isEmpty(url)) {
							openDuiBaPage(url);
						}
					} else {
						cordovaWebView.loadUrl("javascript:gotonewsdetailpage()");
					}
				}
			});
		} else {
			ToastUtil.showShort("类型错误");
		}
	}

	/**
	 * DuiBaActivity receives the target address in the "duiba_url" extra.
	 */
	private void openDuiBaPage(String url) {
		activity.startActivity(new Intent().putExtra("duiba_url", url).setClass(activity, DuiBaActivity.class));
	}

	/**
	 * Returns the stored counter as it was before this call. With nothing stored it reads 0,
	 * writes 1 and sends 0, and every later call sends 1. The page can use 0 to mean "first
	 * launch".
	 */
	private void getGuideScreen() {
		int getguidescreen = CacheUtils.getInt(activity, "getguidescreen");
		if (getguidescreen == 0) {
			CacheUtils.putInt(activity, "getguidescreen", getguidescreen + 1);
		}
		callbackContext.success(getguidescreen);
	}

	//保存邀请二维码的图片
	public void saveInviteImage() {
		// The first argument is expected to contain a comma, as in a data URL, and the text from
		// the first comma on is Base64-decoded.
		String imgString = args.optString(0);
		int index = imgString.indexOf(",");
		imgString = imgString.substring(index);
		// Always writes to the same ercode.png in the external-storage root, so each save replaces
		// the previous image.
		String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ercode.png";
		File appDir = new File(imgPath);
		if (!appDir.exists()) {
			try {
				appDir.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (imgString == null) {
			ToastUtil.showShort("保存失败");
		} else {
			try {
				// Base64.DEFAULT decoding throws IllegalArgumentException on bad input. The outer
				// catch swallows it after the success toast path is skipped.
				byte[] bytes = Base64.decode(imgString, Base64.DEFAULT);
				for (int i = 0; i < bytes.length; ++i) {
					if (bytes[i] < 0) {
						bytes[i] += 256;
					}
				}
				try (OutputStream out = new FileOutputStream(imgPath)) {
					out.write(bytes);
					out.flush();
				}
				ToastUtil.showShort("保存成功");
				// 其次把文件插入到系统图库
				try {
					// Copies the saved file into the system gallery. If the file cannot be found,
					// the method returns before the media-scan broadcast.
					MediaStore.Images.Media.insertImage(activity.getContentResolver(), appDir.getAbsolutePath(), appDir.getName(), null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				}
				// 最后通知图库更新
				Uri uri = Uri.fromFile(appDir);
				// Asks the media scanner to index the file so it shows up in gallery apps.
				activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows a bottom sheet offering camera or gallery. The choice starts an activity whose result
	 * reaches onActivityResult with request code 2 (camera) or 23 (gallery), and that result leads
	 * to compressAndUpload.
	 */
	private void showImageChooser() {
		final JSONObject jsonObject = args.optJSONObject(0);
		// Saved here because the upload answer arrives long after execute has moved on to other
		// calls.
		imageCallbackContext = callbackContext;
		int getimgtype = 0;
		Log.e("11111", "" + getimgtype);
		if (jsonObject != null) {
			getimgtype = jsonObject.optInt("getimgtype");
		}
		// The dialog is built only on the first call and reused after that. Its click listener
		// therefore always refers to this plugin instance.
		if (bottomDialog == null) {
			bottomDialog = DialogUtils.builder()
				.setContentView(R.layout.dialog_bottom)
				.setAnim(R.style.BottomWindowAnimStyle)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Closes the sheet before starting the camera or gallery. Tapping
						// item_clear only closes it.
						WindowPureUtils.onDialogDestory(bottomDialog);
						switch (view.getId()) {
							case R.id.item_camera:
								Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								cordova.startActivityForResult(MyPlugin.this, intentPhoto, 2);
								break;
							case R.id.item_image:
								Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								cordova.startActivityForResult(MyPlugin.this, intent_image, 23);
								break;
						}
					}
				}).buildDialog(activity)
				.setClick(R.id.item_camera, R.id.item_image, R.id.item_clear)
				.setSplace(1, 0, Gravity.BOTTOM);
		}
		// getimgtype comes from the first argument and defaults to 0 when the argument is not an
		// object. It is applied on every show because the dialog is reused.
		bottomDialog.setViewGone(getimgtype);
		bottomDialog.show();
	}

	/**
	 * Returns true when all listed permissions are held, or on API levels below 23 where runtime
	 * permissions do not apply. Otherwise it requests only the missing ones under requestCode and
	 * returns false. For example, if CAMERA is held but WRITE_EXTERNAL_STORAGE and
	 * READ_EXTERNAL_STORAGE are not, only those two are requested.
	 */
	private boolean checkPermissions(int requestCode, String... permissions) {
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			List<String> needApplyList = new ArrayList<>();
			for (int i = 0; i < permissions.length; ++i) {
				if (!PermissionHelper.hasPermission(this, permissions[i])) {
					needApplyList.add(permissions[i]);
				}
			}
			if (needApplyList.size() > 0) {
				String[] closePermission = new String[needApplyList.size()];
				for (int i = 0; i < needApplyList.size(); ++i) {
					closePermission[i] = needApplyList.get(i);
				}
				PermissionHelper.requestPermissions(this, requestCode, closePermission);
				return false;
			}
		}
		return true;
	}

	/**
	 * Passes the first argument's mTitle, mShareTitle, mShareDescription, mShareURL and mShareIMG
	 * to the share dialog. optString turns absent fields into empty strings.
	 */
	private boolean share() {
		JSONObject jsonObject = args.optJSONObject(0);
		ShareDialog2.getInstance().showShare(activity, jsonObject.optString("mTitle"), jsonObject.optString("mShareTitle"), jsonObject.optString("mShareDescription"), jsonObject.optString("mShareURL"), jsonObject.optString("mShareIMG"));
		return true;
	}

	/**
	 * Same fields as share, but also hands over the web view so the invite dialog can talk to the
	 * page.
	 */
	private boolean inviteFriends() {
		JSONObject jsonObject = args.optJSONObject(0);
		ShareDialog2.getInstance().showInvite(activity, cordovaWebView, jsonObject.optString("mTitle"), jsonObject.optString("mShareTitle"), jsonObject.optString("mShareDescription"), jsonObject.optString("mShareURL"), jsonObject.optString("mShareIMG"));
		return true;
	}

	/**
	 * Shows the arguments in a modal dialog. OK answers through the JS callback, and Cancel
	 * finishes the activity and calls the page's nativeCallJs function instead of answering the
	 * callback.
	 */
	private boolean showJsDialog() {
		// Flattens the JSON array text by removing brackets and quotes. For example, ["abc"]
		// becomes abc, and ["a","b"] becomes a,b.
		String arguments = args.toString().replace("[", "").replace("]", "").replace("\"", "");
		new AlertDialog.Builder(activity)
			.setTitle("提示")
			.setMessage("接收到js的数据： " + arguments)
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Runs on the UI thread because loadUrl touches the web view.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (cordovaWebView != null) {
								activity.finish();
								cordovaWebView.loadUrl("javascript:nativeCallJs('取消按钮回复: Android调用js方法')");
							} else {
								Log.d(TAG, "webViewCallJavascript: mwebview is null !");
							}
						}
					});
				}
			})
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					callbackContext.success("确定按钮回复: 收到了，谢谢!");
				}
			})
			.setCancelable(false)
			.show();
		return true;
	}

	/**
	 * Only reached after execute has confirmed CALL_PHONE. The call starts at once, with no dialer
	 * confirmation step.
	 */
	@SuppressLint("MissingPermission")
	private boolean callPhone() {
		// For example, ["12345"] becomes 12345, which is dialled as tel:12345.
		String arguments = args.toString().replace("[", "").replace("]", "").replace("\"", "");
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + arguments));
		activity.startActivity(intent);
		return true;
	}

	/**
	 * Opens the SMS app with an empty body, addressed to the flattened argument. It returns false,
	 * and opens nothing, when PhoneNumberUtils does not accept the text as a global phone number.
	 */
	private boolean sendSms() {
		String arguments = args.toString().replace("[", "").replace("]", "").replace("\"", "");
		boolean status = false;
		if (PhoneNumberUtils.isGlobalPhoneNumber(arguments)) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + arguments));
			intent.putExtra("sms_body", "");
			activity.startActivity(intent);
			status = true;
		}
		return status;
	}

	/**
	 * Checks by scanning every installed package for an exact name match. It returns false when
	 * the list is null or no entry matches.
	 */
	private boolean isPackageInstalled(String packageName) {
		PackageManager pm = activity.getPackageManager();
		// 获取系统中安装的所有软件信息
		List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
		if (installedPackages != null) {
			for (PackageInfo pi : installedPackages) {
				String installPackageName = pi.packageName;
				if (installPackageName.equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	//获取服务器的链接环境
	private void getServerConnectEnv() {
		// Sends the three HTML host settings from ApiUrls. The callback is kept open, so repeated
		// calls can reuse it.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("htmlhost", ApiUrls.HTML_HOST);
			jsonObject.put("htmlthirdhost", ApiUrls.HTML_THIRD_HOST);
			jsonObject.put("htmlapphost", ApiUrls.HTML_APP_HOST);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
		pluginResult.setKeepCallback(true);
		callbackContext.sendPluginResult(pluginResult);
	}

	//调用地图导航（百度地图或高德地图）
	public void openMapNavigation() {
		// The labels added here are later compared, as displayed text, against the tapped row, so
		// the two must stay identical.
		final List<String> mItem = new ArrayList<>();
		String baidu = "百度地图";
		String amap = "高德地图";
		mItem.add(baidu);
		mItem.add(amap);
		try {
			// Every key must be present, or getString/getDouble throws and the method returns
			// without showing the sheet. "name" is read only to enforce that it exists, and
			// nowlat/nowlng are stored but not used below.
			JSONObject json = args.getJSONObject(0);
			json.getString("name");
			latitude = json.getDouble("latitude");
			longitude = json.getDouble("longitude");
			address = json.getString("address");
			nowLatitude = json.getDouble("nowlat");
			nowLongitude = json.getDouble("nowlng");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity, mItem.toArray(new String[mItem.size()]), null);
		actionSheetDialog.isTitleShow(false);
		actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the label from the row view's second child instead of using position, so
				// this depends on the ActionSheetDialog row layout.
				String itemName = ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString();
				if (itemName.equals("百度地图")) {
					// Baidu receives the coordinates unchanged in a baidumap direction URI with
					// walking mode. Gaode receives them after bd09ToGcj02.
					if (isPackageInstalled("com.baidu.BaiduMap")) {
						Intent baidu_i = new Intent();
						Uri uri = Uri.parse("baidumap://map/direction" + "?destination=latlng:" + latitude + ","
								+ longitude + "|name:" + address + "&mode=walking");
						baidu_i.setData(uri);
						baidu_i.setPackage("com.baidu.BaiduMap");
						activity.startActivity(baidu_i);
					} else {
						Toast.makeText(activity, "请先下载百度地图", Toast.LENGTH_SHORT).show();
						// Returning here skips dismiss, so the sheet stays open when the chosen
						// app is missing.
						return;
					}
				} else {
					if (isPackageInstalled("com.autonavi.minimap")) {
						LatLng mLng = bd09ToGcj02(new LatLng(latitude, longitude));
						Intent gaode_i = new Intent(Intent.ACTION_VIEW,
								Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=&slon=&sname=&did=BGVIS2" +
									"&dlat=" + mLng.latitude + "&dlon=" + mLng.longitude + "&dname=" + address + "&dev=0&t=2"));
						gaode_i.setPackage("com.autonavi.minimap");
						activity.startActivity(gaode_i);
					} else {
						Toast.makeText(activity, "请先下载高德地图", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// Reached only after a map app was started.
				actionSheetDialog.dismiss();
			}
		});
		actionSheetDialog.show();
	}

	//	百度地图坐标转换为高德地图坐标
	public static LatLng bd09ToGcj02(LatLng bd) {
		// Shifts the point by fixed offsets, converts it to a radius and an angle, nudges both,
		// and converts back. Tracing the input longitude 0.0065, latitude 0.006: x and y become 0,
		// z becomes 0, and the result is (0, 0).
		double x = bd.longitude - 0.0065;
		double y = bd.latitude - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
		double longitude = z * Math.cos(theta);
		double latitude = z * Math.sin(theta);
		return new LatLng(latitude, longitude);
	}

	//用户注册Action
	private boolean userRegister() {
		// Reads the phone number (sjhm), code (yzm) and communityid, and starts registration. A
		// missing key only logs. Either way it returns true, and the page gets no callback.
		try {
			JSONObject json = args.getJSONObject(0);
			String sjhm = json.getString("sjhm");
			String yzm = json.getString("yzm");
			String communityid = json.getString("communityid");
			registerUser(sjhm, yzm, communityid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	//注册成功回调保存token
	private void saveLoginSession() {
		// All six keys are read before anything is written. If any one is missing, getString
		// throws and nothing is stored.
		try {
			JSONObject json = args.getJSONObject(0);
			String tenantaccountid = json.getString("tenantaccountid");
			String tenantid = json.getString("tenantid");
			String zhnc = json.getString("zhnc");
			String sjhm = json.getString("sjhm");
			String token = json.getString("token");
			String userType = json.getString("userType");
			// These cache keys are the same ones getUserInformation reads and
			// deleteUserInformation blanks.
			CacheUtils.putString(activity, "tenantaccountid", tenantaccountid);
			CacheUtils.putString(activity, "tenantid", tenantid);
			CacheUtils.putString(activity, "zhnc", zhnc);
			CacheUtils.putString(activity, "sjhm", sjhm);
			CacheUtils.putString(activity, "token", token);
			CacheUtils.putString(activity, "userType", userType);
			onTenantAccountSet(tenantaccountid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives the new tenant account id after a session is saved, and does nothing with it.
	 */
	private void onTenantAccountSet(String alias) {
	}

	//获取用户信息
	private void getUserInformation() {
		// With no stored tenant account the page receives an empty string instead of an object,
		// which is how it can tell there is no session.
		String tenantaccountid = CacheUtils.getString(activity, "tenantaccountid");
		// The returned object has five keys. userType is stored by saveLoginSession but is not
		// included here.
		if (TextUtils.isEmpty(tenantaccountid)) {
			callbackContext.success("");
		} else {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("tenantaccountid", CacheUtils.getString(activity, "tenantaccountid"));
				jsonObject.put("tenantid", CacheUtils.getString(activity, "tenantid"));
				jsonObject.put("zhnc", CacheUtils.getString(activity, "zhnc"));
				jsonObject.put("sjhm", CacheUtils.getString(activity, "sjhm"));
				jsonObject.put("token", CacheUtils.getString(activity, "token"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callbackContext.success(jsonObject);
		}
	}

	//删除用户信息
	private void deleteUserInformation() {
		// Blanks the six session keys rather than removing them, so getUserInformation then sees
		// an empty tenantaccountid. No callback result is sent.
		CacheUtils.putString(activity, "tenantaccountid", "");
		CacheUtils.putString(activity, "tenantid", "");
		CacheUtils.putString(activity, "zhnc", "");
		CacheUtils.putString(activity, "sjhm", "");
		CacheUtils.putString(activity, "token", "");
		CacheUtils.putString(activity, "userType", "");
		// Clears navigation history so the back button cannot return to pages from the ended
		// session.
		webView.clearHistory();
	}

	//调用登录
	private boolean userLogin() {
		// Verification-code login: both keys are required. When either is missing, it returns
		// false without sending a request.
		String sjhm = "";
		String yzm = "";
		try {
			JSONObject json = args.getJSONObject(0);
			sjhm = json.getString("sjhm");
			yzm = json.getString("yzm");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		// A null password sends login down the code branch, because the code is non-empty.
		login(sjhm, yzm, null);
		return true;
	}

	//用户账号密码登录
	private boolean userLoginAccountPwd() {
		// Account/password login: the null code makes login take the password branch.
		String account = "";
		String pwd = "";
		try {
			JSONObject json = args.getJSONObject(0);
			account = json.getString("account");
			pwd = json.getString("pwd");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		login(account, null, pwd);
		return true;
	}

	/**
	 * A non-empty code selects loginByCode. Otherwise it sends loginCheck with the MD5 of pwd. The
	 * result is not reported to the JS callback; success opens MainActivity and failure shows the
	 * server's message.
	 */
	private void login(String username, String code, final String pwd) {
		Map<String, String> map = new HashMap<>();
		// TextUtils.isEmpty treats null and "" alike, so an empty code also falls through to the
		// password branch.
		if (!TextUtils.isEmpty(code)) {
			map.put("SystemType", "loginByCode");
			map.put("telNo", username);
			map.put("code", code);
		} else {
			map.put("SystemType", "loginCheck");
			map.put("telNo", username);
			map.put("password", MD5Utils.MD5(pwd));
		}
		// Sends the push registration id with every login so the server can associate this device
		// with the account.
		map.put("jpushId", JPushInterface.getRegistrationID(activity));
		HttpRequest.postByUrl(ApiUrls.USER_API_URL, StringUtils.formatMap(map), new StringCallback2<BaseResponse<UserInfoBean2>>() {
			@Override
			public void onResponse(Object response, int id) {
				handleLoginResponse((BaseResponse<UserInfoBean2>) response, id);
			}
			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);
			}
			public void handleLoginResponse(BaseResponse<UserInfoBean2> response, int id) {
				// code 1 means success. A success with no data only shows a toast and stays on the
				// current screen.
				if (response.code == 1) {
					UserInfoBean2 userInfoBean = response.data;
					if (userInfoBean == null) {
						Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
					} else {
						// Marks the session as user type "2" before saving the profile.
						CacheUtils.putString(activity, "userType", "2");
						saveUserInfo(userInfoBean);
						Intent intent = new Intent();
						intent.setClass(activity, MainActivity.class);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
						activity.finish();
					}
				} else {
					Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onAfter(int id) {
				super.onAfter(id);
			}
			@Override
			public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);
			}
		});
	}

	/**
	 * Registers with a random UUID as the password and sends only its MD5. The plain UUID lives
	 * only in this closure, and on success it is used at once to log in.
	 */
	private void registerUser(String sjhm, String yzm, String communityid) {
		String pwd = UUID.randomUUID().toString();
		String password = MD5Utils.MD5(pwd);
		RegisterJsonBean bean = new RegisterJsonBean();
		bean.setSystemType("register");
		bean.setCity(communityid);
		bean.setTelNo(sjhm);
		bean.setCode(yzm);
		bean.setPassword(password);
		String json = new Gson().toJson(bean);
		OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
		okhttpUtilis.postOkhttp(ApiUrls.USER_API_URL, activity, json);
		okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
			@Override
			public void onOkhttpResponse(String data, int id) {
				Log.e("df", "onOkhttpResponse: " + data);
				RegisterBean registerBean = new Gson().fromJson(data, RegisterBean.class);
				if (registerBean.getCode() == 1) {
					// loginWithDefaultPassword hashes pwd again with MD5, so it sends the same
					// digest that registration stored.
					loginWithDefaultPassword(sjhm, pwd);
				} else {
					Toast.makeText(activity, registerBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Password login used only after registration. On success it saves the profile through
	 * saveUserInfoAndEnterMain instead of saveUserInfo; otherwise it shows the server's message.
	 */
	private void loginWithDefaultPassword(String username, String pwd) {
		Map<String, String> map = new HashMap<>();
		map.put("SystemType", "loginCheck");
		map.put("telNo", username);
		map.put("password", MD5Utils.MD5(pwd));
		map.put("jpushId", JPushInterface.getRegistrationID(activity));
		HttpRequest.postByUrl(ApiUrls.USER_API_URL, StringUtils.formatMap(map), new StringCallback2<BaseResponse<UserInfoBean2>>() {
			@Override
			public void onResponse(Object response, int id) {
				handleLoginResponse((BaseResponse<UserInfoBean2>) response, id);
			}

			public void handleLoginResponse(BaseResponse<UserInfoBean2> response, int id) {
				if (response.code == 1) {
					CacheUtils.putString(activity, "userType", "2");
					saveUserInfoAndEnterMain(response.data);
				} else {
					Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Saves the profile, opens MainActivity with the slide animation and finishes the current
	 * activity, so back does not return to it.
	 */
	private void saveUserInfoAndEnterMain(UserInfoBean2 data) {
		CacheUtils.saveUserInfo(activity, data);
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
		activity.finish();
	}

	//扫一扫功能
	public void scan() {
		// The intent is limited to this app's own package, so only an activity declared inside
		// this app can handle the scan action.
		Intent intentScan = new Intent(scanIntentAction);
		intentScan.addCategory("android.intent.category.DEFAULT");
		intentScan.setPackage(cordova.getActivity().getApplicationContext().getPackageName());
		cordova.startActivityForResult(this, intentScan, scanRequestCode);
	}

	//调用人脸识别
	public void startFaceDetection() {
		// hasface defaults to 0 when the first argument or its key is missing. The value is
		// forwarded unchanged as the "hasface" extra.
		int hasface = 0;
		try {
			hasface = args.getJSONObject(0).getInt("hasface");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intentFace = new Intent(faceIntentAction);
		intentFace.putExtra("hasface",hasface);
		intentFace.addCategory("android.intent.category.DEFAULT");
		intentFace.setPackage(cordova.getActivity().getApplicationContext().getPackageName());
		cordova.startActivityForResult(this, intentFace, faceRequestCode);
		// Applied right after launching, so the transition animates the face screen opening.
		activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
	}

	/**
	 * Matches request codes to the launches above: scan, face, camera (2), gallery (23), and 25,
	 * which reads the imageUri field instead of the intent. Unmatched codes, or cancelled image
	 * picks, are ignored and no callback is sent.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		if (requestCode == scanRequestCode) {
			// A cancelled scan, or an empty result_string, sends nothing back to the page.
			if (intent != null && resultCode == Activity.RESULT_OK) {
				String contents = intent.getStringExtra("result_string");
				if (!TextUtils.isEmpty(contents)) {
					this.callbackContext.success(contents);
				}
			}
		} else if (requestCode == faceRequestCode) {
			// RESULT_OK maps to 0 and anything else to 1, and both are sent as an OK result. The
			// page must inspect the number to tell success from failure.
			int status;
			if (resultCode == Activity.RESULT_OK) {
				status = 0;
			} else {
				status = 1;
			}
			PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, status);
			pluginResult.setKeepCallback(true);
			callbackContext.sendPluginResult(pluginResult);
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK && intent != null) {
			Bundle bundle = intent.getExtras();
			// ACTION_IMAGE_CAPTURE without an output URI returns a bitmap in the "data" extra. It
			// is inserted into MediaStore to get a URI, and the file path is then resolved from
			// that URI.
			Bitmap photoData = (Bitmap) bundle.get("data");
			Uri photoURI = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), photoData, null, null));
			handleImageUri(photoURI);
		} else if (requestCode == 23 && resultCode == Activity.RESULT_OK && intent != null) {
			Uri photoURI = intent.getData();
			handleImageUri(photoURI);
		} else if (requestCode == 25 && resultCode == Activity.RESULT_OK && intent != null) {
			String imgPath = FileUtils.getFilePathByUri(activity, imageUri);
			compressAndUpload(new File(imgPath));
		}
	}

	/**
	 * Converts a content URI to a file path and passes the file on for compression and upload.
	 */
	private void handleImageUri(Uri photoURI) {
		String photoPath = FileUtils.getFilePathByUri(activity, photoURI);
		File file = new File(photoPath);
		compressAndUpload(file);
	}

	//压缩图片
	private void compressAndUpload(File file) {
		// Stops when the file can neither be found nor created, and also stops on a zero-length
		// file, so nothing is uploaded and the image callback gets no answer.
		if (!com.blankj.utilcode.util.FileUtils.createOrExistsFile(file)) {
			return;
		}
		if (file.length() <= 0) {
			return;
		}
		// Compresses asynchronously. The upload starts from the callback with the reduced file.
		FileManage.newInstance().reduceBitmap(activity, file, 100, new FileCallback<File>(this) {
			@Override
			protected void onResult(File data) {
				uploadFile(data);
			}
		});
	}

	//文件上传
	private void uploadFile(File file) {
		// Uploads as multipart and answers imageCallbackContext once per upload.
		if (!file.exists()) {
			Toast.makeText(activity, "文件路径不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		final OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
		okhttpUtilis.okHttpSendMultiFile(ApiUrls.UPLOAD_FILE_URL, file, activity, null);
		okhttpUtilis.setFileResponseListner(new OkhttpUtilis.FileResponseListner() {
			@Override
			public void onOkhttpResponse(String data, int id) {
				try {
					final JSONObject jsonObject = new JSONObject(data);
					// Success needs code "000000" and a non-empty data array, and then only the
					// first file object is returned.
					if (jsonObject.getString("code").equals("000000")) {
						final JSONArray dataFiles = jsonObject.getJSONArray("data");
						if (dataFiles != null && dataFiles.length() > 0) {
							JSONObject dataFile = dataFiles.getJSONObject(0);
							imageCallbackContext.success(dataFile);
							return;
						}
					}
				} catch (Exception e) {
				}
				// Every other outcome, including unparsable JSON, ends here, so the page always
				// gets an answer, with an empty string meaning failure.
				imageCallbackContext.success("");
			}
		});
	}

	//保存用户信息
	private void saveUserInfo(UserInfoBean2 data) {
		// Only stores the profile. The caller handles navigation.
		CacheUtils.saveUserInfo(activity, data);
	}

	//获取经纬度
	private void startLocation() {
		// Copied before starting so the fix goes to this call even if execute runs again
		// meanwhile.
		locationCallbackContext = callbackContext;
		// Creates a new client on every call, using the application context so the client is not
		// tied to the activity.
		locationClient = new LocationClient(MyApplication.getAppContext());
		locationClient.registerLocationListener(locationListener);
		setLocationOption();
		locationClient.start();
	}

	//设置定位相关属性
	private void setLocationOption() {
		// Options must be set before locationClient.start. For example, setWifiCacheTimeOut gets 5
		// * 60 * 1000 = 300000 ms.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Requests a fix every 1000 ms, but LocationReceiver stops the client after the first one.
		option.setScanSpan(1000);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		option.SetIgnoreCacheException(false);
		option.setWifiCacheTimeOut(5 * 60 * 1000);
		option.setEnableSimulateGps(false);
		option.setIsNeedAddress(true);
		option.setIsNeedLocationDescribe(true);
		locationClient.setLocOption(option);
	}

	//回调权限申请结果
	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
		// Only forwards to the base class. An action that was waiting on permission is not run
		// here.
		super.onRequestPermissionResult(requestCode, permissions, grantResults);
	}
}
