/*
 * Switches one frame between a progress bar, a tap-to-retry error text and the subclass's content,
 * keeping exactly one of the three visible. Subclasses supply the URL, the paramsEntity value and
 * the layout. show() fetches the URL and, when an answer arrives, reveals the content and hands it
 * the raw response wrapped in ResultState.
 */
package lanranor.com.shenyanglyclassify.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 加载页面：加载中、加载失败（点击重试）和成功后的内容布局。
 * The success layout (getLayout()) is inflated at construction and kept hidden until an answer
 * arrives, so views can be bound to this page before any load. The request is the same GET with
 * paramsEntity as OkhttpUtilis.getOkhttp, made here directly because OkhttpUtilis reports no
 * failure to its listener.
 */
public abstract class LoadingPage extends FrameLayout {

    private View loadingView;
    private View errorView;
    private View successView;

    public LoadingPage(Context context) {
        super(context);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView errorText = new TextView(context);
        errorText.setText("加载失败，点击重试");
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry is a full new request through show(), which switches back to the
                // progress bar first.
                show();
            }
        });
        errorView = errorText;
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // getLayout() runs from this constructor, before any subclass constructor body or field
        // initializer. It must therefore return a value that does not depend on subclass fields.
        successView = View.inflate(context, getLayout(), null);
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The page starts on the progress bar, so a page whose URL is empty keeps showing it,
        // since show() then returns at once.
        showState(loadingView);
    }

    /**
     * 请求getUrl()，参数为getParams()；url为空时不请求
     */
    public void show() {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        showState(loadingView);
        // The request is tagged with the page's context, so it can be cancelled through
        // OkHttpUtils by that tag.
        OkHttpUtils.get().url(url).addParams("paramsEntity", getParams()).tag(getContext()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showState(errorView);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The content becomes visible before onSuccess runs, so the subclass fills
                        // views that are already shown. The response string is passed on unparsed.
                        showState(successView);
                        onSuccess(new ResultState(response), successView);
                    }
                });
    }

    /**
     * Views are compared by identity, so exactly one of the three ends up visible and the other
     * two GONE. Passing any other view hides all three.
     */
    private void showState(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        successView.setVisibility(state == successView ? VISIBLE : GONE);
    }

    protected abstract void onSuccess(ResultState resultState, View successView);

    protected abstract String getParams();

    protected abstract String getUrl();

    /**
     * 请求成功后显示的布局
     */
    public abstract int getLayout();

    /**
     * 请求返回的内容
     */
    public static class ResultState {
        private String content;

        public ResultState(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
