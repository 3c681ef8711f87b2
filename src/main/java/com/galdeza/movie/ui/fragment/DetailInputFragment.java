/*
 * Comment input panel that opens with the keyboard focused on an emoji-capable text field, and
 * lets the user swap the keyboard for an emoji panel. Both modes share the bottom area's height:
 * it is input_default_height while typing and input_height while the panel shows. A global layout
 * listener keeps input_height at the default plus the measured keyboard height, and sizes
 * click_view to fill the space above the input area. Sending posts an EventSendMessage on the
 * EventBus and pops the activity's back stack. Tapping click_view, or pressing back with the panel
 * closed, pops it without sending.
 */
package com.galdeza.movie.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTouch;

import com.galdeza.movie.R;
import com.galdeza.movie.model.Event.EventSendMessage;
import com.galdeza.movie.model.Event.EventShowInput;
import com.galdeza.movie.ui.base.BaseFragment;
import com.galdeza.movie.ui.widget.emoj.EmojiconEditText;
import com.galdeza.movie.ui.widget.emoj.EmojiconsFragment;
import com.galdeza.movie.util.NetworkUtils;

import de.greenrobot.event.EventBus;

/**
 * 评论输入框
 **/
public class DetailInputFragment extends BaseFragment {
    /**
     * Obtained in onCreate and used for every show or hide of the keyboard for mEditText.
     */
    private InputMethodManager imm;

    @Bind(R.id.chat_content)
    protected EmojiconEditText mEditText;
    @Bind(R.id.emojicons)
    protected View emojicons;
    @Bind(R.id.layout)
    protected RelativeLayout layout;
    @Bind(R.id.bottom)
    protected View bottom;
    @Bind(R.id.click_view)
    protected View click_view;
    @Bind(R.id.emoticons_button)
    protected ImageView emoticons_button;

    /**
     * Read from the arguments and copied into each EventSendMessage.
     */
    private EventShowInput.MsgType type;

    private int input_default_height;//基本的高度
    /**
     * Starts at the R.dimen.input_height value. It is replaced by the default height plus the
     * keyboard height once a layout pass measures the keyboard.
     */
    private int input_height = 0;//键盘的高度
    private boolean expression;
    /**
     * Bottom of the visible frame, recorded in onViewCreated. It is only set on Lollipop and
     * later; on older versions it stays 0 and is not read.
     */
    private int displayScreenHeight;

    /**
     * msg_type becomes the type of sent messages. expression opens the emoji panel instead of
     * leaving the keyboard up.
     */
    public static DetailInputFragment newInstance(EventShowInput.MsgType msdType, boolean expression) {
        DetailInputFragment fragment = new DetailInputFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg_type", msdType);
        bundle.putBoolean("expression", expression);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        type = (EventShowInput.MsgType) getArgumentsSerializable("msg_type");
        expression = getArgumentsBoolean("expression");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The child emoji fragment is added only on first creation. After a restore the child
        // manager brings it back, so adding it again would give two.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.emojicons, EmojiconsFragment.newInstance(false)).commit();
        }
        //获取预设高度
        input_height = (int) getResources().getDimension(R.dimen.input_height);
        input_default_height = (int) getResources().getDimension(R.dimen.input_default_height);
        // Kept in a field so onDestroyView can remove the same instance that onViewCreated
        // registered.
        onGlobalLayout = new OnGlobalLayout();
    }

    @OnEditorAction(R.id.chat_content)
    protected boolean onEditorAction(int actionID) {
        // Every other action is also reported as consumed, because true is returned
        // unconditionally.
        if (actionID == EditorInfo.IME_ACTION_SEND) {
            onClickSend();
        }
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_input_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取屏幕可视区域的高度
        initDisplayScreen();
        // Focus comes first so the keyboard request below targets the edit field.
        mEditText.requestFocus();
        imm.showSoftInput(mEditText, 0);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayout);
        // The panel shows at once. The delayed block runs 500 ms after the keyboard request above,
        // so by then onGlobalLayout may have replaced input_height with the measured height.
        if (expression) {
            chengeEmojiconsVisibil(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottom.getLayoutParams().height = input_height;

                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                }
            }, 500);
        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors the add in onViewCreated and uses the same listener instance.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayout);
        super.onDestroyView();
    }

    @OnClick(R.id.emoticons_button)
    protected void onClickBtn() {
        // Panel visible: hide it, shrink bottom to the default height and show the keyboard.
        // Otherwise: show it, grow bottom to input_height and hide the keyboard.
        if (emojicons.getVisibility() == View.VISIBLE) {
            chengeEmojiconsVisibil(false);
            bottom.getLayoutParams().height = input_default_height;
            imm.showSoftInput(mEditText, 0);
        } else {
            chengeEmojiconsVisibil(true);
            bottom.getLayoutParams().height = input_height;
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }


    //获取屏幕可视区域的高度
    private void initDisplayScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Rect r = new Rect();
            layout.getWindowVisibleDisplayFrame(r);
            // Captured before the keyboard is requested in onViewCreated, so this bottom serves as
            // the no-keyboard baseline for later measurements.
            displayScreenHeight = r.bottom;
        }
    }

    public void onActivityBackPressed() {
        // The null check covers a back press with no bound view. An open panel is closed first, so
        // leaving takes a second back press.
        if (emojicons != null && emojicons.getVisibility() == View.VISIBLE) {
            chengeEmojiconsVisibil(false);
            bottom.getLayoutParams().height = input_default_height;
        } else {
            destroyInputFragment();
        }
    }

    @OnClick(R.id.post_button)
    protected void onClickSend() {
        // Without a network, or with empty text, nothing is sent and the fragment stays open.
        if (NetworkUtils.isNetworkAvaliable(getActivity())) {
            String msg = mEditText.getText().toString();
            if (msg.length() > 0) {
                msg = EmojiconEditText.convert(msg);
                EventBus.getDefault().post(new EventSendMessage(type, msg));

                destroyInputFragment();
            }
        }
    }

    @OnClick(R.id.click_view)
    protected void destroyInputFragment() {
        // Acts only while the edit field is attached to a window; otherwise neither the keyboard
        // is hidden nor the back stack popped.
        if (mEditText != null && mEditText.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            // Removes the most recent back stack entry synchronously.
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    //阻止点击事件的
    @OnClick(R.id.bottom)
    protected void onClickBottom() {

    }

    /**
     * An empty handler still registers a click listener, so the layout consumes taps instead of
     * letting them reach views behind it.
     */
    @OnClick(R.id.layout)
    protected void onClickLayout() {

    }


    /**
     * Also swaps the button icon: the keyboard icon while the panel shows, the face icon while it
     * is hidden.
     */
    private void chengeEmojiconsVisibil(boolean isShow) {
        emojicons.setVisibility(isShow ? View.VISIBLE : View.GONE);
        emoticons_button.setImageResource(isShow ? R.drawable.expression_keyboard_selector : R.drawable.expression_face_selector);
    }

    private OnGlobalLayout onGlobalLayout;

    @OnTouch(R.id.chat_content)
    protected boolean onEditTouch(MotionEvent event) {
        // A press on the text while the panel is open hides the panel but leaves the bottom height
        // as it is. Returning false lets the edit field handle the touch normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN && emojicons.getVisibility() == View.VISIBLE) {
            chengeEmojiconsVisibil(false);
        }
        return false;
    }


    /**
     * Runs on each layout pass of the layout's tree. It measures the keyboard from the visible
     * frame, keeps input_height in step, and resizes click_view when its height is out of date.
     */
    private class OnGlobalLayout implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            layout.getWindowVisibleDisplayFrame(r);
            int screenHeight = layout.getRootView().getHeight();
            int heightDifference;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Keyboard height is the baseline bottom minus the current bottom. For example, a
                // baseline of 1920 and a current bottom of 1100 give 820.
                heightDifference = displayScreenHeight - r.bottom;
            } else {
                heightDifference = screenHeight - r.bottom;
            }

            // Differences of 100 px or less count as no keyboard.
            boolean isKeyBoardVisible = heightDifference > 100;
            // Example: a default of 150 and a difference of 820 give input_height 970. A zero or
            // negative difference keeps the last measured value, so the panel keeps the keyboard's
            // size after the keyboard closes.
            if (heightDifference > 0 && input_height != (input_default_height + heightDifference)) {
                input_height = input_default_height + heightDifference;
            }
            Log.d("asdfghjkl", "onGlobalLayout: " + input_height);
            // While typing or with the panel hidden, click_view fills the layout minus the default
            // height. With only the panel showing, it fills the layout minus input_height (for
            // example, 1800 − 970 = 830).
            if (isKeyBoardVisible || emojicons.getVisibility() != View.VISIBLE) {
                // Params are set only on change, because setLayoutParams requests another layout,
                // which would call this listener again.
                if (click_view.getLayoutParams().height != layout.getHeight() - (input_default_height)) {
                    click_view.getLayoutParams().height = layout.getHeight() - (input_default_height);
                    click_view.setLayoutParams(click_view.getLayoutParams());
                }
            } else {
                if (click_view.getLayoutParams().height != layout.getHeight() - (input_height)) {
                    click_view.getLayoutParams().height = layout.getHeight() - (input_height);
                    click_view.setLayoutParams(click_view.getLayoutParams());
                }
            }
        }
    }

    /**
     * Null until the view is bound and again after unbind.
     */
    public EmojiconEditText getEditText() {
        return mEditText;
    }
}
