/*
 * Draws a full-screen overlay with a hole over one target view, plus a text box holding a
 * description and a dismiss label placed above or below the hole. The nested builder writes fields
 * into one instance, and d() posts show() after the delay. show() checks the single-use flag,
 * sizes the shape from the target, positions the text box and adds the view to the activity's
 * decor view. onDraw repaints the mask and hole on every draw, and hide() detaches the view.
 */
package com.lannerel.joinzs.ui.view.showcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannerel.joinzs.ui.view.showcase.shape.CircleShape;
import com.lannerel.joinzs.ui.view.showcase.shape.RectShape;
import com.lannerel.joinzs.ui.view.showcase.shape.Shape;
import com.lannerel.joinzs.ui.view.showcase.target.Target;
import com.lannerel.joinzs.ui.view.showcase.target.ViewTarget;

/* ────────────────────────────────────────────────────────────────────────────
 *  MaterialShowcaseView —— 盖在 Activity 上的引导提示：遮罩挖出目标，下方或上方显示说明和关闭文字
 * ──────────────────────────────────────────────────────────────────────────── */
public class MaterialShowcaseView extends FrameLayout {

    private Activity activity;
    private Target target;
    private Shape shape = new CircleShape();
    private int maskColour = 0xDD335075;
    private boolean dismissOnTouch;
    private String singleUseId;
    private long delay;
    private LinearLayout contentBox;
    private TextView contentText;
    private TextView dismissText;
    /**
     * A Paint using the CLEAR transfer mode: whatever the shape draws with it becomes fully
     * transparent pixels in the mask bitmap.
     */
    private Paint eraser;
    /**
     * An off-screen mask the size of the view, reused across draws and recreated only when that
     * size changes.
     */
    private Bitmap bitmap;

    public MaterialShowcaseView(Context context) {
        this(context, null);
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this call the mask would never be painted.
        setWillNotDraw(false);
        eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 16dp converted to pixels, used both as the box padding and as the gap above the dismiss
        // text.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setPadding(padding, padding, padding, padding);
        contentText = new TextView(context);
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(16);
        dismissText = new TextView(context);
        dismissText.setTextColor(Color.WHITE);
        dismissText.setTextSize(18);
        dismissText.setPadding(0, padding, 0, 0);
        contentBox.addView(contentText);
        contentBox.addView(dismissText);
        addView(contentBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dismissText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Setting a click listener also makes the overlay clickable, so it consumes taps instead
        // of passing them to the screen beneath, whether or not dismissOnTouch is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouch) {
                    hide();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bitmap.createBitmap throws for a zero width or height, so drawing waits until layout has
        // given the view a size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Refilling with the mask colour on every draw wipes the previous hole, so the hole
        // follows the target's current centre.
        bitmap.eraseColor(maskColour);
        Point center = target.getCenter();
        // The hole is cut in the private bitmap, not on the view's canvas, so CLEAR only affects
        // the mask's own pixels before they are copied over.
        shape.draw(new Canvas(bitmap), eraser, center.x, center.y);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * 同一个 singleUseId 只显示一次（记在 SharedPreferences 里）
     */
    private void show() {
        // show() runs after a posted delay, so the activity may already be finishing; in that case
        // nothing is attached.
        if (activity.isFinishing()) {
            return;
        }
        if (singleUseId != null) {
            SharedPreferences preferences = activity.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
            if (preferences.getBoolean(singleUseId, false)) {
                return;
            }
            // The flag is written before the view is added, so a showcase counts as seen once
            // show() gets this far, even if it is dismissed at once.
            preferences.edit().putBoolean(singleUseId, true).apply();
        }
        shape.updateFromTarget(target);
        Point center = target.getCenter();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        LayoutParams params = (LayoutParams) contentBox.getLayoutParams();
        // The text goes on the side with more room. With a decor height of 1920 and a radius of
        // 100, a centre at y 400 gives TOP with topMargin 500, and a centre at y 1500 gives BOTTOM
        // with bottomMargin 1920 − 1500 + 100 = 520.
        if (center.y < decorView.getHeight() / 2) {
            params.gravity = Gravity.TOP;
            params.topMargin = center.y + shape.getRadius();
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = decorView.getHeight() - center.y + shape.getRadius();
        }
        decorView.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void hide() {
        // A second call, or a call made before show() attached the view, finds no parent and does
        // nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Builder
     */
    public static class a {
        private final MaterialShowcaseView showcaseView;

        /**
         * Creates the view with the activity as its context. Every setter below writes straight
         * into this one instance, so order matters only where a setter reads another field.
         */
        public a(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
            showcaseView.activity = activity;
        }

        /** 目标 View */
        public a a(View view) {
            showcaseView.target = new ViewTarget(view);
            return this;
        }

        /** 矩形挖空，随目标大小 */
        public a a() {
            // Reads the current target, so a(View) must be called first; with no target this
            // throws NullPointerException.
            showcaseView.shape = new RectShape(showcaseView.target.getBounds(), false);
            return this;
        }

        /** 点击遮罩任意处关闭 */
        public a b() {
            showcaseView.dismissOnTouch = true;
            return this;
        }

        /** 关闭文字 */
        public a a(CharSequence dismissText) {
            // Overload resolution sends a String argument to a(String), the single-use id, so this
            // setter is reached only with an argument typed as CharSequence, such as a
            // SpannableString.
            showcaseView.dismissText.setText(dismissText);
            return this;
        }

        /** 遮罩颜色 */
        public a a(int maskColour) {
            showcaseView.maskColour = maskColour;
            return this;
        }

        /** 说明文字 */
        public a b(String contentText) {
            showcaseView.contentText.setText(contentText);
            return this;
        }

        /** 只显示一次 */
        public a a(String showcaseId) {
            showcaseView.singleUseId = showcaseId;
            return this;
        }

        /** 延迟显示（毫秒） */
        public a b(int delayMillis) {
            // Has the same int signature as the colour setter a(int); only the name tells them
            // apart. The value is stored as a long for postDelayed.
            showcaseView.delay = delayMillis;
            return this;
        }

        /** 显示 */
        public MaterialShowcaseView d() {
            // new Handler() binds to the calling thread's Looper, so d() must be called on a
            // thread that has one, normally the main thread, and show() later runs there. The view
            // is returned at once, before it is attached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showcaseView.show();
                }
            }, showcaseView.delay);
            return showcaseView;
        }
    }
}
