/*
 * Lists the groups the signed-in user belongs to and opens a group's chat session when its row is
 * tapped. start builds the launching intent. onCreate wires the back icon, the list and its click
 * handler. onResume refills the shared teams list from the team service every time the screen
 * comes back and shows the empty text when that list has no rows. TeamAdapter and the click
 * handler both read the same list, so it has to be refilled before notifyDataSetChanged is called.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

/**
 * 群聊: the group chats the user takes part in, as NIM's team service knows them, whether or not
 * they hold messages; a tap opens the group's session.
 */
public class TeamListActivity extends BaseUI {

    private static final String EXTRA_DATA_ITEM_TYPES = "EXTRA_DATA_ITEM_TYPES";

    /**
     * Read by the adapter and by the click handler, with list positions mapping straight to
     * indices here; it is only rewritten in onResume.
     */
    private final List<Team> teams = new ArrayList<>();
    private TeamAdapter mAdapter;
    private TextView tvEmpty;

    /**
     * itemType is UIKit's contact item type of the list (131074: the advanced groups, the only kind
     * the app makes).
     */
    public static void start(Context context, int itemType) {
        Intent intent = new Intent(context, TeamListActivity.class);
        // NEW_TASK lets start be called with a context that is not an Activity; SINGLE_TOP reuses
        // an instance already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_DATA_ITEM_TYPES, itemType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_list);
        tvEmpty = findViewById(R.id.tv_empty);
        RxUtils.setOnClick(findViewById(R.id.left_icon), this, o -> finish());
        ListView listView = findViewById(R.id.group_list);
        mAdapter = new TeamAdapter();
        listView.setAdapter(mAdapter);
        // The position can index teams directly because the list has no header views and the
        // adapter's rows follow the list one to one.
        listView.setOnItemClickListener((parent, view, position, id) ->
                NimUIKit.startTeamSession(this, teams.get(position).getId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps a group from showing twice when the full list is added again.
        teams.clear();
        // Reloaded on every resume so that groups joined or left while the screen was hidden
        // appear when the user comes back.
        teams.addAll(NIMClient.getService(TeamService.class).queryTeamListBlock());
        mAdapter.notifyDataSetChanged();
        // A user in no groups gets the empty text instead of a blank list.
        tvEmpty.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class TeamAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return teams.size();
        }

        @Override
        public Object getItem(int position) {
            return teams.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when given; both the icon and the label are set on every call,
            // so a reused row never keeps another group's text.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.func_contacts_item, parent, false);
            ((ImageView) view.findViewById(R.id.img_head)).setImageResource(R.drawable.host_contact_group_talk);
            ((TextView) view.findViewById(R.id.tv_func_name)).setText("群聊 " + teams.get(position).getId());
            return view;
        }
    }
}
