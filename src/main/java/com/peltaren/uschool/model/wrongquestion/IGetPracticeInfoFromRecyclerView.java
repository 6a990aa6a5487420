/*
 * Declares an empty interface, so implementing it adds no methods or behavior.
 */
package com.peltaren.uschool.model.wrongquestion;

public interface IGetPracticeInfoFromRecyclerView {
}
