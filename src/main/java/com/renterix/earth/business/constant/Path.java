/*
 * Server endpoint paths that are appended to Host when a request URL is built; each request bean
 * returns one from getPath. The groups cover access and the user profile, relations and rankings,
 * activities, goods purchase and withdrawal, and the app version.
 */
package com.renterix.earth.business.constant;

public final class Path {

    /**
     * Not final and not set here: it must hold the server base before the first request is
     * constructed, because the RequestWrapper constructor joins it with the path once. Every path
     * begins with a slash, so a Host that also ends in a slash gives a double slash, e.g.
     * "/access/login/" after a base ending in "/".
     */
    public static String Host;

    /**
     * 用户相关
     */
    public static final String RefreshInfo = "/user/refresh_info/";

    /**
     * Login, register, password reset and third-party login go out without a token, because their
     * request beans override needToken to return false.
     */
    public static final String UserLogin = "/access/login/";

    public static final String UserRegister = "/access/register/";

    public static final String NewPassword = "/access/reset_password/";

    public static final String UserThirdLogin = "/access/third_login/";

    /**
     * Sending and validating a message code are also tokenless, while NickExist under the same
     * /access/ prefix keeps the default and sends the token.
     */
    public static final String GetMessageCode = "/access/send_msg_code/";

    public static final String ValidateMessageCode = "/access/validate_msg_code/";

    public static final String NickExist = "/access/nick_exist/";

    public static final String UserDetail = "/user/view_info/";

    public static final String ChangeAvatar = "/user/change_avatar/";

    public static final String ChangeVoice = "/user/change_voice/";

    public static final String ChangeNick = "/user/set_selfnick/";

    public static final String ChangeSex = "/user/set_sex/";

    public static final String SendPresent = "/user/send_present/";

    public static final String Black = "/user/add_black/";

    public static final String Follow = "/user/add_attension/";

    public static final String Remark = "/user/set_nick_remark/";

    public static final String Album = "/user/album_list/";

    public static final String DeletePhoto = "/user/del_album_image/";

    public static final String AddPhoto = "/user/add_album_image/";

    public static final String PresentInRecord = "/user/present_in_record/";

    public static final String PresentOutRecord = "/user/present_out_record/";

    public static final String Wealth = "/user/wealth_count_list/";

    public static final String WithdrawRecord = "/user/withdraw_record/";

    public static final String PurchaseRecord = "/user/purchase_record/";

    /**
     * 关系：关注、粉丝、好友
     */
    public static final String Friend = "/connect/related_list/";

    public static final String Rank = "/connect/user_charts/";

    /**
     * 活动：活动、我发起、申请
     */

    public static final String ActionAll = "/action/active_list/";
    public static final String ActionCreated = "/action/start_list/";
    public static final String ActionJoined = "/action/applier_list/";
    public static final String ActionKind = "/action/kind/";
    public static final String ActionDetail = "/action/action_detail/";

    public static final String CreateAction = "/action/start_action/";
    public static final String JoinAction = "/action/participate_action/";
    public static final String ActionChoose = "/action/choose_participate/";
    public static final String Complaint = "/action/make_complaint/";

    /**
     * 商品
     */
    public static final String GetGoodsPriceList = "/good/buy_price/";
    /**
     * Present and member purchases each have a buy path and a separate complete path.
     */
    public static final String BuyGoods = "/good/present_buy/";
    public static final String BuyGoodsComplete = "/good/present_buy_complete/";
    public static final String BuyMember = "/good/member_buy/";
    public static final String BuyMemberComplete = "/good/member_buy_complete/";
    /**
     * Withdrawal has its own price-list path, apart from the one used for purchases.
     */
    public static final String WithdrawPriceList = "/good/withdraw_price/";
    public static final String Withdraw = "/good/withdraw/";

    /**
     * 系统：版本
     */
    public static final String AppVersion = "/system/app_version/";

}
