/*
 * Integer result codes shared by requests and responses: zero is success, negatives are local
 * failures, and six-digit values from 100001 are app errors.
 */
package com.renterix.earth.business.constant;

public final class Code {

    /**
     * 无效的错误码
     */
    public static final int Failure = -1;

    /**
     * 抛出异常
     */
    public static final int Exception = -2;

    /**
     * token失效
     */
    public static final int LoginInvalid = 1005;

    /**
     * 操作成功
     */
    public static final int Success = 0;

    /**
     * 解析错误
     */
    public static final int ParseError = 100001;

    /**
     * 网络异常
     */
    public static final int NetworkError = 100002;

    /**
     * 应用错误码
     */

    /**
     * 用户名无效 100101
     */
    public static final int AccountInvalid = 100101;

    /**
     * 密码无效 100102
     */
    public static final int PasswordInvalid = 100102;

    /**
     * The range is open at both ends, 100001 to 199999, so ParseError and NetworkError count as
     * app errors too, while LoginInvalid (1005) does not.
     */
    public boolean isAppError(int code) {
        return (code > 100000 && code < 200000);
    }

    public boolean isNetworkError(int code) {
        return (code >= 100 && code < 1000);
    }
}
