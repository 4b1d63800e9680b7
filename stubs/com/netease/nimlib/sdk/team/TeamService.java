// Stand-in for NIM SDK's TeamService: the teams (group chats) of the in-memory IM service, which the
// app's server hands over through com.netease.nimlib.sdk.local.TeamServiceImpl.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamService {
    /** The teams the signed-in account is in, in the order they were made. */
    List<Team> queryTeamListBlock();
}
