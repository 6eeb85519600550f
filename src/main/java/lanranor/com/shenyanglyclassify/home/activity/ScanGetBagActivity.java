package lanranor.com.shenyanglyclassify.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.base.BaseActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

/**
 * 扫码取袋：显示缓存的设备编号和分组
 */
public class ScanGetBagActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_get_bag);
        ((TextView) findViewById(R.id.scan_bag_equip)).setText("设备编号：" + CacheUtils.getString(this, "key_yiqu_equip_no"));
        ((TextView) findViewById(R.id.scan_bag_owner)).setText("分组：" + CacheUtils.getString(this, "key_yiqu_owner_id"));
        findViewById(R.id.scan_bag_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
