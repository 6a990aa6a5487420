/*
 * Holds the material list from the all-materials request and turns it into MaterialVersionBean
 * objects for the choose-material screen. Each id and name passes through MessageFormatter.format
 * before it goes into a bean.
 */
package com.peltaren.uschool.task.material.all;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial.MaterialVersionBean;

import java.util.ArrayList;
import java.util.List;

public class HRMaterialVersion extends HttpResult{
    public List<HRMaterial> materials;

    /**
     * Returns a new list every time, and never null. If materials is null or empty the list is
     * empty; otherwise it has one bean per material, in the same order.
     */
    public List<MaterialVersionBean> convertToMaterialVersionBean() {
        List<MaterialVersionBean> materialVersionBeans = new ArrayList<>();
        if (materials != null && materials.size() > 0) {
            for (HRMaterial hrMaterial : materials) {
                MaterialVersionBean materialVersionBean = new MaterialVersionBean(MessageFormatter.format(hrMaterial.id), MessageFormatter.format(hrMaterial.name));
                materialVersionBeans.add(materialVersionBean);
            }
        }
        return materialVersionBeans;
    }

    /**
     * One material entry from the reply, with only its id and name.
     */
    public class HRMaterial {
        public String id;
        public String name;
    }
}
