/*
 * Declares the textbook loading contract. A Model loads the textbooks for an edition and syllabus,
 * and a Callback receives a list on success, a failure or a cancellation.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetextbook;

import android.content.Context;

import com.peltaren.uschool.model.knowledgegraph.Textbook;

import java.util.List;

public interface ChooseTextbookContract {

    interface Model{

        /**
         * 加载学习课本信息
         * @param context
         */
        void loadTextbook(Context context,Callback callback,String materialId,String syllabusId);
    }

    interface Callback{

        /**
         * 加载学习课本信息成功
         * @param list
         */
        void onLoadSuccess(List<Textbook> list);

        /**
         * 加载学习课本信息失败
         */
        void onLoadFailed();

        void onCancel();
    }
}
