/*
 * Holds the comment tags returned by the server and turns them into EvaluateLabel objects.
 * getEvaluateLabel builds a new label for each non-null entry and copies its name and id through
 * nullToEmpty. The method returns a new list, which is empty when there is nothing to copy.
 */
package com.peltaren.uschool.task.common.constant.commenttags;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.evaluate.EvaluateLabel;
import com.zennotor.common.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class GetCommentTagsResult extends HttpResult {

    public List<GetCommentTagsResult.Data> data;

    public ArrayList<EvaluateLabel> getEvaluateLabel()
    {
        ArrayList<EvaluateLabel> labels = new ArrayList<>();


        // When data is null or empty, the loop is skipped and an empty list is returned.
        if (ConvertUtils.isNotNull(data) && !data.isEmpty()){
            EvaluateLabel label;
            for(int i=0;i<data.size();i++){

                // Null entries are skipped, so three entries with one null among them give two
                // labels.
                if(data.get(i)==null){
                    continue;
                }

                label=new EvaluateLabel();

                label.setName(ConvertUtils.nullToEmpty(data.get(i).name));
                label.setId(ConvertUtils.nullToEmpty(data.get(i).id));
                labels.add(label);
            }
        }
        return labels;
    }
    public static class Data{

        public String name;

        public String id;

    }


}
