/*
 * Persists the login session, uid, client id, push device tokens, the cached user record, banner
 * and subject caches, and the push-message switch in one SharedPreferences taken from
 * HQApplication.shared. Each setter opens an editor, writes one key and calls commit. Login state
 * rests only on the session key. logout has to clear the push binding before the uid, because that
 * binding's key is built from the stored uid. The two list caches are stored as Gson JSON strings
 * and parsed back on every read.
 */
package com.peltaren.uschool.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennotor.common.model.Image;
import com.zennotor.common.model.Subject;
import com.zennotor.common.utils.FileUtils;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.user.User;

import java.util.ArrayList;

import junit.framework.Assert;

/**
 * 存储设置的工具
 *
 */
public class SettingsManager {

    /**
     * Backing store for every value here, taken from HQApplication.shared at construction; each
     * setter writes through it with commit(), which writes synchronously, so the change is
     * persisted when the setter returns.
     */
    private SharedPreferences mPrefs;

    /**
     * Used only by getTeachSubjectCache, to read the bundled raw resource.
     */
    private Context mContext;


    /**
     * The holder class is set up on the first getInstance call, so HQApplication.shared must already be
     * non-null by then. Class initialisation makes sure the instance is built only once, even
     * across threads.
     */
    public static SettingsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SettingsManager INSTANCE = new SettingsManager(HQApplication.shared);
    }

    private SettingsManager(Context context) {
        mContext = context;
        mPrefs = HQApplication.shared.getPreferences();
    }

    private SettingsManager() {
    }

    private static final String CLIENT_ID = "CID";

    public String getClientId() {
        return mPrefs.getString(CLIENT_ID, "");
    }

    public void setClientId(String clientId) {
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(CLIENT_ID, clientId);
        ed.commit();
    }

    /**
     * Login is judged solely by a non-empty session string; the uid and the user record are not
     * checked.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getSession());
    }

    /**
     * unbindDeviceToken must run before setUID(""), because it builds its key from the stored uid;
     * once the uid is empty it would remove nothing.
     */
    public void logout() {
        unbindDeviceToken();
        setSessionID("");
        setUID("");
        setUser(null);
    }

    /**
     * Clears the same session, uid and user entries as logout, but leaves any per-user device
     * token binding in place.
     */
    public void justClearData() {
        setSessionID("");
        setUID("");
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(USER_INFO, "");
        ed.commit();
    }

    private static final String U_SESSION = "U_SESSION";

    public String getSession() {
        return mPrefs.getString(U_SESSION, "");
    }

    public void setSessionID(String sessionID) {
        // junit's Assert throws AssertionFailedError on null, so callers clear the session with an
        // empty string, as logout does.
        Assert.assertNotNull(sessionID);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(U_SESSION, sessionID);
        ed.commit();
    }

    private static final String U_ID = "U_ID";

    public void setUID(String uid) {
        // Same null rule as setSessionID: pass an empty string to clear the uid.
        Assert.assertNotNull(uid);
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(U_ID, uid);
        ed.commit();
    }

    public String getUId() {
        return mPrefs.getString(U_ID, "");
    }

    private static final String SECRET_ID = "SECRET_ID";
    public void setSecrete(String secrete) {
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(SECRET_ID, secrete);
        ed.commit();
    }

    public String getSecret() {
        // When no secret has been stored, the literal "student" is returned instead of an empty
        // string.
        return mPrefs.getString(SECRET_ID, "student");
    }

    private static final String PUSH_ID = "PUSH_ID";

    /**
     * Null or empty tokens are ignored, so a token stored earlier is kept rather than overwritten.
     */
    public void saveDeviceToken(String deviceToken) {
        if (!TextUtils.isEmpty(deviceToken)) {
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putString(PUSH_ID, deviceToken);
            ed.commit();
        }
    }

    public String getDeviceToken() {
        return mPrefs.getString(PUSH_ID, "");
    }

    /**
     * Removes the per-user key written by bindDeviceToken, for example "PUSH_ID42" when the uid is
     * "42"; the plain PUSH_ID entry from saveDeviceToken is untouched, and nothing happens when no
     * uid is stored.
     */
    public void unbindDeviceToken() {
        String uid = getUId();
        if (!TextUtils.isEmpty(uid)) {
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.remove(PUSH_ID + uid);
            ed.commit();
        }
    }

    /**
     * store the device token bound to the given uid
     */
    public void bindDeviceToken(String uid, String deviceToken) {
        // Both checks log and return without writing, so an empty uid never produces the bare key
        // "PUSH_ID" that saveDeviceToken uses.
        if (TextUtils.isEmpty(uid)) {
            Log.e("", "bind device token, but uid is empty");
            return;
        }
        if (TextUtils.isEmpty(deviceToken)) {
            Log.e("", "bind device token, but deviceToken is empty");
            return;
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(PUSH_ID + uid, deviceToken);
        ed.commit();
    }

    /**
     * Returns an empty string both for an empty uid and for a uid with no binding, so callers
     * cannot tell the two cases apart.
     */
    public String getBindedDeviceToken(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        return mPrefs.getString(PUSH_ID + uid, "");

    }


    private static final String USER_INFO = "USER_INFO";


    /**
     * A null user is stored as an empty string rather than removing the key.
     */
    public void setUser(User user) {
        SharedPreferences.Editor ed = mPrefs.edit();
        if (user != null) {
            ed.putString(USER_INFO, user.toJson());
        } else {
            ed.putString(USER_INFO, "");
        }
        ed.commit();
    }

    @NonNull
    public User getUser() {
        // After logout or justClearData the stored text is an empty string, and it is passed to
        // User.fromJson unchanged.
        return User.fromJson(mPrefs.getString(USER_INFO, ""));
    }





    /**
     * 将首页banner cache起来
     * @param bannerModels
     */
    public void saveBanners(ArrayList<Image> bannerModels) {
        SharedPreferences.Editor ed = mPrefs.edit();
        // The whole list is stored as one JSON string under the key "bannerModels".
        String res = new Gson().toJson(bannerModels);
        ed.putString("bannerModels", res);
        ed.commit();
    }

    public ArrayList<Image> getBannersCache() {
        ArrayList<Image> res = new ArrayList<>();
        // With no cache the raw value is empty, and Gson's fromJson returns null for empty input,
        // so this method then returns null.
        String raw = mPrefs.getString("bannerModels", "");
        res = new Gson().fromJson(raw, new TypeToken<ArrayList<Image>>(){}.getType());
        return res;
    }

    /**
     * 将授课科目 cache起来
     * @param teachSubject
     */
    public void saveTeachSubject(ArrayList<Subject> teachSubject) {
        SharedPreferences.Editor ed = mPrefs.edit();
        String res = new Gson().toJson(teachSubject);
        ed.putString("teachSubject", res);
        ed.commit();
    }

    public ArrayList<Subject> getTeachSubjectCache() {
        ArrayList<Subject> res = new ArrayList<>();
        String raw = mPrefs.getString("teachSubject", "");
        // An empty cache falls back to the local_default_teach_subjects raw resource, so a read
        // before any saveTeachSubject parses the bundled defaults.
        if (TextUtils.isEmpty(raw)) {
            raw = FileUtils.readRaw(mContext, R.raw.local_default_teach_subjects);
        }
        res = new Gson().fromJson(raw, new TypeToken<ArrayList<Subject>>() {
        }.getType());
        return res;
    }

    /**
     * 获取当前应用的版本号
     */
    public int getVersion(Context context) {
        // Stays 0 if the package lookup throws, so 0 means the version code could not be read.
        int version = 0;
        try {
            PackageInfo packinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            version = packinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }



    private final static String IS_RECEIVE_PUSH_MESSAGE = "IS_RECEIVE_PUSH_MESSAGE";
    public boolean isReceivePushMessage() {
        // Defaults to true, so push messages count as enabled until setReceivePushMessage(false)
        // is called.
        return mPrefs.getBoolean(IS_RECEIVE_PUSH_MESSAGE, true);
    }

    public void setReceivePushMessage(boolean receive) {
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(IS_RECEIVE_PUSH_MESSAGE, receive);
        ed.commit();
    }

}
