/*
 * Shows the playback history as a RecyclerView list with an edit mode for selecting and deleting
 * entries. Data is reloaded from HistoryUtil on every onResume, reversed from the stored order and
 * handed to the adapter; the menu is then rebuilt so the edit item shows only when entries exist.
 * The edit item toggles isEditState, which drives the bottom delete bar and the adapter's edit
 * state. The adapter reports back through UpdateCompleteButtonListener to update the delete count
 * and to reset the screen when nothing is left.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.dao.History;
import com.galdeza.movie.ui.adapter.HistoryListAdapter;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.HistoryUtil;

import java.util.Collections;
import java.util.List;

public class HistoryActivity extends BackBaseActivity implements UpdateCompleteButtonListener {
    @Nullable
    @Bind(R.id.list_view)
    RecyclerView list_view;
    @Bind(R.id.linear_delete_layout)
    LinearLayout linear_delete_layout;
    @Bind(R.id.empty_layout)
    LinearLayout empty_layout;
    @Bind(R.id.select_all)
    Button select_all;
    @Bind(R.id.delete)
    Button delete;
    private HistoryListAdapter adapter;
    /**
     * Toggled by the menu item, and set back to false by updateCompleteButton when the list
     * empties.
     */
    private boolean isEditState = false;
    /**
     * Holds the last list loaded by addHistoryData; onCreateOptionsMenu reads it to decide whether
     * the edit item is visible.
     */
    private List<History> list;
    /**
     * Kept from onCreateOptionsMenu so updateCompleteButton can hide the item later.
     */
    private MenuItem menuItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setCustomTitle("播放记录");
        list_view.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created once here and reused; onResume only replaces its items.
        list_view.setAdapter(adapter = new HistoryListAdapter(this));
        adapter.setUpdateCompleteButtonListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal, menu);
        menuItem = menu.findItem(R.id.action_save);
        menuItem.setIcon(R.drawable.btn_edit_sel);
        // invalidateOptionsMenu in addHistoryData reruns this check after every load, so
        // visibility tracks the current list.
        if (list != null && list.size() > 0) {
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        addHistoryData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Each tap flips the mode, and the title shows what the next tap will do.
            isEditState = !isEditState;
            item.setTitle(isEditState ? "取消" : "编辑");
            // The select-all label is reset on every toggle so each edit session starts from the
            // select state.
            select_all.setText("全选");
            linear_delete_layout.setVisibility(isEditState ? View.VISIBLE : View.GONE);
            linear_delete_layout.setAnimation(isEditState ? AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_in_from_bottom) : AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom));
            adapter.setEditState(isEditState);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.select_all)
    void clickSelectAll() {
        int selectList = adapter.getSelectListSize();
        // With nothing selected, everything gets selected; with any selection, even a partial one,
        // everything is cleared. For example, with 3 of 5 selected the call is setSelectAll(false)
        // and the label goes back to select all.
        adapter.setSelectAll(selectList == 0);
        select_all.setText(selectList == 0 ? "全部取消" : "全选");
    }

    @OnClick(R.id.delete)
    void clickDelete() {
        // Removal happens in the adapter, and any count or empty-state updates arrive through the
        // listener methods below.
        adapter.delete();
    }


    /**
     * 加载播放记录
     */
    private void addHistoryData() {
        list = HistoryUtil.getHistories(this);
        // Reverses the stored order for display before the empty check and before the adapter gets
        // the list.
        Collections.reverse(list);
        if (list != null && list.size() > 0) {
            empty_layout.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.VISIBLE);
        }
        adapter.updateItems(list);
        // The edit item's visibility follows the list, so the menu is made again for it.
        invalidateOptionsMenu();
    }

    /**
     * 更新完成按钮
     */
    @Override
    public void updateCompleteButton(boolean hasCount) {
        if (!hasCount) { // 当列表不能编辑的时候默认状态设置
            // Leaving edit mode here means the next menu tap starts from the non-edit state again.
            isEditState = false;
            linear_delete_layout.setVisibility(View.GONE);
            linear_delete_layout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom));
            menuItem.setVisible(false);
            empty_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新删除按钮
     */
    @Override
    public void updateDeleteCount(int deleteCount) {
        // A positive count puts the number in the delete label, so 2 gives 删除(2), and the
        // select-all label offers to clear, matching clickSelectAll's rule; a count of 0 restores
        // both plain labels.
        if (deleteCount > 0) {
            delete.setText("删除(" + deleteCount + ")");
            select_all.setText("全部取消");
        } else {
            delete.setText("删除");
            select_all.setText("全选");
        }
    }
}
