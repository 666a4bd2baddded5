/*
 * Builds a fixed-height title bar in code. It has a square back arrow on the left, hidden until
 * showBack, and a single-line title centred in the whole bar. A row on the right collects text and
 * image buttons in the order they are added, and a bottom divider has zero height until
 * setBottomDivider. setContentColor tints the title and arrow together. BaseActivity drives
 * showBack and setContentColor from outside.
 */
package main.java.com.yunmo.commonlib.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;

/**
 * The title bar of {@link BaseActivity}: a back arrow, a centred title, texts and images on the
 * right and a divider along the bottom.
 */
public class BaseToolbar extends RelativeLayout {
    private final ImageView backIv;
    private final TextView titleTv;
    private final LinearLayout rightLl;
    private final View divider;
    /**
     * Also the default colour of right-hand texts, read when each one is added.
     */
    private int contentColor = Color.parseColor("#111111");

    public BaseToolbar(Context context) {
        super(context);
        int height = dp(48);
        // White until BaseActivity.setToolBarColor sets a colour.
        setBackgroundColor(Color.WHITE);

        backIv = new ImageView(context);
        backIv.setImageResource(R.drawable.back_comm_ic);
        backIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backIv.setPadding(dp(12), dp(12), dp(12), dp(12));
        backIv.setVisibility(GONE);
        // A square of the bar's height, with the padding shrinking the icon inside it.
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backIv, backParams);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Centred on the whole bar, not on the space between the arrow and the right row.
        titleParams.addRule(CENTER_IN_PARENT);
        titleTv.setGravity(Gravity.CENTER);
        addView(titleTv, titleParams);

        rightLl = new LinearLayout(context);
        rightLl.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLl, rightParams);

        divider = new View(context);
        // Height 0 keeps the divider hidden until setBottomDivider gives it one.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
        setContentColor(contentColor);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setBottomDivider(int color, int heightPx) {
        divider.setBackgroundColor(color);
        // Changes the attached params in place; requestLayout makes the new height take effect.
        divider.getLayoutParams().height = heightPx;
        divider.requestLayout();
    }

    public TextView addRightText(String text, View.OnClickListener listener) {
        // Takes contentColor now, so a later setContentColor doesn't recolour texts already added.
        return addRightText(text, contentColor, 15, listener);
    }

    public TextView addRightText(String text, int color, int textSizeSp, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(listener);
        rightLl.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public ImageView addRightImage(int drawableRes, View.OnClickListener listener) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawableRes);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        view.setOnClickListener(listener);
        // Square 48 dp buttons, so images line up with the back arrow.
        rightLl.addView(view, new LinearLayout.LayoutParams(dp(48), LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows the back arrow, which runs the listener. */
    void showBack(View.OnClickListener listener) {
        backIv.setVisibility(VISIBLE);
        backIv.setOnClickListener(listener);
    }

    /** The colour of the title and the back arrow. */
    void setContentColor(int color) {
        contentColor = color;
        titleTv.setTextColor(color);
        // SRC_IN keeps the arrow's shape and replaces its colours with this one.
        backIv.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
