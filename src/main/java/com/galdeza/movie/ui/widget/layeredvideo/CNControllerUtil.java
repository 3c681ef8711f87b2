/*
 * Static helpers shared by the layered video controllers: an animated show/hide setter for control
 * panels, handling of the barrage (danmaku) toggle backed by shared preferences, and parser
 * creation for danmaku streams. The setter is applied to views through ButterKnife. It fades alpha
 * and slides the bottom or right panel by 50 pixels over 200 ms. changeBarrageSwitch pushes the
 * switch state into preferences, and updataBarrageBtn pulls the stored value back into the switch.
 * Both read that value through isShowBarrage, which defaults to on.
 */
package com.galdeza.movie.ui.widget.layeredvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;

public class CNControllerUtil {
    protected static final String tag_barrage_switch = "barrage_switch";

    /**
     * Makes the view visible first so the fade can be seen, and applies the requested visibility
     * only when the animation ends. Example: value GONE on a visible bottom_layout animates alpha
     * 1→0 and translationY 0→50 px, then sets GONE.
     */
    protected static final ButterKnife.Setter<View, Integer> CHANGE_VISIBILITY = new ButterKnife.Setter<View, Integer>() {
        @Override
        public void set(View view, Integer value, int index) {
            // Any value other than VISIBLE, whether INVISIBLE or GONE, counts as hiding.
            boolean isShow = value == View.VISIBLE;
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            ObjectAnimator alphaAmin = ObjectAnimator.ofFloat(view, "alpha", isShow ? 0f : 1f,
                    isShow ? 1f : 0f);// 显示时透明度由0变1，隐藏时由1变0
            ObjectAnimator dismissAnim = null;
            switch (view.getId()) {

                case R.id.bottom_layout:// 底部控制区域渐变
                    dismissAnim = ObjectAnimator.ofFloat(view, "translationY", isShow ? 50f : 0f,
                            isShow ? 0f : 50f);
                    break;
                case R.id.right_layout:// 右侧控制区域渐变
                    dismissAnim = ObjectAnimator.ofFloat(view, "translationX", isShow ? 50f : 0f,
                            isShow ? 0f : 50f);
                    break;
            }
            // Children are disabled as soon as hiding starts, before the fade finishes, and
            // re-enabled as soon as showing starts.
            ViewGroup viewGroup=(ViewGroup)view;
            for (int i=0;i<viewGroup.getChildCount();i++){
                viewGroup.getChildAt(i).setEnabled(isShow);
            }
            AnimatorSet dismissSet = new AnimatorSet();
            dismissSet.setDuration(200);
            dismissSet.playTogether(alphaAmin, dismissAnim);
            dismissSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Skips a redundant setVisibility when the view already holds the target
                    // value.
                    if (view.getVisibility() != value) {
                        view.setVisibility(value);
                    }
                }
            });
            dismissSet.start();

        }
    };


    /**
     * Shows the edit button only when the switch is checked and itself visible. It stores the new
     * state and shows a toast only when the state differs from the stored preference, so repeated
     * calls with an unchanged switch stay silent.
     */
    protected static void changeBarrageSwitch(Context context, CompoundButton barrage_switch, ImageButton barrage_edit) {
        boolean barrage_checked = barrage_switch.isChecked();// 当前值
        boolean barrage_stored = isShowBarrage(context);// 缓存值
        if (barrage_edit != null) {
            barrage_edit.setVisibility(barrage_checked&&barrage_switch.getVisibility()==View.VISIBLE ? View.VISIBLE : View.GONE);
        }
        if (barrage_checked != barrage_stored) {
            SystemTools.show_msg(context, barrage_checked ? "已开启弹幕" : "已关闭弹幕");
            SharedPreferencesHelper.getInstance(context).setValue(tag_barrage_switch, barrage_checked);
        }
    }

    /**
     * Copies the stored preference into the switch and the edit button; a null or GONE switch
     * hides the edit button instead. A null context makes this a no-op.
     */
    protected static void updataBarrageBtn(Context context, SwitchCompat barrage_switch, ImageButton barrage_edit) {
        if(context!=null){
            if(barrage_switch == null||barrage_switch.getVisibility() == View.GONE){
                if (barrage_edit != null){
                    barrage_edit.setVisibility(View.GONE);
                }
            }else{
                boolean barrage = isShowBarrage(context);
                if (barrage_edit != null) {
                    barrage_edit.setVisibility(barrage ? View.VISIBLE : View.GONE);
                }
                barrage_switch.setChecked(barrage);
            }
        }
    }

    protected static boolean isShowBarrage(Context context) {
        // Returns true when the preference has never been written.
        return SharedPreferencesHelper.getInstance(context).getBoolean(tag_barrage_switch, true);
    }

    /**
     * A null stream yields a parser whose parse returns an empty Danmakus. Otherwise the stream
     * goes through the library's Bili loader, and the loader's data source is handed to a
     * BiliDanmukuParser.
     */
    protected static BaseDanmakuParser createParser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        // A load failure is only printed; the parser is still built from the loader's data source.
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;

    }
}
