package lanranor.com.shenyanglyclassify.app.bean;

import lanranor.com.shenyanglyclassify.api.bean.BaseBean;

/**
 * 注册结果
 */
public class RegisterBean extends BaseBean {
}
