/*
 * Central table of request addresses, built once when the class is first loaded by joining a few
 * host roots with fixed paths. AppConfig.isRelease picks between the release and test roots for
 * both the main server and the web pages, so one flag moves most endpoints together. Endpoints on
 * the portal, third-party and file servers do not depend on that flag. The upper-case constants at
 * the end are aliases of earlier strings, so other code can use either name.
 */
package lanranor.com.shenyanglyclassify.api;

import lanranor.com.shenyanglyclassify.AppConfig;

/**
 * Api集合
 *
 */
public class ApiUrls {
    //为true时使用发布环境地址，否则使用测试环境地址
    private static final boolean useReleaseServer = AppConfig.isRelease;

    /**
     * Static fields are initialised from top to bottom, so this root and releaseBaseUrl must stay
     * above baseUrl.
     */
    private static String testBaseUrl = AppConfig.url("http://192.168.30.60:9037");//测试环境-服务器端

    /**
     * This root is public and not final, so it can be reassigned. The endpoints below copy it at
     * class load, though, so a later assignment does not change fileListUrl, faceRecognizeUrl or
     * any other portal endpoint that is already built.
     */
    public static String portalServerUrl = AppConfig.url("http://203.0.113.10:84");

    public static String thirdPartyServerUrl = AppConfig.url("http://203.0.113.10:82");//第三方功能服务器

    /**
     * Unlike the other roots, this literal is not passed through AppConfig.url.
     */
    public static String secondaryServerUrl = "http://203.0.113.11:8388";

    private static String releaseBaseUrl = AppConfig.url("http://203.0.113.11:8388");//发布环境-服务器端

    /**
     * The choice is made once at class load. If either candidate were declared below this line it
     * would still be null here, and every endpoint would start with the text "null", as in
     * "null/app/appInfoGet".
     */
    private static String baseUrl = ApiUrls.useReleaseServer ? ApiUrls.releaseBaseUrl : ApiUrls.testBaseUrl;

    private static String testAppUrl = AppConfig.url("http://192.168.10.11:6006/");//测试环境-H5

    private static String releaseAppUrl = AppConfig.url("http://203.0.113.12/app/");//发布环境-H5

    /**
     * Chosen the same way as baseUrl. Both candidate literals end with a slash, and
     * articleDetailsUrl depends on that because it appends a path with no leading slash.
     */
    private static String appUrl = ApiUrls.useReleaseServer ? ApiUrls.releaseAppUrl : ApiUrls.testAppUrl;

    /**
     * Must stay above imageUploadUrl and imageUploadApiUrl, which read it during the same static
     * initialisation.
     */
    private static String fileServerUrl = AppConfig.url("http://203.0.113.13:9047");//文件服务器

    private static String internalTestUrl = "http://192.168.8.158:3106";

    public static String appPageUrl = AppConfig.url("http://app.example/app/appPage.html");

    public static String imageUploadUrl = ApiUrls.fileServerUrl + "/h_imageUpload/";//文件服务器-上传图片

    public static String imageUploadApiUrl = ApiUrls.fileServerUrl + "/h_imageUpload/upload";//文件服务器-图片上传接口

    public static String fileListUrl = ApiUrls.portalServerUrl + "/api-file/upload/m/list";

    public static String appInfoUrl = ApiUrls.baseUrl + "/app/appInfoGet";

    /**
     * In release mode this is the release H5 root followed directly by webapp/ArticleDetails.html,
     * so the trailing slash of appUrl supplies the separator.
     */
    public static String articleDetailsUrl = ApiUrls.appUrl + "webapp/ArticleDetails.html";//资讯相关界面详情

    public static String loginPageUrl = ApiUrls.baseUrl + "/app/loginPage";//请求界面登录

    public static String homePageUrl = ApiUrls.baseUrl + "/app/homePage";//请求首页接口

    public static String myPageGetUrl = ApiUrls.baseUrl + "/app/myPageGet";//请求我的页面接口

    public static String myPagePostUrl = ApiUrls.baseUrl + "/app/myPagePost";

    public static String garGroupGetUrl = ApiUrls.baseUrl + "/app/garGroupGet";

    public static String garGroupPostUrl = ApiUrls.baseUrl + "/app/garGroupPost";

    public static String accountLinkGetUrl = ApiUrls.baseUrl + "/app/accountLinkGet";

    public static String accountLinkPostUrl = ApiUrls.baseUrl + "/app/accountLinkPost";

    public static String messagePageGetUrl = ApiUrls.baseUrl + "/app/messagePageGet";//消息界面

    public static String shopManageGetUrl = ApiUrls.baseUrl + "/app/shopManageGet";

    public static String shopManagePostUrl = ApiUrls.baseUrl + "/app/shopManagePost";

    public static String shopLinkGetUrl = ApiUrls.baseUrl + "/app/shopLinkGet";

    public static String shopLinkPostUrl = ApiUrls.baseUrl + "/app/shopLinkPost";

    public static String totalServiceUrl = ApiUrls.baseUrl + "/app/totalService";

    public static String totalServicePostUrl = ApiUrls.baseUrl + "/app/totalServicePost";

    public static String appReserveOrderUrl = ApiUrls.baseUrl + "/app/appReserveOrder";//我的预约订单

    public static String knowledgeUrl = ApiUrls.baseUrl + "/app/knowledge";//垃圾分类小知识

    public static String questionUrl = ApiUrls.baseUrl + "/app/question";//常见问题

    public static String fasterSendUrl = ApiUrls.baseUrl + "/app/fasterSend";

    public static String weiChatBottleThrowUrl = ApiUrls.baseUrl + "/bottleThrow/weiChatBottleThrow";//扔瓶子

    /**
     * Declared final, unlike most endpoints here, so this address cannot be reassigned at run
     * time.
     */
    public static final String gisUrl = ApiUrls.baseUrl + "/appOperation/gis";

    public static final String appReserveUrl = ApiUrls.baseUrl + "/app/appReserve";

    public static final String appOperationReserveUrl = ApiUrls.baseUrl + "/appOperation/appReserve";

    public static String selfCheckUrl = ApiUrls.baseUrl + "/app/selfCheck";

    public static String totalServicePostLegacyUrl = ApiUrls.baseUrl + "/app/totalServicePost";

    public static String citizenServiceUrl = ApiUrls.baseUrl + "/app/citizen/service";

    public static String yiquBagDropGetUrl = ApiUrls.baseUrl + "/app/yiquBagDropGet";

    public static String bagPullRecordGetUrl = ApiUrls.baseUrl + "/app/bagPullRecordGet";

    public static String signInUrl = ApiUrls.baseUrl + "/app/signIn";//签到

    public static String shareAppUrl = ApiUrls.baseUrl + "/app/shareApp";

    public static String appUnusedReleaseUrl = ApiUrls.baseUrl + "/app/appUnusedRelease";

    public static String appGameUrl = ApiUrls.baseUrl + "/app/appGame/";

    /**
     * Portal and third-party endpoints take their roots directly and ignore the release flag.
     */
    public static String faceRecognizeUrl = ApiUrls.portalServerUrl + "/api-portal/facerecognize/c";

    public static String duibaFreeLoginUrl = ApiUrls.thirdPartyServerUrl + "/api-third/app/duibafreelogin";

    public static String duibaFreeLoginQueryUrl = ApiUrls.thirdPartyServerUrl + "/api-third/app/getfreeloginurl";

    public static String fileListAltUrl = ApiUrls.portalServerUrl + "/api-file/upload/m/list";

    public static final String deliveryPointUrl = ApiUrls.portalServerUrl + "/api-portal/peripheralFacilities/l/deliverypoint";

    public static final String exchangePointUrl = ApiUrls.portalServerUrl + "/api-portal/peripheralFacilities/l/exchangepoint";

    public static final String ecoHouseUrl = ApiUrls.portalServerUrl + "//api-portal/ecohouse/l";

    /**
     * Each upper-case alias copies the reference that the earlier field holds at class load.
     * Reassigning appInfoUrl later leaves APP_INFO_URL unchanged.
     */
    public static final String APP_INFO_URL = appInfoUrl;

    public static final String USER_API_URL = loginPageUrl;

    public static final String USER_INFO_URL = myPageGetUrl;

    /**
     * GROUP_LIST_URL and GROUP_MEMBER_LIST both hold the same address as garGroupGetUrl.
     */
    public static final String GROUP_LIST_URL = garGroupGetUrl;

    public static final String GROUP_MEMBER_LIST = garGroupGetUrl;

    public static final String ADD_MEMBER = garGroupPostUrl;

    public static final String SCAN_QR_CODE_URL = accountLinkGetUrl;

    public static final String MACHINE_DROP_URL = weiChatBottleThrowUrl;

    public static final String NEWS_DETAIL_PAGE = articleDetailsUrl;

    /**
     * Not an alias: it is built directly from baseUrl, so it follows the release flag.
     */
    public static final String NEWS_DETAILS = ApiUrls.baseUrl + "/app/newsDetailsGet";//资讯详情

    public static final String IMAGE_BASE_URL = imageUploadUrl;

    public static final String UPLOAD_FILE_URL = fileListUrl;

    public static final String DUIBA_STORE_URL = duibaFreeLoginUrl;

    public static final String DUIBA_FREE_STORE_URL = duibaFreeLoginQueryUrl;

    /**
     * These aliases expose bare roots rather than endpoints. HTML_APP_HOST follows the release
     * flag, while the other two do not.
     */
    public static final String HTML_HOST = portalServerUrl;

    public static final String HTML_THIRD_HOST = thirdPartyServerUrl;

    public static final String HTML_APP_HOST = appUrl;

}
