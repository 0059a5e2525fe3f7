/*
 * Wraps a single TeamListInfo reference given at construction; the getter returns it and the
 * setter can replace it.
 */
package com.ixrito.com.feng.event;

import com.ixrito.com.feng.model.user.team.TeamListInfo;

public class TeamEvent {
    /**
     * Stored exactly as passed, null included.
     */
    private TeamListInfo teamListInfo;
    public TeamEvent(TeamListInfo teamListInfo)
    {
        this.teamListInfo = teamListInfo;
    }

    public TeamListInfo getTeamListInfo() {
        return teamListInfo;
    }

    public void setTeamListInfo(TeamListInfo teamListInfo) {
        this.teamListInfo = teamListInfo;
    }
}
