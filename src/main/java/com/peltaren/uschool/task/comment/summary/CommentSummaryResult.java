/*
 * Holds a teacher's comment summary response and converts it into the shared EvaluateSummary
 * model. Data carries the overall scores, the total count, the label tallies and a list of recent
 * comments, with all numbers kept as strings; Labels, Comment and CommentLabel are its nested
 * entries. convertToEvaluate walks that tree once, turning scores into star values through
 * LessonUtils and each entry into an EvaluateLabel or Evaluate.
 */
package com.peltaren.uschool.task.comment.summary;

import com.hq.hqlib.util.DateUtils;
import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateLabel;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentSummaryResult extends HttpResult {

  private Data data;

  public void setData(Data data) {
    this.data = data;
  }

  public Data getData() {
    return data;
  }

  /**
   * 转化为EvaluateSummary
   *
   * @return
   */
  public EvaluateSummary convertToEvaluate() {
    // Stays null when the response had no data, so callers must check the return value.
    EvaluateSummary ret = null;
    if (data != null) {
      ret = new EvaluateSummary();
      // Each score goes as its raw string to LessonUtils.toStar, and the total to toCount; the
      // model keeps only the converted values.
      ret.setStar(LessonUtils.toStar(data.getScore()));
      ret.setAttitudeStar(LessonUtils.toStar(data.getScore_attitude()));
      ret.setQualityStar(LessonUtils.toStar(data.getScore_quality()));
      ret.setTeachEffect(LessonUtils.toStar(data.getTeach_effect_score()));
      ret.setEvaluateCount(LessonUtils.toCount(data.getTotal()));
      // The labels list is set only when the response has one. A missing list leaves the summary's
      // default, while a list holding only null entries gives an empty list.
      if (data.getLabels() != null) {
        List<EvaluateLabel> labels = new ArrayList<>();
        for (Labels lbl : data.getLabels()) {
          // Null entries are skipped, so the output can be shorter than the input; order is kept.
          if (lbl != null) {
            EvaluateLabel eval = new EvaluateLabel();
            eval.setId(lbl.getId());
            eval.setName(lbl.getText());
            eval.setCount(lbl.getCount());
            labels.add(eval);
          }
        }
        ret.setLabels(labels);
      }
      //if have comments
      if (data.getComments() != null) {
        // Same rule as labels: set only when present, with null comments skipped and order kept.
        List<Evaluate> recentEvaluates = new ArrayList<>();
        for (Comment c : data.getComments()) {
          if (c != null) {
            Evaluate ev = new Evaluate();
            ev.setId(c.getId());
            ev.setContent(c.getContent());
            // created_at is read directly and passed to DateUtils.formatDate with the yyyy-MM-dd
            // pattern.
            ev.setCreateTime(DateUtils.formatDate(c.created_at, "yyyy-MM-dd"));
            ev.setGradeName(c.getGrade());
            ev.setSubject(new Subject(c.getSubject()));
            // Comment has no gender or third student field, so every student gets an empty string
            // and Gender.MALE; the name is read straight from the field.
            ev.setStudent(new Student(c.getStudent_id(), c.student_name, "", Gender.MALE, c.getStudent_thumb_url()));
            ev.setStarLevel(LessonUtils.toStar(c.getScore()));
            ArrayList<String> labelList = new ArrayList<>();
            // Labels are set on the Evaluate only when the list is non-empty. Null or empty names
            // are dropped, so a list of only blank names still sets an empty label list.
            if(c.getLabel() != null && c.getLabel().size() > 0){
              for (CommentLabel commentLabel : c.getLabel()) {
                if(!TextUtils.isEmpty(commentLabel.name)) {
                  labelList.add(commentLabel.name);
                }
              }
              ev.setEvaluteLabels(labelList);
            }
            recentEvaluates.add(ev);
          }
        }
        ret.setRecentEvaluates(recentEvaluates);
      }
    }
    return ret;
  }

  /**
   * One label tally from the summary; id and count are strings copied unchanged into
   * EvaluateLabel.
   */
  public class Labels {
    private String id;
    private String text;
    private String count;

    public Labels() {
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getId() {
      return this.id;
    }

    public void setText(String text) {
      this.text = text;
    }

    public String getText() {
      return this.text;
    }

    public void setCount(String count) {
      this.count = count;
    }

    public String getCount() {
      return this.count;
    }
  }

  /**
   * One recent comment; on conversion score becomes stars and created_at is formatted, while the
   * other fields are copied as they are.
   */
  public class Comment {
    private String id;
    private String student_thumb_url;
    private String student_id;
    private String student_name;
    private String grade;
    private String subject;
    private String score;
    private String content;
    private String created_at;

    /**
     * May be null or empty; in both cases convertToEvaluate sets no labels on the Evaluate.
     */
    private ArrayList<CommentLabel> label;

    public Comment() {
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getId() {
      return this.id;
    }

    public void setStudent_thumb_url(String student_thumb_url) {
      this.student_thumb_url = student_thumb_url;
    }

    public String getStudent_thumb_url() {
      return this.student_thumb_url;
    }

    public void setStudent_id(String student_id) {
      this.student_id = student_id;
    }

    public String getStudent_id() {
      return this.student_id;
    }

    public void setStudent_name(String student_name) {
      this.student_name = student_name;
    }

    public String getStudent_name() {
      return this.student_name;
    }

    public void setGrade(String grade) {
      this.grade = grade;
    }

    public String getGrade() {
      return this.grade;
    }

    public void setSubject(String subject) {
      this.subject = subject;
    }

    public String getSubject() {
      return this.subject;
    }

    public void setScore(String score) {
      this.score = score;
    }

    public String getScore() {
      return this.score;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public String getContent() {
      return this.content;
    }

    public void setCreated_at(String created_at) {
      this.created_at = created_at;
    }

    public String getCreated_at() {
      return this.created_at;
    }

    public ArrayList<CommentLabel> getLabel() {
      return label;
    }

    public void setLabel(ArrayList<CommentLabel> label) {
      this.label = label;
    }
  }

  /**
   * Top-level payload; a null labels or comments list makes convertToEvaluate skip that part.
   */
  public class Data {
    private String total;
    private String score;
    private String score_attitude;
    private String score_quality;
    private String teach_effect_score;
    private List<Labels> labels;
    private List<Comment> comments;

    public Data() {
    }

    public void setTotal(String total) {
      this.total = total;
    }

    public String getTotal() {
      return this.total;
    }

    public void setScore(String score) {
      this.score = score;
    }

    public String getScore() {
      return this.score;
    }

    public void setScore_attitude(String score_attitude) {
      this.score_attitude = score_attitude;
    }

    public String getScore_attitude() {
      return this.score_attitude;
    }

    public void setScore_quality(String score_quality) {
      this.score_quality = score_quality;
    }

    public String getScore_quality() {
      return this.score_quality;
    }

    public void setTeach_effect_score(String teach_effect_score) {
      this.teach_effect_score = teach_effect_score;
    }

    public String getTeach_effect_score() {
      return this.teach_effect_score;
    }

    public void setLabels(List<Labels> labels) {
      this.labels = labels;
    }

    public List<Labels> getLabels() {
      return this.labels;
    }

    public void setComments(List<Comment> comments) {
      this.comments = comments;
    }

    public List<Comment> getComments() {
      return this.comments;
    }
  }

  /**标签*/
  public static class CommentLabel {
    public String name;

    public CommentLabel() {
    }
  }
}
