package com.peltaren.uschool.widget.filter;

/***
 * 筛选按钮（筛选面板的控制按钮）
 */
public interface FilterView {

    /***
     * 筛选按钮展开
     */
    void expand();

    /***
     * 筛选按钮收起（取消展开）
     */
    void collapse();
    /**
     * highlight() is called when tapped while no filter is selected. unhighlight() is called on a
     * second tap or a panel reset.
     */
    void highlight();
    void unhighlight();

    /***
     * @return 默认的筛选按钮名
     */
    String getDefaultFilterText();

    /***
     * 使用筛选结果作为筛选按钮名
     * @param text 筛选按钮名
     */
    void setFilterText(String text);
}
