/*
 * Shows one news item in a WebView and lets the user share its link. onCreate shows a progress
 * dialog that cannot be cancelled and reads the flag, id, title and info extras. initViews then
 * sets the toolbar title from the flag, builds the detail page address from the id and loads it,
 * and the dialog is dismissed when the page finishes. The same address and the title extra feed
 * the share action, whose outcome is reported through shareListener, and onActivityResult forwards
 * results to UMShareAPI. Leaving through the back icon or the back key returns result 22.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.app.MyApplication;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.home.bean.GetNewsDetailsBean;
import lanranor.com.shenyanglyclassify.home.bean.GetNewsDetailsJson;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;
import lanranor.com.shenyanglyclassify.utlis.StatusBarUtil;

import okhttp3.Call;

/**
 * 头条资讯详情界面
 */
public class HeadLineDetailActivity extends Activity {


    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.headLine_webView)
    WebView headLineWebView;
    @Bind(R.id.toolbar_rigth_share)
    ImageView toolbarRigthShare;
    /**
     * Defaults to 1 when the intent has no "id" extra; it forms both the page query and the shared
     * link.
     */
    private int newsId;
    private ProgressDialog progressDialog;
    /**
     * Built in initViews as NEWS_DETAIL_PAGE plus "?id=" and newsId; the share action reads it, so
     * sharing depends on initViews having run.
     */
    private String detailUrl;
    /**
     * Selects the toolbar title and whether the image extra is read; only "consultNewa", "topNews"
     * and "banner" set a title.
     */
    private String flag;
    private String title;
    private String info;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog shown below stays until onPageFinished or a details response dismisses it.
        // readIntentExtras must precede initViews, because the title and the URL depend on flag
        // and newsId.
        super.onCreate(savedInstanceState);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_head_line);
        //设置状态栏文字颜色和图标为深色
        StatusBarUtil.StatusBarLightMode(this);
        //注册当前的activity
        MyApplication.getInstance().registerActivity(this);
        //绑定ButterKnife
        ButterKnife.bind(this);
        //创建progressDialog对象
        progressDialog = ProgressDialog.show(this, "",
                "正在加载中...", true, false);
        //设置屏幕方向
        ScreenUtils.setPortrait(this);
        //读取上一个界面传递过来的数据
        readIntentExtras();
        //加载控件
        initViews();
    }


    private void readIntentExtras() {
        //读取Intent传递过来的参数
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            newsId = intent.getIntExtra("id", 1);
            title = intent.getStringExtra("title");
            info = intent.getStringExtra("info");
            // Only the "consultNewa" flag reads an image address, under the key "imge".
            if (flag.equals("consultNewa")) {
                imageUrl = intent.getStringExtra("imge");
            }
        }
    }

    /**
     * Sends the id as a getNewsDetails request; a code-1 reply passes its data to showDetails and
     * any other code toasts the server message, with the progress dialog dismissed in both cases.
     * It then issues a second GET to detailUrl with id as a parameter, and that request's
     * callbacks do nothing. Because it reads detailUrl, it depends on initViews having set it.
     */
    private void loadNewsDetails() {
        //声明请求参数对象
        GetNewsDetailsJson detailsJson = new GetNewsDetailsJson();
        detailsJson.setSystemType("getNewsDetails");
        detailsJson.setId(String.valueOf(newsId));
        //转化成json
        final Gson gson = new Gson();
        String jsonData = gson.toJson(detailsJson);
        OkhttpUtilis okUtils = new OkhttpUtilis();
        okUtils.getOkhttp(ApiUrls.NEWS_DETAILS,this,jsonData);
        okUtils.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                progressDialog.dismiss();
                //处理返回的数据
                GetNewsDetailsBean newsDetailsBean = gson.fromJson(response, GetNewsDetailsBean.class);
                if (newsDetailsBean.getCode() == 1) {
                    GetNewsDetailsBean.DataBean dataBean = newsDetailsBean.getData();
                    showDetails(dataBean);
                } else {
                    Toast.makeText(HeadLineDetailActivity.this, newsDetailsBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        OkHttpUtils
                .get()
                .url(ApiUrls.NEWS_DETAIL_PAGE)
                .url(detailUrl)
                .addParams("id", String.valueOf(newsId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    // 显示详情界面的UI
    private void showDetails(GetNewsDetailsBean.DataBean dataBean) {

    }

    private void initViews() {
        //显示分享按钮
        toolbarRigthShare.setVisibility(View.VISIBLE);
        //使能javascript
        headLineWebView.getSettings().setJavaScriptEnabled(true);
        toolbarBack.setVisibility(View.VISIBLE);
        // An unrecognised flag leaves the title text as the layout has it.
        if (flag.equals("consultNewa")) {
            toolbarTitle.setText("分类资讯");
        } else if (flag.equals("topNews")) {
            toolbarTitle.setText("分类头条");
        } else if (flag.equals("banner")) {
            toolbarTitle.setText("热门资讯");
        }
        //请求详情的拼接地址
        detailUrl = ApiUrls.NEWS_DETAIL_PAGE + "?id=" + newsId;
        // Example: newsId 42 gives NEWS_DETAIL_PAGE followed by "?id=42".
        headLineWebView.loadUrl(detailUrl);
        //设置WebViewClient
        headLineWebView.setWebViewClient(new WebViewClient() {
            //点击超链接，在当前的webview中继续跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismisses the dialog from onCreate once a page finishes loading; this runs again
                // for each followed link.
                progressDialog.dismiss();
            }
        });
    }


    //返回上一个页面
    private void goBack() {
        setResult(22);
        finish();
        //设置Activity的动画效果
        overridePendingTransition(R.anim.slide_left_in,
                R.anim.slide_rigth_out);
    }

    //返回退出键，点击返回上一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key runs goBack and then still falls through to super.onKeyDown.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_rigth_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                goBack();
                break;
            // The shared link is detailUrl, titled with the title extra and using the app logo as
            // thumbnail; the share sheet lists five platforms and reports through shareListener.
            case R.id.toolbar_rigth_share:
                //分享功能的实现，1、网页 2、内容标题 3、 图片 4、描述
                UMWeb web = new UMWeb(detailUrl);
                web.setTitle(title);
                //设置添加的图片
                UMImage thume = new UMImage(this, R.drawable.logo);
                web.setThumb(thume);
                //添加描述
                web.setDescription("点击查看详情");
                //开始分享，设置分享平台
                new ShareAction(this).withMedia(web).setDisplayList(
                        SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
                break;
        }
    }

    // 分享添加回调监听
    private UMShareListener shareListener=new UMShareListener() {
        // Each outcome except onStart shows a long toast.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(HeadLineDetailActivity.this, "已分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // getMessage may return null, which the concatenation shows as the text null.
            Toast.makeText(HeadLineDetailActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(HeadLineDetailActivity.this, "分享已取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK complete the platform's reply and report it to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
