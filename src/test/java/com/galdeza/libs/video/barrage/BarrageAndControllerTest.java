package com.galdeza.libs.video.barrage;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdeza.libs.video.barrage.model.BarrageMessage;
import com.galdeza.libs.video.controller.Controller;
import com.galdeza.libs.video.controller.ControllerLayout;
import com.galdeza.libs.video.controller.model.ControllerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarrageAndControllerTest {

    /** A caller's message view: one line of text. */
    public static class TextMessageView extends MessageView<BarrageMessage> {
        static final List<String> shown = new ArrayList<>();

        public TextMessageView(Context context) {
            super(context, null);
        }

        @Override
        public int getLayoutResource() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void setData(BarrageMessage data) {
            TextView text = (TextView) findViewById(android.R.id.text1);
            text.setText(data.getName() + ": " + data.getMessage());
            shown.add(text.getText().toString());
        }
    }

    /** A caller's controller: a title line, upright or landscape. */
    public static class TitleController implements Controller<ControllerData> {
        static final List<ControllerData> shown = new ArrayList<>();

        public TitleController(Context context) {
        }

        @Override
        public int getPortraitLayoutResource() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public int getHorizontalLayoutResource() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public void setData(ControllerData data) {
            shown.add(data);
        }
    }

    private static BarrageMessage message(final String name, final String text) {
        return new BarrageMessage() {
            public boolean isSelf() { return false; }
            public String getName() { return name; }
            public String getMessage() { return text; }
            public String getIcon() { return ""; }
        };
    }

    /** Lets the main looper's clock and the wall clock (which the rows' gaps use) run. */
    private static void pass(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void barrageShowsPausesResumesAndClearsInItsHost() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        BarrageLayout<BarrageMessage> barrage = new BarrageLayout<>(activity, null);
        host.addView(barrage, new FrameLayout.LayoutParams(-1, -2));
        activity.setContentView(host);
        barrage.init(TextMessageView.class, 100, 2, 2, 0.5f);
        assertEquals(2, barrage.getChildCount());

        barrage.addMessage(message("Ann", "hello"), message("Bo", "hi"), message("Cy", "yo"));
        pass(1000);
        assertEquals(Arrays.asList("Ann: hello", "Bo: hi", "Cy: yo"), TextMessageView.shown);
        assertEquals(0, barrage.pendingMessages.size());

        barrage.pause();
        barrage.addMessage(message("Di", "wait"), message("Ed", "for me"));
        pass(1000);
        assertEquals(2, barrage.pendingMessages.size());
        assertEquals(3, TextMessageView.shown.size());
        barrage.resume();
        pass(1000);
        assertEquals(Arrays.asList("Di: wait", "Ed: for me"), TextMessageView.shown.subList(3, 5));

        barrage.addMessage(message("Flo", "gone"));
        barrage.clearAll();
        pass(1000);
        assertEquals(0, barrage.pendingMessages.size());
        assertEquals(5, TextMessageView.shown.size());
    }

    @Test
    public void controllerLayoutShowsTheControllerLayoutAndHandsItData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ControllerLayout controller = new ControllerLayout(activity);
        activity.setContentView(controller);
        controller.init(true, TitleController.class);
        assertEquals(1, controller.getChildCount());
        assertEquals(View.VISIBLE, controller.findViewById(android.R.id.text2).getVisibility());
        ControllerData data = new ControllerData() {
            public String getControllerTitle() { return "Evening News"; }
            public boolean isLive() { return true; }
        };
        controller.setData(data);
        assertSame(data, TitleController.shown.get(TitleController.shown.size() - 1));
    }
}
