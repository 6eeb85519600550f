/*
 * Looks up each of seven required views in the inflated layout, casts it to the field type
 * declared on the activity and assigns it. It also attaches a debouncing click listener to three
 * of those views, each forwarding to the activity's single click handler. bind must run before the
 * activity touches any bound field, and unbind later sets every field back to null so the activity
 * stops holding its views.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import lanranor.com.shenyanglyclassify.R;

public class GroupMembersActivity$$ViewBinder<T extends GroupMembersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.back, "field 'toolbarBack'");
    // The back, iv_right and search_ll views share one handler, and onViewClicked tells them apart
    // by view id, so a new clickable view here needs a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.tv_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'toolbarRigthAdd' and method 'onViewClicked'");
    target.toolbarRigthAdd = finder.castView(view, R.id.iv_right, "field 'toolbarRigthAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the search text view get no listener; the list's behaviour is configured later
    // in the activity's initViews.
    view = finder.findRequiredView(source, R.id.grou_members_rcy, "field 'grouMembersRcy'");
    target.grouMembersRcy = finder.castView(view, R.id.grou_members_rcy, "field 'grouMembersRcy'");
    view = finder.findRequiredView(source, R.id.group_members_search, "field 'groupMembersSearch'");
    target.groupMembersSearch = finder.castView(view, R.id.group_members_search, "field 'groupMembersSearch'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seven fields bind assigned; a field added to bind needs a matching null
    // here.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRigthAdd = null;
    target.grouMembersRcy = null;
    target.groupMembersSearch = null;
    target.searchLl = null;
    target.searchView = null;
  }
}
