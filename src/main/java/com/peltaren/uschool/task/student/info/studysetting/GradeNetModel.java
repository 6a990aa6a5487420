package com.peltaren.uschool.task.student.info.studysetting;

import com.hq.hqlib.types.HttpResult;

/** The student's study setting. */
public class GradeNetModel extends HttpResult {
}
