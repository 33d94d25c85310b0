/*
 * Shows a full-screen overlay whose two panels slide in from the top and bottom edges, then pulses
 * six block images one after another until stopped. Construction inflates the layout and, after
 * the first layout pass, sizes each panel to half the view's height and parks it just off screen.
 * start() shows the view and slides the panels in, then begins the block loop and shows the
 * content. stop() clears the flag the loop checks, hides the content, cancels the blocks and
 * slides the panels out, hiding the view once they are gone.
 */
package org.cocos2dx.javascript.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hexa.connect.block.puzzle.R;

public class LoadingView extends FrameLayout {
    private ImageView[] blockViews = new ImageView[6];
    private View topView, bottomView;
    private View contentView;

    private int viewHeight;

    private boolean animating = false;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void bindView() {
        inflate(getContext(), R.layout.layout_loading_view, this);
        blockViews[0] = findViewById(R.id.block_1);
        blockViews[1] = findViewById(R.id.block_2);
        blockViews[2] = findViewById(R.id.block_3);
        blockViews[3] = findViewById(R.id.block_4);
        blockViews[4] = findViewById(R.id.block_5);
        blockViews[5] = findViewById(R.id.block_6);
        topView = findViewById(R.id.v_top);
        bottomView = findViewById(R.id.v_bottom);
        contentView = findViewById(R.id.ll_content);
    }

    private void init() {
        bindView();
        // Posted because getHeight() is still 0 before the first layout pass.
        post(() -> initView());
    }

    private void initView() {
        // Rounds up so two halves cover an odd height, e.g. 1081 gives 541 each with no gap line.
        viewHeight = (int) Math.ceil(getHeight() / 2D);
        // 设置topView和bottomView的高度
        setViewHeight(topView);
        setViewHeight(bottomView);
        // 初始状态将top和bottom向外移动出屏幕
        topView.setTranslationY(-viewHeight);
        bottomView.setTranslationY(viewHeight);
    }

    private void setViewHeight(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.height = viewHeight;
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    private void startAnimation() {
        // Each block shrinks for 167 ms and then grows back; a start delay of i * 334 ms starts
        // block i shrinking as block i-1 finishes growing, e.g. block 2 at 668 ms.
        int duration = 167;
        // 先将所有view的缩放重置
        for (int i = 0; i < blockViews.length; i++) {
            blockViews[i].setScaleX(1);
            blockViews[i].setScaleY(1);
        }
        for (int i = 0; i < blockViews.length; i++) {
            final View view = blockViews[i];
            final int blockIndex = i;
            // view.animate() hands back the same animator each time, which is why the grow step
            // resets the start delay to 0.
            view.animate()
                    .setStartDelay(i * duration * 2)
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(duration)
                    .withEndAction(() -> {
                        // 缩小完毕后立即执行放大的动画
                        ViewPropertyAnimator animator = view.animate().setStartDelay(0).scaleX(1).scaleY(1);
                        // 如果这个view是最后一个，那么在动画结束后开启下一轮循环
                        if (blockIndex == blockViews.length - 1) {
                            animator.withEndAction(() -> {
                                // Checked here so a stop() during a cycle ends the loop instead of
                                // starting another.
                                if (animating) {
                                    startAnimation();
                                }
                            });
                        } else {
                            // Only the last block restarts the cycle; the others end with no
                            // further action.
                            animator.withEndAction(null);
                        }
                        animator.start();
                    })
                    .start();
        }
    }

    private void stopAnimation() {
        // 取消所有view的动画，并将缩放恢复为初始值
        for (int i = 0; i < blockViews.length; i++) {
            // Cancelling also drops block animations still waiting on their start delay.
            blockViews[i].animate().cancel();
            blockViews[i].setScaleX(1);
            blockViews[i].setScaleY(1);
        }
    }

    public void start() {
        setVisibility(VISIBLE);
        animating = true;
        // Queued after the post from init, so the panels are already sized and off screen before
        // they slide.
        post(() -> {
            topView.animate().translationY(0).setDuration(300).start();
            bottomView.animate().translationY(0).setDuration(300).withEndAction(() -> {
                startAnimation();
                contentView.setVisibility(VISIBLE);
            }).start();
        });
    }

    public void stop() {
        animating = false;
        post(() -> {
            topView.animate().translationY(-viewHeight).setDuration(300).start();
            bottomView.animate().translationY(viewHeight).setDuration(300).withEndAction(() -> {
                // Hidden only after the slide-out ends, so the panels stay visible while leaving.
                setVisibility(GONE);
            }).start();
            contentView.setVisibility(INVISIBLE);
            stopAnimation();
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every touch keeps it from reaching views beneath the overlay.
        return true;
    }
}
