/*
 * Typed PictureList of blackboard pictures; url and id lists come from PictureList, and a null
 * list leaves it empty.
 */
package com.zennotor.common.model.lesson;

import java.util.List;

/** Pictures of a lesson's blackboard. */
public class BlackboardWriting extends PictureList<BlackboardWriting.SingleBlackboardWriting> {
    public static class SingleBlackboardWriting extends PictureList.Picture {
    }

    public BlackboardWriting(List<SingleBlackboardWriting> writings) {
        super(writings);
    }
}
