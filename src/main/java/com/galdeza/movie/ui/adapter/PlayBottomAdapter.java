/*
 * Drives one RecyclerView list whose first four positions are fixed sections (description, search
 * results, recommendations, a comment input row) and whose later positions are comments.
 * getItemViewType maps each position to a type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item at that position to the model the section expects, so the list
 * must be filled in that order. Binding the last item calls the listener's onListEnded. Posting a
 * comment trims the list back to the four sections, clears praises, sets page 1 and calls
 * onListEnded again.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.model.Comment;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.SearchResultList;
import com.galdeza.movie.model.epg.MVodDetail;
import com.galdeza.movie.ui.UserLoginActivity;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.ui.widget.playbottom.AboutView;
import com.galdeza.movie.ui.widget.playbottom.DesView;
import com.galdeza.movie.ui.widget.playbottom.GuessLikeView;
import com.galdeza.movie.util.ApiInsertComment;
import com.galdeza.movie.util.ApiPraiseComment;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PlayBottomAdapter extends BaseRecyclerAdapter<Object> {
    /**
     * Adapter positions of comments already praised in this adapter's lifetime; a position is
     * added as soon as the praise request is sent.
     */
    private List<Integer> praises =new ArrayList<>();
    /**
     * Sent as the first argument with each new comment, so it must be set before posting or null
     * is sent.
     */
    private String mediaId;
    /**
     * Must be set before the last item is bound or a comment is posted, because both paths call it
     * without a null check.
     */
    private ListAdapterListener mListener;
    public interface ListAdapterListener{
        void onListEnded();
        void setPageNum(int pageNum);
        int getPageNum();
    }
    /**
     * The constants equal the positions they stand for, which getItemViewType relies on: positions
     * 0 to 3 get types 0 to 3.
     */
    private static final int TYPE_DES = 0;
    private static final int TYPE_SEARCHER = 1;
    private static final int TYPE_RECOMMEND = 2;
    private static final int TYPE_WRITE = 3;
    private static final int TYPE_COMMENT = 4;
    /**
     * temp[i] equals i for each entry, so onCreateViewHolder's lookups match comparing against the
     * constants directly.
     */
    int[] temp = {TYPE_DES,TYPE_SEARCHER,TYPE_RECOMMEND,TYPE_WRITE,TYPE_COMMENT};

    public void setListener(ListAdapterListener mListener) {
        this.mListener = mListener;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public PlayBottomAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves rvh null, but getItemViewType only returns these five
        // values.
        RecyclerView.ViewHolder rvh = null;
        if(temp[0] == viewType){
            DesHolder desHolder = new DesHolder(new DesView(mContext));
            rvh = desHolder;
        }else if(temp[1] == viewType){
            AboutHolder aboutHolder = new AboutHolder(new AboutView(mContext));
            rvh = aboutHolder;
        }else if(temp[2] == viewType){
            GuessHolder guessHolder = new GuessHolder(new GuessLikeView(mContext));
            rvh = guessHolder;
        }else if(temp[3] == viewType){
            // Inflating with parent and attachToRoot false gives the row the parent's layout
            // params while RecyclerView attaches it itself.
            WriteHolder writeHolder = new WriteHolder(LayoutInflater.from(mContext).inflate(R.layout.view_bottom_write_item, parent, false));
            rvh = writeHolder;
        }else if(temp[4] == viewType){
            CommentHolder commentHolder = new CommentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
            rvh = commentHolder;
        }
        return rvh;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each cast assumes the item has that section's model type; for example, position 2 must
        // hold a HomeChannelItem.
        Object model = getItem(position);
        switch (getItemViewType(position)) {
            case TYPE_DES:
                DesHolder desHolder = (DesHolder) holder;
                desHolder.desView.setData((MVodDetail) model);
                break;
            case TYPE_SEARCHER:
                AboutHolder aboutHolder = (AboutHolder) holder;
                aboutHolder.aboutView.setData((SearchResultList) model);
                break;
            case TYPE_RECOMMEND:
                GuessHolder guessHolder = (GuessHolder) holder;
                guessHolder.guessLikeView.setData((HomeChannelItem) model);
                break;
            case TYPE_WRITE:
                WriteHolder writeHolder = (WriteHolder) holder;
                // For a logged-in user the click view is hidden at bind time; otherwise it stays
                // visible and the listener below handles taps.
                if (UserService.getInstance(mContext).hasActiveAccount() && null != writeHolder.click_view) {
                    writeHolder.click_view.setVisibility(View.GONE);
                }
                // Login is checked again on each tap. If logged in, the tapped view is hidden; if
                // not, the login screen opens and a message is shown.
                writeHolder.click_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserService.getInstance(mContext).hasActiveAccount()) {
                            if (v != null) {
                                v.setVisibility(View.GONE);
                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                            SystemTools.show_msg(mContext,"请先登录");
                        }
                    }
                });
                writeHolder.mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(final TextView mEditText, int actionId, KeyEvent event) {
                        // Only the send action posts, but true is returned for every action, so
                        // the editor consumes them all.
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            String send_comments = null;
                            // The text is trimmed, so input of only spaces becomes empty and shows
                            // the empty-content toast instead of being sent.
                            if (null!=mEditText && !TextUtils.isEmpty(mEditText.getText())) {
                                send_comments = mEditText.getText().toString().trim();
                            }
                            if (TextUtils.isEmpty(send_comments)) {
                                    ToastUtil.show(mContext, "发送内容为空");
                            } else {
                                //retrun : 数据新评论添加，客户端需要清缓存
                                new ApiInsertComment(mContext) {
                                    @Override
                                    public void onSuccess() {
                                        // Removes from the end down to index 4 so earlier indices
                                        // stay valid and the four sections remain: with 10 items,
                                        // indices 9 to 4 go and 4 are left.
                                        for (int i = getItemCount()-1 ; i > 3; i--) {
                                            getList().remove(i);
                                        }
                                        // Recorded positions would now point at different
                                        // comments, so the praise record is reset along with the
                                        // list.
                                        praises.clear();
                                        mListener.setPageNum(1);
                                        mListener.onListEnded();
                                        DeviceUtils.hideSoftInput(mContext);
                                        SystemTools.show_msg(MovieApplication.getContext(), "您的发言已经被广播");
                                    }
                                }.sendData(mediaId, send_comments);
                                // The field is cleared as soon as the request is sent, without
                                // waiting for onSuccess.
                                if (null!=mEditText){
                                    mEditText.setText("");
                                }
                            }
                        }
                        return true;
                    }
                });;
                break;
            case TYPE_COMMENT:
                CommentHolder commentHolder = (CommentHolder) holder;
                final Comment item = (Comment) model;
                // A null avatar path becomes an empty string before Uri.parse.
                commentHolder.image.setImageURI(Uri.parse(null == item.getFacepath() ? "" : item.getFacepath()));
                commentHolder.title.setText(item.getNick());
                // Concatenating with an empty string turns the value into text, and a null value
                // shows as the word null.
                commentHolder.content.setText("" + item.getContent());
                // Drops the first five characters of the creation time. A string shorter than five
                // characters throws StringIndexOutOfBoundsException.
                commentHolder.time.setText(item.getCreated_at().substring(5, item.getCreated_at().length()));
                commentHolder.rating.setText("" + item.getPraise());
                commentHolder.rating_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // position is fixed when the row is bound. It is recorded before the
                        // request is sent, so a second tap on the row is refused even while the
                        // first request is still pending.
                        if (praises.contains(position)) {
                            ToastUtil.show(mContext,"这条评论您已经点过赞了");
                            return;
                        }
                        praises.add(position);
                        new ApiPraiseComment(v.getContext()) {
                            @Override
                            public void onSuccess() {//return : 数据新增赞成功，客户端需要刷新
                                // getPraise must be a decimal integer string, because it is
                                // parsed, incremented and stored back as text (7 becomes 8). A
                                // full refresh then redraws the count.
                                item.setPraise((Integer.parseInt(item.getPraise()) + 1) + "");
                                notifyDataSetChanged();
                            }
                        }.sendData(item.getPid(), item.getId());
                    }
                });
                break;
        }
        // This fires on every bind of the final position, including rebinds after
        // notifyDataSetChanged.
        if(position == mItems.size()-1){
            mListener.onListEnded();
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 map to the constant of the same value, and any other position maps to
        // TYPE_COMMENT, so the initial -1 is always overwritten.
        int type = -1;
        switch (position) {
            case TYPE_DES:
                type = TYPE_DES;
                break;
            case TYPE_SEARCHER:
                type = TYPE_SEARCHER;
                break;
            case TYPE_RECOMMEND:
                type = TYPE_RECOMMEND;
                break;
            case TYPE_WRITE:
                type = TYPE_WRITE;
                break;
            default:
                type = TYPE_COMMENT;
                break;
        }
        return type;
    }

    /**
     * Each of the three section holders keeps its custom view, which is the whole row, so binding
     * can call setData on it directly.
     */
    protected class DesHolder extends RecyclerView.ViewHolder {

        public DesView desView;

        public DesHolder(DesView itemView) {
            super(itemView);
            desView = itemView;
        }
    }

    protected class AboutHolder extends RecyclerView.ViewHolder {

        public AboutView aboutView;

        public AboutHolder(AboutView itemView) {
            super(itemView);
            aboutView = itemView;
        }
    }

    protected class GuessHolder extends RecyclerView.ViewHolder {

        public GuessLikeView guessLikeView;

        public GuessHolder(GuessLikeView itemView) {
            super(itemView);
            guessLikeView = itemView;
        }
    }

    /**
     * ButterKnife.bind fills both fields from the inflated row through the matching ViewBinder.
     */
    protected class WriteHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.edit_text)
        EditText mEditText;
        @Bind(R.id.click_view)
        View click_view;

        public WriteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * All six views must exist in item_comment, because each is looked up as required when the
     * holder is constructed.
     */
    protected class CommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.rating)
        TextView rating;
        @Bind(R.id.rating_layout)
        View rating_layout;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
