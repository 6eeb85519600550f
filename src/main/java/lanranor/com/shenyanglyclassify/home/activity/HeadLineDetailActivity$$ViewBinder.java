/*
 * Binds the six views of the headline detail layout onto the activity's fields, casting every one
 * except mainTranslucent, which stays a plain View. Clicks on the back and share icons go through
 * debouncing listeners to onViewClicked. bind runs when the activity calls ButterKnife.bind, and
 * unbind nulls each field again.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.shenyanglyclassify.R;

public class HeadLineDetailActivity$$ViewBinder<T extends HeadLineDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    // Assigned without castView because its field type is View itself.
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // Both listeners call the same handler, which branches on the view id, so the ids here and the
    // cases in onViewClicked must stay in step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.headLine_webView, "field 'headLineWebView'");
    target.headLineWebView = finder.castView(view, R.id.headLine_webView, "field 'headLineWebView'");
    view = finder.findRequiredView(source, R.id.toolbar_rigth_share, "field 'toolbarRigthShare' and method 'onViewClicked'");
    target.toolbarRigthShare = finder.castView(view, R.id.toolbar_rigth_share, "field 'toolbarRigthShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field by field so no view reference outlives unbinding.
    target.mainTranslucent = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.titleLayout = null;
    target.headLineWebView = null;
    target.toolbarRigthShare = null;
  }
}
