/*
 * Minimal fragment base. The subclass builds its own view in createContentView, and loadData runs
 * on every onResume, so data is fetched again each time the fragment returns to the foreground.
 * The context is captured in onCreate. onDestroy unbinds ButterKnife and cancels requests tagged
 * with this fragment.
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

import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;

/**
 * Fragment的基类
 *
 */

public abstract class BaseFragment extends Fragment {

    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取Context对象
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored, so the subclass must build the whole view
        // itself.
        return createContentView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not just the first, so loadData must tolerate repeated calls.
        loadData();
    }

    /**
     * 子类需要实现的方法，返回要显示的内容
     */
    public abstract View createContentView();

    /**
     * 开始加载数据
     */
    protected abstract void loadData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels requests tagged with this fragment, which is the tag used by
        // HttpRequest.getForFragment and postForFragment.
        OkhttpUtilis.cancelTag(this);
    }



}
