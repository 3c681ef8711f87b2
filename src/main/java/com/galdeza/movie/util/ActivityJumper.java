package com.galdeza.movie.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.model.Programs;
import com.galdeza.movie.ui.AppShopChannelActivity;
import com.galdeza.movie.ui.ChannelListActivity;

/**
 * Opens the screen of a CMS item: an app of the shop its page, a live channel the live page, a
 * channel its list, anything else the player page.
 */
public class ActivityJumper {

    public static void JumpToProgramDetail(Context context, HomeProgramItem item) {
        if ("live".equals(item.getType())) {
            context.startActivity(new Intent().setClassName(context, "com.galdeza.movie.ui.LiveDetailActivity")
                    .putExtra("title", item.getTitle()).putExtra("mediaId", item.getMediaId()).putExtra("docId", item.getDocID()));
            return;
        }
        Intent intent = "shop".equals(item.getType())
                ? new Intent(context, AppShopChannelActivity.class)
                : new Intent().setClassName(context, "com.galdeza.movie.ui.PlayDetailActivity").putExtra("pic", item.getImg());
        context.startActivity(intent.putExtra("title", item.getTitle()).putExtra("mediaId", item.getMediaId()));
    }

    /** A page named by its id, as the "more" link of a home block names it. */
    public static void JumpToProgramDetail(Context context, Programs programs) {
        HomeProgramItem item = new HomeProgramItem();
        item.setType(programs.getType());
        item.setTitle(programs.getTitle());
        item.setImg(programs.getImg());
        item.setMediaId(programs.getPageUUID());
        JumpToProgramDetail(context, item);
    }

    public static void JumpToChannel(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, ChannelListActivity.class).putExtras(bundle));
    }
}
