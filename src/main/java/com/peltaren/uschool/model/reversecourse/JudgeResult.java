/*
 * Subclass of HttpResult that adds no fields or behaviour of its own.
 */
package com.peltaren.uschool.model.reversecourse;

import com.hq.hqlib.types.HttpResult;

public class JudgeResult extends HttpResult {

}
