/*
 * Shared base for the simple text pages. It supplies the layout, sets the title and content from
 * two hooks and wires the back button. A subclass only names its title and may replace the
 * content.
 */
package lanranor.com.shenyanglyclassify.base;

import android.view.View;
import android.widget.TextView;

import lanranor.com.shenyanglyclassify.R;

/**
 * A screen with a title, a back button and one text showing what the caller handed over
 * (layout activity_plain). Back, the button or the key, goes through finishWithAnimation, where
 * a subclass sets its result.
 */
public abstract class PlainActivity extends SimpleBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.plain_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.plain_content)).setText(getContentText());
        findViewById(R.id.plain_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
    }

    protected abstract String getTitleText();

    /**
     * 默认显示调用方传入的String类型的flag
     */
    protected String getContentText() {
        // A missing String flag yields null, which the content TextView shows as empty. A flag put
        // as an int also reads as null here.
        return getIntent().getStringExtra("flag");
    }
}
