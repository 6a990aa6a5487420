package com.peltaren.uschool.widget.multiloadlistview;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;

/**
 * 与分页列表相关的result类都要继承它
 */
@Deprecated
public abstract class ListTaskResult<S> extends HttpResult {

    /**
     * @return 获取列表中的元素
     */
    public abstract ArrayList<S> getListModel();

    /**
     * @return get total amount from the server
     */
    public abstract int getTotal();
}
