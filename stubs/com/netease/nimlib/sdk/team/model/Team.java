// Stand-in for NIM SDK's Team: one team (group chat) of the IM service.
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getId();
}
