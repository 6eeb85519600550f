/*
 * Logs in with phone and password. The submit button passes both fields to login, which posts a
 * loginCheck request. On code 1 it caches the user and opens MainActivity; other codes show the
 * server's msg and keep the screen open.
 */
package lanranor.com.shenyanglyclassify.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.api.HttpRequest;
import lanranor.com.shenyanglyclassify.api.bean.BaseResponse;
import lanranor.com.shenyanglyclassify.api.callback.StringCallback2;
import lanranor.com.shenyanglyclassify.app.bean.UserInfoBean2;
import lanranor.com.shenyanglyclassify.base.BaseActivity;
import lanranor.com.shenyanglyclassify.constant.AppConstants;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import lanranor.com.shenyanglyclassify.utlis.MD5Utils;
import lanranor.com.shenyanglyclassify.utlis.StringUtils;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Same string as AppConstants.KEY_LOGIN_PHONE and Constants.KEY_MOBILE_PHONE, so all three
     * name one cache entry.
     */
    public static final String KEY_PHONE = AppConstants.KEY_LOGIN_PHONE;

    private EditText loginPhone;
    private EditText loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginPhone = (EditText) findViewById(R.id.login_phone);
        loginPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are sent as typed, with no trimming or empty check; the server's reply
                // decides.
                login(loginPhone.getText().toString(), loginPassword.getText().toString());
            }
        });
    }

    /**
     * 与MyPlugin相同的loginCheck请求
     */
    private void login(String phone, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "loginCheck");
        map.put("telNo", phone);
        // The password goes out as its MD5 digest rather than as typed.
        map.put("password", MD5Utils.MD5(pwd));
        // The JPush registration id of this device is sent with the login.
        map.put("jpushId", JPushInterface.getRegistrationID(this));
        HttpRequest.postByUrl(ApiUrls.USER_API_URL, StringUtils.formatMap(map), new StringCallback2<BaseResponse<UserInfoBean2>>() {
            @Override
            public void onResponse(Object response, int id) {
                // The response arrives as Object and is cast to the type given to StringCallback2.
                BaseResponse<UserInfoBean2> bean = (BaseResponse<UserInfoBean2>) response;
                if (bean.code == 1) {
                    // userType is cached as "2" for logins through this screen, before the user
                    // info is saved and the main screen opens.
                    CacheUtils.putString(LoginActivity.this, "userType", "2");
                    CacheUtils.saveUserInfo(LoginActivity.this, bean.data);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish removes the login screen so Back from MainActivity does not return to
                    // it.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
