/*
 * Plain holder for a teacher's rating summary: an overall star value, three per-aspect star
 * values, the number of comments, the tag list and the latest comments. They are set and read
 * through accessors that hold no logic.
 */
package com.zennotor.common.model.evaluate;

import java.util.List;

/** A teacher's rating summary: stars, comment count, tags and recent comments. */
public class EvaluateSummary {
    private float star;
    private float attitudeStar;
    private float qualityStar;
    private float teachEffect;
    /**
     * Set on its own; nothing here ties it to the size of recentEvaluates, which may hold only a
     * few of the comments.
     */
    private int evaluateCount;
    /**
     * May be null, because no setter replaces null with an empty list, so callers check before
     * iterating.
     */
    private List<EvaluateLabel> labels;
    private List<Evaluate> recentEvaluates;

    public EvaluateSummary() {
    }

    public float getStar() { return star; }
    public void setStar(float star) { this.star = star; }
    public float getAttitudeStar() { return attitudeStar; }
    public void setAttitudeStar(float attitudeStar) { this.attitudeStar = attitudeStar; }
    public float getQualityStar() { return qualityStar; }
    public void setQualityStar(float qualityStar) { this.qualityStar = qualityStar; }
    public float getTeachEffect() { return teachEffect; }
    public void setTeachEffect(float teachEffect) { this.teachEffect = teachEffect; }
    public int getEvaluateCount() { return evaluateCount; }
    public void setEvaluateCount(int evaluateCount) { this.evaluateCount = evaluateCount; }
    public List<EvaluateLabel> getLabels() { return labels; }
    public void setLabels(List<EvaluateLabel> labels) { this.labels = labels; }
    public List<Evaluate> getRecentEvaluates() { return recentEvaluates; }
    public void setRecentEvaluates(List<Evaluate> recentEvaluates) { this.recentEvaluates = recentEvaluates; }
}
