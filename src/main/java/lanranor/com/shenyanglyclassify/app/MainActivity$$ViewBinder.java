/*
 * Copies the five views MainActivity needs from a view source into its fields and clears them
 * again on unbind. Every lookup uses findRequiredView, so a layout missing any of these ids fails
 * at bind time and does not leave a null field behind.
 */
package lanranor.com.shenyanglyclassify.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import lanranor.com.shenyanglyclassify.R;

public class MainActivity$$ViewBinder<T extends lanranor.com.shenyanglyclassify.app.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_main, "field 'frameMain'");
    target.frameMain = finder.castView(view, R.id.frame_main, "field 'frameMain'");
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = finder.findRequiredView(source, R.id.main_scan, "field 'rbScan'");
    target.rbScan = finder.castView(view, R.id.main_scan, "field 'rbScan'");
    view = finder.findRequiredView(source, R.id.rb_mine, "field 'rbMine'");
    target.rbMine = finder.castView(view, R.id.rb_mine, "field 'rbMine'");
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    // mainTranslucent is kept as a plain View, so unlike the other four fields it needs no cast.
    target.mainTranslucent = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields that bind set, so the activity drops its view references.
    target.frameMain = null;
    target.rgMain = null;
    target.rbScan = null;
    target.rbMine = null;
    target.mainTranslucent = null;
  }
}
