/*
 * Shows the guide layout. Its start button records that the guide was seen and opens the Cordova
 * main screen.
 */
package lanranor.com.shenyanglyclassify.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.base.BaseActivity;
import lanranor.com.shenyanglyclassify.home.activity.MyCordovaActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

/**
 * 引导页，点击"立即体验"后记录已看过引导页并进入主页面
 */
public class GuideActivity extends BaseActivity {

    /**
     * Cache key under which the guide-seen flag is stored as true.
     */
    public static final String ISSTARTMAIN = "isStartMain";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before leaving. finish removes the guide from the back stack
                // so Back does not return to it.
                CacheUtils.putBoolean(GuideActivity.this, ISSTARTMAIN, true);
                startActivity(new Intent(GuideActivity.this, MyCordovaActivity.class));
                finish();
            }
        });
    }
}
