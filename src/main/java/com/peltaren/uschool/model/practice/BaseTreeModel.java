package com.peltaren.uschool.model.practice;

import java.io.Serializable;
import java.util.List;

/**
 * A node of a chapter or knowledge tree as the server sends it (id, name, level, proficiency);
 * each level names its children under its own key.
 */
public abstract class BaseTreeModel<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String level;
    private String proficiency;

    public abstract List<T> getChildrens();

    public abstract void setChildrens(List<T> childrens);

    public String getId() { return id; }
    public String getName() { return name; }
    public String getLevel() { return level; }
    public String getProficiency() { return proficiency; }
}
