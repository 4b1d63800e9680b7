// Stand-in for NIM UIKit's HeadImageView: an ImageView that shows a person's avatar.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends ImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the avatar of an account, or the picture at the given address when it is one. */
    public void loadBuddyAvatar(String accountOrUrl) {
        String url = accountOrUrl;
        if (accountOrUrl != null && !accountOrUrl.contains("://")) {
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(accountOrUrl);
            url = info == null ? null : info.getAvatar();
        }
        // With no avatar address, this stub leaves the view blank, while UIKit's HeadImageView
        // shows its default avatar image.
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(url).into(this);
        }
    }
}
