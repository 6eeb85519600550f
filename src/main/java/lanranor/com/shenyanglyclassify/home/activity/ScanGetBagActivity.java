/*
 * Plain page titled 扫码取袋. Its content comes from two cache entries, the equipment number and the
 * owner id, and not from the intent.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import lanranor.com.shenyanglyclassify.base.PlainActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

/**
 * 扫码取袋：显示缓存的设备编号和分组
 */
public class ScanGetBagActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "扫码取袋";
    }

    @Override
    protected String getContentText() {
        return "设备编号：" + CacheUtils.getString(this, "key_yiqu_equip_no")
                + "\n分组：" + CacheUtils.getString(this, "key_yiqu_owner_id");
    }
}
