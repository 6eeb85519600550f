/*
 * Fragment base whose root view is a LoadingPage that is given the subclass's URL, parameters and
 * layout. On the page's success callback, the layout view is bound with ButterKnife and the result
 * content is passed to onDataLoaded. reloadData runs in onViewCreated, and again when the fragment
 * becomes visible if isLoadingEnabled allows it. A ping to AppConfig.serverHost runs alongside and
 * hides the page if the host is unreachable.
 */
package lanranor.com.shenyanglyclassify.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import lanranor.com.shenyanglyclassify.AppConfig;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;
import lanranor.com.shenyanglyclassify.view.LoadingPage;

/**
 * Fragment的基类
 *
 */

public abstract class BaseFragmentLoading extends Fragment {

    private LoadingPage loadingPage;

    public Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取Context对象
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new page is built on each onCreateView, so after the view is recreated the field
        // refers to the new page.
        initLoadingPage();
        return loadingPage;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while loadingPage is still null. The
        // null check skips reloading in that case, and onViewCreated loads anyway.
        if (isLoadingEnabled() && loadingPage != null) {
            reloadData();
        }
    }

    private void initLoadingPage() {
        // Each override delegates at call time, so the page reads the URL, parameters and layout
        // from the fragment whenever it asks, instead of copies taken now.
        loadingPage = new LoadingPage(mContext) {

            @Override
            protected void onSuccess(LoadingPage.ResultState resultState, View success_view) {
                // Binding to the success view before onDataLoaded ensures that annotated fields in
                // the subclass refer to that layout when the content arrives.
                ButterKnife.bind(BaseFragmentLoading.this, success_view);
                BaseFragmentLoading.this.onDataLoaded(resultState.getContent());
            }

            @Override
            protected String getParams() {
                return BaseFragmentLoading.this.getRequestParams();
            }

            @Override
            protected String getUrl() {
                return BaseFragmentLoading.this.getRequestUrl();
            }

            @Override
            public int getLayout() {
                //请求成功后需要获取内容的布局
                return BaseFragmentLoading.this.getLayoutId();
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The ping is asynchronous and may finish after reloadData has already shown the page.
        updateNetworkState();
        reloadData();
    }

    /**
     * 网络状态更新
     */
    public void updateNetworkState() {
        // 网络不可用时隐藏加载页面
        NetworkUtils.isAvailableByPingAsync(AppConfig.serverHost, new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean available) {
                if (!available) {
                    // Only a failed ping changes visibility; a successful one leaves the page as
                    // it is.
                    loadingPage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示加载页面
     */
    public void reloadData() {
        // Called from both onViewCreated and setUserVisibleHint, so a fragment in a pager can load
        // twice: once when created and again when made visible.
        loadingPage.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels requests tagged with this fragment instance.
        OkhttpUtilis.cancelTag(this);
    }

    /**
     * 子类需要实现的方法，返回内容后，该做的
     */
    protected abstract void onDataLoaded(String content);

    /**
     * 子类需要实现的方法，返回是否需要重新加载
     */
    protected abstract boolean isLoadingEnabled();

    /**
     * 子类需要实现的方法，返回请求成功后需要获取内容的布局
     */
    protected abstract int getLayoutId();

    /**
     * 子类需要实现的方法，返回请求的url
     */
    protected abstract String getRequestUrl();

    /**
     * 子类需要实现的方法，返回请求的参数
     */
    protected abstract String getRequestParams();
}
