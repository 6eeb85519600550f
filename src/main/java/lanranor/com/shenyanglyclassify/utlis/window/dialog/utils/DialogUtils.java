/*
 * Wraps a title-less Dialog built from a layout resource and a window animation. Builder collects
 * the layout, the animation and a single click listener, and buildDialog creates the dialog for an
 * activity. The returned object then wires that listener to chosen child views, sizes and places
 * the window, and toggles the two image-source items. Its setters return this, so calls chain
 * between buildDialog and show.
 */
package lanranor.com.shenyanglyclassify.utlis.window.dialog.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lanranor.com.shenyanglyclassify.R;

/**
 * 自定义布局的对话框
 */
public class DialogUtils {
    private final Dialog dialog;
    private final View.OnClickListener listener;

    private DialogUtils(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 给这些控件设置点击监听
     */
    public DialogUtils setClick(int... ids) {
        for (int id : ids) {
            // Every id must exist in the content layout, because the found view is used directly.
            // All ids share one listener, so that listener must tell the clicked views apart
            // itself.
            dialog.findViewById(id).setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 窗口宽高（1 = 充满，0 = 包裹内容）和位置
     */
    public DialogUtils setSplace(int widthFlag, int heightFlag, int gravity) {
        Window window = dialog.getWindow();
        // Any flag other than 1 means wrap content. For example, (1, 0, Gravity.BOTTOM) gives a
        // full-width window as tall as its content, placed at the bottom.
        window.setLayout(widthFlag == 1 ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                heightFlag == 1 ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        return this;
    }

    /**
     * 选图方式：1 只从相册选择，2 只拍照，其他两者都有
     */
    public void setViewGone(int getimgtype) {
        // Both R.id.item_camera and R.id.item_image must be present in the content layout. With 1
        // only item_image stays visible, with 2 only item_camera, and a value such as 0 shows
        // both.
        dialog.findViewById(R.id.item_camera).setVisibility(getimgtype == 1 ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.item_image).setVisibility(getimgtype == 2 ? View.GONE : View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private int layout;
        private int anim;
        private View.OnClickListener listener;

        public Builder setContentView(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setAnim(int anim) {
            this.anim = anim;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogUtils buildDialog(Activity activity) {
            Dialog dialog = new Dialog(activity);
            // The no-title feature has to be requested before setContentView, because a Dialog
            // rejects feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.getWindow().setWindowAnimations(anim);
            return new DialogUtils(dialog, listener);
        }
    }
}
