/*
 * Shows a cinema section as a scrollable, zoomable grid of seat bitmaps, with a column of row
 * names beside it, and lets the user pick up to four seats by tapping. init must run before the
 * grid is drawn, because drawing, hit testing and the gap rules all read the rows it stores. Seats
 * are keyed as row*1000+col in three lists: the selection, plus sold and unusable seats gathered
 * while drawing. A tap adds a seat only if checkClick_add finds that no single free seat is
 * stranded beside it, and removing a seat also drops any selected seat that then fails that rule.
 * select_change and first_check are empty here, so a subclass can override them.
 */
package com.galdeza.movie.ticket.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.galdeza.movie.R;
import com.galdeza.movie.ticket.util.TouchHelp;
import com.galdeza.movieticket.model.ob.SeatColumn;
import com.galdeza.movieticket.model.ob.SeatRow;
import com.galdeza.movieticket.model.ob.Section;

import java.util.ArrayList;
import java.util.List;

public class SelectSeatView extends LinearLayout {
	/**
	 * Multiplier for seat keys, so columns must stay below 1000; for example row 3, column 12
	 * gives 3012, which decodes back as 3012/1000=3 and 3012%1000=12.
	 */
	public static final int c_size = 1000;
	private static final int max_seat_size = 4;

	/**
	 * onZoom keeps box and seat sizes strictly between these MIN and MAX bounds, while the first
	 * touch jumps straight to the MAX sizes.
	 */
	private static int BOX_MAX_SIZE = 100;
	private static int SEAT_MAX_SIZE = 80;

	private static int BOX_MIN_SIZE = 25;
	private static int SEAT_MIN_SIZE = 20;

	private Paint paint = new Paint();
	public int row = 20;
	public int column = 20;
	private int box_size = BOX_MIN_SIZE;
	private int seat_size = SEAT_MIN_SIZE;
	private Bitmap def_seat_normal;
	private Bitmap def_seat_select;
	private Bitmap def_seat_selled;
	private Bitmap seat_normal;
	private Bitmap seat_select;
	private Bitmap seat_selled;
	/**
	 * -1 means the touch hit no cell; ACTION_UP only acts when both ends of the gesture hit the
	 * same cell.
	 */
	private int oldClick = -1;
	private int newClick = -1;
	// [row*1000+col]
	private List<Integer> select_list = new ArrayList<Integer>();
	/**
	 * Filled while drawing, so the touch handler can ignore sold and unusable seats only after a
	 * draw has run.
	 */
	private List<Integer> purchased_list = new ArrayList<Integer>();
	private List<Integer> not_optional_list = new ArrayList<Integer>();

	/**
	 * Total finger travel since ACTION_DOWN; once it reaches click_move the gesture counts as a
	 * drag, not a tap.
	 */
	private double move;
	private double zoom = 1;
	private double click_move = 20;
	private boolean first_click = true;
	private List<SeatRow> list_row;
	public SelectSeatView(Context context) {
		this(context, null);
	}

	public SelectSeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		def_seat_normal = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mopon_movie_can_selected);
		def_seat_select = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mopon_movie_have_selected);
		def_seat_selled = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.mopon_movie_have_saled);
		setOrientation(HORIZONTAL);
		LayoutParams rowlis_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rowlis_lp.setMargins(5, 0, 0, 0);
		rowlist_view=new LinearLayout(getContext());
		addView(rowlist_view, rowlis_lp);
		rowlist_view.setOrientation(VERTICAL);
		LayoutParams seatlist_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		seatlist_lp.setMargins(5, 5, 0, 5);
		seatlist_view=new SeatListView(getContext());
		addView(seatlist_view, seatlist_lp);
	}

	/**
	 * Takes the column count from the first row only, so every row must have at least that many
	 * columns, since onDraw indexes each row up to that count.
	 */
	public void init(Section section) {
		this.list_row = section.getRows();
		column = this.list_row.get(0).getColumns().size();
		row = this.list_row.size();
	}

	private SeatListView seatlist_view;
	private LinearLayout rowlist_view;
	private void showDialog() {
		getDialog(getContext(), "提示", "请连续选择座位,不要留下单个的空闲座位！", "确定", null, null).show();
	}

	public static AlertDialog getDialog(Context mContext, String title, String msg, String btn1, String btn2,
			DialogInterface.OnClickListener lis) {
		AlertDialog.Builder mAlertDiaLog = new AlertDialog.Builder(mContext);
		if (title != null && title.length() > 0)
			mAlertDiaLog.setTitle(title);
		mAlertDiaLog.setMessage(msg);
		if (btn1 != null && btn1.length() > 0)
			mAlertDiaLog.setPositiveButton(btn1, lis);
		if (btn2 != null && btn2.length() > 0)
			mAlertDiaLog.setNegativeButton(btn2, lis);
		return mAlertDiaLog.create();
	}

	/**
	 * Counts a seat as blocked when it is off either end of the row, has type 0, has status 1 or
	 * 2, or is already selected; treating the row ends as blocked is what lets edge seats pass the
	 * gap rule.
	 */
	private boolean check_item(int row, int col) {
		List<SeatColumn> seat_list=list_row.get(row).getColumns();
		boolean result;
		if (col > seat_list.size() - 1 || col < 0) {
			result = true;
		} else {
			SeatColumn item=seat_list.get(col);
			int status=item.getStatus();
			int type=item.getType();
			if (type == 0 || status == 1 || status == 2) {
				result = true;
			} else {
				result = select_list.contains(row * c_size + col);
			}
		}
		return result;
	}

	/**
	 * Allows the seat if a direct neighbour is blocked, or if both seats two away are free. For
	 * example, in an empty row of seats 0 to 5, seat 2 passes because seats 0 and 4 are free, but
	 * seat 1 fails because column -1 counts as blocked, which would leave seat 0 alone.
	 */
	private boolean checkClick_add(int row, int column) {
		boolean result;

		if (check_item(row, column + 1) || check_item(row, column - 1)) {
			// 左边或右边相邻座位已被占用
			result = true;
		} else if (!check_item(row, column + 2) && !check_item(row, column - 2)) {
			// 隔一个座位的两边都空闲
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * The removals are collected first and applied after the loop, so every re-check still sees
	 * the selection as it stood after the first removal.
	 */
	private void checkClick_del(int y, int x) {
		select_list.remove(select_list.indexOf(y * c_size + x));
		List<Integer> del_list = new ArrayList<Integer>();
		for (Integer i : select_list) {
			int row = i / c_size;
			int col = i % c_size;
			if (!checkClick_add(row, col)) {
				del_list.add(i);
			}
		}
		select_list.removeAll(del_list);
	}
	public void select_change(List<Integer> list){
	};
	private class SeatListView extends View {
		private SeatListView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Rescaled on every draw, so a zoom only needs to change seat_size and redraw.
			seat_normal = Bitmap.createScaledBitmap(def_seat_normal, seat_size, seat_size, true);
			seat_selled = Bitmap.createScaledBitmap(def_seat_selled, seat_size, seat_size, true);
			seat_select = Bitmap.createScaledBitmap(def_seat_select, seat_size, seat_size, true);
			for (int x = 0; x < row; x++) {
				for (int y = 0; y < column; y++) {
					SeatColumn item = list_row.get(x).getColumns().get(y);
					if (item.getType() == 0 || item.getStatus() == 2) {
						if (!not_optional_list.contains(x * c_size + y)) {
							not_optional_list.add(x * c_size + y);
						}
						continue;
					}else if (item.getStatus() == 1) {
						if (!purchased_list.contains(x * c_size + y)) {
							purchased_list.add(x * c_size + y);
						}
						canvas.drawBitmap(seat_selled, y * box_size, x * box_size, null);
					} else if (select_list.contains(x * c_size + y)) {
						canvas.drawBitmap(seat_select, y * box_size, x * box_size, null);
					} else {
						canvas.drawBitmap(seat_normal, y * box_size, x * box_size, null);
					}
					// Centres the name roughly: with seat_size 80 the text size is 32, and a
					// two-character name starts 32/3.5*2, about 18 px, left of the seat's centre,
					// with its baseline at the seat's vertical middle.
					float size=seat_size / 2.5f;
					String name=item.getColName();
					paint.setColor(Color.WHITE);
					paint.setTextSize(size);
					canvas.drawText(name, y * box_size + seat_size / 2f - size / 3.5f * name.length(), x * box_size + seat_size / 2f, paint);
				}
			}
			// Runs after every draw, but it only rebuilds the row names when box_size has changed.
			zoom_change();
		}

		/**
		 * Adds the scroll offset to turn screen coordinates into grid coordinates, then scans for
		 * the cell that strictly contains the point, so a touch exactly on a grid line returns -1.
		 */
		private int getClickPoint(MotionEvent sp) {
			float o_x = (sp.getX() + getScrollX());
			float o_y = (sp.getY() + getScrollY());
			for (int x = 0; x < row; x++) {
				for (int y = 0; y < column; y++) {
					if (box_size * y < o_x && o_x < (box_size * y + box_size) && box_size * x < o_y
							&& o_y < (box_size * x + box_size)) {
						return x * c_size + y;
					}
				}
			}
			return -1;
		}

		private TouchHelp tp = new TouchHelp(this) {
			@Override
			public void onMove(float o_x, float o_y, float x, float y) {
				// Travel in either direction adds to move, and move decides whether the gesture still
				// counts as a tap.
				move+= Math.abs(x) + Math.abs(y);
				if (Math.abs(move) > click_move) {
					// Each axis scrolls only within about 10 px past the grid edges, unless the
					// step moves back toward the grid; vertical scrolling also moves the row names
					// so they stay level with their rows.
					if ((getScrollX() > -10 || x > 0) && (getScrollX() + 10 < (box_size * column) - getWidth() || x < 0)) {
						scrollTo((int) (getScrollX() + x), getScrollY());
					}
					if ((getScrollY() > -10 || y > 0) && (getScrollY() + 10 < (box_size * row) - getHeight() || y < 0)) {
						scrollTo(getScrollX(), (int) (getScrollY() + y));
						rowlist_view.scrollTo(0, getScrollY());
					}
				}

			}

			@Override
			public void onZoom(float add) {
				// The change is scaled down and checked before it is applied: with box_size 50 and
				// add 50, the step is 0.1, giving 55 and a seat size of 44, both inside the
				// bounds.
				add = add / 500f;
				double n_size = box_size * (zoom + add);
				double n_seat_size = seat_size * (zoom + add);
				if (n_size > BOX_MIN_SIZE && n_size < BOX_MAX_SIZE && n_seat_size < SEAT_MAX_SIZE
						&& n_seat_size > SEAT_MIN_SIZE) {
					zoom += add;
					// The compound assignment truncates to int, and the seat is then kept at four
					// fifths of the box.
					box_size *= zoom;
					seat_size = box_size * 4 / 5;
					invalidate();
					// Resetting zoom to 1 makes it a one-step factor rather than a running total.
					zoom = 1;
					// Pulls each scroll offset back by a fifth, for example 100 becomes 80, and
					// keeps the row names level with the grid.
					scrollTo(getScrollX() - getScrollX() / 5, getScrollY() - getScrollY() / 5);
					rowlist_view.scrollTo(0, getScrollY());
				}
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The first touch only enlarges the grid to its MAX sizes, unless first_check
					// returns true; either way it returns without selecting anything.
					if (first_click) {
						if (!first_check()) {
							box_size = BOX_MAX_SIZE;
							seat_size = SEAT_MAX_SIZE;
							invalidate();
							first_click = false;
						}
						return true;
					}
					oldClick = getClickPoint(event);
					move = 0;
					break;
				case MotionEvent.ACTION_UP:
					newClick = getClickPoint(event);
					// Ignores gestures that started off the grid or moved far enough to count as a
					// drag.
					if (oldClick < 0 || Math.abs(move) >= click_move) {
						break;
					}
					if (newClick == oldClick) {
						int y_p = newClick / c_size;
						int x_p = newClick % c_size;
						if (purchased_list.contains(newClick) || not_optional_list.contains(newClick)) {
						} else if (select_list.contains(newClick)) {
							checkClick_del(y_p, x_p);
							select_change(select_list);
							invalidate();
						} else {
							// New seats are refused once four are selected, but deselecting still
							// works.
							if (select_list.size() >= max_seat_size) {
								Toast.makeText(getContext(), "最多选择" + max_seat_size + "个座位!", Toast.LENGTH_SHORT)
										.show();
							} else {
								if (checkClick_add(y_p, x_p)) {
									select_list.add(newClick);
									select_change(select_list);
									invalidate();
								} else {
									showDialog();
								}
							}
						}
					}
					break;
				}
				// The returned value comes from TouchHelp, so the local true is overwritten on
				// every path except the first touch.
				result=super.onTouch(v, event);

				return result;
			}
		};
	}
	/**
	 * Returns false here, so the first touch always enlarges the grid unless a subclass overrides
	 * this method.
	 */
	public boolean first_check(){
		return false;};
	/** The seat size the row names were last laid out for. */
	private int row_names_size = -1;
	/**
	 * Rebuilds the row names only when the seat size changed: rebuilding lays the view out
	 * again, which draws it again, so doing it on every draw never lets the screen rest.
	 */
	private void zoom_change() {
		if (row_names_size == box_size) {
			return;
		}
		row_names_size = box_size;
		rowlist_view.removeAllViews();
		for(SeatRow row:list_row){
			TextView tv = new TextView(getContext());
			tv.setText(row.getRowName());
			tv.setTextSize(seat_size/4f);
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, box_size));
			rowlist_view.addView(tv);
		}
	}
}
