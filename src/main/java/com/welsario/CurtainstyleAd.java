/*
 * Floats a toggle button with an image to its right in a window of its own, added through the
 * application's WindowManager and anchored to the top right. Clicking the button starts a worker
 * thread that moves wp.x step by step toward a target. Each step posts a Handler message so the
 * main thread applies the new offset, sliding the content off the right edge until only the button
 * shows, or back to 0. isShown holds the current state, and locking on the view keeps slides from
 * overlapping.
 */
package com.welsario;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdeza.movie.R;

public class CurtainstyleAd extends RelativeLayout {
  /**
   * True while the content is fully out at wp.x 0; hiding clears it at its start and showing sets
   * it at its end.
   */
  boolean isShown = true;
  ImageView btn;

  public CurtainstyleAd(Activity context) {
    super(context);

    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    setLayoutParams(params);

    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    p1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    p1.alignWithParent = true;

    this.btn = new ImageView(getContext());
    this.btn.setBackgroundColor(Color.TRANSPARENT);
    this.btn.setImageResource(R.drawable.abc_ab_solid_dark_holo);
    this.btn.setOnClickListener(new ClickListener());
    // The content's layout rule below reads this id, so it must be assigned first.
    this.btn.setId(2131036560);

    addView(this.btn, p1);

    RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    p2.addRule(RelativeLayout.RIGHT_OF, this.btn.getId());

    LinearLayout ll = new LinearLayout(getContext());

    addView(ll, p2);

    LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    ImageView content = new ImageView(getContext());

    content.setImageResource(R.drawable.abc_ab_solid_light_holo);

    ll.addView(content, p3);

    // The application context's window manager holds the window, so it is not tied to the
    // activity's own window.
    this.wm = ((WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));

    this.wp = new WindowManager.LayoutParams();
    this.wp.type = WindowManager.LayoutParams.TYPE_PHONE;
    this.wp.format = PixelFormat.RGBA_8888;
    // Not focusable, so key input goes to the window beneath; NO_LIMITS lets x push the window
    // past the screen edge, which the slide needs.
    this.wp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    this.wp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    // With RIGHT gravity x counts from the right edge, so a negative x shifts the window right and
    // off screen.
    this.wp.gravity = Gravity.TOP | Gravity.RIGHT;
    this.wp.x = 0;
    this.wp.y = 0;
    this.wp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    this.wp.height = WindowManager.LayoutParams.WRAP_CONTENT;

    this.wm.addView(this, this.wp);
  }

  private class ClickListener implements View.OnClickListener
  {
    private ClickListener()
    {
    }

    public void onClick(View v)
    {
      // Slides the overlay in or out by moving its window offset step by step
      new Thread(new Runnable() {
        public void run() {
          // Locking on the view makes a click during a slide wait until that slide ends, so two
          // threads never step wp.x at once.
          synchronized (CurtainstyleAd.this) {
          int end;
          if (CurtainstyleAd.this.isShown) {
            CurtainstyleAd.this.isShown = false;
            // Example: with a 60 px button in a 300 px view, end is -240 and x steps 0, -2, ...,
            // -240, which is 120 steps about 1 ms apart.
            end = CurtainstyleAd.this.btn.getWidth() - CurtainstyleAd.this.getWidth();
            while (CurtainstyleAd.this.wp.x > end) {
              // An odd distance first takes a 1 px step, so the remaining 2 px steps land exactly
              // on end without overshooting it.
              if ((CurtainstyleAd.this.wp.x - end) % 2 == 1)
                CurtainstyleAd.this.wp.x -= 1;
              else {
                CurtainstyleAd.this.wp.x -= 2;
              }
              // The worker thread must not touch the window, so it posts a message for the main
              // thread to apply each step.
              CurtainstyleAd.this.mHandler.sendEmptyMessage(1);
              try {
                Thread.currentThread(); Thread.sleep(1L);
              }
              catch (InterruptedException e) {
                e.printStackTrace();
              }
            }
          }
          else
          {
            // Showing mirrors hiding, with the distance -x and the same parity step, until x
            // reaches 0.
            while (CurtainstyleAd.this.wp.x < 0) {
              if ((0 - CurtainstyleAd.this.wp.x) % 2 == 1)
                CurtainstyleAd.this.wp.x += 1;
              else {
                CurtainstyleAd.this.wp.x += 2;
              }
              CurtainstyleAd.this.mHandler.sendEmptyMessage(1);
              try {
                Thread.currentThread(); Thread.sleep(1L);
              }
              catch (InterruptedException e) {
                e.printStackTrace();
              }
            }
            CurtainstyleAd.this.isShown = true;
          }
          }
        }
      }).start();
    }
  }

  WindowManager wm;
  WindowManager.LayoutParams wp;
  /**
   * A field initializer runs before the constructor body, so this handler is bound to the
   * constructing thread's looper; every message re-applies wp whatever its code.
   */
  Handler mHandler = new Handler() {
    public void handleMessage(Message msg) {
      CurtainstyleAd.this.wm.updateViewLayout(CurtainstyleAd.this, CurtainstyleAd.this.wp);
      switch (msg.what)
      {
      }
    }
  };
}
