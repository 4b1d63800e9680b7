// Stand-in for NIM UIKit's TeamMessageActivity: the session screen of a team (group) chat.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamMessageActivity extends BaseMessageActivity {

    /**
     * Opens the team's session. title: the title bar's text (null: the team id); anchor: the message
     * to show first (null: the newest); backToClass: the screen Back returns to (null: the previous
     * one); extras: passed on in the intent. Only the team id is required.
     */
    public static void start(Context context, String teamId, String title, IMMessage anchor,
                             Class<? extends Activity> backToClass, Bundle extras) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_SESSION_ID, teamId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        intent.putExtra(EXTRA_BACK_TO, backToClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected String getDefaultTitle() {
        return "群聊 " + sessionId;
    }
}
