/*
 * Adapts a TaskListener to a ListLoadListener. Task start and cancel pass straight through, and a
 * completed result is sorted into failure, empty, more-available or final success.
 * MultiLoadListModel wraps its listener in one of these.
 */
package com.peltaren.uschool.widget.multiloadlistview;

import com.hq.hqlib.task.TaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des Common list loading callback, listeners must override onLoadStart,
 * onLoadSuccess, onLoadCancel, onLoadMoreSuccess, onLoadFailure and onLoadEmpty methods.
 * M: basic list element class, R: response class should extend ListTaskResult, which is responsible for parsing
 * response into basic list element.
 */
@Deprecated
public class MultiLoadCallback<M, R extends ListTaskResult<M>> implements TaskListener {

    private ListLoadListener listener;

    public MultiLoadCallback(ListLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTaskStart(TaskListener httpTaskListener) {
        listener.onLoadStart();
    }

    @Override
    public void onTaskComplete(TaskListener httpTaskListener, Object result, Exception e) {
        dispatchResult(httpTaskListener, (R)result, e);
    }

    @Override
    public void onCancel() {
        listener.onLoadCancel();
    }

    public final void dispatchResult(TaskListener<R> httpTaskListener, R result, Exception e) {
        // A null result, or one whose isSuccess is false, reports failure; the exception argument
        // is not consulted.
        if (result == null || !result.isSuccess()) {
            listener.onLoadFailure();
            return;
        }

        int total = result.getTotal();
        ArrayList<M> list = result.getListModel();

        // A zero total or a null or empty list counts as empty, even when the other value is
        // non-zero.
        if (total == 0 || list == null || list.size() == 0) {
            listener.onLoadEmpty();
            return;
        }

        // A page of at least 20 items that is not the whole set signals more to load, as with 20
        // of 55; 20 of 20 and 15 of 55 both go to onLoadSuccess.
        if (list.size() >= 20 && list.size() != total) { // 这里需要权衡，如果访问第一页数据的size小于每页的size，说明用户无法点击更多
            listener.onLoadMoreSuccess(list, total);
        } else {
            listener.onLoadSuccess(list, total);
        }
    }

    public interface ListLoadListener<T> {

        void onLoadSuccess(List<T> lists, int total);

        void onLoadMoreSuccess(List<T> lists, int total);

        void onLoadFailure();

        void onLoadEmpty();

        void onLoadStart();

        void onLoadCancel();
    }

    /**
     * These subinterfaces add no methods; MultiLoadListModel checks for NoMoreDataListener to skip
     * requests once no more data remains.
     */
    public interface RefreshLoadListener<K> extends ListLoadListener<K>{}

    public interface DefaultLoadListener<K> extends ListLoadListener<K>{}

    // 确保没有更多数据时不去请求数据
    public interface NoMoreDataListener<K> extends ListLoadListener<K> {
    }
}
