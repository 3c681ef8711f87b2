/*
 * A five-star rating panel that shows a score out of ten. Every constructor ends in init, which
 * inflates rating_layout into this view and binds the fields and click handlers. Tapping the nth
 * star area fills stars 1 to n, stores 2n in rating and shows it as a label. clear resets to zero,
 * cancel hides the panel, and confirm only notifies the SubmitListener, which gets no value and
 * must read getRating itself.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.movie.R;

public class RatingStarView extends RelativeLayout {
    @Bind(R.id.image_1)
    ImageView image_1;
    @Bind(R.id.image_2)
    ImageView image_2;
    @Bind(R.id.image_3)
    ImageView image_3;
    @Bind(R.id.image_4)
    ImageView image_4;
    @Bind(R.id.image_5)
    ImageView image_5;
    @Bind(R.id.rating_count)
    TextView rating_count;

    /**
     * Score on a ten-point scale. It is 0 before any tap or after clear, and otherwise 2, 4, 6, 8
     * or 10.
     */
    private int rating;

    /**
     * Null until setSubmitListener is called. While it is null, confirm does nothing.
     */
    private SubmitListener submitListener;

    public RatingStarView(Context context) {
        // Both shorter constructors delegate down to the three-argument one, so init runs exactly
        // once whichever constructor is used.
        this(context,null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RatingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.rating_layout, this);
        // bind(this) searches this view's children, which exist only after the inflate above has
        // run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.start_1)
    void start1Click() {
        image_1.setImageResource(R.drawable.star_full);
        image_2.setImageResource(R.drawable.star_null);
        image_3.setImageResource(R.drawable.star_null);
        image_4.setImageResource(R.drawable.star_null);
        image_5.setImageResource(R.drawable.star_null);
        // Each star is worth two points, so one star gives 2, and the label shows 2.0分.
        rating = 2;
        rating_count.setText("2.0分");
    }

    @OnClick(R.id.start_2)
    void start2Click() {
        image_1.setImageResource(R.drawable.star_full);
        image_2.setImageResource(R.drawable.star_full);
        image_3.setImageResource(R.drawable.star_null);
        image_4.setImageResource(R.drawable.star_null);
        image_5.setImageResource(R.drawable.star_null);
        rating = 4;
        rating_count.setText("4.0分");
    }

    @OnClick(R.id.start_3)
    void start3Click() {
        image_1.setImageResource(R.drawable.star_full);
        image_2.setImageResource(R.drawable.star_full);
        image_3.setImageResource(R.drawable.star_full);
        image_4.setImageResource(R.drawable.star_null);
        image_5.setImageResource(R.drawable.star_null);
        // Three stars times two points gives 6, shown as 6.0分.
        rating = 6;
        rating_count.setText("6.0分");
    }

    @OnClick(R.id.start_4)
    void start4Click() {
        image_1.setImageResource(R.drawable.star_full);
        image_2.setImageResource(R.drawable.star_full);
        image_3.setImageResource(R.drawable.star_full);
        image_4.setImageResource(R.drawable.star_full);
        image_5.setImageResource(R.drawable.star_null);
        rating = 8;
        rating_count.setText("8.0分");
    }

    @OnClick(R.id.start_5)
    void start5Click() {
        image_1.setImageResource(R.drawable.star_full);
        image_2.setImageResource(R.drawable.star_full);
        image_3.setImageResource(R.drawable.star_full);
        image_4.setImageResource(R.drawable.star_full);
        image_5.setImageResource(R.drawable.star_full);
        rating = 10;
        // The full score is written as 10分, without the decimal that the other labels carry.
        rating_count.setText("10分");
    }

    public int getRating() {
        // Returns the last star choice even after cancel, because hiding the panel does not reset
        // it.
        return rating;
    }

    /**
     * Restores the initial unrated look and sets rating to 0. It can be used before showing the
     * panel again, since cancel keeps the old choice.
     */
    public void clear() {
        image_1.setImageResource(R.drawable.star_null);
        image_2.setImageResource(R.drawable.star_null);
        image_3.setImageResource(R.drawable.star_null);
        image_4.setImageResource(R.drawable.star_null);
        image_5.setImageResource(R.drawable.star_null);
        rating = 0;
        rating_count.setText("0.0分");
    }

    @OnClick(R.id.btn_cancel)
    void onRateCancelClick() {
        // GONE hides the panel and frees its layout space. The stars and rating are left as they
        // were.
        setVisibility(GONE);
    }

    @OnClick(R.id.btn_sure)
    void onRateSureClick() {
        // No value is passed, so the listener must call getRating. With no listener set, the tap
        // does nothing.
        if (submitListener != null) {
            submitListener.btnSureClick();
        }
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface SubmitListener {
        void btnSureClick();
    }
}
