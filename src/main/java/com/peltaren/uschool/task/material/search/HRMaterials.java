/*
 * Reply model for the material search. It holds editions, each with its textbooks, and
 * convertToBookEditions copies them into BookEdition and Textbook model objects. The nested fields
 * are private, but the outer class can still read them directly, so the conversion is their only
 * reader here.
 */
package com.peltaren.uschool.task.material.search;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.knowledgegraph.BookEdition;
import com.peltaren.uschool.model.knowledgegraph.Textbook;

import java.util.ArrayList;

public class HRMaterials extends HttpResult {
    public ArrayList<HRMaterial> materials;

    /**
     * One edition: its id, its name and its textbooks, which may be null.
     */
    public class HRMaterial {
        private String id;
        private String name;
        private ArrayList<HRTextbook> textbooks;
    }

    /**
     * One textbook with its test point counts and high-frequency score, all kept as plain ints.
     */
    public class HRTextbook {
        private String id;
        private String name;
        private int total_test_point_count;
        private int high_frequency_test_point_count;
        private int high_frequency_test_point_score;
    }

    /**
     * Builds a fresh list, never null. If materials is null or empty the list is empty. Each
     * edition always gets a textbook list, which is empty when its textbooks are null. For
     * example, one material holding two textbooks gives one BookEdition whose list has two
     * Textbooks, in the same order.
     */
    public ArrayList<BookEdition> convertToBookEditions() {
        ArrayList<BookEdition> bookEditions = new ArrayList<>();

        if (materials != null && materials.size() > 0) {
            for (HRMaterial material : materials) {
                BookEdition bookEdition = new BookEdition();
                bookEdition.setId(material.id);
                bookEdition.setName(material.name);
                ArrayList<Textbook> textbooks = new ArrayList<>();
                // This null check lets an edition with no textbooks still be added instead of
                // throwing.
                if (material.textbooks != null) {
                    for (HRTextbook textbook : material.textbooks) {
                        Textbook textbookBean = new Textbook();
                        textbookBean.setId(textbook.id);
                        textbookBean.setName(textbook.name);
                        // The three counts are copied as they are; a field the reply leaves out
                        // stays at the int default of 0.
                        textbookBean.setTotalTestPointCount(textbook.total_test_point_count);
                        textbookBean
                                .setHighFrequencyTestPointCount(textbook.high_frequency_test_point_count);
                        textbookBean
                                .setHighFrequencyTestPointScore(textbook.high_frequency_test_point_score);
                        textbooks.add(textbookBean);
                    }
                }
                bookEdition.setTextbooks(textbooks);
                bookEditions.add(bookEdition);
            }
        }
        return bookEditions;
    }
}
