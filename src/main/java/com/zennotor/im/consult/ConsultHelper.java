/*
 * Opens the Unicorn customer-service screen and passes it the current user's profile. openService
 * does this only when the service is available. It first pushes the user's avatar into the shared
 * ImManager.unicornOptions. It then builds a ConsultSource from the caller's map as JSON, sets
 * user info, opens the activity with a fixed title and requests template messages. buildUserInfo
 * reads the profile map from ImManager's user-info provider and turns it into a JSON array of
 * field objects whose role-specific entries depend on RoleManager. fetchLastMessage converts the
 * newest Unicorn message into a session for the callback.
 */
package com.zennotor.im.consult;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zennotor.common.role.RoleManager;
import com.zennotor.im.ImManager;
import com.zennotor.im.model.MessageConverter;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.msg.UnicornMessage;

import java.util.Map;

/**
 * 咨询相关帮助类
 */
public class ConsultHelper {
    /**
     * 打开客服界面
     *
     * @param context 上下文
     * @param source  会话来源描述
     * @param info    咨询来源信息
     */
    public static void openService(Context context, String source, Map<String, String> info) {
        // When the service is unavailable the call does nothing and gives the caller no signal.
        if (Unicorn.isServiceAvailable()) {
            updateUiCustomization();

            // source is used for both of the first two arguments. The map becomes a JSON string,
            // or "" when it is null or empty.
            final ConsultSource consultSource = new ConsultSource(source, source, mapToJson(info));

            Unicorn.setUserInfo(buildUserInfo());
            //参数依次为上下文、标题、咨询来源
            Unicorn.openServiceActivity(context, getServiceTitle(), consultSource);

            //拉取模板消息
            Unicorn.pullTemplateMsg(2010);
        }
    }

    /**
     * 更新客户界面
     */
    static void updateUiCustomization() {
        // This edits the shared options object in place, and creates a customization only if none
        // exists yet.
        UICustomization uiCustomization = ImManager.unicornOptions.uiCustomization;
        if (uiCustomization == null) {
            uiCustomization = new UICustomization();
        }
        String avatar = ImManager.getUserInfoProvider().getUserInfo().get("avatar");
        // The customization is stored back only when an avatar exists. A freshly created one is
        // dropped otherwise, but updateOptions still runs with the existing options.
        if (!TextUtils.isEmpty(avatar)) {
            uiCustomization.rightAvatar = avatar;
            ImManager.unicornOptions.uiCustomization = uiCustomization;
        }
        Unicorn.updateOptions(ImManager.unicornOptions);
    }

    /**
     * 构建聊天用户信息
     */
    public static YSFUserInfo buildUserInfo() {
        Map<String, String> info = ImManager.getUserInfoProvider().getUserInfo();
        YSFUserInfo userInfo = new YSFUserInfo();
        // Profile keys are read as given, including space-separated ones such as "parent mobile".
        // Absent keys yield null values.
        userInfo.userId = info.get("id");

        userInfo.data = buildUserInfoFields(info.get("name"), info.get("mobile"), info.get("gender"),
                info.get("birthday"), info.get("grade"), info.get("city"),
                info.get("parent mobile"), info.get("parent name"),
                info.get("teacher identity"), info.get("teach years")).toJSONString();
        return userInfo;
    }

    private static String mapToJson(Map<String, String> map) {
        // For example, an empty map gives "" rather than "{}".
        if (map == null || map.size() == 0) {
            return "";
        }
        return new Gson().toJson(map);
    }

    private static String getServiceTitle() {
        return "学习顾问";
    }

    /**
     * 获取最后一条消息，有则执行{@link ConsultCallback#onLastMessage}回调，
     * 否则执行{@link ConsultCallback#onNoMessage()}
     */
    public static void fetchLastMessage(ConsultCallback callback) {
        UnicornMessage msg = Unicorn.queryLastMessage();
        // This is a null test only; a message that exists is always converted.
        if (msg == null) callback.onNoMessage();
        else {
            callback.onLastMessage(MessageConverter.convert(msg).toSession());
        }
    }

    /**
     * 构建用户附加信息
     */
    private static JSONArray buildUserInfoFields(String realName, String mobile, String gender, String birthday,
                                                 String grade, String city, String parentMobile, String parentName,
                                                 String identity, String teachYears) {
        JSONArray data = new JSONArray();
        // An index of -1 and a null label leave out the index and label keys. Name and phone
        // therefore carry only key and value.
        data.add(buildField("real_name", realName, false, -1, null, null));
        data.add(buildField("mobile_phone", mobile, false, -1, null, null));
        // Indices 0 to 2 are shared by both roles, and the role-specific fields continue from 3.
        data.add(buildField("gender", gender, false, 0, "性别", null));
        data.add(buildField("birthday", birthday, false, 1, "生日", null));
        data.add(buildField("city", city, false, 2, "城市", null));
        // Any role other than Student gets the teacher fields. A student array holds 8 entries and
        // any other role holds 7.
        if (RoleManager.getRole().equals(RoleManager.Role.Student)) {
            //学生
            data.add(buildField("grade", grade, false, 3, "年级", null));
            data.add(buildField("parentMobile", parentMobile, false, 4, "家长电话", null));
            data.add(buildField("parentName", parentName, false, 5, "家长姓名", null));
        } else {
            //老师
            data.add(buildField("identity", identity, false, 3, "身份", null));
            data.add(buildField("teachYears", teachYears, false, 4, "教龄", null));
        }
        return data;
    }

    /**
     * 构建用户信息字段
     */
    private static JSONObject buildField(String key, Object value, boolean hidden, int index, String label, String href) {
        // Optional keys are added only when meaningful. Hidden is added only when true, index only
        // when 0 or more, and label or href only when non-empty. For example, buildField("gender",
        // g, false, 0, "性别", null) yields key, value, index 0 and label.
        JSONObject field = new JSONObject();
        field.put("key", key);
        field.put("value", value);
        if (hidden) {
            field.put("hidden", true);
        }
        if (index >= 0) {
            field.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            field.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            field.put("href", href);
        }
        return field;
    }
}
