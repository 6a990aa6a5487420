package com.zennotor.common.utils.tree;

import java.util.List;

/**
 * Roots of data trees.
 */
public class TreeHelper {

    /** A response that holds a data tree: the nodes of its top level. */
    public interface RootProvider {
        List<? extends TreeNode> getTopChildren();
    }
}
