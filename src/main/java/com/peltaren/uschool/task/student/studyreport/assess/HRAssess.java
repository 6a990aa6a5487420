/*
 * Turns the assessment response into a SubjectMasterDegree. proposal, summary and wisdom become
 * code, name and description. level and level_maps become progress nodes, with every score divided
 * by 100 first.
 */
package com.peltaren.uschool.task.student.studyreport.assess;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.ProgressNodes;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.SubjectMasterDegree;

import java.util.ArrayList;
import java.util.List;

public class HRAssess extends HttpResult {
    public static class HRData {
        private String proposal;
        private String summary;
        private String wisdom;
        private String level;
        private List<HRLevelMaps> level_maps;

        public static class HRLevelMaps {
            public String level_name;
            public String max;
            public String min;
        }
    }

    public HRData data;

    public SubjectMasterDegree getSubjectMasterDegree() {
        SubjectMasterDegree degree = new SubjectMasterDegree();
        // A null data returns a degree with nothing set, not even progress nodes.
        if (!MessageFormatter.isNotNull(data)) {
            return degree;
        }

        degree.setCode(MessageFormatter.nullToEmpty(data.proposal));
        degree.setName(MessageFormatter.nullToEmpty(data.summary));
        degree.setDescription(MessageFormatter.nullToEmpty(data.wisdom));

        ProgressNodes nodes = new ProgressNodes();
        ArrayList<ProgressNodes.ProgressNode> progressNodeList = new ArrayList<>();
        // The first node is the progress marker at level/100, so level "65" gives 0.65.
        progressNodeList.add(new ProgressNodes.ProgressNode(ProgressNodes.ProgressNodeType.PROGRESS, MessageFormatter.toFloat(data.level) / 100f));
        float lastMax = 0;
        // Without level maps the nodes hold only the progress marker, and lastMax stays 0.
        if (MessageFormatter.isNotEmpty(data.level_maps)) {
            for (HRData.HRLevelMaps levelMap : data.level_maps) {
                float currentMax = MessageFormatter.toFloat(levelMap.max) / 100f;
                // lastMax tracks the largest max seen so far, not the last one read.
                if (currentMax > lastMax) {
                    lastMax = currentMax;
                }
                progressNodeList.add(new ProgressNodes.ProgressNode(ProgressNodes.ProgressNodeType.MILESTONE, currentMax));
                // The label sits midway through the band: for min "60" and max "80", it is placed
                // at (0.80 + 0.60 - 0.01) / 2 = 0.695.
                progressNodeList.add(new ProgressNodes.ProgressNode(ProgressNodes.ProgressNodeType.TEXT, (currentMax + MessageFormatter.toFloat(levelMap.min) / 100f - 0.01f) / 2, MessageFormatter.nullToEmpty(levelMap.level_name)));
            }
        }
        nodes.setNodes(progressNodeList);
        // The milestone at the largest max is removed only when some band had a max above 0.
        if (lastMax != 0) {
            nodes.removeMilestone(lastMax);
        }
        // Runs last, on the node list after any milestone removal.
        nodes.mirrorProgress();

        degree.setProgressNodes(nodes);
        return degree;
    }
}
