package com.galdeza.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.galdeza.movie.util.SharedPreferencesHelper;

/**
 * An on/off switch of a setting: it shows the setting's saved value ("on" or "off") and tells its
 * listener when the user turns it.
 */
public class SlipButton extends ToggleButton {

    public interface SlipButtonChangeListener {
        void OnChanged(boolean checked);
    }

    public SlipButton(Context context) {
        super(context);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetOnChangedListener(final SlipButtonChangeListener listener, String key) {
        setChecked("on".equals(new SharedPreferencesHelper(getContext()).getValue(key)));
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                listener.OnChanged(checked);
            }
        });
    }
}
