package com.ixrito.com.feng.model.user.team;

import com.ixrito.common.model.TeamInfo;

import java.io.Serializable;
import java.util.List;

public class TeamListInfo implements Serializable {

    private boolean displayInviteBut;
    private InvitationInfoBean inviteVO;
    private String fansNum;
    private java.util.List<TeamInfo> findFansVO;

    @Override
    public String toString() {
        return "TeamListInfo{" +
                "fansNum='" + fansNum + '\'' +
                ", findFansVO=" + findFansVO +
                '}';
    }

    public boolean isDisplayInviteBut() {
        return displayInviteBut;
    }

    public void setDisplayInviteBut(boolean displayInviteBut) {
        this.displayInviteBut = displayInviteBut;
    }

    public InvitationInfoBean getInviteVO() {
        return inviteVO;
    }

    public void setInviteVO(InvitationInfoBean inviteVO) {
        this.inviteVO = inviteVO;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public java.util.List<TeamInfo> getFindFansVO() {
        return findFansVO;
    }

    public void setFindFansVO(java.util.List<TeamInfo> findFansVO) {
        this.findFansVO = findFansVO;
    }


}
