/*
 * Home screen that shows the cached city and a list of headlines loaded from the server.
 * onCreateView binds the two views, fills in the city from the cache and fires the headline
 * request. The response is parsed into HeadLines and, when its code is 1, rendered as one
 * clickable TextView per headline. Tapping an item opens HeadLineDetailActivity with request code
 * 21, and a result of 22 makes the fragment reload the list. Requests are tagged with the
 * fragment, so onDestroy can cancel any that are still pending.
 */
package lanranor.com.shenyanglyclassify.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.api.bean.ListResultBean;
import lanranor.com.shenyanglyclassify.home.activity.HeadLineDetailActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;

/**
 * 首页：定位到的城市和头条资讯
 */
public class HomeFragment extends Fragment {

    private TextView homeCity;
    private LinearLayout homeNews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        homeCity = (TextView) view.findViewById(R.id.home_city);
        homeNews = (LinearLayout) view.findViewById(R.id.home_news);
        refreshCity();
        loadHeadLines();
        return view;
    }

    /**
     * 显示CityUtils保存的城市
     */
    public void refreshCity() {
        // Public and null-checked because it can be called before onCreateView has bound the view,
        // in which case it does nothing; before any city is cached, the text shows getString's
        // default.
        if (homeCity != null) {
            homeCity.setText(CacheUtils.getString(homeCity.getContext(), "city"));
        }
    }

    private void loadHeadLines() {
        // A new OkhttpUtilis per load keeps this request's listener apart from others. The
        // listener is set after the call and still works, because stringCallback reads it only
        // when the response arrives.
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.homePageUrl, this, "{\"SystemType\":\"getHeadLines\"}");
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                HeadLines headLines = new Gson().fromJson(response, HeadLines.class);
                // getActivity() is null once the fragment is detached, and showHeadLines needs it
                // to create views.
                if (headLines.code == 1 && getActivity() != null) {
                    showHeadLines(headLines.data);
                }
            }
        });
    }

    private void showHeadLines(List<HeadLine> list) {
        // Clearing first means a reload replaces the list instead of appending to it.
        homeNews.removeAllViews();
        for (final HeadLine headLine : list) {
            TextView item = new TextView(getActivity());
            item.setText(headLine.title);
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), HeadLineDetailActivity.class);
                    intent.putExtra("flag", headLine.flag);
                    intent.putExtra("id", headLine.id);
                    intent.putExtra("title", headLine.title);
                    if ("consultNewa".equals(headLine.flag)) {
                        intent.putExtra("imge", headLine.imge);
                    }
                    // 由Activity启动，结果22经MainActivity.onActivityResult转回这里
                    getActivity().startActivityForResult(intent, 21);
                }
            });
            homeNews.addView(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && resultCode == 22) {
            loadHeadLines();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkhttpUtilis.cancelTag(this);
    }

    /** getHeadLines的返回 */
    static class HeadLines extends ListResultBean<HeadLine> {
    }

    static class HeadLine {
        int id;
        String title;
        String flag;
        String imge;
    }
}
