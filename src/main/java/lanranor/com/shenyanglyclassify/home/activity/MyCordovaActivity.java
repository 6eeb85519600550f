/*
 * Cordova screen that loads the web app at ApiUrls.appPageUrl once the base class has been
 * created.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

import lanranor.com.shenyanglyclassify.api.ApiUrls;

/**
 * 承载H5应用页面的Cordova界面，插件MyPlugin在res/xml/config.xml中注册
 */
public class MyCordovaActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(ApiUrls.appPageUrl);
    }
}
