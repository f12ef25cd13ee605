/*
 * Holds the signed-in user's profile and app settings in one process-wide object, mirrored in a
 * Store built with a DesEncrypt. init reloads the fields from the store, and setUser and the
 * single-field setters write both memory and store. logout drops the login flag and ids in memory
 * and wipes the store. Most getters answer 0, false or null while isLogin is false, so values left
 * in memory after logout stay hidden. QQ login goes through a lazily created QQThirdPartLogin
 * whose open id, token and expiry are kept beside the profile.
 */
package com.renterix.earth.manager;

import android.app.Activity;
import android.content.Context;

import com.renterix.core.component.qq.QQThirdPartLogin;
import com.renterix.core.encrypt.DesEncrypt;
import com.renterix.core.util.StringUtil;
import com.renterix.earth.business.request.access.RequestThirdLogin;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.componet.Store;
import com.tencent.tauth.IUiListener;

import io.rong.imkit.RongIM;

import org.joda.time.DateTime;

public final class UserManager {
    private static final String Key = "<STORE_DES_KEY>";
    /**
     * Name of the store; the string constants after it are the keys its values are saved under.
     */
    private static final String StoreName = "Store";
    private static final String IsLogin = "IsLogin";
    private static final String VoiceIndex = "VoiceIndex";
    private static final String ModeIndex = "ModeIndex";
    private static final String UserId = "Id";
    private static final String RongUserId = "RongUserId";
    private static final String QQToken = "QQToken";
    private static final String Expires = "Expires";
    private static final String OpenId = "OpenId";
    private static final String Mobile = "Mobile";
    private static final String Nick = "Nick";
    private static final String Age = "Age";
    private static final String Sex = "Sex";
    private static final String IsVIP = "IsVIP";
    private static final String Birth = "Birth";
    private static final String VIPExpireAt = "VIPExpireAt";
    private static final String RingCount = "RingCount";
    private static final String FlowerCount = "FlowerCount";
    private static final String HeartCount = "HeartCount";
    private static final String RingPrice = "RingPrice";
    private static final String FlowerPrice = "FlowerPrice";
    private static final String HeartPrice = "HeartPrice";
    private static final String RingWithdrawPrice = "RingWithdrawPrice";
    private static final String FlowerWithdrawPrice = "FlowerWithdrawPrice";
    private static final String HeartWithdrawPrice = "HeartWithdrawPrice";
    private static final String AvatarUrl = "AvatarUrl";
    private static final String VoiceUrl = "VoiceUrl";
    private static final String RongToken = "RongToken";
    private static final String Member1M = "Member1M";
    private static final String Member12M = "Member12M";
    private static final String Source = "Source";

    /**
     * Parallel to VoiceNames: index i of both arrays names the same sound, chosen by voiceIndex.
     * ExPushMessageReceiver loads the raw resource named here.
     */
    public static final String[] VoiceResNames = {"sound_baobao", "sound_girl", "sound_memeda", "sound_xiaohuangren"};
    public static final String[] VoiceNames = {"宝宝", "小女孩", "么么哒", "小黄人"};
    /**
     * Indexed by modeIndex; ExPushMessageReceiver maps 0 to a sound, 1 to lights and 2 to
     * vibration.
     */
    public static final String[] ModeNames = {"标准", "静音", "震动"};

    /**
     * volatile makes the double-checked locking in instance() publish a fully built object.
     */
    private static volatile UserManager instance;
    private Store store;
    private boolean isLogin;
    /**
     * Created lazily by qqLogin, or by init for a QQ-source user. checkQQLogin skips work while it
     * is null, but setQQUser and getOpenId call it directly and so need it set.
     */
    private QQThirdPartLogin qqThirdPartLogin;
    private String rongUserId;
    private int userId;
    private String openId;
    private String qqToken;
    private String expires;
    private String mobile;
    private int age;
    private String nick;
    private int sex;
    private boolean isVip;
    private DateTime vipExpireAt;
    private DateTime birth;
    private int ringCount;
    private int flowerCount;
    private int heartCount;
    private float ringPrice;
    private float flowerPrice;
    private float heartPrice;
    private float ringWithdrawPrice;
    private float flowerWithdrawPrice;
    private float heartWithdrawPrice;
    private String avatarUrl;
    private String voiceUrl;
    private String rongToken;
    private int member12m;
    private int member1m;
    private int source;
    /**
     * Restored by init only when the user is logged in, so a start while logged out leaves both at
     * 0, the first voice and standard mode.
     */
    private int voiceIndex;
    private int modeIndex;

    public static UserManager instance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null)
                    instance = new UserManager();
            }
        }
        return instance;
    }


    public void init(Context context) {
        // init must run before any setter, setUser or logout, since they all write through store.
        store = new Store(context, StoreName, new DesEncrypt(Key));
        isLogin = store.getBoolean(IsLogin, false);
        // Nothing but the flag is read when logged out, so every other field keeps its Java
        // default.
        if (isLogin) {

            voiceIndex = store.getInt(VoiceIndex, 0);
            modeIndex = store.getInt(ModeIndex, 0);
            userId = store.getInt(UserId, 0);
            rongUserId = store.getString(RongUserId);
            openId = store.getString(OpenId);
            qqToken = store.getString(QQToken);
            expires = store.getString(Expires);
            mobile = store.getString(Mobile);
            nick = store.getString(Nick);
            age = store.getInt(Age, 0);
            sex = store.getInt(Sex, 0);
            isVip = store.getBoolean(IsVIP, false);
            vipExpireAt = store.getObject(VIPExpireAt, DateTime.class);
            birth = store.getObject(Birth, DateTime.class);
            ringCount = store.getInt(RingCount, 0);
            flowerCount = store.getInt(FlowerCount, 0);
            heartCount = store.getInt(HeartCount, 0);
            ringPrice = store.getFloat(RingPrice, 0);
            flowerPrice = store.getFloat(FlowerPrice, 0);
            heartPrice = store.getFloat(HeartPrice, 0);
            ringWithdrawPrice = store.getFloat(RingWithdrawPrice, 0);
            flowerWithdrawPrice = store.getFloat(FlowerWithdrawPrice, 0);
            heartWithdrawPrice = store.getFloat(HeartWithdrawPrice, 0);
            avatarUrl = store.getString(AvatarUrl);
            voiceUrl = store.getString(VoiceUrl);
            rongToken = store.getString(RongToken);
            member12m = store.getInt(Member12M, 0);
            member1m = store.getInt(Member1M, 0);
            source = store.getInt(Source, 0);
            // Source QQ marks a QQ login. Only then is the QQ helper created at startup, which
            // checkQQLogin and getOpenId depend on.
            if (source == RequestThirdLogin.QQ) {
                if (qqThirdPartLogin == null) {
                    qqThirdPartLogin = new QQThirdPartLogin(context);
                }
                openId = store.getString(OpenId);
                qqToken = store.getString(QQToken);
                expires = store.getString(Expires);
            }
        }
    }

    public void setQQUser(ResponseUser user) {
        setUser(user);
        // setUser runs first, and the helper must already hold the QQ session from qqLogin. These
        // three values go to memory and the store, so checkQQLogin can use them after the next
        // start.
        openId = qqThirdPartLogin.getOpenId();
        qqToken = qqThirdPartLogin.getToken();
        expires = qqThirdPartLogin.getExpires();
        store.putString(OpenId, openId);
        store.putString(QQToken, qqToken);
        store.putString(Expires, expires);
    }

    public void setUser(ResponseUser user) {
        // A null user changes nothing, leaving the previous fields and login flag as they were.
        if (user != null) {

            // openId, qqToken, expires, voiceIndex and modeIndex are not touched by this method.
            isLogin = true;
            userId = user.getUserId();
            source = user.getSource();
            rongUserId = user.getIdencode_3party();
            mobile = user.getMobile();
            nick = user.getNick();
            age = user.getAge();
            sex = user.getSex();
            isVip = user.isVip();
            vipExpireAt = user.getVip_expire_at();
            birth = user.getBirthday();
            ringCount = user.getRingCount();
            flowerCount = user.getFlowerCount();
            heartCount = user.getHeartCount();
            ringPrice = user.getRingPrice();
            flowerPrice = user.getFlowerPrice();
            heartPrice = user.getHeartPrice();
            ringWithdrawPrice = user.getRingWithdrawPrice();
            flowerWithdrawPrice = user.getFlowerWithdrawPrice();
            heartWithdrawPrice = user.getHeartWithdrawPrice();
            avatarUrl = user.getAvatarUrl();
            voiceUrl = user.getVoiceUrl();
            rongToken = user.getRongToken();
            member12m = user.getMember_12m();
            member1m = user.getMember_1m();

            // Saving the flag is what makes the next init reload every field written below.
            store.putBoolean(IsLogin, true);

            store.putInt(UserId, user.getUserId());
            store.putString(RongUserId, user.getIdencode_3party());
            store.putString(Mobile, user.getMobile());
            store.putString(Nick, user.getNick());
            store.putInt(Age, user.getAge());
            store.putInt(Sex, user.getSex());
            store.putBoolean(IsVIP, user.isVip());
            store.putObject(VIPExpireAt, user.getVip_expire_at());
            store.putObject(Birth, user.getBirthday());
            store.putInt(RingCount, user.getRingCount());
            store.putInt(FlowerCount, user.getFlowerCount());
            store.putInt(HeartCount, user.getHeartCount());
            store.putFloat(RingPrice, user.getRingPrice());
            store.putFloat(FlowerPrice, user.getFlowerPrice());
            store.putFloat(HeartPrice, user.getHeartPrice());
            store.putFloat(RingWithdrawPrice, user.getRingWithdrawPrice());
            store.putFloat(FlowerWithdrawPrice, user.getFlowerWithdrawPrice());
            store.putFloat(HeartWithdrawPrice, user.getHeartWithdrawPrice());
            store.putString(AvatarUrl, user.getAvatarUrl());
            store.putString(VoiceUrl, user.getVoiceUrl());
            store.putString(RongToken, user.getRongToken());
            store.putInt(Member1M, user.getMember_1m());
            store.putInt(Member12M, user.getMember_12m());
            store.putInt(Source, user.getSource());
        }
    }

    /**
     * The helper is built from this activity on first use and then reused.
     */
    public void qqLogin(Activity activity, IUiListener loginListener) {
        if (qqThirdPartLogin == null) {
            qqThirdPartLogin = new QQThirdPartLogin(activity);
        }
        qqThirdPartLogin.login(activity, loginListener);
    }

    public void checkQQLogin(Activity activity, IUiListener loginListener) {
        // Does nothing until a helper exists, that is, before qqLogin or a QQ-source init has run.
        if (qqThirdPartLogin != null)
            qqThirdPartLogin.checkLogin(activity, openId, qqToken, expires, loginListener);
    }

    public void logout() {
        // Only the flag and the two ids are reset in memory; other fields keep their values, but
        // the guarded getters return defaults while isLogin is false.
        this.isLogin = false;
        // No id of the former user is taken as one's own any more.
        this.userId = 0;
        this.rongUserId = null;
        store.removeAllKey();

        // The null check lets logout go ahead whether or not a Rong client instance exists.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().disconnect(false);
        }
        if (qqThirdPartLogin != null) {
            qqThirdPartLogin.logout();
        }
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getOpenId() {
        // Reads from the helper rather than the openId field, so qqThirdPartLogin must be set.
        return qqThirdPartLogin.getOpenId();
    }

    public String getMobile() {
        // This guard, repeated in the getters below, hides values left in memory after logout.
        return !isLogin() ? null : mobile;
    }

    public String getToken() {
        return !isLogin() ? null : rongToken;
    }

    public int getSex() {
        return !isLogin() ? 0 : sex;
    }

    public int getAge() {
        return !isLogin() ? 0 : age;
    }

    public String getNick() {
        return !isLogin() ? null : nick;
    }

    public String getVoiceUrl() {
        return !isLogin() ? null : voiceUrl;
    }

    public String getAvatarUrl() {
        return !isLogin() ? null : avatarUrl;
    }

    public boolean isVip() {
        return !isLogin() ? false : isVip;
    }

    public int getRingCount() {
        return !isLogin() ? 0 : ringCount;
    }

    public int getFlowerCount() {
        return !isLogin() ? 0 : flowerCount;
    }

    public int getHeartCount() {
        return !isLogin() ? 0 : heartCount;
    }

    public float getRingPrice() {
        return !isLogin() ? 0 : ringPrice;
    }

    public float getFlowerPrice() {
        return !isLogin() ? 0 : flowerPrice;
    }

    public float getHeartPrice() {
        return !isLogin() ? 0 : heartPrice;
    }

    public float getRingWithdrawPrice() {
        return !isLogin() ? 0 : ringWithdrawPrice;
    }

    public float getFlowerWithdrawPrice() {
        return !isLogin() ? 0 : flowerWithdrawPrice;
    }

    public float getHeartWithdrawPrice() {
        return !isLogin() ? 0 : heartWithdrawPrice;
    }

    public int getUserId() {
        return !isLogin() ? 0 : userId;
    }

    public int getSource() {
        return !isLogin() ? 0 : source;
    }

    public String getRongUserId() {
        return !isLogin() ? null : rongUserId;
    }

    /**
     * Returns member1m, the value saved under Member1M; getMemberYearPrice does the same with
     * member12m.
     */
    public int getMemberMonthPrice() {
        return !isLogin() ? 0 : member1m;
    }

    public int getMemberYearPrice() {
        return !isLogin() ? 0 : member12m;
    }

    /**
     * This setter and the ones like it write memory and store without checking isLogin, so a value
     * set while logged out is kept but hidden by the guarded getters.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        store.putString(AvatarUrl, avatarUrl);
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
        store.putString(VoiceUrl, voiceUrl);
    }

    public void setVoiceIndex(int voiceIndex) {
        this.voiceIndex = voiceIndex;
        store.putInt(VoiceIndex, voiceIndex);
    }

    public void setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
        store.putInt(ModeIndex, modeIndex);
    }

    /**
     * Unlike the profile getters, these two settings getters are not guarded by isLogin.
     */
    public int getVoiceIndex() {
        return voiceIndex;
    }

    public int getModeIndex() {
        return modeIndex;
    }

    public void setNick(String nick) {
        this.nick = nick;
        store.putString(Nick, nick);
    }

    public void setSex(int sex) {
        this.sex = sex;
        store.putInt(Sex, sex);
    }

    public DateTime getBirth() {
        return !isLogin() ? null : birth;
    }

    public void setBirth(DateTime birth) {
        this.birth = birth;
        store.putObject(Birth, birth);
    }

    public boolean isMyself(int userId) {
        // A held id of 0, as before login or after logout, never counts as self, so isMyself(0) is
        // false even when both ids are 0.
        return this.userId != 0 && this.userId == userId;
    }

    public boolean isMyself(String rongUserId) {
        // Null or empty is never self; after logout rongUserId is null, so equals returns false
        // for every argument.
        if (StringUtil.isEmpty(rongUserId)) {
            return false;
        }
        return rongUserId.equals(this.rongUserId);
    }
}
