package lanranor.com.shenyanglyclassify.home.activity;

import com.lyzh.zxing_library.activity.CaptureActivity;

/**
 * 添加群组成员时使用的扫描界面，返回 result_type / result_string
 */
public class CaptureGroupActivity extends CaptureActivity {
}
