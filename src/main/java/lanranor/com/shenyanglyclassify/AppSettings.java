package lanranor.com.shenyanglyclassify;

/**
 * 应用设置
 */
public class AppSettings {
    //为true时使用第三方平台的测试配置
    public static final boolean USE_TEST_CONFIG = false;
}
