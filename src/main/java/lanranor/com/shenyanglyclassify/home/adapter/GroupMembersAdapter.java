/*
 * Feeds group members to a RecyclerView, with rows built in code rather than inflated. setDataList
 * replaces the adapter's own list and clear empties it; each then calls notifyDataSetChanged so
 * the view redraws. onCreateViewHolder builds a row, and onBindViewHolder fills its two texts from
 * the member at that position.
 */
package lanranor.com.shenyanglyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.shenyanglyclassify.home.bean.GroupMembersBean;

/**
 * 群组成员列表的适配器，每行一个成员（姓名、手机号）
 */
public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.ViewHolder> {
    /**
     * Used to build the row views and to read the screen density.
     */
    private Context context;
    private List<GroupMembersBean.DataBean> dataList = new ArrayList<>();

    public GroupMembersAdapter(Context context, String role) {
        this.context = context;
    }

    // The list is copied, so clearing the rows never empties the caller's list.
    public void setDataList(List<GroupMembersBean.DataBean> list) {
        dataList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        // RecyclerView.LayoutParams with MATCH_PARENT width make every row span the list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 12 dp turned into pixels: at density 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        // Zero width with weight 1 lets the name take all the space the phone text leaves, which
        // pushes the phone to the right edge.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView phone = new TextView(context);
        row.addView(phone);
        return new ViewHolder(row, name, phone);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupMembersBean.DataBean member = dataList.get(position);
        holder.name.setText(member.getUserName());
        holder.phone.setText(member.getMobilephone());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the two TextViews so binding needs no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;

        ViewHolder(LinearLayout row, TextView name, TextView phone) {
            super(row);
            this.name = name;
            this.phone = phone;
        }
    }
}
