// Stand-in for NIM SDK's team service: each team's members, as the app's server hands them over
// (serverAddMembers and serverRemoveMember, as it does through IM's server API when it makes a team,
// adds to one or takes a member off). A team
// message reaches every member (MsgServiceImpl.sendMessage).
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamServiceImpl implements TeamService {
    private final Map<String, Set<String>> members = new LinkedHashMap<>();

    /** The app's server made the team, or added accounts to it. */
    public synchronized void serverAddMembers(String teamId, Collection<String> accounts) {
        members.computeIfAbsent(teamId, k -> new LinkedHashSet<>()).addAll(accounts);
    }

    /** The app's server took an account off the team. */
    public synchronized void serverRemoveMember(String teamId, String account) {
        members.getOrDefault(teamId, Collections.<String>emptySet()).remove(account);
    }

    synchronized Set<String> members(String teamId) {
        return new LinkedHashSet<>(members.getOrDefault(teamId, Collections.<String>emptySet()));
    }

    @Override
    public synchronized List<Team> queryTeamListBlock() {
        List<Team> teams = new ArrayList<>();
        for (Map.Entry<String, Set<String>> team : members.entrySet()) {
            if (team.getValue().contains(NimCore.account)) {
                String id = team.getKey();
                teams.add(() -> id);
            }
        }
        return teams;
    }
}
