/*
 * Renders a chat transcript in a RecyclerView that mixes text, image and voice messages, each one
 * either sent by the user or received. getItemViewType maps each entry of the inherited mItems
 * list to one of six type codes, using the entry's class and its isUserSend flag.
 * onCreateViewHolder turns that code into a side-specific layout wrapped in one of three holder
 * classes, and onBindViewHolder fills the holder according to its class. Tapping a voice bubble
 * hands its URI to the listener given to setonVoiceItemClickListener, so that listener must be set
 * before any voice bubble is tapped.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.model.ImagMessage;
import com.galdeza.movie.model.StringMessage;
import com.galdeza.movie.model.VoiceMessage;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.VoiceItemClickListener;
import com.galdeza.movie.view.CircleImageView;

public class ChatRoomAdpter extends BaseRecyclerAdapter {

    /**
     * The six type codes pair each message kind with the sender side. Any other class of entry
     * gets code 0 from getItemViewType.
     */
    private int stringUser = 1;
    private int stringOppsite = 2;
    private int imaUser = 3;
    private int imaOppsite = 4;
    private int voiceUser = 5;
    private int voiceOppsite = 6;
    private Context mContext;
    private boolean isPrivate;
    public ChatRoomAdpter(Context context,boolean isPrivate) {
        super(context);
        mContext = context;
        this.isPrivate = isPrivate;
    }

    private VoiceItemClickListener mVoiceItemClickListener;

    public void setonVoiceItemClickListener(VoiceItemClickListener voiveItemClickListener) {
        mVoiceItemClickListener = voiveItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 matches none of the six codes, so onCreateViewHolder returns null for such an entry.
        int viewType = 0;
        Object obj = mItems.get(position);
        if (obj instanceof StringMessage) {
            StringMessage stringMessage = (StringMessage) obj;
            boolean isUserSend = stringMessage.isUserSend();
            if (isUserSend) {
                viewType = stringUser;
            } else {
                viewType = stringOppsite;
            }

        } else if (obj instanceof ImagMessage) {
            ImagMessage imagMessage = (ImagMessage) obj;
            boolean isUserSend = imagMessage.isUserSend();
            if (isUserSend) {
                viewType = imaUser;
            } else {
                viewType = imaOppsite;
            }
        } else if (obj instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) obj;
            boolean isUserSend = voiceMessage.isUserSend();
            if (isUserSend) {
                viewType = voiceUser;
            } else {
                viewType = voiceOppsite;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item root's layout_* attributes are not resolved
        // against the RecyclerView, which then assigns its own default layout params.
        if (viewType == imaUser) {
            return new ImaMessageHolder(LayoutInflater.from(mContext).inflate(R.layout.imag_layout_item_user, null));
        }else if(viewType == imaOppsite){
            return new ImaMessageHolder(LayoutInflater.from(mContext).inflate(R.layout.imag_layout_item_oppsite, null));

        } else if (viewType == stringUser) {
            return new StringMessageHolder(LayoutInflater.from(mContext).inflate(R.layout.string_layout_item_user, null));

        } else if(viewType == stringOppsite){

            return new StringMessageHolder(LayoutInflater.from(mContext).inflate(R.layout.string_layout_item_oppsite, null));

        }
        else if(viewType == voiceUser){
            return new VoiceMessageHolder(LayoutInflater.from(mContext).inflate(R.layout.voice_layout_item_user, null));

        }else if(viewType == voiceOppsite){
            return new VoiceMessageHolder(LayoutInflater.from(mContext).inflate(R.layout.voice_layout_item_oppsite, null));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding branches on the holder class rather than the view type. The user and opposite
        // layouts of one kind therefore share the same code, and the item is cast to the message
        // class that getItemViewType paired with that holder.
        if (holder instanceof StringMessageHolder) {
            //最大气泡的宽度
            int width = DeviceUtils.getScreenWidth(mContext);
            StringMessageHolder stringHolder = (StringMessageHolder) holder;
            Object obj = mItems.get(position);
            StringMessage stringMessage = (StringMessage) obj;
            // The bubble can be at most 70% of the screen width; on a 1080 px screen that is (int)
            // 756.0 = 756 px.
            stringHolder.msg_text.setMaxWidth((int)(0.7*width));
            // The content is read before the null test below, so getCnMessage() must not be null
            // for a text entry. The test below only decides between the sender's details and the
            // defaults.
            stringHolder.msg_text.setText(stringMessage.getCnMessage().getContent());
            if(stringMessage.getCnMessage()!=null&&stringMessage.getCnMessage().getUserInfo()!=null){
                // Loading through the application context ties the request to the app's lifetime
                // rather than to the hosting screen.
                Glide.with(mContext.getApplicationContext()).
                        load(stringMessage.getCnMessage().getUserInfo().getHeadUrl()).placeholder(R.drawable.avatar).into(stringHolder.chat_user_icon);
                stringHolder.user_name.setText(stringMessage.getCnMessage().getUserInfo().getUserName());
            }else{
                // Holders are recycled, so the avatar and name are reset here. Without this, a
                // message with no user info would show the previous occupant's name and picture.
                Glide.with(mContext.getApplicationContext()).load(R.drawable.avatar).into(stringHolder.chat_user_icon);
                stringHolder.user_name.setText("");
            }
        } else if (holder instanceof ImaMessageHolder) {
            ImaMessageHolder imaHolder = (ImaMessageHolder) holder;
            Object obj = mItems.get(position);
            ImagMessage imagMessage = (ImagMessage) obj;
            // The image is fixed at 200 × 200 px. setLayoutParams is called again so the changed
            // size triggers a new layout pass.
            imaHolder.img_content.getLayoutParams().height = 200;
            imaHolder.img_content.getLayoutParams().width = 200;
            imaHolder.img_content.setLayoutParams(imaHolder.img_content.getLayoutParams());
            // The remote image is loaded only when an image payload is present; the avatar check
            // below is separate.
            if(imagMessage.getCnImgMessage()!=null){
                Glide.with(mContext.getApplicationContext()).load(imagMessage.getCnImgMessage().getRemoteUri()).into(imaHolder.img_content);
            }
            if(imagMessage.getCnImgMessage()!=null&&imagMessage.getCnImgMessage().getUserInfo()!=null){
                Glide.with(mContext.getApplicationContext()).
                        load(imagMessage.getCnImgMessage().getUserInfo().getHeadUrl()).placeholder(R.drawable.avatar).into(imaHolder.chat_user_icon);
                imaHolder.ima_user_name.setText(imagMessage.getCnImgMessage().getUserInfo().getUserName());
            }else{
                Glide.with(mContext.getApplicationContext()).load(R.drawable.avatar).into(imaHolder.chat_user_icon);
                imaHolder.ima_user_name.setText("");
            }
        } else if (holder instanceof VoiceMessageHolder) {
            VoiceMessageHolder voiceHolder = (VoiceMessageHolder) holder;
            Object obj = mItems.get(position);
            VoiceMessage voiceMessage = (VoiceMessage) obj;
            if(voiceMessage.getCnVoiceMessage()!=null&&voiceMessage.getCnVoiceMessage().getUserInfo()!=null){
                voiceHolder.voice_user_name.setText(voiceMessage.getCnVoiceMessage().getUserInfo().getUserName());
                Glide.with(mContext.getApplicationContext()).load(voiceMessage.getCnVoiceMessage().getUserInfo().getHeadUrl()).placeholder(R.drawable.avatar).into(voiceHolder.chat_user_icon);
            }else{
                voiceHolder.voice_user_name.setText("");
                Glide.with(mContext.getApplicationContext()).load(R.drawable.avatar).into(voiceHolder.chat_user_icon);
            }
            // getCnVoiceMessage() is dereferenced without a null test here, so the check above
            // only chooses the avatar and name. The URI is final so the click listener can capture
            // it.
            final Uri voiceUri = voiceMessage.getCnVoiceMessage().getVoiceUri();
            int duration = voiceMessage.getCnVoiceMessage().getVoiceTime();
            // The duration is shown followed by a double-quote character; a voice time of 12 gives
            // the text 12".
            voiceHolder.voice_duration.setText(String.valueOf(duration).concat("\""));
            // A new listener is set on every bind and replaces the old one, so a recycled bubble
            // always plays the URI of the item now bound to it.
            voiceHolder.voice_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mVoiceItemClickListener is called without a null test, so a tap before
                    // setonVoiceItemClickListener throws.
                    mVoiceItemClickListener.onItemClick(voiceUri);
                }
            });
        }


    }

    /**
     * Used for both the user and the opposite image layouts, so both layouts must define
     * img_user_name, img_content and chat_user_icon. Views are looked up once, when the holder is
     * created.
     */
    public class ImaMessageHolder extends RecyclerView.ViewHolder {

        private TextView ima_user_name;
        private ImageView img_content;
        private CircleImageView chat_user_icon;

        public ImaMessageHolder(View itemView) {
            super(itemView);
            ima_user_name = (TextView) itemView.findViewById(R.id.img_user_name);
            img_content = (ImageView) itemView.findViewById(R.id.img_content);
            chat_user_icon = (CircleImageView)itemView.findViewById(R.id.chat_user_icon);
        }
    }

    /**
     * Used for both text layouts, which must each define user_name, msg_text and chat_user_icon.
     */
    public class StringMessageHolder extends RecyclerView.ViewHolder {

        private TextView user_name;
        private TextView msg_text;
        private CircleImageView chat_user_icon;

        public StringMessageHolder(View itemView) {
            super(itemView);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            msg_text = (TextView) itemView.findViewById(R.id.msg_text);
            chat_user_icon = (CircleImageView)itemView.findViewById(R.id.chat_user_icon);
        }
    }

    /**
     * Used for both voice layouts. voice_content is the tappable area whose click forwards the
     * voice URI.
     */
    public class VoiceMessageHolder extends RecyclerView.ViewHolder {

    private TextView voice_user_name;
    private TextView voice_duration;
    private View voice_content;
    private CircleImageView chat_user_icon;

    public VoiceMessageHolder(View itemView) {
        super(itemView);
        voice_user_name = (TextView) itemView.findViewById(R.id.voice_user_name);
        voice_content = itemView.findViewById(R.id.voice_content);
        voice_duration = (TextView) itemView.findViewById(R.id.voice_duration);
        chat_user_icon = (CircleImageView) itemView.findViewById(R.id.chat_user_icon);
        }
    }

}
