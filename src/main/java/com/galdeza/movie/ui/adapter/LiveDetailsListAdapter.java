/*
 * Lists schedule entries (LiveEPGItem) and lets the user tick not-yet-played entries for a
 * reminder. setData stores the ids and title used in keys and records, then passes the items to
 * refreshItems. Each row's colors, status label and checkbox depend on item.getCurrent(). A
 * checkbox tap saves the choice in shared preferences under a key built from mediaId, name and
 * time. It then inserts or deletes the matching LiveAlert rows and calls AlarmReceiver.start.
 */
package com.galdeza.movie.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.dao.GreenDaoHelper;
import com.galdeza.movie.dao.LiveAlert;
import com.galdeza.movie.dao.LiveAlertDao;
import com.galdeza.movie.model.LiveEPGItem;
import com.galdeza.movie.util.AlarmReceiver;
import com.galdeza.movie.util.SharedPreferencesHelper;

import java.util.List;

public class LiveDetailsListAdapter extends SimpleAdapter<LiveEPGItem> {
    /**
     * Both helpers are set lazily. sp is assigned in each ListItemCache constructor and the DAO
     * when a row view is first inflated. The click listener therefore relies on getView having
     * created a row, which any tapped checkbox guarantees.
     */
    private SharedPreferencesHelper sp;
    private LiveAlertDao mLiveAlertDao;
    private String mMediaId;//播放的标示id
    private String mDataId;//点播的数据
    private String title;
    /**
     * Call this before rows are shown: mediaId and dataId go into every preference key and alert
     * record.
     */
    public void setData(String dataId,String mediaId,String title,List<LiveEPGItem> items){
        this.mMediaId=mediaId;
        this.mDataId=dataId;
        this.title=title;
        refreshItems(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are reused; a new view and its ListItemCache are made only when convertView is
        // null.
        if(convertView==null){
            mLiveAlertDao = GreenDaoHelper.getInstance(parent.getContext()).getLiveAlertDao();
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_live_customize, setParent(parent),false);
            convertView.setTag(new ListItemCache(convertView));
        }
        ((ListItemCache) convertView.getTag()).init(getItem(position));
        // The last row hides its divider and every other row shows it again, which resets state
        // left over from reuse.
        if(position==getCount()-1){
            ((ListItemCache) convertView.getTag()).bottom_line.setVisibility(View.GONE);
        }else{
            ((ListItemCache) convertView.getTag()).bottom_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    private final class ListItemCache {

        private TextView
                time, msg, status;
        private CheckBox checkbox;
        private View  bottom_line;
        private ListItemCache(View view) {
            // Each cache builds its own helper but stores it in the shared adapter field, so the
            // listener uses the most recently created one.
            sp=new SharedPreferencesHelper(view.getContext());
            time = (TextView) view.findViewById(R.id.time);
            msg = (TextView) view.findViewById(R.id.msg);
            status = (TextView) view.findViewById(R.id.status);
            checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            bottom_line = view.findViewById(R.id.bottom_line);
        }

        private void init(LiveEPGItem item){
            if (item!=null) {
                int current=item.getCurrent();
                time.setText(item.getTime());
                msg.setText(item.getName());
                status.setText(current==0?"已播放":"正在播放");
                // The single | is a non-short-circuit or on booleans. The status label shows for
                // states 0 (played) and 1 (playing) and is hidden otherwise; for example, current
                // 2 hides it.
                status.setVisibility((current==0|current==1?View.VISIBLE:View.GONE));
                // State 2 (not played) leaves the status color unchanged because the label is
                // hidden. A value outside 0 to 2 keeps the colors and checkbox visibility a
                // recycled row already had.
                switch (current){
                    case 0://已播放
                        time.setTextColor(parent.getResources().getColor(R.color.text_a9));
                        msg.setTextColor(parent.getResources().getColor(R.color.text_a9));
                        status.setTextColor(parent.getResources().getColor(R.color.text_a9));
                        checkbox.setVisibility(View.GONE);
                        break;
                    case 1://正在播放
                        time.setTextColor(parent.getResources().getColor(R.color.text_green_color));
                        msg.setTextColor(parent.getResources().getColor(R.color.text_green_color));
                        status.setTextColor(parent.getResources().getColor(R.color.text_green_color));
                        checkbox.setVisibility(View.GONE);
                        break;
                    case 2://未播放
                        time.setTextColor(parent.getResources().getColor(R.color.text_input_color));
                        msg.setTextColor(parent.getResources().getColor(R.color.text_input_color));
                        checkbox.setVisibility(View.VISIBLE);
                        break;
                }
                // The item rides in the checkbox tag so the shared listener knows which row was
                // tapped.
                checkbox.setTag(item);
                checkbox.setOnClickListener(clickListener);
                // The checked state is restored from preferences on every bind and defaults to
                // false. Example: mediaId 42, name News and time 19:00 give the key
                // live_customize_42_item_News19:00.
                checkbox.setChecked(sp.getBoolean("live_customize_"+mMediaId+"_item_"+item.getName()+item.getTime(), false));
            }
        }
    }
    /**
     * One listener is shared by all rows.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox buttonView=(CheckBox) v;
            // For a CheckBox click, isChecked already reflects the toggled state.
            boolean isChecked=buttonView.isChecked();
            LiveEPGItem item=(LiveEPGItem)buttonView.getTag();
            sp.setValue("live_customize_"+mMediaId+"_item_"+item.getName()+item.getTime(),Boolean.valueOf(isChecked));
            if(isChecked){
                //保存到数据库
                LiveAlert live_alert=new LiveAlert(null,mDataId,mMediaId,item.getTime(),title,item.getName(),AlarmReceiver.getTime(item.getTime()));
                mLiveAlertDao.insert(live_alert);
            }else{
                //在数据库中移除
                List<LiveAlert> list = mLiveAlertDao.queryBuilder().where(LiveAlertDao.Properties.MediaId.eq(mMediaId))
                        .where(LiveAlertDao.Properties.Alert_time.eq(AlarmReceiver.getTime(item.getTime())))
                        .where(LiveAlertDao.Properties.Name.eq(item.getName())).list();
                // The match uses mediaId, computed alert time and name (not dataId), so duplicates
                // from repeated checks are deleted together. No match means nothing is deleted.
                if(list.size()>0){
                    mLiveAlertDao.deleteInTx(list);
                }
            }
            // 保存提醒
            AlarmReceiver.start(buttonView.getContext());
        }
    };
}
