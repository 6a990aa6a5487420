/*
 * Parses the intention list reply, with one entry per time slot holding a status, a message text
 * and start and end timestamps as strings. convertToModel maps each entry to a
 * ConfirmArrangeAdapter.ItemData, parsing the status into position and the two timestamps into a
 * Duration. Entries whose status is empty or "0" are then forced to position 0 and marked
 * selectable and checked. All other entries keep their parsed position and the item's default
 * flags.
 */
package com.peltaren.uschool.task.course.time.intentionList;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.activities.confirmarrange.ConfirmArrangeAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntentionListResult extends HttpResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<ConfirmArrangeAdapter.ItemData> convertToModel() {
        List<ConfirmArrangeAdapter.ItemData> itemDatas = new ArrayList<>();
        // When data is null, the result is an empty list.
        if(data!=null){
            for(Data item:data){
                ConfirmArrangeAdapter.ItemData model = new ConfirmArrangeAdapter.ItemData();
                // The status string becomes the position, so "2" gives 2.
                model.position= LessonUtils.parseInt(item.status);
                model.errorMessage=item.text;
                // teach_at is used as the start and break_at as the end, each parsed as a long.
                model.duration=new Duration(LessonUtils.parseLong(item.teach_at),LessonUtils.parseLong(item.break_at));

                // 状态为空或"0"时可选且默认选中
                if(TextUtils.isEmpty(item.status)||"0".equals(item.status)){
                    // Position is reset to 0 here, so an empty status ends at 0 whatever parseInt
                    // returned for it.
                    model.position=0;
                    model.selectable=true;
                    model.checked=true;
                }
                itemDatas.add(model);
            }
        }
        return itemDatas;
    }

    /**
     * This is a non-static inner class holding one raw entry; all fields are strings exactly as
     * received.
     */
    public class Data {
        private String teach_at;
        private String status;
        private String break_at;
        private String text;

        public String getTeach_at() {
            return teach_at;
        }

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBreak_at() {
            return break_at;
        }

        public void setBreak_at(String break_at) {
            this.break_at = break_at;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
