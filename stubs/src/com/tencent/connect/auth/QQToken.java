/*
 * Stand-in for the QQ SDK's com.tencent.connect.auth.QQToken: the session UserInfo asks with. It
 * carries nothing here, since the stand-in UserInfo asks no server (see Tencent).
 */
package com.tencent.connect.auth;

public class QQToken {
}
