/*
 * Feeds a RecyclerView one padded TextView per group, labelled with the group's hostName. The list
 * is held by reference, and updateData swaps in a new list and redraws every row.
 */
package lanranor.com.shenyanglyclassify.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lanranor.com.shenyanglyclassify.mine.bean.UserInfo;

/**
 * 我的页面横向列表：用户的分组账户，每个分组一个 TextView（hostName）。
 */
public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.ViewHolder> {

    private Context context;
    private List<UserInfo.DataBean.GroupListBean> groupList;

    public GridViewAdapter(Context context, List<UserInfo.DataBean.GroupListBean> groupList,
                           UserInfo.DataBean.UserInfoBean userInfo) {
        this.context = context;
        this.groupList = groupList;
    }

    /**
     * notifyDataSetChanged rebinds all rows, since no per-item difference is worked out.
     */
    public void updateData(UserInfo.DataBean.UserInfoBean userInfo, List<UserInfo.DataBean.GroupListBean> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Padding is in raw pixels, not dp, so row spacing varies with screen density.
        textView.setPadding(24, 12, 24, 12);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(groupList.get(position).getHostName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any groups are loaded.
        return groupList == null ? 0 : groupList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
