/*
 * Holds release and server settings, read once when the class loads.
 */
package lanranor.com.shenyanglyclassify;

/**
 * 应用配置
 */
public class AppConfig {
    //为true时使用发布环境地址
    public static final boolean isRelease = true;

    //系统属性app.server（如 http://127.0.0.1:18080）把所有服务器地址指向该服务器
    private static final String server = System.getProperty("app.server");

    //app.server的主机，网络检测ping该主机；未设置时为空（库使用默认地址）
    public static final String serverHost = server == null || server.isEmpty() ? "" : java.net.URI.create(server).getHost();

    /**
     * 设置了app.server时返回该服务器加上原地址的路径，否则返回原地址
     */
    public static String url(String address) {
        if (server == null || server.isEmpty()) {
            return address;
        }
        int pathStart = address.indexOf('/', address.indexOf("//") + 2);
        return server + (pathStart < 0 ? "" : address.substring(pathStart));
    }
}
