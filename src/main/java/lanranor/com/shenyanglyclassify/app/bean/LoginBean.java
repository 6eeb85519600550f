package lanranor.com.shenyanglyclassify.app.bean;

import lanranor.com.shenyanglyclassify.api.bean.BaseBean;

/**
 * 服务器返回的code和msg
 */
public class LoginBean extends BaseBean {
}
