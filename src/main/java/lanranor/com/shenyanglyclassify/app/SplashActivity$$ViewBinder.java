/*
 * Connects the activity's splashIv and splashRl fields to the views with ids splash_iv and
 * splash_rl when ButterKnife.bind runs. findRequiredView fails with the quoted field description
 * if either id is missing from the source.
 */
package lanranor.com.shenyanglyclassify.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import lanranor.com.shenyanglyclassify.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_iv, "field 'splashIv'");
    target.splashIv = finder.castView(view, R.id.splash_iv, "field 'splashIv'");
    view = finder.findRequiredView(source, R.id.splash_rl, "field 'splashRl'");
    target.splashRl = finder.castView(view, R.id.splash_rl, "field 'splashRl'");
  }

  /**
   * Clears both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.splashIv = null;
    target.splashRl = null;
  }
}
