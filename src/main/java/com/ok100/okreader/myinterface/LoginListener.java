/*
 * Extends UMAuthListener with two phone-and-code login routes and a phone registration that also
 * takes a password.
 */
package com.ok100.okreader.myinterface;

import com.umeng.socialize.UMAuthListener;

public interface LoginListener extends UMAuthListener {
    void phoneMsgLogin(String phone, String code);
    void phoneVerLogin(String phone, String code);
    void phoneRegister(String phone, String code, String pwd);
}
