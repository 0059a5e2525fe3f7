package com.ixrito.com.feng.model.user;

import com.ixrito.common.model.LoginInfo;

public class BindLoginInfo {
    private String type;
    private LoginInfo userInfoVO;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LoginInfo getUserInfoVO() {
        return userInfoVO;
    }

    public void setUserInfoVO(LoginInfo userInfoVO) {
        this.userInfoVO = userInfoVO;
    }
}
