/*
 * Hosts the recent-conversations list on the main tab and shows banners for connection state and
 * for other logged-in clients. onInit finds the banner views, registers two NIM auth observers and
 * adds a RecentContactsFragment with a callback that opens chats, reports unread counts and
 * supplies digests for custom attachments and tip messages. The status observer either shows a
 * banner text or, when the client will not log in again on its own, clears the stored token and
 * finishes the host activity. The clients observer shows the multiport banner based on the first
 * other client. onDestroy unregisters both observers with the same method used to register them.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.imextend.attachment.ActivityAttachment;
import mega.sdbean.com.assembleinningsim.imextend.attachment.CardAttachment;
import mega.sdbean.com.assembleinningsim.model.MainTab;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.sdk.NIM.reminder.ReminderManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.session.SessionHelper;
import mega.sdbean.com.assembleinningsim.sdk.NIM.session.extension.GuessAttachment;
import mega.sdbean.com.assembleinningsim.view.BaseUI;

/**
 * 会话列表
 *
 */
public class SessionListFragment extends MainTabFragment {
    private static final String TAG = "SessionListFragment";

    /**
     * The instance actually returned by BaseUI.addFragment, which is the one the callback is set
     * on.
     */
    private RecentContactsFragment fragment;

    // view
    private View notifyBar;
    private TextView notifyBarText;
    private View multiportBar;

    /**
     * Latest list from the clients observer; only stored here.
     */
    private List<OnlineClient> onlineClients;

    public SessionListFragment() {
        // Sets the container id that this tab's fragment is placed in.
        setContainerId(MainTab.RECENT_CONTACTS.fragmentId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        onCurrent();
    }

    @Override
    public void onDestroy() {
        // Unregisters the same observers registered in onInit so NIM stops calling into this
        // destroyed fragment's views.
        registerObservers(false);
        super.onDestroy();
    }

    @Override
    protected void onInit() {
        // Views are found before the observers are registered, because both observers write to
        // notifyBar and multiportBar.
        findViews();
        registerObservers(true);

        addRecentContactsFragment();
    }

    private void registerObservers(boolean register) {
        // One method serves both directions: true adds the observers and false removes them.
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * 查找页面控件
     */
    private void findViews() {
        // getView() must be non-null here, so this is only valid once the view is created.
        notifyBar = getView().findViewById(R.id.status_notify_bar);
        notifyBarText = (TextView) getView().findViewById(R.id.status_desc_label);
        notifyBar.setVisibility(View.GONE);

        multiportBar = getView().findViewById(R.id.multiport_notify_bar);
        multiportBar.setVisibility(View.GONE); // 默认不显示
        multiportBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * 连接状态监听
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // States from which the client will not log in again on its own end the session; the
            // rest only change the banner.
            if (code.wontAutoLogin()) {
                kickOut(code);
            } else {
                // Net broken, unlogged, connecting and logging-in each show the banner with their
                // own text; any other state hides it.
                if (code == StatusCode.NET_BROKEN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.net_broken);
                } else if (code == StatusCode.UNLOGIN) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_unlogin);
                } else if (code == StatusCode.CONNECTING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_connecting);
                } else if (code == StatusCode.LOGINING) {
                    notifyBar.setVisibility(View.VISIBLE);
                    notifyBarText.setText(R.string.nim_status_logining);
                } else {
                    notifyBar.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 被踢出、账号被禁用、版本不兼容等
     */
    private void kickOut(StatusCode code) {
        // Clears the saved token before the host closes.
        Preferences.saveUserToken("");

        // Only a password error shows a toast; other causes are just logged.
        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            ToastHelper.showToast(getActivity(), R.string.login_failed);
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
        onLogout();
    }

    private void onLogout() {
        // Finishing the host activity is the whole logout step here.
        getActivity().finish();
    }


    /**
     * 以下是session list的集成接口
     */
    private void addRecentContactsFragment() {
        fragment = new RecentContactsFragment();
        fragment.setContainerId(R.id.messages_fragment);
        // The returned fragment is cast and kept, so the callback below goes to the instance that
        // is actually attached.
        fragment = (RecentContactsFragment) (((BaseUI) getActivity()).addFragment(fragment));

        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Forwards the unread total to ReminderManager.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only one-to-one and team sessions open a chat; other session types do nothing on
                // tap.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId(), recent);
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId(), recent);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Gives list text for the custom attachment types: a guess shows its value's
                // description, a card or activity share shows a fixed label, and any other type
                // gets null.
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof CardAttachment) {
                    return "[用户名片]";
                } else if (attachment instanceof ActivityAttachment) {
                    return "[活动分享]";
                }

                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the recent message by its uuid with a blocking query and shows the
                // "content" entry of its remote extension, which must be a String or the cast
                // throws.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }

                // Returns null when the message is not found or has no remote extension.
                return null;
            }
        });

    }

    Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            // An empty or null list hides the banner and ends here.
            SessionListFragment.this.onlineClients = onlineClients;
            if (onlineClients == null || onlineClients.size() == 0) {
                multiportBar.setVisibility(View.GONE);
                return;
            }

            multiportBar.setVisibility(View.VISIBLE);

            TextView descLabel = multiportBar.findViewById(R.id.multiport_desc_label);
            // Only the first client sets the banner text, e.g. a first client of type 16 shows the
            // multiport text followed by the web version text; every client is still logged.
            OnlineClient client = onlineClients.get(0);
            for (OnlineClient onlineClient : onlineClients) {
                Log.d(TAG, "type : " + onlineClient.getClientType() + " , customTag : " + onlineClient.getCustomTag());
            }
            // 客户端类型：4、64 电脑端，16 网页端，1、2 手机端
            switch (client.getClientType()) {
                case 4:
                case 64:
                    descLabel.setText(getString(R.string.multiport_logging) + getString(R.string.computer_version));
                    break;
                case 16:
                    descLabel.setText(getString(R.string.multiport_logging) + getString(R.string.web_version));
                    break;
                case 1:
                case 2:
                    descLabel.setText(getString(R.string.multiport_logging) + getString(R.string.mobile_version));
                    break;
                default:
                    // An unlisted client type hides the banner even though other clients are
                    // online.
                    multiportBar.setVisibility(View.GONE);
                    break;
            }
        }
    };

}
