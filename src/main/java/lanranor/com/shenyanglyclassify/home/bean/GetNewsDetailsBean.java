/*
 * Response type for the news-details request; its DataBean declares no fields, so nothing inside
 * data is kept.
 */
package lanranor.com.shenyanglyclassify.home.bean;

import lanranor.com.shenyanglyclassify.api.bean.BaseResponse;

/**
 * {"code":1,"msg":"","data":{}}
 * 资讯详情
 */
public class GetNewsDetailsBean extends BaseResponse<GetNewsDetailsBean.DataBean> {
    public static class DataBean {
    }
}
