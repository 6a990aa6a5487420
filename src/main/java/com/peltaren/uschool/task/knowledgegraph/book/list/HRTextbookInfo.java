/*
 * Holds the textbook list response and maps each entry, whose fields arrive as strings, onto a
 * Textbook model, converting the id and name to strings and the three count and score fields to
 * ints.
 */
package com.peltaren.uschool.task.knowledgegraph.book.list;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.knowledgegraph.Textbook;

import java.util.ArrayList;
import java.util.List;

public class HRTextbookInfo extends HttpResult {
    public List<HRDataBean> data;

    public class HRDataBean{
        public String textbook_id;
        public String name;
        public String high_frequency_knowledge_count;
        public String high_frequency_knowledge_score;
        public String total_knowledge_count;
    }

    public List<Textbook> convertToTextbookBean(){
        List<Textbook> dataList = new ArrayList<Textbook>();

        List<HRTextbookInfo.HRDataBean> bookList = this.data;

        // The loop reads this.data directly, so data must be non-null before this is called; an
        // empty list yields an empty result.
        for(HRTextbookInfo.HRDataBean bean: bookList){

            Textbook textbook = new Textbook();
            textbook.setId(MessageFormatter.getString(bean.textbook_id));
            textbook.setName(MessageFormatter.getString(bean.name));
            textbook.setHighFrequencyTestPointCount(MessageFormatter.getInt(bean.high_frequency_knowledge_count));
            // The high-frequency score goes through getInt, like the two counts next to it.
            textbook.setHighFrequencyTestPointScore(MessageFormatter.getInt(bean.high_frequency_knowledge_score));
            textbook.setTotalTestPointCount(MessageFormatter.getInt(bean.total_knowledge_count));


            dataList.add(textbook);
        }

        return dataList;
    }

}
