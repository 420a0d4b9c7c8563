/*
 * Google login helper whose only method, login, has an empty body.
 */
package com.garsatro.laya.google.login;

/**
 * Google 登录辅助
 */
public class GoogleLoginH {

    public void login() {
    }
}
