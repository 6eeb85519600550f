/*
 * Plain page titled 积分任务 that lists the host names of the group beans handed over in the intent.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import java.util.List;

import lanranor.com.shenyanglyclassify.base.PlainActivity;
import lanranor.com.shenyanglyclassify.home.bean.MyGroupListBean;

/**
 * 积分任务: lists the owners handed over as "key_share_select_owner" (null until MineFragment's
 * group list has loaded).
 */
public class ScoreTaskActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "积分任务";
    }

    @Override
    protected String getContentText() {
        List<MyGroupListBean.DataBean.GroupListBean> owners =
                (List<MyGroupListBean.DataBean.GroupListBean>) getIntent().getSerializableExtra("key_share_select_owner");
        StringBuilder builder = new StringBuilder();
        // With no list the content is empty.
        if (owners != null) {
            for (MyGroupListBean.DataBean.GroupListBean owner : owners) {
                // Every name ends with a newline, so owners A and B give "A\nB\n".
                builder.append(owner.getHostName()).append("\n");
            }
        }
        return builder.toString();
    }
}
