/*
 * Feeds the play page's RecyclerView with four fixed rows (description, two related-video rows, a
 * comment box), followed by one row per comment. getItemViewType maps a position to a row type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from the
 * MovieDetailBean or CommentListBean stored at construction. For the two related rows, create and
 * bind pick the holder from the showType of the same list entry, so the cast in bind matches the
 * holder that was built. Comment rows map position p to comment index p - 4. Likes and new
 * comments are sent through ApiPraiseComment and ApiInsertComment.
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
import com.galdeza.movie.model.CommentListBean;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.ui.LoginActivity;
import com.galdeza.movie.ui.widget.playbottom.AboutView;
import com.galdeza.movie.ui.widget.playbottom.DesView;
import com.galdeza.movie.ui.widget.playbottom.GuessLikeView;
import com.galdeza.movie.ui.widget.playbottom.GuessLikesView;
import com.galdeza.movie.util.ApiInsertComment;
import com.galdeza.movie.util.ApiPraiseComment;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页的adapter
 */
public class PlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These constants double as the fixed positions 0 to 3 in getItemViewType; every position from
     * 4 on is a comment.
     */
    private static final int TYPE_DES=0;
    private static final int TYPE_ABOUT=1;
    private static final int TYPE_RECOMMEND=2;
    private static final int TYPE_WRITE=3;
    private static final int TYPE_COMMENT=4;

    private Context mContext;
    private MovieDetailBean data;
    private CommentListBean commentList;
    private LayoutInflater mInflater;
    private String mediaId;
    /**
     * data needs at least one list entry because the related rows read entry 0, and commentList
     * must be non-null because getItemCount reads it.
     */
    public PlayAdapter(Context context, MovieDetailBean mData,String mediaId,CommentListBean commentList) {
        mContext = context;
        data = mData;
        this.mediaId=mediaId;
        this.commentList=commentList;
        if (mInflater != null)
            mInflater = LayoutInflater.from(mContext);
    }
    /**
     * Holds the comment indices (position - 4) liked through this adapter instance. Nothing is
     * ever removed, so each comment can be liked once per adapter.
     */
    private List<Integer> praises = new ArrayList<>();

    /**
     * Returns null for a viewType outside the five constants.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType){
            case  TYPE_DES:
                viewHolder = new DesHolder(new DesView(mContext));
                break;
            case TYPE_ABOUT:
                // If entry 0 has showType "horizontal", the row gets the horizontal AboutView; any
                // other value gets GuessLikeView.
                if(data.getRet().getList().get(0).getShowType().equals("horizontal")){
                    viewHolder = new AboutHolder(new AboutView(mContext));
                }
                else {
                    viewHolder = new GuessHolder(new GuessLikeView(mContext));
                }

                break;
            case  TYPE_RECOMMEND:
                // With two or more entries this row follows entry 1. With one entry it falls back
                // to entry 0 and, when that entry is not horizontal, uses GuessLikesView instead
                // of GuessLikeView.
                if(data.getRet().getList().size()>1){
                    if(data.getRet().getList().get(1).getShowType().equals("horizontal")){
                        viewHolder = new AboutHolder(new AboutView(mContext));
                    }
                    else {
                        viewHolder = new GuessHolder(new GuessLikeView(mContext));
                    }
                }else{
                    if(data.getRet().getList().get(0).getShowType().equals("horizontal")){
                        viewHolder = new AboutHolder(new AboutView(mContext));
                    }
                    else {
                        viewHolder = new GuessLikeHolder(new GuessLikesView(mContext));
                    }
                }

                break;
            case TYPE_WRITE:
                viewHolder=new WriteHolder(LayoutInflater.from(mContext).inflate(R.layout.view_bottom_write_item, parent, false));
                break;

            case TYPE_COMMENT:
                viewHolder=new CommentItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the same position mapping used when the holder was created, so each cast
        // below expects the holder that onCreateViewHolder chose.
        switch (getItemViewType(position)){
            case TYPE_DES:
                DesHolder desHolder= (DesHolder) holder;
                desHolder.desView.setData(data);
                break;
            case TYPE_ABOUT:
                // Repeats the showType test from onCreateViewHolder so the cast matches the holder
                // built there.
                if(data.getRet().getList().get(0).getShowType().equals("horizontal")){
                    AboutHolder aboutHolder= (AboutHolder) holder;
                    aboutHolder.aboutView.setData(data);
                }else {
                    // A ClassCastException or any error inside setData is printed, and the row
                    // stays unfilled instead of crashing the list.
                    try {
                        GuessHolder guessHolder= (GuessHolder) holder;
                        guessHolder.guessLikeView.setData(data);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                break;
            case TYPE_RECOMMEND:
                // Uses the same branch order as onCreateViewHolder: entry 1 when present,
                // otherwise entry 0, with GuessLikeHolder for the non-horizontal case.
                if(data.getRet().getList().size()>1){
                    if(data.getRet().getList().get(1).getShowType().equals("horizontal")){
                        AboutHolder aboutHolder= (AboutHolder) holder;
                        aboutHolder.aboutView.setData(data);
                    }else {
                        try {
                            GuessHolder guessHolder= (GuessHolder) holder;
                            guessHolder.guessLikeView.setData(data);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else if(data.getRet().getList().get(0).getShowType().equals("horizontal")){
                    AboutHolder aboutHolder= (AboutHolder) holder;
                    aboutHolder.aboutView.setData(data);
                }else {
                    try {
                        GuessLikeHolder guessLikeHolder= (GuessLikeHolder) holder;
                        guessLikeHolder.guessLikeView.setData(data);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                break;
            case TYPE_WRITE:
                WriteHolder writeHolder= (WriteHolder) holder;
                // A non-null, non-empty AppUtils.userId counts as logged in, and the overlay over
                // the edit box is then hidden so the box takes input directly.
                if (AppUtils.userId!=null&& !AppUtils.userId.equals("")){
                    if (writeHolder.click_view!=null) {
                        writeHolder.click_view.setVisibility(View.GONE);
                    }
                }
                // For a logged-out user the overlay intercepts taps: it opens LoginActivity with
                // extra id "1" and shows a prompt. If the user has logged in since the row was
                // bound, the tap just hides the overlay.
                writeHolder.click_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AppUtils.userId!=null&& !AppUtils.userId.equals("")){
                            if(v!=null){
                                v.setVisibility(View.GONE);
                            }
                        }else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("id","1"));
                            SystemTools.show_msg(mContext,"请先登录");
                        }

                    }
                });


                // Handles the keyboard action key; the listener returns true for every actionId,
                // so the default editor handling never runs.
                writeHolder.mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        //如果是发送键，就直接发送
                        if (actionId == EditorInfo.IME_ACTION_SEND) {

                            String content=null;
                            // The text is trimmed, so input made only of spaces becomes empty and
                            // is rejected by the check below.
                            if (v!=null&&!TextUtils.isEmpty(v.getText())) {
                                content=v.getText().toString().trim();
                            }
                            if(TextUtils.isEmpty(content)){
                                ToastUtil.show(mContext,"发送内容为空");
                            }else {
                                // Sends the comment for mediaId. On success it hides the soft
                                // keyboard and shows a confirmation through the application
                                // context.
                                new ApiInsertComment(mContext) {
                                    @Override
                                    public void onSuccess() {
                                        DeviceUtils.hideSoftInput(mContext);
                                        SystemTools.show_msg(MovieApplication.getContext(), "您的发言已经被广播");
                                    }
                                }.sendData(mediaId, content);
                                // The box is cleared as soon as the request starts, without
                                // waiting for onSuccess.
                                if(v!=null)
                                    v.setText("");

                            }

                        }
                        return true;
                    }
                });

                break;

            case TYPE_COMMENT:
                CommentItemHolder commentItemHolder = (CommentItemHolder) holder;
                // Position p maps to comment index p - 4; for example, position 6 shows the third
                // comment. A null user picture becomes an empty string before Uri.parse.
                commentItemHolder.image.setImageURI(Uri.parse(commentList.getRet().getList().get(position - 4).getUserPic() == null ? "" : commentList.getRet().getList().get(position - 4).getUserPic()));
                commentItemHolder.title.setText(commentList.getRet().getList().get(position - 4).getPhoneNumber());

                // Concatenating with an empty string turns the message into text, giving "null"
                // when the message is null.
                commentItemHolder.content.setText(""+commentList.getRet().getList().get(position - 4).getMsg());
                // Shows the time string without its first five characters, so "0123456789" becomes
                // "56789". A string shorter than five characters makes substring throw.
                commentItemHolder.time.setText(commentList.getRet().getList().get(position-4).getTime().substring(5,commentList.getRet().getList().get(position-4).getTime().length() ));
                // The like count is turned into a String so setText receives text.
                commentItemHolder.rating.setText("" + commentList.getRet().getList().get(position-4).getLikeNum());
                commentItemHolder.rating_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // position is captured when the row is bound, so the click acts on the
                        // comment index the row had at that moment.
                        if (praises.contains(position - 4)) {
                            ToastUtil.show(mContext, "这条评论您已经点过赞了");
                        } else {
                            // The index is recorded before the request is sent, so a second tap is
                            // refused whether or not the request succeeds.
                            praises.add(position - 4);
                            new ApiPraiseComment(v.getContext()) {
                                @Override
                                public void onSuccess() {
                                    // Adds one to the stored like count, then rebinds every row so
                                    // the count is redrawn from the updated bean.
                                    commentList.getRet().getList().get(position - 4).setLikeNum(commentList.getRet().getList().get(position - 4).getLikeNum() + 1);
                                    notifyDataSetChanged();
                                }
                            }.sendData(commentList.getRet().getList().get(position - 4).getDataId());
                        }
                    }
                });

                break;
        }
    }

    /**
     * Only the position decides the type: 0 is the description, 1 and 2 are related rows, 3 is the
     * comment box, and 4 or more are comments.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_DES;
            case 1:
                return TYPE_ABOUT;
            case 2:
                return TYPE_RECOMMEND;
            case 3:
                return TYPE_WRITE;
            default:
                return TYPE_COMMENT;
        }
    }

    /**
     * Returns the four fixed rows plus one per comment; an empty comment list gives just the four
     * fixed rows.
     */
    @Override
    public int getItemCount() {
        return commentList.getRet().getList().size()+4;
    }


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
    protected class CommentItemHolder extends RecyclerView.ViewHolder {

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

        public CommentItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Wraps a custom view built in code and keeps a typed reference so onBindViewHolder can call
     * setData on it directly.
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
     * Holds the GuessLikesView, which is used only for the recommendation row when the list has a
     * single non-horizontal entry.
     */
    private  class GuessLikeHolder  extends  RecyclerView.ViewHolder{
        public GuessLikesView guessLikeView;
        public GuessLikeHolder(GuessLikesView itemView) {
            super(itemView);
            guessLikeView = itemView;
        }
    }
    private class LineHolder extends RecyclerView.ViewHolder {
        public LineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }







}
