/*
 * Connects MineFragment's layout to its fields and click handler. bind looks up fourteen views by
 * resource ID in source, casts each one to its field's type and assigns it on target. It also
 * gives eleven views a debouncing listener that passes every click to target.onViewClicked, which
 * tells the views apart by ID. bind must run before the fragment reads these fields. unbind clears
 * the same fourteen fields but leaves the listeners on the views.
 */
package lanranor.com.shenyanglyclassify.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.shenyanglyclassify.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each listener captures target rather than view, so
    // reusing it does not change which fragment receives a click.
    View view;
    view = finder.findRequiredView(source, R.id.mine_person_iv, "field 'minePersonIv'");
    target.minePersonIv = finder.castView(view, R.id.mine_person_iv, "field 'minePersonIv'");
    view = finder.findRequiredView(source, R.id.mine_account, "field 'mineAccount'");
    target.mineAccount = finder.castView(view, R.id.mine_account, "field 'mineAccount'");
    // The description names both the field and the method, so a missing view's error also says
    // which click handler it was meant for.
    view = finder.findRequiredView(source, R.id.points_ranking, "field 'pointsRanking' and method 'onViewClicked'");
    target.pointsRanking = finder.castView(view, R.id.points_ranking, "field 'pointsRanking'");
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the first one
    // has been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_project_user, "field 'mineProjectUser'");
    target.mineProjectUser = finder.castView(view, R.id.mine_project_user, "field 'mineProjectUser'");
    view = finder.findRequiredView(source, R.id.tv_get_bag_record, "field 'mTvGetBagRecord' and method 'onViewClicked'");
    target.mTvGetBagRecord = finder.castView(view, R.id.tv_get_bag_record, "field 'mTvGetBagRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_person_LL, "field 'minePersonLL' and method 'onViewClicked'");
    target.minePersonLL = finder.castView(view, R.id.mine_person_LL, "field 'minePersonLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_scan_iv, "field 'mineScanIv' and method 'onViewClicked'");
    target.mineScanIv = finder.castView(view, R.id.mine_scan_iv, "field 'mineScanIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mineRcy gets no listener; the fragment sets its adapter and layout manager once user data
    // arrives.
    view = finder.findRequiredView(source, R.id.mine_rcy, "field 'mineRcy'");
    target.mineRcy = finder.castView(view, R.id.mine_rcy, "field 'mineRcy'");
    view = finder.findRequiredView(source, R.id.mine_integral_group, "field 'mineIntegralGroup' and method 'onViewClicked'");
    target.mineIntegralGroup = finder.castView(view, R.id.mine_integral_group, "field 'mineIntegralGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_conn_bind, "field 'mineConnBind' and method 'onViewClicked'");
    target.mineConnBind = finder.castView(view, R.id.mine_conn_bind, "field 'mineConnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_merchant_bind, "field 'mineMerchantBind' and method 'onViewClicked'");
    target.mineMerchantBind = finder.castView(view, R.id.mine_merchant_bind, "field 'mineMerchantBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_publish, "field 'mTvMyPublish' and method 'onViewClicked'");
    target.mTvMyPublish = finder.castView(view, R.id.tv_my_publish, "field 'mTvMyPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task, "field 'mTvTask' and method 'onViewClicked'");
    target.mTvTask = finder.castView(view, R.id.tv_task, "field 'mTvTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_good_clazz, "field 'mTvShareGoodClazz' and method 'onViewClicked'");
    target.mTvShareGoodClazz = finder.castView(view, R.id.tv_share_good_clazz, "field 'mTvShareGoodClazz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_update_pwd gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_update_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the fourteen bound fields so the fragment no longer holds the old view tree; the
   * listeners stay on those views and still reference target.
   */
  @Override
  public void unbind(T target) {
    target.minePersonIv = null;
    target.mineAccount = null;
    target.pointsRanking = null;
    target.mineProjectUser = null;
    target.mTvGetBagRecord = null;
    target.minePersonLL = null;
    target.mineScanIv = null;
    target.mineRcy = null;
    target.mineIntegralGroup = null;
    target.mineConnBind = null;
    target.mineMerchantBind = null;
    target.mTvMyPublish = null;
    target.mTvTask = null;
    target.mTvShareGoodClazz = null;
  }
}
