/*
 * Supplies the student-side callbacks that the chat and instant-messaging screens plug in, each
 * built by a static factory as an anonymous implementation. The extra-info provider sends a map of
 * the signed-in student's profile, drawn from SettingsManager and AppPreferences. The info request
 * loads a teacher's details in the background and hands back the teacher's mobile under
 * EXTRA_INFO_TEACHER_NUMBER. The menu listener reads that same key to decide whether to offer a
 * call item. The session callback routes calls to PhoneCallHelper and chat opening to ImLauncher.
 */
package com.peltaren.uschool.activities.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.role.RoleManager;
import com.zennotor.common.chat.SessionCallback;
import com.zennotor.common.chat.TeacherPageOpener;
import com.zennotor.common.model.message.ChatExtraInfo;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.popupmenu.MenuItem;
import com.zennotor.common.widget.popupmenu.PopupMenu;
import com.zennotor.im.ImLauncher;
import com.zennotor.im.ImManager;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.user.User;
import com.peltaren.uschool.task.student.teacher.detail.TeacherDetailResult;
import com.peltaren.uschool.task.student.teacher.detail.TeacherDetailTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.PhoneCallHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2PChatHelper {

    public static RoleManager.Role getUserRole() {
        // Always returns Student; no state is consulted.
        return RoleManager.Role.Student;
    }


    public static TeacherPageOpener createTeacherPageOpener() {
        return new TeacherPageOpener() {
            @Override
            public void open(Context context, String teacherId) {
                // Casts the context, so callers must pass an Activity or this throws
                // ClassCastException.
                TeacherPageActivity.launch((Activity) context, teacherId, "", "", "");
            }
        };
    }

    public static ImManager.ExtraInfoProvider createExtraInfoProvider() {
        return new ImManager.ExtraInfoProvider() {
            @Override
            public Map<String, String> getExtraInfo() {
                return buildUserInfoMap();
            }
        };
    }

    /**
     * Builds a new map on each call from the current user record and the stored grade and address,
     * so later profile changes show up in the next call. Values are put as read, so a null field
     * becomes a null value rather than an absent key.
     */
    public static Map<String, String> buildUserInfoMap() {
        Map<String, String> userInfo = new HashMap<>();
        User user = SettingsManager.getInstance().getUser();
        String userId = SettingsManager.getInstance().getUId();
        String name = user.name;
        String avatar = user.imageUrl;
        String gender = user.gender.genderName;
        String mobile = user.phone;
        String birthday = user.birthday;
        // Grade and city come from local preferences through the application context, not from the
        // user record.
        String grade = AppPreferences.getGradeAndBranch(HQApplication.getContext()).getGrade().gradeName;
        String city = AppPreferences.getStudentAddress(HQApplication.getContext()).getCity();

        String parentName = user.parentName;
        String parentMobile = user.parentPhone;

        userInfo.put("", userId);
        userInfo.put("avatar", avatar);
        userInfo.put("name", name);
        userInfo.put("gender", gender);
        userInfo.put("mobile", mobile);
        userInfo.put("birthday", birthday);
        userInfo.put("grade", grade);
        userInfo.put("city", city);
        userInfo.put("parent name", parentName);
        userInfo.put("parent mobile", parentMobile);
        return userInfo;
    }

    public static SessionCallback createSessionCallback() {
        return new SessionCallback() {
            @Override
            public void onCall(Context context, String chatType, String fromAccount,
                               String toAccount, Map<String, String> extraInfo) {
                // The chat type and extra info are not used; only the two account ids reach
                // PhoneCallHelper.
                PhoneCallHelper.callTeacher(context, fromAccount, toAccount);
            }

            @Override
            public void onOpenChat(Context context, String accountId, Map<String, String> extraInfo) {
                ImLauncher.launch(context, accountId, extraInfo);
            }
        };
    }

    public static P2PMessageActivity.OnMenuClickListener createMenuListener() {
        return new P2PMessageActivity.OnMenuClickListener() {
            @Override
            public void onShowMenu(final Context context, View anchor, final ChatExtraInfo chatInfo) {
                List<MenuItem> menuList = new ArrayList<MenuItem>();

                // Both teacher items depend on extra info being present; without it the menu holds
                // only the assistance item.
                if (chatInfo != null && chatInfo.getExtraInfo() != null) {
                    final String teacherNumber = chatInfo.getExtraInfo().get("EXTRA_INFO_TEACHER_NUMBER");

                    if (!TextUtils.isEmpty(chatInfo.getTeacherId())) {
                        MenuItem goTeacherHome = new MenuItem("", R.drawable.ic_menu_go_teacher_homepage, new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public void onClick() {
                                TeacherPageActivity.launch((Activity) context, chatInfo.getTeacherId(), null, null, null);
                            }
                        });
                        menuList.add(goTeacherHome);
                    }

                    // The call item appears only when the number loaded by createInfoRequest is
                    // non-empty, so the menu ends up with one to three items.
                    if (!TextUtils.isEmpty(teacherNumber)) {
                        MenuItem contactTeacher = new MenuItem("", R.drawable.ic_menu_contact_teacher, new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public void onClick() {
                                ConfirmDialog.createCallDialog(context, "拨打老师电话", teacherNumber);
                            }
                        });
                        menuList.add(contactTeacher);
                    }
                }

                // Always added, even when chatInfo is null.
                MenuItem requestAssistance = new MenuItem("", R.drawable.ic_menu_assistant, new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public void onClick() {
                        Map<String, String> extraInfo = new HashMap<>();
                        // The teacher id is stored as null when there is no chat info; HashMap
                        // accepts the null value.
                        extraInfo.put("", chatInfo == null ? null : chatInfo.getTeacherId());

                        if (chatInfo == null || chatInfo.getExtraInfo() == null) {
                            ImLauncher.launch(context, "", extraInfo);
                        } else {
                            // When extra info exists, the teacher number is added too, possibly as
                            // null if the info request found none. Both branches launch the same
                            // account.
                            extraInfo.put("对方老师电话", chatInfo.getExtraInfo().get("EXTRA_INFO_TEACHER_NUMBER"));
                            ImLauncher.launch(context, "", extraInfo);
                        }
                    }
                });
                menuList.add(requestAssistance);

                PopupMenu popupMenu = new PopupMenu(context, menuList, anchor);
                popupMenu.show();
            }
        };
    }

    public static P2PMessageActivity.InfoRequest createInfoRequest() {
        return new P2PMessageActivity.InfoRequest() {
            @Override
            public void load(String accountId, Context context, final P2PMessageActivity.OnExtraInfoLoadedListener listener) {
                TeacherDetailTask teacherDetailTask = new TeacherDetailTask(context, new TaskListener<TeacherDetailResult>() {
                    @Override
                    public void onTaskStart(TaskListener<TeacherDetailResult> taskListener) {

                    }

                    @Override
                    public void onTaskComplete(TaskListener<TeacherDetailResult> taskListener, TeacherDetailResult data, Exception e) {
                        // On a failed or empty result the listener is never called, so the chat
                        // screen gets no extra info for this account.
                        if (data == null || !data.isSuccess()) {
                            return;
                        }
                        Map<String, String> extraInfo = new HashMap<>();
                        // A successful result without a mobile still reaches the listener, with an
                        // empty map.
                        String teacherNumber = (data.getData() == null) ? null : (data.getData().getMobile());
                        if (!TextUtils.isEmpty(teacherNumber)) {
                            extraInfo.put("EXTRA_INFO_TEACHER_NUMBER", teacherNumber);
                        }

                        listener.onExtraLoaded(extraInfo);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, accountId);
                // The task runs asynchronously, so load returns before the listener fires.
                teacherDetailTask.execute();
            }
        };
    }
}
